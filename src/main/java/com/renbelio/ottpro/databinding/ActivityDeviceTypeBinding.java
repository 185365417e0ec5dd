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
    private ActivityDeviceTypeBinding(FrameLayout frameLayout, Button button, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, FrameLayout frameLayout2, FrameLayout frameLayout3) {
        this.rootView = frameLayout;
        this.btnConfirmDevice = button;
        this.ivMobileCheck = imageView;
        this.ivMobileIcon = imageView2;
        this.ivTvCheck = imageView3;
        this.ivTvIcon = imageView4;
        this.llModeMobile = frameLayout2;
        this.llModeTv = frameLayout3;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ActivityDeviceTypeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The view is always inflated with attachToParent false, and is added by hand only when asked,
     * so the same view goes through bind either way. When attachToParent is true, viewGroup must
     * be non-null or addView throws.
     */
    public static ActivityDeviceTypeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_device_type, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Views are found in a fixed order, and id always holds the ID being checked. The first
     * missing view leaves its ID there, and the message names it, for example "Missing required
     * view with ID: ...:id/iv_tv_check". The cast of view to FrameLayout throws ClassCastException
     * if the layout root changes type.
     */
    public static ActivityDeviceTypeBinding bind(View view) {
        int id = R.id.btn_confirm_device;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.iv_mobile_check;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.iv_mobile_icon;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView2 != null) {
                    id = R.id.iv_tv_check;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView3 != null) {
                        id = R.id.iv_tv_icon;
                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imageView4 != null) {
                            id = R.id.ll_mode_mobile;
                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                            if (frameLayout != null) {
                                id = R.id.ll_mode_tv;
                                FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                if (frameLayout2 != null) {
                                    return new ActivityDeviceTypeBinding((FrameLayout) view, button, imageView, imageView2, imageView3, imageView4, frameLayout, frameLayout2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the integer ID into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
