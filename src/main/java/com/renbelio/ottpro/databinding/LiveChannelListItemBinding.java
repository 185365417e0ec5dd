/*
 * Holds typed references to the seven child views of one channel list row: three TextViews and
 * four ImageViews. The only way to get an instance is bind, called directly or through either
 * inflate overload. bind confirms that every child exists before the private constructor runs, so
 * each public field is non-null and fixed for the binding's lifetime. Callers inflate a row once
 * and then read or update these fields, rather than repeating findViewById for each row.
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

public final class LiveChannelListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEpgListItemPlaying;

  @NonNull
  public final ImageView ivVipMarkLayoutLiveChannelListItem;

  @NonNull
  public final ImageView liveChannellistItemFavImg;

  @NonNull
  public final TextView liveChannellistItemNameTxt;

  @NonNull
  public final TextView liveChannellistItemNumTxt;

  @NonNull
  public final ImageView liveChannellistItemSharpImg;

  @NonNull
  public final TextView tvChannelQuality;

  private LiveChannelListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEpgListItemPlaying,
      @NonNull ImageView ivVipMarkLayoutLiveChannelListItem,
      @NonNull ImageView liveChannellistItemFavImg, @NonNull TextView liveChannellistItemNameTxt,
      @NonNull TextView liveChannellistItemNumTxt, @NonNull ImageView liveChannellistItemSharpImg,
      @NonNull TextView tvChannelQuality) {
    // Pure assignment with no checks; bind has already guaranteed that every argument is non-null.
    this.rootView = rootView;
    this.ivEpgListItemPlaying = ivEpgListItemPlaying;
    this.ivVipMarkLayoutLiveChannelListItem = ivVipMarkLayoutLiveChannelListItem;
    this.liveChannellistItemFavImg = liveChannellistItemFavImg;
    this.liveChannellistItemNameTxt = liveChannellistItemNameTxt;
    this.liveChannellistItemNumTxt = liveChannellistItemNumTxt;
    this.liveChannellistItemSharpImg = liveChannellistItemSharpImg;
    this.tvChannelQuality = tvChannelQuality;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveChannelListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes produce no layout params. The caller must
    // supply them when it adds the row to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveChannelListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. Attaching is done separately below, so the same bind path
    // runs whether or not the row joins parent.
    View root = inflater.inflate(R.layout.live_channel_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveChannelListItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single failure exit. Any missing child breaks out to the error code
    // after it, and a successful run returns from inside, so the throw is reached only on failure.
    missingId: {
      id = R.id.iv_epg_list_item_playing;
      ImageView ivEpgListItemPlaying = ViewBindings.findChildViewById(rootView, id);
      if (ivEpgListItemPlaying == null) {
        break missingId;
      }

      id = R.id.iv_vip_mark_layout_live_channel_list_item;
      ImageView ivVipMarkLayoutLiveChannelListItem = ViewBindings.findChildViewById(rootView, id);
      if (ivVipMarkLayoutLiveChannelListItem == null) {
        break missingId;
      }

      id = R.id.live_channellist_item_fav_img;
      ImageView liveChannellistItemFavImg = ViewBindings.findChildViewById(rootView, id);
      if (liveChannellistItemFavImg == null) {
        break missingId;
      }

      id = R.id.live_channellist_item_name_txt;
      TextView liveChannellistItemNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (liveChannellistItemNameTxt == null) {
        break missingId;
      }

      id = R.id.live_channellist_item_num_txt;
      TextView liveChannellistItemNumTxt = ViewBindings.findChildViewById(rootView, id);
      if (liveChannellistItemNumTxt == null) {
        break missingId;
      }

      id = R.id.live_channellist_item_sharp_img;
      ImageView liveChannellistItemSharpImg = ViewBindings.findChildViewById(rootView, id);
      if (liveChannellistItemSharpImg == null) {
        break missingId;
      }

      id = R.id.tv_channel_quality;
      TextView tvChannelQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelQuality == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all seven lookups succeed. A missing child is
      // therefore reported before a wrong root type would be.
      return new LiveChannelListItemBinding((LinearLayout) rootView, ivEpgListItemPlaying,
          ivVipMarkLayoutLiveChannelListItem, liveChannellistItemFavImg, liveChannellistItemNameTxt,
          liveChannellistItemNumTxt, liveChannellistItemSharpImg, tvChannelQuality);
    }
    // getResourceName returns the full package:id/name form. For example, a missing
    // tv_channel_quality gives "Missing required view with ID: " followed by that qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
