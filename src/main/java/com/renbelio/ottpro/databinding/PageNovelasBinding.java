/*
 * Binds the page_novelas layout: a LinearLayout root with four poster slots, each wrapped in an
 * ItemThunderPosterNovelaBinding, plus one FrameLayout tile, tile_todas. bind walks poster_0 to
 * poster_3 and then tile_todas, building each nested binding right after its view is found. It
 * returns a binding only when all five views are present; otherwise it throws, naming the first
 * absent ID.
 */
package com.renbelio.ottpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbelio.ottpro.R;

public final class PageNovelasBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  /**
   * Nested binding created from the view found under poster_0; poster1 to poster3 follow the same
   * pattern with their own IDs.
   */
  @NonNull public final ItemThunderPosterNovelaBinding poster0;

  @NonNull public final ItemThunderPosterNovelaBinding poster1;

  @NonNull public final ItemThunderPosterNovelaBinding poster2;

  @NonNull public final ItemThunderPosterNovelaBinding poster3;

  @NonNull public final FrameLayout tileTodas;

  private PageNovelasBinding(
      @NonNull LinearLayout rootView,
      @NonNull ItemThunderPosterNovelaBinding poster0,
      @NonNull ItemThunderPosterNovelaBinding poster1,
      @NonNull ItemThunderPosterNovelaBinding poster2,
      @NonNull ItemThunderPosterNovelaBinding poster3,
      @NonNull FrameLayout tileTodas) {
    this.rootView = rootView;
    this.poster0 = poster0;
    this.poster1 = poster1;
    this.poster2 = poster2;
    this.poster3 = poster3;
    this.tileTodas = tileTodas;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageNovelasBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageNovelasBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_novelas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageNovelasBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.poster_0;
      // findChildViewById searches the root's children and yields null when no view has this ID,
      // which triggers the break below.
      View poster0 = ViewBindings.findChildViewById(rootView, id);
      if (poster0 == null) {
        break missingId;
      }
      // Any exception raised inside the nested bind call propagates out unchanged instead of going
      // through the missing-ID message.
      ItemThunderPosterNovelaBinding binding_poster0 = ItemThunderPosterNovelaBinding.bind(poster0);

      id = R.id.poster_1;
      View poster1 = ViewBindings.findChildViewById(rootView, id);
      if (poster1 == null) {
        break missingId;
      }
      ItemThunderPosterNovelaBinding binding_poster1 = ItemThunderPosterNovelaBinding.bind(poster1);

      id = R.id.poster_2;
      View poster2 = ViewBindings.findChildViewById(rootView, id);
      if (poster2 == null) {
        break missingId;
      }
      ItemThunderPosterNovelaBinding binding_poster2 = ItemThunderPosterNovelaBinding.bind(poster2);

      id = R.id.poster_3;
      View poster3 = ViewBindings.findChildViewById(rootView, id);
      if (poster3 == null) {
        break missingId;
      }
      ItemThunderPosterNovelaBinding binding_poster3 = ItemThunderPosterNovelaBinding.bind(poster3);

      id = R.id.tile_todas;
      FrameLayout tileTodas = ViewBindings.findChildViewById(rootView, id);
      if (tileTodas == null) {
        break missingId;
      }

      // The cast assumes the root view is a LinearLayout, as the getRoot return type promises.
      return new PageNovelasBinding((LinearLayout) rootView, binding_poster0, binding_poster1,
          binding_poster2, binding_poster3, tileTodas);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
