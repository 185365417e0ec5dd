/*
 * Maps the page_kids layout, a LinearLayout root, onto eight final fields: four FrameLayouts
 * stored as found and four child bindings of type ItemThunderKidsBannerBinding. bind looks each ID
 * up in turn under the root and hands the four card_kid views to
 * ItemThunderKidsBannerBinding.bind. Only once every lookup succeeds does it call the private
 * constructor. The first ID that is not found stops the chain and becomes the name in the thrown
 * NullPointerException.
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

public final class PageKidsBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  @NonNull public final FrameLayout btnAnimacoes;

  @NonNull public final FrameLayout btnDesenhos;

  @NonNull public final FrameLayout cardCanaisKids;

  @NonNull public final FrameLayout cardFilmesKids;

  /**
   * Holds a nested binding built from the view with ID card_kid_0, not the view itself; the same
   * holds for cardKid1 to cardKid3.
   */
  @NonNull public final ItemThunderKidsBannerBinding cardKid0;

  @NonNull public final ItemThunderKidsBannerBinding cardKid1;

  @NonNull public final ItemThunderKidsBannerBinding cardKid2;

  @NonNull public final ItemThunderKidsBannerBinding cardKid3;

  private PageKidsBinding(
      @NonNull LinearLayout rootView,
      @NonNull FrameLayout btnAnimacoes,
      @NonNull FrameLayout btnDesenhos,
      @NonNull FrameLayout cardCanaisKids,
      @NonNull FrameLayout cardFilmesKids,
      @NonNull ItemThunderKidsBannerBinding cardKid0,
      @NonNull ItemThunderKidsBannerBinding cardKid1,
      @NonNull ItemThunderKidsBannerBinding cardKid2,
      @NonNull ItemThunderKidsBannerBinding cardKid3) {
    this.rootView = rootView;
    this.btnAnimacoes = btnAnimacoes;
    this.btnDesenhos = btnDesenhos;
    this.cardCanaisKids = cardCanaisKids;
    this.cardFilmesKids = cardFilmesKids;
    this.cardKid0 = cardKid0;
    this.cardKid1 = cardKid1;
    this.cardKid2 = cardKid2;
    this.cardKid3 = cardKid3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageKidsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageKidsBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_kids, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageKidsBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it still names the ID that just failed.
    int id;
    missingId: {
      // Lookups run in field-name order; if btn_desenhos and card_kid_2 were both absent, the
      // break at btn_desenhos fires first and the message names only that one.
      id = R.id.btn_animacoes;
      FrameLayout btnAnimacoes = ViewBindings.findChildViewById(rootView, id);
      if (btnAnimacoes == null) {
        break missingId;
      }

      id = R.id.btn_desenhos;
      FrameLayout btnDesenhos = ViewBindings.findChildViewById(rootView, id);
      if (btnDesenhos == null) {
        break missingId;
      }

      id = R.id.card_canais_kids;
      FrameLayout cardCanaisKids = ViewBindings.findChildViewById(rootView, id);
      if (cardCanaisKids == null) {
        break missingId;
      }

      id = R.id.card_filmes_kids;
      FrameLayout cardFilmesKids = ViewBindings.findChildViewById(rootView, id);
      if (cardFilmesKids == null) {
        break missingId;
      }

      id = R.id.card_kid_0;
      // Fetched as a plain View because it is handed to the nested binding's bind rather than
      // stored.
      View cardKid0 = ViewBindings.findChildViewById(rootView, id);
      if (cardKid0 == null) {
        break missingId;
      }
      ItemThunderKidsBannerBinding binding_cardKid0 = ItemThunderKidsBannerBinding.bind(cardKid0);

      id = R.id.card_kid_1;
      View cardKid1 = ViewBindings.findChildViewById(rootView, id);
      if (cardKid1 == null) {
        break missingId;
      }
      ItemThunderKidsBannerBinding binding_cardKid1 = ItemThunderKidsBannerBinding.bind(cardKid1);

      id = R.id.card_kid_2;
      View cardKid2 = ViewBindings.findChildViewById(rootView, id);
      if (cardKid2 == null) {
        break missingId;
      }
      ItemThunderKidsBannerBinding binding_cardKid2 = ItemThunderKidsBannerBinding.bind(cardKid2);

      id = R.id.card_kid_3;
      View cardKid3 = ViewBindings.findChildViewById(rootView, id);
      if (cardKid3 == null) {
        break missingId;
      }
      ItemThunderKidsBannerBinding binding_cardKid3 = ItemThunderKidsBannerBinding.bind(cardKid3);

      // Reached only when all eight lookups returned non-null; the cast assumes the root is a
      // LinearLayout.
      return new PageKidsBinding((LinearLayout) rootView, btnAnimacoes, btnDesenhos, cardCanaisKids,
          cardFilmesKids, binding_cardKid0, binding_cardKid1, binding_cardKid2, binding_cardKid3);
    }
    // getResourceName gives the ID's package:type/entry name, so a failed card_kid_3 lookup yields
    // a message ending in id/card_kid_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
