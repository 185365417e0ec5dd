/*
 * Binds item_live_epg, whose LinearLayout root holds two required text views, a time and a title.
 * bind finds each of them by id below the root and returns the holder. If either is missing, bind
 * throws NullPointerException with that view's resource name.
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
 * EPG 아이템 바인딩 유틸 (item_live_epg 바인딩)
 */
@SuppressWarnings("ignore") public final class ItemLiveEpgBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEpgTime;

  @NonNull
  public final TextView tvEpgTitle;

  private ItemLiveEpgBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEpgTime,
      @NonNull TextView tvEpgTitle) {
    this.rootView = rootView;
    this.tvEpgTime = tvEpgTime;
    this.tvEpgTitle = tvEpgTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveEpgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveEpgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below; with attachToParent true a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.item_live_epg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveEpgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // tv_epg_time is checked first, so if both views were missing the message names only
    // tv_epg_time.
    missingId: {
      id = R.id.tv_epg_time;
      TextView tvEpgTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEpgTime == null) {
        break missingId;
      }

      id = R.id.tv_epg_title;
      TextView tvEpgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEpgTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new ItemLiveEpgBinding((LinearLayout) rootView, tvEpgTime, tvEpgTitle);
    }
    // Message carries the full resource name of the id stored at the failing step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
