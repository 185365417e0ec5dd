/*
 * Gives typed access to the views of the page_grid layout: a FrameLayout root holding one
 * RecyclerView, rv_grid. Both inflate overloads lead into bind. bind looks the RecyclerView up
 * under the root and then either calls the private constructor or throws with the missing ID's
 * resource name, so no binding ever exists with a null field.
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

/**
 * Binding de {@code page_grid.xml}.
 */
public final class PageGridBinding implements ViewBinding {

  @NonNull private final FrameLayout rootView;

  /**
   * Found by ID under the root at bind time and fixed for the binding's lifetime.
   */
  @NonNull public final RecyclerView rvGrid;

  private PageGridBinding(
      @NonNull FrameLayout rootView,
      @NonNull RecyclerView rvGrid) {
    this.rootView = rootView;
    this.rvGrid = rvGrid;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageGridBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the root itself, so a true attachToParent needs a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.page_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_grid;
      RecyclerView rvGrid = ViewBindings.findChildViewById(rootView, id);
      if (rvGrid == null) {
        break missingId;
      }

      return new PageGridBinding((FrameLayout) rootView, rvGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
