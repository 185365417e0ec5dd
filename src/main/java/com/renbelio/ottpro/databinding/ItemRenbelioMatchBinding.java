/*
 * Wraps the item_renbelio_match layout and exposes its three image views and six text views as
 * typed fields. Both inflate overloads build the view tree and pass it to bind, and bind can also
 * be called on a tree built elsewhere. bind looks up each child by ID and either builds the holder
 * or throws, so no instance exists with a missing view. Apart from these references the object
 * keeps no state.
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

/**
 * Holds the views of the item_renbelio_match layout. Every field is non-null once built,
 * because bind throws before construction if any child is missing.
 */
public final class ItemRenbelioMatchBinding implements ViewBinding {

    /**
     * Set from the view handed to bind, cast to FrameLayout, so a root of any other type fails
     * with ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivAway;

    @NonNull
    public final ImageView ivHome;

    @NonNull
    public final ImageView ivLeague;

    @NonNull
    public final TextView tvAway;

    @NonNull
    public final TextView tvChannels;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvHome;

    @NonNull
    public final TextView tvLeague;

    @NonNull
    public final TextView tvTime;

    private ItemRenbelioMatchBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView ivAway, @NonNull ImageView ivHome, @NonNull ImageView ivLeague,
            @NonNull TextView tvAway, @NonNull TextView tvChannels, @NonNull TextView tvDate,
            @NonNull TextView tvHome, @NonNull TextView tvLeague, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.ivAway = ivAway;
        this.ivHome = ivHome;
        this.ivLeague = ivLeague;
        this.tvAway = tvAway;
        this.tvChannels = tvChannels;
        this.tvDate = tvDate;
        this.tvHome = tvHome;
        this.tvLeague = tvLeague;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRenbelioMatchBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has no container to take layout params from, and nothing is
        // attached, so the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRenbelioMatchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params. attachToRoot
        // stays false so the call returns the layout's own root rather than the parent, which is
        // what bind needs.
        View root = inflater.inflate(R.layout.item_renbelio_match, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRenbelioMatchBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so a failed lookup that breaks out of the block leaves the
        // failing ID behind. For example, if iv_away is found but iv_home is not, the exception
        // names iv_home. The lookups run in a fixed order, so only the first missing view is
        // reported.
        int id = R.id.iv_away;
        missingId: {
            ImageView ivAway = ViewBindings.findChildViewById(rootView, id);
            if (ivAway == null) { break missingId; }

            id = R.id.iv_home;
            ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
            if (ivHome == null) { break missingId; }

            id = R.id.iv_league;
            ImageView ivLeague = ViewBindings.findChildViewById(rootView, id);
            if (ivLeague == null) { break missingId; }

            id = R.id.tv_away;
            TextView tvAway = ViewBindings.findChildViewById(rootView, id);
            if (tvAway == null) { break missingId; }

            id = R.id.tv_channels;
            TextView tvChannels = ViewBindings.findChildViewById(rootView, id);
            if (tvChannels == null) { break missingId; }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) { break missingId; }

            id = R.id.tv_home;
            TextView tvHome = ViewBindings.findChildViewById(rootView, id);
            if (tvHome == null) { break missingId; }

            id = R.id.tv_league;
            TextView tvLeague = ViewBindings.findChildViewById(rootView, id);
            if (tvLeague == null) { break missingId; }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) { break missingId; }

            // This line runs only after all nine lookups have succeeded.
            return new ItemRenbelioMatchBinding((FrameLayout) rootView, ivAway, ivHome, ivLeague,
                    tvAway, tvChannels, tvDate, tvHome, tvLeague, tvTime);
        }
        // This line is reached only through a break out of missingId. getResourceName turns the
        // numeric ID into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
