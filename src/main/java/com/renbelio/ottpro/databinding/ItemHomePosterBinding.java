/*
 * Binds item_home_poster and holds its poster image, name and second text view, a FrameLayout and
 * a second ImageView. videoItem is the root LinearLayout itself. inflate delegates to bind. bind
 * checks the five child ids in declaration order and stops at the first that is missing, then
 * reports it by resource name.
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

/**
 * 홈 포스터 아이템 바인딩 유틸 (item_home_poster 바인딩)
 */
@SuppressWarnings("ignore") public final class ItemHomePosterBinding implements ViewBinding {
  /**
   * Identical to videoItem; both refer to the root passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flMainLayoutTypeDetailsItem;

  @NonNull
  public final TextView videoBanben;

  @NonNull
  public final LinearLayout videoItem;

  @NonNull
  public final TextView videoName;

  @NonNull
  public final ImageView videoPoster;

  @NonNull
  public final ImageView vipMarkLayoutTypeDetailsItem;

  private ItemHomePosterBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flMainLayoutTypeDetailsItem, @NonNull TextView videoBanben,
      @NonNull LinearLayout videoItem, @NonNull TextView videoName,
      @NonNull ImageView videoPoster, @NonNull ImageView vipMarkLayoutTypeDetailsItem) {
    this.rootView = rootView;
    this.flMainLayoutTypeDetailsItem = flMainLayoutTypeDetailsItem;
    this.videoBanben = videoBanben;
    this.videoItem = videoItem;
    this.videoName = videoName;
    this.videoPoster = videoPoster;
    this.vipMarkLayoutTypeDetailsItem = vipMarkLayoutTypeDetailsItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomePosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomePosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView afterwards rather than by the inflater; a null
    // parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.item_home_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomePosterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup so that the exception after the block names exactly the
    // first absent view.
    missingId: {
      id = R.id.fl_main_layout_type_details_item;
      FrameLayout flMainLayoutTypeDetailsItem = ViewBindings.findChildViewById(rootView, id);
      if (flMainLayoutTypeDetailsItem == null) {
        break missingId;
      }

      id = R.id.video_banben;
      TextView videoBanben = ViewBindings.findChildViewById(rootView, id);
      if (videoBanben == null) {
        break missingId;
      }

      // Needs no lookup, so id is not changed here; it still holds video_banben's id, which had
      // already been found, and a later failure overwrites it before any break.
      LinearLayout videoItem = (LinearLayout) rootView;

      id = R.id.video_name;
      TextView videoName = ViewBindings.findChildViewById(rootView, id);
      if (videoName == null) {
        break missingId;
      }

      id = R.id.video_poster;
      ImageView videoPoster = ViewBindings.findChildViewById(rootView, id);
      if (videoPoster == null) {
        break missingId;
      }

      id = R.id.vip_mark_layout_type_details_item;
      ImageView vipMarkLayoutTypeDetailsItem = ViewBindings.findChildViewById(rootView, id);
      if (vipMarkLayoutTypeDetailsItem == null) {
        break missingId;
      }

      // Reached only if all five lookups succeeded; the root is cast twice, once for rootView and
      // once for videoItem, so a non-LinearLayout root fails earlier at that line with
      // ClassCastException.
      return new ItemHomePosterBinding((LinearLayout) rootView, flMainLayoutTypeDetailsItem,
          videoBanben, videoItem, videoName, videoPoster, vipMarkLayoutTypeDetailsItem);
    }
    // e.g. a layout lacking video_poster ends here with id equal to R.id.video_poster, and its
    // full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
