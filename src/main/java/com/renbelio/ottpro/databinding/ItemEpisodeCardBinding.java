/*
 * Binds an inflated item_episode_card tree and keeps its six required child views in final fields:
 * cover and play images, the duration, number and title texts, and a plain View overlay. Both
 * inflate overloads end in bind. bind finds each child by id below the root. It either builds the
 * holder or throws, naming the first id it could not find.
 */
package com.renbelio.ottpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbelio.ottpro.R;

/**
 * 에피소드 카드 바인딩 유틸 (item_episode_card 바인딩)
 */
@SuppressWarnings("ignore") public final class ItemEpisodeCardBinding implements ViewBinding {
  /**
   * The same object passed to bind, cast to LinearLayout; getRoot returns it for attaching or
   * recycling the card.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEpCover;

  @NonNull
  public final ImageView ivEpPlay;

  @NonNull
  public final TextView tvEpDuration;

  @NonNull
  public final TextView tvEpNum;

  @NonNull
  public final TextView tvEpTitle;

  @NonNull
  public final View vEpDim;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ItemEpisodeCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEpCover,
      @NonNull ImageView ivEpPlay, @NonNull TextView tvEpDuration, @NonNull TextView tvEpNum,
      @NonNull TextView tvEpTitle, @NonNull View vEpDim) {
    this.rootView = rootView;
    this.ivEpCover = ivEpCover;
    this.ivEpPlay = ivEpPlay;
    this.tvEpDuration = tvEpDuration;
    this.tvEpNum = tvEpNum;
    this.tvEpTitle = tvEpTitle;
    this.vEpDim = vEpDim;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpisodeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpisodeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true, so the parent only supplies
    // layout params here; the addView below attaches it, and a null parent with attachToParent
    // true throws NullPointerException there.
    View root = inflater.inflate(R.layout.item_episode_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpisodeCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching, so on a break id names the missing view; e.g. if
    // tv_ep_num is absent, the earlier three lookups succeeded and id equals R.id.tv_ep_num.
    missingId: {
      id = R.id.iv_ep_cover;
      ImageView ivEpCover = ViewBindings.findChildViewById(rootView, id);
      if (ivEpCover == null) {
        break missingId;
      }

      id = R.id.iv_ep_play;
      ImageView ivEpPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivEpPlay == null) {
        break missingId;
      }

      id = R.id.tv_ep_duration;
      TextView tvEpDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvEpDuration == null) {
        break missingId;
      }

      id = R.id.tv_ep_num;
      TextView tvEpNum = ViewBindings.findChildViewById(rootView, id);
      if (tvEpNum == null) {
        break missingId;
      }

      id = R.id.tv_ep_title;
      TextView tvEpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEpTitle == null) {
        break missingId;
      }

      id = R.id.v_ep_dim;
      View vEpDim = ViewBindings.findChildViewById(rootView, id);
      if (vEpDim == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; throws ClassCastException if the root
      // is not a LinearLayout.
      return new ItemEpisodeCardBinding((LinearLayout) rootView, ivEpCover, ivEpPlay,
          tvEpDuration, tvEpNum, tvEpTitle, vEpDim);
    }
    // getResourceName yields the full package:type/entry name, so the message names the view
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
