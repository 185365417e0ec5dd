/*
 * Gives typed access to the twenty required views of the activity_login layout. inflate creates
 * the layout and passes its root to bind, or bind can be used on a root inflated elsewhere. bind
 * checks each id in a fixed order, so the first absent id is the one named in the thrown
 * exception, and it builds the binding only when every lookup succeeds. Several fields are
 * declared as plain View, so for those ids bind accepts any view class. The binding holds
 * references only and does no later lookups.
 */
package com.renbelio.ottpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbelio.ottpro.R;

/**
 * {@link ViewBinding} cho activity_login.xml.
 */
public final class ActivityLoginBinding implements ViewBinding {
    /**
     * The root passed to bind, cast there to ConstraintLayout. A root of another class throws
     * ClassCastException after all the child lookups have already succeeded.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as FrameLayout, so bind casts the found view. A view under btn_active of another
     * class throws ClassCastException, not the missing-view exception.
     */
    @NonNull
    public final FrameLayout btnActive;

    /**
     * Declared as plain View, as are btnReturn, btnSystemSetting, btnTrial, the ll fields and
     * rlConnectWay. bind checks only that these views exist, not their class, and a caller that
     * needs subclass methods must cast.
     */
    @NonNull
    public final View btnBackLayoutTitleBarCommon;

    @NonNull
    public final View btnReturn;

    @NonNull
    public final View btnSystemSetting;

    @NonNull
    public final View btnTrial;

    /**
     * Declared as EditText, so bind fails with ClassCastException if the view under
     * edt_auth_password is a TextView that is not an EditText.
     */
    @NonNull
    public final EditText edtAuthPassword;

    @NonNull
    public final EditText edtAuthUserName;

    @NonNull
    public final ImageView ivLoginLogo;

    @NonNull
    public final ImageView ivLoginWallpaper;

    /**
     * Declared as ImageView, so the cast in bind requires the view under iv_toggle_password to be
     * an ImageView or a subclass of it.
     */
    @NonNull
    public final ImageView ivTogglePassword;

    /**
     * With only the View type, callers can reach View members such as visibility and listeners
     * without a cast.
     */
    @NonNull
    public final View llActiveTime;

    @NonNull
    public final View llExpireWrapper;

    @NonNull
    public final View llHotelNum;

    @NonNull
    public final View llMacAddress;

    @NonNull
    public final View rlConnectWay;

    @NonNull
    public final TextView tvDeviceInfo;

    @NonNull
    public final TextView tvLoginSubtitle;

    @NonNull
    public final TextView tvMacHashId;

    @NonNull
    public final TextView tvState;

    @NonNull
    public final TextView tvVersion;

    /**
     * Private, so the only way to get an instance is through bind, after all twenty child views
     * and the root have been found and cast.
     */
    private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull FrameLayout btnActive,
                                 @NonNull View btnBackLayoutTitleBarCommon, @NonNull View btnReturn,
                                 @NonNull View btnSystemSetting, @NonNull View btnTrial,
                                 @NonNull EditText edtAuthPassword,
                                 @NonNull EditText edtAuthUserName, @NonNull ImageView ivLoginLogo,
                                 @NonNull ImageView ivLoginWallpaper,
                                 @NonNull ImageView ivTogglePassword, @NonNull View llActiveTime,
                                 @NonNull View llExpireWrapper, @NonNull View llHotelNum,
                                 @NonNull View llMacAddress, @NonNull View rlConnectWay,
                                 @NonNull TextView tvDeviceInfo,
                                 @NonNull TextView tvLoginSubtitle, @NonNull TextView tvMacHashId,
                                 @NonNull TextView tvState, @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.btnActive = btnActive;
        this.btnBackLayoutTitleBarCommon = btnBackLayoutTitleBarCommon;
        this.btnReturn = btnReturn;
        this.btnSystemSetting = btnSystemSetting;
        this.btnTrial = btnTrial;
        this.edtAuthPassword = edtAuthPassword;
        this.edtAuthUserName = edtAuthUserName;
        this.ivLoginLogo = ivLoginLogo;
        this.ivLoginWallpaper = ivLoginWallpaper;
        this.ivTogglePassword = ivTogglePassword;
        this.llActiveTime = llActiveTime;
        this.llExpireWrapper = llExpireWrapper;
        this.llHotelNum = llHotelNum;
        this.llMacAddress = llMacAddress;
        this.rlConnectWay = rlConnectWay;
        this.tvDeviceInfo = tvDeviceInfo;
        this.tvLoginSubtitle = tvLoginSubtitle;
        this.tvMacHashId = tvMacHashId;
        this.tvState = tvState;
        this.tvVersion = tvVersion;
    }

    /**
     * Returns the root typed as ConstraintLayout, narrowed from the View that ViewBinding
     * declares.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and attaching off, so the inflated root gets no LayoutParams from a
     * parent.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, because parent.addView is called on it.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false here so that inflate returns the layout root itself, which bind
        // needs. The parent is still passed so the inflater can build LayoutParams for the root.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        // Adds the root by hand, so the view attached to parent is the same view that bind wraps.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up ids in declaration order and throws at the first one missing. For example, if only
     * tv_version is missing, all nineteen earlier lookups succeed, then the break leaves id set to
     * R.id.tv_version and the message names that id.
     */
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // Assigned just before each lookup, so after a break it still holds the id that was not
        // found.
        int id;
        // Any break leaves this block, skipping the constructor, and reaches the single throw
        // below.
        missingId: {
            id = R.id.btn_active;
            // A null result means no view with this id exists under rootView.
            FrameLayout btnActive = ViewBindings.findChildViewById(rootView, id);
            if (btnActive == null) {
                break missingId;
            }

            id = R.id.btn_back_layout_title_bar_common;
            // Assigned to a plain View, so no cast can fail here; only the null check applies.
            View btnBackLayoutTitleBarCommon = ViewBindings.findChildViewById(rootView, id);
            if (btnBackLayoutTitleBarCommon == null) {
                break missingId;
            }

            id = R.id.btn_return;
            View btnReturn = ViewBindings.findChildViewById(rootView, id);
            if (btnReturn == null) {
                break missingId;
            }

            id = R.id.btn_system_setting;
            View btnSystemSetting = ViewBindings.findChildViewById(rootView, id);
            if (btnSystemSetting == null) {
                break missingId;
            }

            id = R.id.btn_trial;
            View btnTrial = ViewBindings.findChildViewById(rootView, id);
            if (btnTrial == null) {
                break missingId;
            }

            id = R.id.edt_auth_password;
            EditText edtAuthPassword = ViewBindings.findChildViewById(rootView, id);
            if (edtAuthPassword == null) {
                break missingId;
            }

            id = R.id.edt_auth_user_name;
            EditText edtAuthUserName = ViewBindings.findChildViewById(rootView, id);
            if (edtAuthUserName == null) {
                break missingId;
            }

            id = R.id.iv_login_logo;
            ImageView ivLoginLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLoginLogo == null) {
                break missingId;
            }

            id = R.id.iv_login_wallpaper;
            ImageView ivLoginWallpaper = ViewBindings.findChildViewById(rootView, id);
            if (ivLoginWallpaper == null) {
                break missingId;
            }

            id = R.id.iv_toggle_password;
            ImageView ivTogglePassword = ViewBindings.findChildViewById(rootView, id);
            if (ivTogglePassword == null) {
                break missingId;
            }

            id = R.id.ll_active_time;
            View llActiveTime = ViewBindings.findChildViewById(rootView, id);
            if (llActiveTime == null) {
                break missingId;
            }

            id = R.id.ll_expire_wrapper;
            View llExpireWrapper = ViewBindings.findChildViewById(rootView, id);
            if (llExpireWrapper == null) {
                break missingId;
            }

            id = R.id.ll_hotel_num;
            View llHotelNum = ViewBindings.findChildViewById(rootView, id);
            if (llHotelNum == null) {
                break missingId;
            }

            id = R.id.ll_mac_address;
            View llMacAddress = ViewBindings.findChildViewById(rootView, id);
            if (llMacAddress == null) {
                break missingId;
            }

            id = R.id.rl_connect_way;
            View rlConnectWay = ViewBindings.findChildViewById(rootView, id);
            if (rlConnectWay == null) {
                break missingId;
            }

            id = R.id.tv_device_info;
            TextView tvDeviceInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceInfo == null) {
                break missingId;
            }

            id = R.id.tv_login_subtitle;
            TextView tvLoginSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_mac_hash_id;
            TextView tvMacHashId = ViewBindings.findChildViewById(rootView, id);
            if (tvMacHashId == null) {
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

            // Reached only when all twenty lookups returned views. The ConstraintLayout cast of
            // the root happens only at this point.
            return new ActivityLoginBinding((ConstraintLayout) rootView, btnActive,
                    btnBackLayoutTitleBarCommon, btnReturn, btnSystemSetting, btnTrial,
                    edtAuthPassword, edtAuthUserName, ivLoginLogo, ivLoginWallpaper,
                    ivTogglePassword, llActiveTime, llExpireWrapper, llHotelNum, llMacAddress,
                    rlConnectWay, tvDeviceInfo, tvLoginSubtitle, tvMacHashId, tvState, tvVersion);
        }
        // Converts the id to its resource name so the message names the view that is missing.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown so that no binding with a null required field is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
