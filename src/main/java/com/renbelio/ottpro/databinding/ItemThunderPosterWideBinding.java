/*
 * Wraps the item_thunder_poster_wide layout, whose FrameLayout root doubles as flBorder, with
 * badge and poster images, a title and a marker view. inflate creates the tree and passes it to
 * bind. bind finds the four children in a fixed order and builds the holder only if all of them
 * exist.
 */
package com.renbelio.ottpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbelio.ottpro.R;

public final class ItemThunderPosterWideBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * This is the same object as rootView, because both come from the root passed to bind.
     */
    @NonNull
    public final FrameLayout flBorder;

    @NonNull
    public final ImageView ivBadge;

    @NonNull
    public final ImageView ivPoster;

    @NonNull
    public final TextView tvTitle;

    /**
     * Typed as a plain View, so the lookup accepts any view type for this ID.
     */
    @NonNull
    public final View wideBannerMarker;

    private ItemThunderPosterWideBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout flBorder, @NonNull ImageView ivBadge, @NonNull ImageView ivPoster,
            @NonNull TextView tvTitle, @NonNull View wideBannerMarker) {
        this.rootView = rootView;
        this.flBorder = flBorder;
        this.ivBadge = ivBadge;
        this.ivPoster = ivPoster;
        this.tvTitle = tvTitle;
        this.wideBannerMarker = wideBannerMarker;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemThunderPosterWideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemThunderPosterWideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root, not the parent. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.item_thunder_poster_wide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemThunderPosterWideBinding bind(@NonNull View rootView) {
        // The cast runs before the lookups, so a root of the wrong type throws ClassCastException
        // first.
        FrameLayout flBorder = (FrameLayout) rootView;

        // id is reassigned before each lookup so it names the view that failed. For example, if
        // iv_badge is found but iv_poster is missing, the break leaves iv_poster in id.
        int id = R.id.iv_badge;
        missingId: {
            ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
            if (ivBadge == null) { break missingId; }

            id = R.id.iv_poster;
            ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
            if (ivPoster == null) { break missingId; }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) { break missingId; }

            id = R.id.wide_banner_marker;
            View wideBannerMarker = ViewBindings.findChildViewById(rootView, id);
            if (wideBannerMarker == null) { break missingId; }

            return new ItemThunderPosterWideBinding((FrameLayout) rootView, flBorder, ivBadge, ivPoster,
                    tvTitle, wideBannerMarker);
        }
        // This line runs only after a break out of missingId, and getResourceName turns the ID
        // into its name for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
