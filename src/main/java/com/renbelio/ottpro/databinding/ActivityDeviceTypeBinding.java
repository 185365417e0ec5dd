package com.renbelio.ottpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbelio.ottpro.R;

/**
 * Binds the views of the activity_device_type layout, whose root must be a FrameLayout holding all
 * seven child views below; a missing child makes bind throw instead of leaving a null field.
 */
public final class ActivityDeviceTypeBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final Button btnConfirmDevice;
    public final ImageView ivMobileCheck;
    public final ImageView ivMobileIcon;
    public final ImageView ivTvCheck;
    public final ImageView ivTvIcon;
    public final FrameLayout llModeMobile;
    public final FrameLayout llModeTv;

    /**
     * Only bind calls this, after checking every view for null, so no field is ever null.
     */
    private ActivityDeviceTypeBinding(FrameLayout rootView, Button btnConfirmDevice, ImageView ivMobileCheck, ImageView ivMobileIcon, ImageView ivTvCheck, ImageView ivTvIcon, FrameLayout llModeMobile, FrameLayout llModeTv) {
        this.rootView = rootView;
        this.btnConfirmDevice = btnConfirmDevice;
        this.ivMobileCheck = ivMobileCheck;
        this.ivMobileIcon = ivMobileIcon;
        this.ivTvCheck = ivTvCheck;
        this.ivTvIcon = ivTvIcon;
        this.llModeMobile = llModeMobile;
        this.llModeTv = llModeTv;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ActivityDeviceTypeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is always inflated with attachToParent false, and is added by hand only when asked,
     * so the same view goes through bind either way. When attachToParent is true, parent must
     * be non-null or addView throws.
     */
    public static ActivityDeviceTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_device_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Views are found in a fixed order, and id always holds the ID being checked. The first
     * missing view leaves its ID there, and the message names it, for example "Missing required
     * view with ID: ...:id/iv_tv_check". The cast of rootView to FrameLayout throws ClassCastException
     * if the layout root changes type.
     */
    public static ActivityDeviceTypeBinding bind(View rootView) {
        int id = R.id.btn_confirm_device;
        Button btnConfirmDevice = ViewBindings.findChildViewById(rootView, id);
        if (btnConfirmDevice != null) {
            id = R.id.iv_mobile_check;
            ImageView ivMobileCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivMobileCheck != null) {
                id = R.id.iv_mobile_icon;
                ImageView ivMobileIcon = ViewBindings.findChildViewById(rootView, id);
                if (ivMobileIcon != null) {
                    id = R.id.iv_tv_check;
                    ImageView ivTvCheck = ViewBindings.findChildViewById(rootView, id);
                    if (ivTvCheck != null) {
                        id = R.id.iv_tv_icon;
                        ImageView ivTvIcon = ViewBindings.findChildViewById(rootView, id);
                        if (ivTvIcon != null) {
                            id = R.id.ll_mode_mobile;
                            FrameLayout llModeMobile = ViewBindings.findChildViewById(rootView, id);
                            if (llModeMobile != null) {
                                id = R.id.ll_mode_tv;
                                FrameLayout llModeTv = ViewBindings.findChildViewById(rootView, id);
                                if (llModeTv != null) {
                                    return new ActivityDeviceTypeBinding((FrameLayout) rootView, btnConfirmDevice, ivMobileCheck, ivMobileIcon, ivTvCheck, ivTvIcon, llModeMobile, llModeTv);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the integer ID into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
