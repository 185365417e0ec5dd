/*
 * Gives typed access to the views of the activity_live_player layout, so callers never look them
 * up by id themselves. A binding is built in one of two ways: inflate creates the layout and
 * passes its root to bind, or bind is called directly on a root that is already inflated. bind
 * looks up each required id in a fixed order. It stops at the first id that is absent and throws
 * an exception naming that id; otherwise it hands all the views to the private constructor. After
 * that the instance only holds references and does no more lookups.
 */
package com.renbelio.ottpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbelio.ottpro.R;

/**
 * {@link ViewBinding} cho activity_live_player.xml.
 */
public final class ActivityLivePlayerBinding implements ViewBinding {
    /**
     * The outermost view of the layout, returned by getRoot. bind casts the root it is given to
     * FrameLayout, so a root of any other class fails with ClassCastException before any field is
     * set.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView btnLiveBack;

    @NonNull
    public final LinearLayout panelCatalog;

    @NonNull
    public final LinearLayout panelInfo;

    @NonNull
    public final ProgressBar pbEpg;

    /**
     * bind assigns the result of the generic lookup to a PlayerView variable, which adds a cast. A
     * view under this id that is not a PlayerView therefore throws ClassCastException in bind, not
     * the missing-view exception.
     */
    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final RecyclerView rvCategories;

    @NonNull
    public final RecyclerView rvChannels;

    @NonNull
    public final RecyclerView rvEpg;

    @NonNull
    public final TextView tvCatHeader;

    @NonNull
    public final TextView tvEpgEmpty;

    @NonNull
    public final TextView tvInfoChannel;

    @NonNull
    public final TextView tvInfoNext;

    @NonNull
    public final TextView tvInfoNow;

    @NonNull
    public final TextView tvInfoSource;

    @NonNull
    public final View vLoadSweep;

    /**
     * Private, so every instance comes from bind, which calls this only after all fifteen child
     * lookups have returned non-null views.
     */
    private ActivityLivePlayerBinding(@NonNull FrameLayout rootView,
                                      @NonNull ImageView btnLiveBack,
                                      @NonNull LinearLayout panelCatalog,
                                      @NonNull LinearLayout panelInfo, @NonNull ProgressBar pbEpg,
                                      @NonNull PlayerView playerView,
                                      @NonNull RecyclerView rvCategories,
                                      @NonNull RecyclerView rvChannels, @NonNull RecyclerView rvEpg,
                                      @NonNull TextView tvCatHeader, @NonNull TextView tvEpgEmpty,
                                      @NonNull TextView tvInfoChannel, @NonNull TextView tvInfoNext,
                                      @NonNull TextView tvInfoNow, @NonNull TextView tvInfoSource,
                                      @NonNull View vLoadSweep) {
        this.rootView = rootView;
        this.btnLiveBack = btnLiveBack;
        this.panelCatalog = panelCatalog;
        this.panelInfo = panelInfo;
        this.pbEpg = pbEpg;
        this.playerView = playerView;
        this.rvCategories = rvCategories;
        this.rvChannels = rvChannels;
        this.rvEpg = rvEpg;
        this.tvCatHeader = tvCatHeader;
        this.tvEpgEmpty = tvEpgEmpty;
        this.tvInfoChannel = tvInfoChannel;
        this.tvInfoNext = tvInfoNext;
        this.tvInfoNow = tvInfoNow;
        this.tvInfoSource = tvInfoSource;
        this.vLoadSweep = vLoadSweep;
    }

    /**
     * Returns the same object bind was given, typed as FrameLayout rather than View, so callers
     * can use FrameLayout methods without a cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with no parent and no attaching, so the root gets no
     * LayoutParams from a parent.
     */
    @NonNull
    public static ActivityLivePlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, because the root is then added with
     * parent.addView.
     */
    @NonNull
    public static ActivityLivePlayerBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Always inflates with attach set to false. Passing parent still lets the inflater build
        // LayoutParams from it, and the call returns the layout's own root rather than the parent,
        // which is the view bind must receive.
        View root = inflater.inflate(R.layout.activity_live_player, parent, false);
        // Attaching is done here by hand so that the view added to parent is the same view that
        // gets bound.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks ids in declaration order and reports only the first one missing. For example, if
     * btn_live_back is found but panel_catalog is not, the break happens while id holds
     * R.id.panel_catalog, so the exception names panel_catalog and none of the later ids is
     * checked.
     */
    @NonNull
    public static ActivityLivePlayerBinding bind(@NonNull View rootView) {
        // Set just before every lookup, so after a break it holds the id that was not found.
        int id;
        // Labeled block: any break skips the constructor call and falls through to the single
        // throw below, giving one shared failure path for all fifteen lookups.
        missingId: {
            id = R.id.btn_live_back;
            // findChildViewById searches the views below rootView, and a null result means the
            // layout has no view with this id.
            ImageView btnLiveBack = ViewBindings.findChildViewById(rootView, id);
            if (btnLiveBack == null) {
                break missingId;
            }

            id = R.id.panel_catalog;
            LinearLayout panelCatalog = ViewBindings.findChildViewById(rootView, id);
            if (panelCatalog == null) {
                break missingId;
            }

            id = R.id.panel_info;
            LinearLayout panelInfo = ViewBindings.findChildViewById(rootView, id);
            if (panelInfo == null) {
                break missingId;
            }

            id = R.id.pb_epg;
            ProgressBar pbEpg = ViewBindings.findChildViewById(rootView, id);
            if (pbEpg == null) {
                break missingId;
            }

            id = R.id.player_view;
            PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }

            id = R.id.rv_categories;
            RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
            if (rvCategories == null) {
                break missingId;
            }

            id = R.id.rv_channels;
            RecyclerView rvChannels = ViewBindings.findChildViewById(rootView, id);
            if (rvChannels == null) {
                break missingId;
            }

            id = R.id.rv_epg;
            RecyclerView rvEpg = ViewBindings.findChildViewById(rootView, id);
            if (rvEpg == null) {
                break missingId;
            }

            id = R.id.tv_cat_header;
            TextView tvCatHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvCatHeader == null) {
                break missingId;
            }

            id = R.id.tv_epg_empty;
            TextView tvEpgEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEpgEmpty == null) {
                break missingId;
            }

            id = R.id.tv_info_channel;
            TextView tvInfoChannel = ViewBindings.findChildViewById(rootView, id);
            if (tvInfoChannel == null) {
                break missingId;
            }

            id = R.id.tv_info_next;
            TextView tvInfoNext = ViewBindings.findChildViewById(rootView, id);
            if (tvInfoNext == null) {
                break missingId;
            }

            id = R.id.tv_info_now;
            TextView tvInfoNow = ViewBindings.findChildViewById(rootView, id);
            if (tvInfoNow == null) {
                break missingId;
            }

            id = R.id.tv_info_source;
            TextView tvInfoSource = ViewBindings.findChildViewById(rootView, id);
            if (tvInfoSource == null) {
                break missingId;
            }

            id = R.id.v_load_sweep;
            View vLoadSweep = ViewBindings.findChildViewById(rootView, id);
            if (vLoadSweep == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the cast here is where a root that is not
            // a FrameLayout fails.
            return new ActivityLivePlayerBinding((FrameLayout) rootView, btnLiveBack, panelCatalog,
                    panelInfo, pbEpg, playerView, rvCategories, rvChannels, rvEpg, tvCatHeader,
                    tvEpgEmpty, tvInfoChannel, tvInfoNext, tvInfoNow, tvInfoSource, vLoadSweep);
        }
        // Turns the numeric id into its resource name, in package:type/entry form, so the message
        // says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        // A required view missing from the given root is reported as a NullPointerException.
        // Callers never receive a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
