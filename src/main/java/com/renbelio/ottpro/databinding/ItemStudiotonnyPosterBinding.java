/*
 * Wraps the item_studiotonny_poster layout, whose FrameLayout root also serves as the flBorder
 * field, and exposes the backdrop, badge, poster, title and dim views. inflate creates the tree
 * and passes it to bind. bind looks up the five children in a fixed order and builds the holder
 * only if all of them exist, otherwise it throws.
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

public final class ItemStudiotonnyPosterBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * This is the same object as rootView, because bind assigns both from the root view.
     */
    @NonNull
    public final FrameLayout flBorder;

    @NonNull
    public final ImageView ivBackdrop;

    @NonNull
    public final ImageView ivBadge;

    @NonNull
    public final ImageView ivPoster;

    @NonNull
    public final TextView tvTitle;

    /**
     * Typed as a plain View, so any view type with this ID is accepted.
     */
    @NonNull
    public final View vBackdropDim;

    private ItemStudiotonnyPosterBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout flBorder, @NonNull ImageView ivBackdrop,
            @NonNull ImageView ivBadge, @NonNull ImageView ivPoster, @NonNull TextView tvTitle,
            @NonNull View vBackdropDim) {
        this.rootView = rootView;
        this.flBorder = flBorder;
        this.ivBackdrop = ivBackdrop;
        this.ivBadge = ivBadge;
        this.ivPoster = ivPoster;
        this.tvTitle = tvTitle;
        this.vBackdropDim = vBackdropDim;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStudiotonnyPosterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStudiotonnyPosterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind gets the layout root and not the parent. When
        // attachToParent is true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.item_studiotonny_poster, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStudiotonnyPosterBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root that is not a FrameLayout fails with
        // ClassCastException before a missing child can be reported.
        FrameLayout flBorder = (FrameLayout) rootView;

        // id always holds the ID of the current lookup. If iv_backdrop and iv_badge are present
        // but iv_poster is absent, the break leaves iv_poster in id and the message names it.
        int id = R.id.iv_backdrop;
        missingId: {
            ImageView ivBackdrop = ViewBindings.findChildViewById(rootView, id);
            if (ivBackdrop == null) { break missingId; }

            id = R.id.iv_badge;
            ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
            if (ivBadge == null) { break missingId; }

            id = R.id.iv_poster;
            ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
            if (ivPoster == null) { break missingId; }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) { break missingId; }

            id = R.id.v_backdrop_dim;
            View vBackdropDim = ViewBindings.findChildViewById(rootView, id);
            if (vBackdropDim == null) { break missingId; }

            return new ItemStudiotonnyPosterBinding((FrameLayout) rootView, flBorder, ivBackdrop, ivBadge,
                    ivPoster, tvTitle, vBackdropDim);
        }
        // This line is reached only through a break, and it reports the first missing view in
        // lookup order.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
