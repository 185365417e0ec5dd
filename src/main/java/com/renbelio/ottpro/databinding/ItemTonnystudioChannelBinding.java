/*
 * Wraps the item_tonnystudio_channel layout, whose FrameLayout root holds one required image view,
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

public final class ItemTonnystudioChannelBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivLogo;

    private ItemTonnystudioChannelBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView ivLogo) {
        this.rootView = rootView;
        this.ivLogo = ivLogo;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTonnystudioChannelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTonnystudioChannelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind receives the layout root. When attachToParent is true,
        // parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.item_tonnystudio_channel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTonnystudioChannelBinding bind(@NonNull View rootView) {
        // With only one child to find there is no labelled block. A missing iv_logo throws at once
        // with its resource name.
        int id = R.id.iv_logo;
        ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
        if (ivLogo == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

        // The root is cast only after the lookup succeeds, so a root that is not a FrameLayout
        // fails here with ClassCastException.
        return new ItemTonnystudioChannelBinding((FrameLayout) rootView, ivLogo);
    }
}
