/*
 * Binds the page_jogos layout to code, exposing its single RecyclerView rv_jogos beside a
 * FrameLayout root. Inflation always passes through bind, which either finds rv_jogos and returns
 * a binding or throws a NullPointerException whose message carries the resource name of the ID it
 * failed to find.
 */
package com.renbelio.ottpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbelio.ottpro.R;

public final class PageJogosBinding implements ViewBinding {

  @NonNull private final FrameLayout rootView;

  @NonNull public final RecyclerView rvJogos;

  private PageJogosBinding(
      @NonNull FrameLayout rootView,
      @NonNull RecyclerView rvJogos) {
    this.rootView = rootView;
    this.rvJogos = rvJogos;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageJogosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageJogosBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false while still passing parent lets the parent generate
    // layout params for the root; attaching is then done by hand, and only when asked.
    View root = inflater.inflate(R.layout.page_jogos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageJogosBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_jogos;
      RecyclerView rvJogos = ViewBindings.findChildViewById(rootView, id);
      if (rvJogos == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new PageJogosBinding((FrameLayout) rootView, rvJogos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
