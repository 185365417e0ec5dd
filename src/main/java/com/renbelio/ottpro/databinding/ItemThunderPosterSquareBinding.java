/*
 * Wraps the item_thunder_poster_square layout, whose FrameLayout root doubles as flBorder, with
 * badge and poster images, a title and a marker view. inflate creates the tree and hands it to
 * bind. bind checks the four children in order and throws for the first missing one, so a built
 * holder has all of them.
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

public final class ItemThunderPosterSquareBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * This is the same object as rootView, because bind assigns both from the root view.
     */
    @NonNull
    public final FrameLayout flBorder;

    @NonNull
    public final ImageView ivBadge;

    @NonNull
    public final ImageView ivPoster;

    /**
     * Typed as a plain View, so any view type with this ID satisfies the lookup.
     */
    @NonNull
    public final View landscapeBannerMarker;

    @NonNull
    public final TextView tvTitle;

    private ItemThunderPosterSquareBinding(@NonNull FrameLayout rootView,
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
    public static ItemThunderPosterSquareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemThunderPosterSquareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind receives the layout root. When attachToParent is true,
        // parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.item_thunder_poster_square, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemThunderPosterSquareBinding bind(@NonNull View rootView) {
        // This cast runs before any child lookup, so a non-FrameLayout root fails with
        // ClassCastException before a missing child is reported.
        FrameLayout flBorder = (FrameLayout) rootView;

        // id tracks the current lookup so the exception can name it. If only tv_title is absent,
        // the first three lookups pass, id holds tv_title at the break, and that name appears in
        // the message.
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

            return new ItemThunderPosterSquareBinding((FrameLayout) rootView, flBorder, ivBadge,
                    ivPoster, landscapeBannerMarker, tvTitle);
        }
        // This line is reached only through a break, and it reports the first missing view in
        // lookup order.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
