/*
 * Binds the highlights page, whose five required children are each an included layout wrapped in
 * its own nested binding: one match card and four posters. Two binding types back the posters:
 * poster_0 and poster_1 use ItemStudiotonnyPosterBinding, while poster_2 and poster_3 use
 * ItemThunderPosterSquareBinding. bind finds each container, binds it at once, and throws with the
 * missing id's name if any container is absent.
 */
package com.renbelio.ottpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbelio.ottpro.R;

public final class PageDestaquesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Access the views inside the match card through this nested binding; the page keeps no separate
   * reference to its container view.
   */
  @NonNull
  public final ItemThunderDestaqueJogoBinding cardDestaqueJogo;

  @NonNull
  public final ItemStudiotonnyPosterBinding poster0;

  @NonNull
  public final ItemStudiotonnyPosterBinding poster1;

  @NonNull
  public final ItemThunderPosterSquareBinding poster2;

  @NonNull
  public final ItemThunderPosterSquareBinding poster3;

  private PageDestaquesBinding(@NonNull LinearLayout rootView,
      @NonNull ItemThunderDestaqueJogoBinding cardDestaqueJogo,
      @NonNull ItemStudiotonnyPosterBinding poster0,
      @NonNull ItemStudiotonnyPosterBinding poster1,
      @NonNull ItemThunderPosterSquareBinding poster2,
      @NonNull ItemThunderPosterSquareBinding poster3) {
    this.rootView = rootView;
    this.cardDestaqueJogo = cardDestaqueJogo;
    this.poster0 = poster0;
    this.poster1 = poster1;
    this.poster2 = poster2;
    this.poster3 = poster3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageDestaquesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageDestaquesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_destaques, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageDestaquesBinding bind(@NonNull View rootView) {
    int id;
    // The steps run in a fixed order: set id, find the container, break if it is null, then bind
    // it. After a break, id names the first container that is missing.
    missingId: {
      id = R.id.card_destaque_jogo;
      View cardDestaqueJogo = ViewBindings.findChildViewById(rootView, id);
      if (cardDestaqueJogo == null) {
        break missingId;
      }
      // The nested bind is called as soon as its container is found. An exception from it
      // propagates unchanged and skips the missing-id message below.
      ItemThunderDestaqueJogoBinding binding_cardDestaqueJogo = ItemThunderDestaqueJogoBinding.bind(cardDestaqueJogo);

      id = R.id.poster_0;
      View poster0 = ViewBindings.findChildViewById(rootView, id);
      if (poster0 == null) {
        break missingId;
      }
      ItemStudiotonnyPosterBinding binding_poster0 = ItemStudiotonnyPosterBinding.bind(poster0);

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
      // poster_2 is bound with the square poster binding rather than ItemStudiotonnyPosterBinding.
      // The included layout at this id must match that type.
      ItemThunderPosterSquareBinding binding_poster2 = ItemThunderPosterSquareBinding.bind(poster2);

      id = R.id.poster_3;
      View poster3 = ViewBindings.findChildViewById(rootView, id);
      if (poster3 == null) {
        break missingId;
      }
      ItemThunderPosterSquareBinding binding_poster3 = ItemThunderPosterSquareBinding.bind(poster3);

      // The root is cast to LinearLayout only after all five nested binds succeed, so a missing
      // poster is reported before a wrong root type.
      return new PageDestaquesBinding((LinearLayout) rootView, binding_cardDestaqueJogo,
          binding_poster0, binding_poster1, binding_poster2, binding_poster3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
