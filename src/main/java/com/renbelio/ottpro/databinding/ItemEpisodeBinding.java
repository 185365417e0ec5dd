/*
 * Binds an episode list item: a LinearLayout root with a nested LinearLayout play control and
 * number and title TextViews. The inflate overloads inflate R.layout.item_episode and hand it to
 * bind; bind resolves the three children in a fixed order and throws if any is missing.
 */
package com.renbelio.ottpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbelio.ottpro.R;

public final class ItemEpisodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnEpPlay;

  @NonNull
  public final TextView tvEpNum;

  @NonNull
  public final TextView tvEpTitle;

  private ItemEpisodeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnEpPlay,
      @NonNull TextView tvEpNum, @NonNull TextView tvEpTitle) {
    this.rootView = rootView;
    this.btnEpPlay = btnEpPlay;
    this.tvEpNum = tvEpNum;
    this.tvEpTitle = tvEpTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding by hand means a null parent only fails when attachToParent
    // is true, at addView.
    View root = inflater.inflate(R.layout.item_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpisodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported.
    int id;
    // btnEpPlay is a LinearLayout child looked up by id, not the root. The lookup order decides
    // which id is reported when more than one view is missing.
    missingId: {
      id = R.id.btn_ep_play;
      LinearLayout btnEpPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnEpPlay == null) {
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

      // A root that is not a LinearLayout throws ClassCastException here even after every lookup
      // succeeds.
      return new ItemEpisodeBinding((LinearLayout) rootView, btnEpPlay, tvEpNum, tvEpTitle);
    }
    // id still holds the failed lookup's id, which is turned into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
