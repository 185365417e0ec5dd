/*
 * Binds the home top bar layout: a RelativeLayout root holding three ImageButtons, two ImageViews,
 * a LinearLayout logo wrapper and six TextViews. The inflate overloads inflate
 * R.layout.fragment_home_top_view and pass it to bind; bind also accepts a tree inflated
 * elsewhere. bind resolves the twelve children in a fixed order and treats the root itself as
 * rlTopWrapper. As soon as one child is missing it throws a NullPointerException naming that id,
 * so the private constructor only ever receives complete sets of views.
 */
package com.renbelio.ottpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbelio.ottpro.R;

public final class FragmentHomeTopViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ibSetting;

  @NonNull
  public final ImageButton ivAppSetting;

  @NonNull
  public final ImageView ivIconLeft;

  @NonNull
  public final ImageView ivNetType;

  @NonNull
  public final ImageButton ivUsbDevices;

  @NonNull
  public final LinearLayout llRightLogoWrapper;

  @NonNull
  public final RelativeLayout rlTopWrapper;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppNameRight;

  @NonNull
  public final TextView tvLogon;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSystemTime;

  @NonNull
  public final TextView tvWelcomeWord;

  /**
   * Receives the root and thirteen view references, with rlTopWrapper always being the root; only
   * bind calls it.
   */
  private FragmentHomeTopViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton ibSetting, @NonNull ImageButton ivAppSetting,
      @NonNull ImageView ivIconLeft, @NonNull ImageView ivNetType,
      @NonNull ImageButton ivUsbDevices, @NonNull LinearLayout llRightLogoWrapper,
      @NonNull RelativeLayout rlTopWrapper, @NonNull TextView tvAppName,
      @NonNull TextView tvAppNameRight, @NonNull TextView tvLogon, @NonNull TextView tvSearch,
      @NonNull TextView tvSystemTime, @NonNull TextView tvWelcomeWord) {
    this.rootView = rootView;
    this.ibSetting = ibSetting;
    this.ivAppSetting = ivAppSetting;
    this.ivIconLeft = ivIconLeft;
    this.ivNetType = ivNetType;
    this.ivUsbDevices = ivUsbDevices;
    this.llRightLogoWrapper = llRightLogoWrapper;
    this.rlTopWrapper = rlTopWrapper;
    this.tvAppName = tvAppName;
    this.tvAppNameRight = tvAppNameRight;
    this.tvLogon = tvLogon;
    this.tvSearch = tvSearch;
    this.tvSystemTime = tvSystemTime;
    this.tvWelcomeWord = tvWelcomeWord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the returned root is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView lets the same code serve both detached and
    // attached use; attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_home_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeTopViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported.
    int id;
    // Each lookup first writes its id, so a break leaves id on the failing view. For example, if
    // ib_setting and iv_app_setting are present but iv_icon_left is absent, the loop stops there
    // and later views are never searched.
    missingId: {
      id = R.id.ib_setting;
      ImageButton ibSetting = ViewBindings.findChildViewById(rootView, id);
      if (ibSetting == null) {
        break missingId;
      }

      id = R.id.iv_app_setting;
      ImageButton ivAppSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivAppSetting == null) {
        break missingId;
      }

      id = R.id.iv_icon_left;
      ImageView ivIconLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivIconLeft == null) {
        break missingId;
      }

      id = R.id.iv_net_type;
      ImageView ivNetType = ViewBindings.findChildViewById(rootView, id);
      if (ivNetType == null) {
        break missingId;
      }

      id = R.id.iv_usb_devices;
      ImageButton ivUsbDevices = ViewBindings.findChildViewById(rootView, id);
      if (ivUsbDevices == null) {
        break missingId;
      }

      id = R.id.ll_right_logo_wrapper;
      LinearLayout llRightLogoWrapper = ViewBindings.findChildViewById(rootView, id);
      if (llRightLogoWrapper == null) {
        break missingId;
      }

      // The root doubles as rlTopWrapper with no lookup, so id keeps R.id.ll_right_logo_wrapper
      // and no break can happen at this step. A non-RelativeLayout root throws ClassCastException.
      RelativeLayout rlTopWrapper = (RelativeLayout) rootView;

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_app_name_right;
      TextView tvAppNameRight = ViewBindings.findChildViewById(rootView, id);
      if (tvAppNameRight == null) {
        break missingId;
      }

      id = R.id.tv_logon;
      TextView tvLogon = ViewBindings.findChildViewById(rootView, id);
      if (tvLogon == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_system_time;
      TextView tvSystemTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemTime == null) {
        break missingId;
      }

      id = R.id.tv_welcome_word;
      TextView tvWelcomeWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeWord == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; getRoot() and rlTopWrapper then return the
      // same view.
      return new FragmentHomeTopViewBinding((RelativeLayout) rootView, ibSetting, ivAppSetting,
          ivIconLeft, ivNetType, ivUsbDevices, llRightLogoWrapper, rlTopWrapper, tvAppName,
          tvAppNameRight, tvLogon, tvSearch, tvSystemTime, tvWelcomeWord);
    }
    // Converts the remembered int id into its resource name so the message shows a readable id
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
