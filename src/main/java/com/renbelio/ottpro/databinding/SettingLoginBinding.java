/*
 * Turns the setting_login layout, a RelativeLayout root, into a binding with twenty-one typed
 * child fields: four buttons, three text inputs, four LinearLayouts, one RelativeLayout and nine
 * TextViews. inflate creates the view tree and hands it to bind. bind resolves every ID under the
 * root, one after another in field-name order, and builds the binding through the private
 * constructor only when none is missing. On the first missing ID it stops and throws a
 * NullPointerException carrying that ID's resource name, so no partly filled binding ever reaches
 * callers.
 */
package com.renbelio.ottpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbelio.ottpro.R;

/**
 * Binding de {@code setting_login.xml}.
 */
public final class SettingLoginBinding implements ViewBinding {

  /**
   * Returned by getRoot; it is the view passed to bind, not a child looked up by ID.
   */
  @NonNull private final RelativeLayout rootView;

  @NonNull public final Button btnActive;

  @NonNull public final Button btnReturn;

  @NonNull public final Button btnSystemSetting;

  @NonNull public final Button btnTrial;

  /**
   * The binding only hands out this field; reading or setting its text is left to whatever code
   * holds the binding.
   */
  @NonNull public final EditText edtAuthPassword;

  @NonNull public final EditText edtAuthUserName;

  @NonNull public final EditText edtHotelId;

  @NonNull public final LinearLayout llActiveTime;

  @NonNull public final LinearLayout llExpireWrapper;

  @NonNull public final LinearLayout llHotelNum;

  @NonNull public final LinearLayout llMacAddress;

  /**
   * A RelativeLayout found inside the root, distinct from rootView even though both share a type.
   */
  @NonNull public final RelativeLayout rlConnectWay;

  @NonNull public final TextView tvContactWay;

  @NonNull public final TextView tvDeviceInfo;

  @NonNull public final TextView tvEndDate;

  @NonNull public final TextView tvLblUserName;

  @NonNull public final TextView tvMacAddress;

  @NonNull public final TextView tvMacHashId;

  @NonNull public final TextView tvStartDate;

  @NonNull public final TextView tvState;

  @NonNull public final TextView tvVersion;

  /**
   * Private, so an instance can only come from bind, which ensures every argument is non-null.
   */
  private SettingLoginBinding(
      @NonNull RelativeLayout rootView,
      @NonNull Button btnActive,
      @NonNull Button btnReturn,
      @NonNull Button btnSystemSetting,
      @NonNull Button btnTrial,
      @NonNull EditText edtAuthPassword,
      @NonNull EditText edtAuthUserName,
      @NonNull EditText edtHotelId,
      @NonNull LinearLayout llActiveTime,
      @NonNull LinearLayout llExpireWrapper,
      @NonNull LinearLayout llHotelNum,
      @NonNull LinearLayout llMacAddress,
      @NonNull RelativeLayout rlConnectWay,
      @NonNull TextView tvContactWay,
      @NonNull TextView tvDeviceInfo,
      @NonNull TextView tvEndDate,
      @NonNull TextView tvLblUserName,
      @NonNull TextView tvMacAddress,
      @NonNull TextView tvMacHashId,
      @NonNull TextView tvStartDate,
      @NonNull TextView tvState,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnActive = btnActive;
    this.btnReturn = btnReturn;
    this.btnSystemSetting = btnSystemSetting;
    this.btnTrial = btnTrial;
    this.edtAuthPassword = edtAuthPassword;
    this.edtAuthUserName = edtAuthUserName;
    this.edtHotelId = edtHotelId;
    this.llActiveTime = llActiveTime;
    this.llExpireWrapper = llExpireWrapper;
    this.llHotelNum = llHotelNum;
    this.llMacAddress = llMacAddress;
    this.rlConnectWay = rlConnectWay;
    this.tvContactWay = tvContactWay;
    this.tvDeviceInfo = tvDeviceInfo;
    this.tvEndDate = tvEndDate;
    this.tvLblUserName = tvLblUserName;
    this.tvMacAddress = tvMacAddress;
    this.tvMacHashId = tvMacHashId;
    this.tvStartDate = tvStartDate;
    this.tvState = tvState;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the full overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingLoginBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false still lets the inflater build layout params from it,
    // while the decision to attach stays with attachToParent below.
    View root = inflater.inflate(R.layout.setting_login, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; a true flag with a null parent throws here before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingLoginBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress and is read after the labeled block ends, so it must
    // be assigned before each findChildViewById call.
    int id;
    missingId: {
      // Checks run in field-name order; if both edt_hotel_id and tv_state are absent, the break at
      // edt_hotel_id fires first and the exception names only that one.
      id = R.id.btn_active;
      Button btnActive = ViewBindings.findChildViewById(rootView, id);
      if (btnActive == null) {
        break missingId;
      }

      id = R.id.btn_return;
      Button btnReturn = ViewBindings.findChildViewById(rootView, id);
      if (btnReturn == null) {
        break missingId;
      }

      id = R.id.btn_system_setting;
      Button btnSystemSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSystemSetting == null) {
        break missingId;
      }

      id = R.id.btn_trial;
      Button btnTrial = ViewBindings.findChildViewById(rootView, id);
      if (btnTrial == null) {
        break missingId;
      }

      id = R.id.edt_auth_password;
      // Assigning the generic result to EditText inserts a cast, so a view with this ID but
      // another type throws ClassCastException instead of breaking to the missing-ID path.
      EditText edtAuthPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtAuthPassword == null) {
        break missingId;
      }

      id = R.id.edt_auth_user_name;
      EditText edtAuthUserName = ViewBindings.findChildViewById(rootView, id);
      if (edtAuthUserName == null) {
        break missingId;
      }

      id = R.id.edt_hotel_id;
      EditText edtHotelId = ViewBindings.findChildViewById(rootView, id);
      if (edtHotelId == null) {
        break missingId;
      }

      id = R.id.ll_active_time;
      LinearLayout llActiveTime = ViewBindings.findChildViewById(rootView, id);
      if (llActiveTime == null) {
        break missingId;
      }

      id = R.id.ll_expire_wrapper;
      LinearLayout llExpireWrapper = ViewBindings.findChildViewById(rootView, id);
      if (llExpireWrapper == null) {
        break missingId;
      }

      id = R.id.ll_hotel_num;
      LinearLayout llHotelNum = ViewBindings.findChildViewById(rootView, id);
      if (llHotelNum == null) {
        break missingId;
      }

      id = R.id.ll_mac_address;
      LinearLayout llMacAddress = ViewBindings.findChildViewById(rootView, id);
      if (llMacAddress == null) {
        break missingId;
      }

      id = R.id.rl_connect_way;
      // The search under rootView reaches nested descendants, so this inner RelativeLayout is
      // found by ID like any other child.
      RelativeLayout rlConnectWay = ViewBindings.findChildViewById(rootView, id);
      if (rlConnectWay == null) {
        break missingId;
      }

      id = R.id.tv_contact_way;
      TextView tvContactWay = ViewBindings.findChildViewById(rootView, id);
      if (tvContactWay == null) {
        break missingId;
      }

      id = R.id.tv_device_info;
      TextView tvDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceInfo == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_lbl_user_name;
      TextView tvLblUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvLblUserName == null) {
        break missingId;
      }

      id = R.id.tv_mac_address;
      TextView tvMacAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMacAddress == null) {
        break missingId;
      }

      id = R.id.tv_mac_hash_id;
      TextView tvMacHashId = ViewBindings.findChildViewById(rootView, id);
      if (tvMacHashId == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed; arguments are positional and many share
      // a type, such as the nine TextViews, so a reordering would compile yet bind the wrong
      // views.
      return new SettingLoginBinding((RelativeLayout) rootView, btnActive, btnReturn,
          btnSystemSetting, btnTrial, edtAuthPassword, edtAuthUserName, edtHotelId, llActiveTime,
          llExpireWrapper, llHotelNum, llMacAddress, rlConnectWay, tvContactWay, tvDeviceInfo,
          tvEndDate, tvLblUserName, tvMacAddress, tvMacHashId, tvStartDate, tvState, tvVersion);
    }
    // getResourceName converts the numeric ID to its package:type/entry name, so a failed
    // tv_version lookup produces a message ending in id/tv_version.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
