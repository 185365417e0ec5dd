/*
 * Binds item_live_channel: a LinearLayout root with three required text views for the channel
 * number, name and an HD text. inflate delegates to bind. bind resolves the three ids in order and
 * builds the holder only when all are present. Otherwise it throws, naming the absent id.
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

/**
 * 라이브 채널 아이템 바인딩 유틸 (item_live_channel 바인딩)
 */
@SuppressWarnings("ignore") public final class ItemLiveChannelBinding implements ViewBinding {
  /**
   * Same view bind received; exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvChHd;

  @NonNull
  public final TextView tvChName;

  @NonNull
  public final TextView tvChNum;

  private ItemLiveChannelBinding(@NonNull LinearLayout rootView, @NonNull TextView tvChHd,
      @NonNull TextView tvChName, @NonNull TextView tvChNum) {
    this.rootView = rootView;
    this.tvChHd = tvChHd;
    this.tvChName = tvChName;
    this.tvChNum = tvChNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; addView below does it, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_live_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveChannelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Order is tv_ch_hd, tv_ch_name, tv_ch_num; e.g. a layout with only tv_ch_num missing passes
    // the first two and breaks with id equal to R.id.tv_ch_num.
    missingId: {
      id = R.id.tv_ch_hd;
      TextView tvChHd = ViewBindings.findChildViewById(rootView, id);
      if (tvChHd == null) {
        break missingId;
      }

      id = R.id.tv_ch_name;
      TextView tvChName = ViewBindings.findChildViewById(rootView, id);
      if (tvChName == null) {
        break missingId;
      }

      id = R.id.tv_ch_num;
      TextView tvChNum = ViewBindings.findChildViewById(rootView, id);
      if (tvChNum == null) {
        break missingId;
      }

      // All three lookups returned non-null here; a root that is not a LinearLayout throws
      // ClassCastException.
      return new ItemLiveChannelBinding((LinearLayout) rootView, tvChHd, tvChName, tvChNum);
    }
    // Resolves the last stored id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
