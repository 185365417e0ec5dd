/*
 * Wraps a FrameLayout dialog root with two TextViews used as actions, a ProgressBar and two text
 * fields, all found by id in `bind`. The `inflate` overloads create the tree and delegate to
 * `bind`. `bind` stops at the first absent view and throws a NullPointerException naming it. Only
 * when all five are present does it call the private constructor, so no field is ever null.
 */
package com.renbelio.ottpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbelio.ottpro.R;

public final class DialogExpiredBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Both action fields are TextViews; nothing in this class sets listeners, visibility or enabled
   * state on them.
   */
  @NonNull
  public final TextView btnExpiredClose;

  @NonNull
  public final TextView btnExpiredReconnect;

  /**
   * A required part of the layout; this class does not change its visibility, which is left to the
   * caller.
   */
  @NonNull
  public final ProgressBar pbExpiredLoading;

  @NonNull
  public final TextView tvExpiredMsg;

  @NonNull
  public final TextView tvExpiredTitle;

  private DialogExpiredBinding(@NonNull FrameLayout rootView, @NonNull TextView btnExpiredClose,
      @NonNull TextView btnExpiredReconnect, @NonNull ProgressBar pbExpiredLoading,
      @NonNull TextView tvExpiredMsg, @NonNull TextView tvExpiredTitle) {
    this.rootView = rootView;
    this.btnExpiredClose = btnExpiredClose;
    this.btnExpiredReconnect = btnExpiredReconnect;
    this.pbExpiredLoading = pbExpiredLoading;
    this.tvExpiredMsg = tvExpiredMsg;
    this.tvExpiredTitle = tvExpiredTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses `parent` only for layout params; `addView` below does the attaching, and
    // requires a non-null parent when `attachToParent` is true.
    View root = inflater.inflate(R.layout.dialog_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExpiredBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept in `id`.
    int id;
    // Checks run close, reconnect, progress bar, message, title; e.g. if only the title is absent,
    // all four earlier lookups succeed before the block is left.
    missingId: {
      id = R.id.btn_expired_close;
      TextView btnExpiredClose = ViewBindings.findChildViewById(rootView, id);
      if (btnExpiredClose == null) {
        break missingId;
      }

      id = R.id.btn_expired_reconnect;
      TextView btnExpiredReconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnExpiredReconnect == null) {
        break missingId;
      }

      id = R.id.pb_expired_loading;
      ProgressBar pbExpiredLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbExpiredLoading == null) {
        break missingId;
      }

      id = R.id.tv_expired_msg;
      TextView tvExpiredMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiredMsg == null) {
        break missingId;
      }

      id = R.id.tv_expired_title;
      TextView tvExpiredTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiredTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, after all five lookups have
      // passed.
      return new DialogExpiredBinding((FrameLayout) rootView, btnExpiredClose, btnExpiredReconnect,
          pbExpiredLoading, tvExpiredMsg, tvExpiredTitle);
    }
    // Same failure path for every lookup: `id` still holds the last id tried, which is the one
    // that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
