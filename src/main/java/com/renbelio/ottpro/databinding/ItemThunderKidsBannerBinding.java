/*
 * Wraps the item_thunder_kids_banner layout, whose FrameLayout root holds one required image view,
 * iv_logo. inflate builds the tree and calls bind, and bind either returns the holder or throws.
 */
package com.renbelio.ottpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbelio.ottpro.R;

public final class ItemThunderKidsBannerBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivLogo;

    private ItemThunderKidsBannerBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivLogo) {
        this.rootView = rootView;
        this.ivLogo = ivLogo;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemThunderKidsBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemThunderKidsBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind sees the layout root. When attachToParent is true,
        // parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.item_thunder_kids_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemThunderKidsBannerBinding bind(@NonNull View rootView) {
        // With a single lookup there is no labelled block. The throw happens inline and names
        // iv_logo through getResourceName.
        int id = R.id.iv_logo;
        ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
        if (ivLogo == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

        // The root cast comes after the lookup here, so a missing logo is reported before a root
        // of the wrong type would fail with ClassCastException.
        return new ItemThunderKidsBannerBinding((FrameLayout) rootView, ivLogo);
    }
}
