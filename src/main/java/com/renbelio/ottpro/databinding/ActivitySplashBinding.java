/*
 * Gives typed access to the six child views of the activity_splash layout. inflate creates the
 * layout and passes its root to bind. bind looks up each id in a fixed order and throws, naming
 * the first id that is absent, or builds the binding when all are present. The binding only holds
 * the found references.
 */
package com.renbelio.ottpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbelio.ottpro.R;

/**
 * {@link ViewBinding} cho activity_splash.xml.
 */
public final class ActivitySplashBinding implements ViewBinding {
    /**
     * The root given to bind, cast there to FrameLayout. A root of another class throws
     * ClassCastException once all six lookups have succeeded.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivSplashLogo;

    @NonNull
    public final ImageView ivSplashWallpaper;

    @NonNull
    public final ProgressBar pbSplash;

    @NonNull
    public final TextView tvSplashBrand;

    @NonNull
    public final TextView tvSplashPercent;

    @NonNull
    public final TextView tvSplashStatus;

    /**
     * Private, so every instance has passed the null checks in bind.
     */
    private ActivitySplashBinding(@NonNull FrameLayout rootView,
                                  @NonNull ImageView ivSplashLogo,
                                  @NonNull ImageView ivSplashWallpaper, @NonNull ProgressBar pbSplash,
                                  @NonNull TextView tvSplashBrand, @NonNull TextView tvSplashPercent,
                                  @NonNull TextView tvSplashStatus) {
        this.rootView = rootView;
        this.ivSplashLogo = ivSplashLogo;
        this.ivSplashWallpaper = ivSplashWallpaper;
        this.pbSplash = pbSplash;
        this.tvSplashBrand = tvSplashBrand;
        this.tvSplashPercent = tvSplashPercent;
        this.tvSplashStatus = tvSplashStatus;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attach stays false so that the layout root, not the parent, is returned and bound.
        // Passing parent still gives the root LayoutParams, and parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the six ids in declaration order. If iv_splash_logo is present and
     * iv_splash_wallpaper is missing, id holds R.id.iv_splash_wallpaper at the break, and that
     * name appears in the exception.
     */
    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: a break skips the constructor call and falls through to the single throw
        // after the block.
        missingId: {
            id = R.id.iv_splash_logo;
            ImageView ivSplashLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivSplashLogo == null) {
                break missingId;
            }

            id = R.id.iv_splash_wallpaper;
            ImageView ivSplashWallpaper = ViewBindings.findChildViewById(rootView, id);
            if (ivSplashWallpaper == null) {
                break missingId;
            }

            id = R.id.pb_splash;
            ProgressBar pbSplash = ViewBindings.findChildViewById(rootView, id);
            if (pbSplash == null) {
                break missingId;
            }

            id = R.id.tv_splash_brand;
            TextView tvSplashBrand = ViewBindings.findChildViewById(rootView, id);
            if (tvSplashBrand == null) {
                break missingId;
            }

            id = R.id.tv_splash_percent;
            TextView tvSplashPercent = ViewBindings.findChildViewById(rootView, id);
            if (tvSplashPercent == null) {
                break missingId;
            }

            id = R.id.tv_splash_status;
            TextView tvSplashStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvSplashStatus == null) {
                break missingId;
            }

            // Reached only when all six views were found. Each local was already cast to its
            // declared type when it was assigned.
            return new ActivitySplashBinding((FrameLayout) rootView, ivSplashLogo,
                    ivSplashWallpaper, pbSplash, tvSplashBrand, tvSplashPercent, tvSplashStatus);
        }
        // id still holds the lookup that failed, because it is set before each lookup. Its
        // resource name is put into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
