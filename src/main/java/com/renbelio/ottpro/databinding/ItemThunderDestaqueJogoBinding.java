/*
 * Wraps the item_thunder_destaque_jogo layout, exposing its home, away and poster images and its
 * kicker, league, match-meta and title texts. The root FrameLayout is stored twice, as rootView
 * and as flBorder. inflate creates the tree and passes it to bind. bind checks the seven children
 * one by one and builds the holder only when all of them are present.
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

public final class ItemThunderDestaqueJogoBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * This is the same object as rootView, because both come from the root passed to bind.
     */
    @NonNull
    public final FrameLayout flBorder;

    @NonNull
    public final ImageView ivAway;

    @NonNull
    public final ImageView ivHome;

    @NonNull
    public final ImageView ivPoster;

    @NonNull
    public final TextView tvKicker;

    @NonNull
    public final TextView tvLeague;

    @NonNull
    public final TextView tvMatchMeta;

    @NonNull
    public final TextView tvTitle;

    private ItemThunderDestaqueJogoBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout flBorder, @NonNull ImageView ivAway, @NonNull ImageView ivHome,
            @NonNull ImageView ivPoster, @NonNull TextView tvKicker, @NonNull TextView tvLeague,
            @NonNull TextView tvMatchMeta, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.flBorder = flBorder;
        this.ivAway = ivAway;
        this.ivHome = ivHome;
        this.ivPoster = ivPoster;
        this.tvKicker = tvKicker;
        this.tvLeague = tvLeague;
        this.tvMatchMeta = tvMatchMeta;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the same reference as flBorder.
        return rootView;
    }

    @NonNull
    public static ItemThunderDestaqueJogoBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form inflates with no parent and attaches nothing, so the layout's root
        // params are not derived from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemThunderDestaqueJogoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the layout root that bind expects. Attaching
        // is done below instead.
        View root = inflater.inflate(R.layout.item_thunder_destaque_jogo, parent, false);
        if (attachToParent) {
            // parent must be non-null here. A null parent with attachToParent true throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemThunderDestaqueJogoBinding bind(@NonNull View rootView) {
        // Casting first means a root that is not a FrameLayout throws ClassCastException before
        // any child is searched.
        FrameLayout flBorder = (FrameLayout) rootView;

        // id is updated before every lookup, so when a lookup returns null and the block is
        // exited, id names that view. For example, if only tv_match_meta is missing, the first
        // five lookups succeed and the exception names tv_match_meta.
        int id = R.id.iv_away;
        missingId: {
            ImageView ivAway = ViewBindings.findChildViewById(rootView, id);
            if (ivAway == null) { break missingId; }

            id = R.id.iv_home;
            ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
            if (ivHome == null) { break missingId; }

            id = R.id.iv_poster;
            ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
            if (ivPoster == null) { break missingId; }

            id = R.id.tv_kicker;
            TextView tvKicker = ViewBindings.findChildViewById(rootView, id);
            if (tvKicker == null) { break missingId; }

            id = R.id.tv_league;
            TextView tvLeague = ViewBindings.findChildViewById(rootView, id);
            if (tvLeague == null) { break missingId; }

            id = R.id.tv_match_meta;
            TextView tvMatchMeta = ViewBindings.findChildViewById(rootView, id);
            if (tvMatchMeta == null) { break missingId; }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) { break missingId; }

            return new ItemThunderDestaqueJogoBinding((FrameLayout) rootView, flBorder, ivAway, ivHome,
                    ivPoster, tvKicker, tvLeague, tvMatchMeta, tvTitle);
        }
        // This line runs only after a break, so the message always names exactly one ID, the first
        // missing one in lookup order.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
