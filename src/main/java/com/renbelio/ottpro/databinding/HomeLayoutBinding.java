/*
 * Binds the main home layout: a RelativeLayout root with three FrameLayout containers, an
 * ImageSwitcher background and a progress TextView. Inflation goes through the two inflate
 * overloads into bind, or bind is called directly on an existing tree. bind checks five children
 * in a fixed order, uses the root itself as rlMain, and throws a NullPointerException naming the
 * first child it cannot find.
 */
package com.renbelio.ottpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbelio.ottpro.R;

public final class HomeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flAdvertise;

  @NonNull
  public final FrameLayout flHomeLayoutContainer;

  @NonNull
  public final FrameLayout flTopViewWrapper;

  @NonNull
  public final ImageSwitcher ivsBackground;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView tvUpdateProgress;

  private HomeLayoutBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flAdvertise,
      @NonNull FrameLayout flHomeLayoutContainer, @NonNull FrameLayout flTopViewWrapper,
      @NonNull ImageSwitcher ivsBackground, @NonNull RelativeLayout rlMain,
      @NonNull TextView tvUpdateProgress) {
    this.rootView = rootView;
    this.flAdvertise = flAdvertise;
    this.flHomeLayoutContainer = flHomeLayoutContainer;
    this.flTopViewWrapper = flTopViewWrapper;
    this.ivsBackground = ivsBackground;
    this.rlMain = rlMain;
    this.tvUpdateProgress = tvUpdateProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the caller's attachToParent choice alone decides whether addView runs;
    // that path requires a non-null parent.
    View root = inflater.inflate(R.layout.home_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported.
    int id;
    // id tracks the view being searched; whichever lookup returns null first leaves its id behind
    // for the message.
    missingId: {
      id = R.id.fl_advertise;
      FrameLayout flAdvertise = ViewBindings.findChildViewById(rootView, id);
      if (flAdvertise == null) {
        break missingId;
      }

      id = R.id.fl_home_layout_container;
      FrameLayout flHomeLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (flHomeLayoutContainer == null) {
        break missingId;
      }

      id = R.id.fl_top_view_wrapper;
      FrameLayout flTopViewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (flTopViewWrapper == null) {
        break missingId;
      }

      id = R.id.ivs_background;
      ImageSwitcher ivsBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivsBackground == null) {
        break missingId;
      }

      // rlMain is the root cast to RelativeLayout rather than a looked-up child, so it can't break
      // and leaves id at R.id.ivs_background. The cast throws ClassCastException for any other
      // root type.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.tv_update_progress;
      TextView tvUpdateProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateProgress == null) {
        break missingId;
      }

      // Only reached when every lookup succeeds; rlMain and the root passed here are the same
      // object.
      return new HomeLayoutBinding((RelativeLayout) rootView, flAdvertise, flHomeLayoutContainer,
          flTopViewWrapper, ivsBackground, rlMain, tvUpdateProgress);
    }
    // getResourceName gives the package:type/entry form of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
