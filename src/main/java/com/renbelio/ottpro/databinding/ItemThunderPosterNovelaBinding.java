/*
 * Wraps the item_thunder_poster_novela layout, whose FrameLayout root doubles as flBorder, with
 * badge and poster images, a title and a marker view. inflate builds the tree and passes it to
 * bind. bind finds the four children in a fixed order and either builds the holder or throws for
 * the first one that is missing.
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

public final class ItemThunderPosterNovelaBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * This is the same object as rootView, because both are assigned from the view given to bind.
     */
    @NonNull
    public final FrameLayout flBorder;

    @NonNull
    public final ImageView ivBadge;

    @NonNull
    public final ImageView ivPoster;

    /**
     * Typed as a plain View, so the lookup accepts any view type for this ID.
     */
    @NonNull
    public final View landscapeBannerMarker;

    @NonNull
    public final TextView tvTitle;

    private ItemThunderPosterNovelaBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout flBorder, @NonNull ImageView ivBadge, @NonNull ImageView ivPoster,
            @NonNull View landscapeBannerMarker, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.flBorder = flBorder;
        this.ivBadge = ivBadge;
        this.ivPoster = ivPoster;
        this.landscapeBannerMarker = landscapeBannerMarker;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemThunderPosterNovelaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemThunderPosterNovelaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root, not the parent. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.item_thunder_poster_novela, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemThunderPosterNovelaBinding bind(@NonNull View rootView) {
        // The cast comes before the lookups, so a root that is not a FrameLayout throws
        // ClassCastException first.
        FrameLayout flBorder = (FrameLayout) rootView;

        // id is set before each lookup so it names the failed one after a break. For example, with
        // iv_badge and iv_poster found but landscape_banner_marker absent, the message names
        // landscape_banner_marker.
        int id = R.id.iv_badge;
        missingId: {
            ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
            if (ivBadge == null) { break missingId; }

            id = R.id.iv_poster;
            ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
            if (ivPoster == null) { break missingId; }

            id = R.id.landscape_banner_marker;
            View landscapeBannerMarker = ViewBindings.findChildViewById(rootView, id);
            if (landscapeBannerMarker == null) { break missingId; }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) { break missingId; }

            return new ItemThunderPosterNovelaBinding((FrameLayout) rootView, flBorder, ivBadge,
                    ivPoster, landscapeBannerMarker, tvTitle);
        }
        // This line is reached only by breaking out of missingId.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
