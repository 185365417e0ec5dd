/*
 * Exposes the page_series layout as typed fields under a LinearLayout root: a featured row, four
 * posters and four FrameLayout tiles. The posters use two different nested binding types:
 * ItemThunderPosterSquareBinding for poster_0 and poster_1, and ItemStudiotonnyPosterBinding for
 * poster_2 and poster_3, so callers must treat the pairs differently. bind checks nine IDs in
 * field-name order and builds nested bindings as it goes. If any lookup returns null, it throws
 * with that ID's resource name.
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

public final class PageSeriesBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  /**
   * A LinearLayout found inside the root, separate from the root itself that getRoot returns.
   */
  @NonNull public final LinearLayout llFeaturedRow;

  @NonNull public final ItemThunderPosterSquareBinding poster0;

  @NonNull public final ItemThunderPosterSquareBinding poster1;

  /**
   * Typed differently from poster0 and poster1, although its ID follows the same poster_N pattern.
   */
  @NonNull public final ItemStudiotonnyPosterBinding poster2;

  @NonNull public final ItemStudiotonnyPosterBinding poster3;

  @NonNull public final FrameLayout tileDisney;

  @NonNull public final FrameLayout tileHbo;

  @NonNull public final FrameLayout tileNetflix;

  @NonNull public final FrameLayout tileSeriesTodos;

  private PageSeriesBinding(
      @NonNull LinearLayout rootView,
      @NonNull LinearLayout llFeaturedRow,
      @NonNull ItemThunderPosterSquareBinding poster0,
      @NonNull ItemThunderPosterSquareBinding poster1,
      @NonNull ItemStudiotonnyPosterBinding poster2,
      @NonNull ItemStudiotonnyPosterBinding poster3,
      @NonNull FrameLayout tileDisney,
      @NonNull FrameLayout tileHbo,
      @NonNull FrameLayout tileNetflix,
      @NonNull FrameLayout tileSeriesTodos) {
    this.rootView = rootView;
    this.llFeaturedRow = llFeaturedRow;
    this.poster0 = poster0;
    this.poster1 = poster1;
    this.poster2 = poster2;
    this.poster3 = poster3;
    this.tileDisney = tileDisney;
    this.tileHbo = tileHbo;
    this.tileNetflix = tileNetflix;
    this.tileSeriesTodos = tileSeriesTodos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSeriesBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_series, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this call throws, so callers passing true must
      // also pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageSeriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_featured_row;
      // The generic lookup returns whatever type the assignment asks for; a view with this ID but
      // another type fails with ClassCastException here rather than at the null check.
      LinearLayout llFeaturedRow = ViewBindings.findChildViewById(rootView, id);
      if (llFeaturedRow == null) {
        break missingId;
      }

      id = R.id.poster_0;
      View poster0 = ViewBindings.findChildViewById(rootView, id);
      if (poster0 == null) {
        break missingId;
      }
      ItemThunderPosterSquareBinding binding_poster0 = ItemThunderPosterSquareBinding.bind(poster0);

      id = R.id.poster_1;
      View poster1 = ViewBindings.findChildViewById(rootView, id);
      if (poster1 == null) {
        break missingId;
      }
      ItemThunderPosterSquareBinding binding_poster1 = ItemThunderPosterSquareBinding.bind(poster1);

      id = R.id.poster_2;
      View poster2 = ViewBindings.findChildViewById(rootView, id);
      if (poster2 == null) {
        break missingId;
      }
      // From here on, the found views go to ItemStudiotonnyPosterBinding instead, so changes to
      // poster_2 or poster_3 in the layout must match that class, not the square poster binding.
      ItemStudiotonnyPosterBinding binding_poster2 = ItemStudiotonnyPosterBinding.bind(poster2);

      id = R.id.poster_3;
      View poster3 = ViewBindings.findChildViewById(rootView, id);
      if (poster3 == null) {
        break missingId;
      }
      ItemStudiotonnyPosterBinding binding_poster3 = ItemStudiotonnyPosterBinding.bind(poster3);

      id = R.id.tile_disney;
      FrameLayout tileDisney = ViewBindings.findChildViewById(rootView, id);
      if (tileDisney == null) {
        break missingId;
      }

      id = R.id.tile_hbo;
      FrameLayout tileHbo = ViewBindings.findChildViewById(rootView, id);
      if (tileHbo == null) {
        break missingId;
      }

      id = R.id.tile_netflix;
      FrameLayout tileNetflix = ViewBindings.findChildViewById(rootView, id);
      if (tileNetflix == null) {
        break missingId;
      }

      id = R.id.tile_series_todos;
      FrameLayout tileSeriesTodos = ViewBindings.findChildViewById(rootView, id);
      if (tileSeriesTodos == null) {
        break missingId;
      }

      // Reached only once all nine views were found; argument order must match the constructor's
      // parameter order, since several arguments share a type and a swap would still compile.
      return new PageSeriesBinding((LinearLayout) rootView, llFeaturedRow, binding_poster0,
          binding_poster1, binding_poster2, binding_poster3, tileDisney, tileHbo, tileNetflix,
          tileSeriesTodos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
