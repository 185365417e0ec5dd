/*
 * Exposes the channels page: four FrameLayout cards, two match logos, four match text views, and
 * four channel cards that each carry their own nested binding. bind resolves fourteen children in
 * a fixed order. For card_ch_0 to card_ch_3 it first finds the container view and then hands it to
 * ItemTonnystudioChannelBinding.bind, so the views inside each channel card are reached through
 * cardCh0 to cardCh3. If any lookup returns null, bind throws and names the missing id instead of
 * returning a partial binding.
 */
package com.renbelio.ottpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbelio.ottpro.R;

public final class PageCanaisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout cardAllChannels;

  @NonNull
  public final FrameLayout cardBbb;

  /**
   * This field holds a nested binding rather than a view. Its own views belong to
   * ItemTonnystudioChannelBinding, and its root is the view found under card_ch_0.
   */
  @NonNull
  public final ItemTonnystudioChannelBinding cardCh0;

  @NonNull
  public final ItemTonnystudioChannelBinding cardCh1;

  @NonNull
  public final ItemTonnystudioChannelBinding cardCh2;

  @NonNull
  public final ItemTonnystudioChannelBinding cardCh3;

  @NonNull
  public final FrameLayout cardMatch;

  @NonNull
  public final FrameLayout cardPlayback;

  @NonNull
  public final ImageView ivAwayMatchLogo;

  @NonNull
  public final ImageView ivHomeMatchLogo;

  @NonNull
  public final TextView tvAwayMatchName;

  @NonNull
  public final TextView tvHomeMatchDate;

  @NonNull
  public final TextView tvHomeMatchName;

  @NonNull
  public final TextView tvHomeMatchTime;

  private PageCanaisBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout cardAllChannels, @NonNull FrameLayout cardBbb,
      @NonNull ItemTonnystudioChannelBinding cardCh0,
      @NonNull ItemTonnystudioChannelBinding cardCh1,
      @NonNull ItemTonnystudioChannelBinding cardCh2,
      @NonNull ItemTonnystudioChannelBinding cardCh3, @NonNull FrameLayout cardMatch,
      @NonNull FrameLayout cardPlayback, @NonNull ImageView ivAwayMatchLogo,
      @NonNull ImageView ivHomeMatchLogo, @NonNull TextView tvAwayMatchName,
      @NonNull TextView tvHomeMatchDate, @NonNull TextView tvHomeMatchName,
      @NonNull TextView tvHomeMatchTime) {
    this.rootView = rootView;
    this.cardAllChannels = cardAllChannels;
    this.cardBbb = cardBbb;
    this.cardCh0 = cardCh0;
    this.cardCh1 = cardCh1;
    this.cardCh2 = cardCh2;
    this.cardCh3 = cardCh3;
    this.cardMatch = cardMatch;
    this.cardPlayback = cardPlayback;
    this.ivAwayMatchLogo = ivAwayMatchLogo;
    this.ivHomeMatchLogo = ivHomeMatchLogo;
    this.tvAwayMatchName = tvAwayMatchName;
    this.tvHomeMatchDate = tvHomeMatchDate;
    this.tvHomeMatchName = tvHomeMatchName;
    this.tvHomeMatchTime = tvHomeMatchTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCanaisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCanaisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates page_canais with attachToRoot false. Attaching, if requested, is done by addView
    // afterwards, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.page_canais, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCanaisBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching, so a break always reports the first absent child in
    // the listed order. For example, if the four channel cards are present but card_match is not,
    // the error names card_match and the later views are never searched.
    missingId: {
      id = R.id.card_all_channels;
      FrameLayout cardAllChannels = ViewBindings.findChildViewById(rootView, id);
      if (cardAllChannels == null) {
        break missingId;
      }

      id = R.id.card_bbb;
      FrameLayout cardBbb = ViewBindings.findChildViewById(rootView, id);
      if (cardBbb == null) {
        break missingId;
      }

      id = R.id.card_ch_0;
      // This is typed as a plain View because it is only handed on to the nested bind, which uses
      // it as the included layout's root.
      View cardCh0 = ViewBindings.findChildViewById(rootView, id);
      if (cardCh0 == null) {
        break missingId;
      }
      // The nested bind runs right after its container is found and before the remaining lookups.
      // Anything it throws propagates straight out of this method and does not go through the
      // missingId exit below.
      ItemTonnystudioChannelBinding binding_cardCh0 = ItemTonnystudioChannelBinding.bind(cardCh0);

      id = R.id.card_ch_1;
      View cardCh1 = ViewBindings.findChildViewById(rootView, id);
      if (cardCh1 == null) {
        break missingId;
      }
      ItemTonnystudioChannelBinding binding_cardCh1 = ItemTonnystudioChannelBinding.bind(cardCh1);

      id = R.id.card_ch_2;
      View cardCh2 = ViewBindings.findChildViewById(rootView, id);
      if (cardCh2 == null) {
        break missingId;
      }
      ItemTonnystudioChannelBinding binding_cardCh2 = ItemTonnystudioChannelBinding.bind(cardCh2);

      id = R.id.card_ch_3;
      View cardCh3 = ViewBindings.findChildViewById(rootView, id);
      if (cardCh3 == null) {
        break missingId;
      }
      ItemTonnystudioChannelBinding binding_cardCh3 = ItemTonnystudioChannelBinding.bind(cardCh3);

      id = R.id.card_match;
      FrameLayout cardMatch = ViewBindings.findChildViewById(rootView, id);
      if (cardMatch == null) {
        break missingId;
      }

      id = R.id.card_playback;
      FrameLayout cardPlayback = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayback == null) {
        break missingId;
      }

      id = R.id.iv_away_match_logo;
      ImageView ivAwayMatchLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAwayMatchLogo == null) {
        break missingId;
      }

      id = R.id.iv_home_match_logo;
      ImageView ivHomeMatchLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeMatchLogo == null) {
        break missingId;
      }

      id = R.id.tv_away_match_name;
      TextView tvAwayMatchName = ViewBindings.findChildViewById(rootView, id);
      if (tvAwayMatchName == null) {
        break missingId;
      }

      id = R.id.tv_home_match_date;
      TextView tvHomeMatchDate = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeMatchDate == null) {
        break missingId;
      }

      id = R.id.tv_home_match_name;
      TextView tvHomeMatchName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeMatchName == null) {
        break missingId;
      }

      id = R.id.tv_home_match_time;
      TextView tvHomeMatchTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeMatchTime == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all fourteen children and the four nested
      // bindings succeed. If the root has another type, ClassCastException is thrown at this
      // point.
      return new PageCanaisBinding((LinearLayout) rootView, cardAllChannels, cardBbb,
          binding_cardCh0, binding_cardCh1, binding_cardCh2, binding_cardCh3, cardMatch,
          cardPlayback, ivAwayMatchLogo, ivHomeMatchLogo, tvAwayMatchName, tvHomeMatchDate,
          tvHomeMatchName, tvHomeMatchTime);
    }
    // The id left from the failed step is turned into its qualified resource name,
    // package:id/entry, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
