/*
 * Binds the movies page: a featured row container, three poster cards with nested bindings, and
 * four FrameLayout tiles. bind resolves the eight children in field order and binds each poster
 * container as soon as it is found. It throws on the first missing id, so a returned binding
 * always has every field set.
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

public final class PageFilmesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFeaturedRow;

  /**
   * Here poster_0 is the wide poster binding, and poster_1 and poster_2 use
   * ItemStudiotonnyPosterBinding. The id poster_0 is scoped to each layout, so the same name can
   * hold a different included layout on another page.
   */
  @NonNull
  public final ItemThunderPosterWideBinding poster0;

  @NonNull
  public final ItemStudiotonnyPosterBinding poster1;

  @NonNull
  public final ItemStudiotonnyPosterBinding poster2;

  @NonNull
  public final FrameLayout tileCinema;

  @NonNull
  public final FrameLayout tileGenero;

  @NonNull
  public final FrameLayout tileTodos;

  @NonNull
  public final FrameLayout tileYear;

  private PageFilmesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llFeaturedRow, @NonNull ItemThunderPosterWideBinding poster0,
      @NonNull ItemStudiotonnyPosterBinding poster1,
      @NonNull ItemStudiotonnyPosterBinding poster2, @NonNull FrameLayout tileCinema,
      @NonNull FrameLayout tileGenero, @NonNull FrameLayout tileTodos,
      @NonNull FrameLayout tileYear) {
    this.rootView = rootView;
    this.llFeaturedRow = llFeaturedRow;
    this.poster0 = poster0;
    this.poster1 = poster1;
    this.poster2 = poster2;
    this.tileCinema = tileCinema;
    this.tileGenero = tileGenero;
    this.tileTodos = tileTodos;
    this.tileYear = tileYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageFilmesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageFilmesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates page_filmes with attachToRoot false, and adds to the parent only when
    // attachToParent is true. In that case the parent must be non-null.
    View root = inflater.inflate(R.layout.page_filmes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageFilmesBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to one shared error path. Setting id before
    // each search means the error names the exact child that was missing.
    missingId: {
      id = R.id.ll_featured_row;
      LinearLayout llFeaturedRow = ViewBindings.findChildViewById(rootView, id);
      if (llFeaturedRow == null) {
        break missingId;
      }

      id = R.id.poster_0;
      View poster0 = ViewBindings.findChildViewById(rootView, id);
      if (poster0 == null) {
        break missingId;
      }
      // The wide poster binding is created as soon as its container is found, before the remaining
      // posters and tiles are searched. If it throws, the exception leaves this method directly.
      ItemThunderPosterWideBinding binding_poster0 = ItemThunderPosterWideBinding.bind(poster0);

      id = R.id.poster_1;
      View poster1 = ViewBindings.findChildViewById(rootView, id);
      if (poster1 == null) {
        break missingId;
      }
      ItemStudiotonnyPosterBinding binding_poster1 = ItemStudiotonnyPosterBinding.bind(poster1);

      id = R.id.poster_2;
      View poster2 = ViewBindings.findChildViewById(rootView, id);
      if (poster2 == null) {
        break missingId;
      }
      ItemStudiotonnyPosterBinding binding_poster2 = ItemStudiotonnyPosterBinding.bind(poster2);

      id = R.id.tile_cinema;
      FrameLayout tileCinema = ViewBindings.findChildViewById(rootView, id);
      if (tileCinema == null) {
        break missingId;
      }

      id = R.id.tile_genero;
      FrameLayout tileGenero = ViewBindings.findChildViewById(rootView, id);
      if (tileGenero == null) {
        break missingId;
      }

      id = R.id.tile_todos;
      FrameLayout tileTodos = ViewBindings.findChildViewById(rootView, id);
      if (tileTodos == null) {
        break missingId;
      }

      id = R.id.tile_year;
      FrameLayout tileYear = ViewBindings.findChildViewById(rootView, id);
      if (tileYear == null) {
        break missingId;
      }

      // All eight children are confirmed before this point. The only remaining failure is a
      // ClassCastException if the root is not a LinearLayout.
      return new PageFilmesBinding((LinearLayout) rootView, llFeaturedRow, binding_poster0,
          binding_poster1, binding_poster2, tileCinema, tileGenero, tileTodos, tileYear);
    }
    // getResourceName turns the failing id into its package:id/entry form. For example, a missing
    // tile_year produces a message that ends with id/tile_year.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
