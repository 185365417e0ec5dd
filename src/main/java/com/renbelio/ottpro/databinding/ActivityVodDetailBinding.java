/*
 * Wraps an inflated detail screen whose root is a ScrollView and exposes twenty of its views as
 * final fields. Either `inflate` overload builds the view tree and hands it to `bind`. `bind`
 * looks up each required child by id, stops at the first one absent and throws with that id's
 * resource name. Only `bind` calls the private constructor, so a returned instance has every field
 * set. The caller owns the views and does any further setup on them.
 */
package com.renbelio.ottpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbelio.ottpro.R;

/**
 * Instances are immutable holders: every reference is assigned once in the constructor and is
 * never reassigned.
 */
public final class ActivityVodDetailBinding implements ViewBinding {
  /**
   * Same object as `scrollDetail`, because `bind` passes the one root view into both parameters.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout btnCollection;

  @NonNull
  public final ImageView btnDetailBack;

  @NonNull
  public final LinearLayout btnPlay;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final ImageView ivDetailPoster;

  @NonNull
  public final ImageView ivPlayIcon;

  @NonNull
  public final LinearLayout panelEpisodes;

  @NonNull
  public final LinearLayout panelSeasons;

  /**
   * Holds only the RecyclerView reference; nothing in this class sets an adapter or layout manager
   * on it, nor on the other two lists.
   */
  @NonNull
  public final RecyclerView rvEpisodes;

  @NonNull
  public final RecyclerView rvRecommended;

  @NonNull
  public final RecyclerView rvSeasons;

  /**
   * Not found by id but taken from the root itself, so changes made through this field and through
   * `getRoot()` act on the same view.
   */
  @NonNull
  public final ScrollView scrollDetail;

  @NonNull
  public final TextView tvCollection;

  @NonNull
  public final TextView tvDetailCast;

  @NonNull
  public final TextView tvDetailDirector;

  @NonNull
  public final TextView tvDetailMeta;

  @NonNull
  public final TextView tvDetailPlot;

  @NonNull
  public final TextView tvDetailTitle;

  @NonNull
  public final TextView tvEpisodesHeader;

  @NonNull
  public final TextView tvPlayLabel;

  /**
   * Private, so the only way to get an instance is through `bind`, which checks every view for
   * null before calling here.
   */
  private ActivityVodDetailBinding(@NonNull ScrollView rootView, @NonNull LinearLayout btnCollection,
      @NonNull ImageView btnDetailBack, @NonNull LinearLayout btnPlay,
      @NonNull ImageView ivCollection, @NonNull ImageView ivDetailPoster,
      @NonNull ImageView ivPlayIcon, @NonNull LinearLayout panelEpisodes,
      @NonNull LinearLayout panelSeasons, @NonNull RecyclerView rvEpisodes,
      @NonNull RecyclerView rvRecommended, @NonNull RecyclerView rvSeasons,
      @NonNull ScrollView scrollDetail, @NonNull TextView tvCollection,
      @NonNull TextView tvDetailCast, @NonNull TextView tvDetailDirector,
      @NonNull TextView tvDetailMeta, @NonNull TextView tvDetailPlot,
      @NonNull TextView tvDetailTitle, @NonNull TextView tvEpisodesHeader,
      @NonNull TextView tvPlayLabel) {
    this.rootView = rootView;
    this.btnCollection = btnCollection;
    this.btnDetailBack = btnDetailBack;
    this.btnPlay = btnPlay;
    this.ivCollection = ivCollection;
    this.ivDetailPoster = ivDetailPoster;
    this.ivPlayIcon = ivPlayIcon;
    this.panelEpisodes = panelEpisodes;
    this.panelSeasons = panelSeasons;
    this.rvEpisodes = rvEpisodes;
    this.rvRecommended = rvRecommended;
    this.rvSeasons = rvSeasons;
    this.scrollDetail = scrollDetail;
    this.tvCollection = tvCollection;
    this.tvDetailCast = tvDetailCast;
    this.tvDetailDirector = tvDetailDirector;
    this.tvDetailMeta = tvDetailMeta;
    this.tvDetailPlot = tvDetailPlot;
    this.tvDetailTitle = tvDetailTitle;
    this.tvEpisodesHeader = tvEpisodesHeader;
    this.tvPlayLabel = tvPlayLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView set at construction; callers pass this to `setContentView` or add it
    // to a parent.
    return rootView;
  }

  @NonNull
  public static ActivityVodDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so the root's layout_*
    // attributes from XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its LayoutParams are generated for the root, but attaching is held
    // back and done by hand below.
    View root = inflater.inflate(R.layout.activity_vod_detail, parent, false);
    // When `attachToParent` is true, `parent` must be non-null because `addView` is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws only once the root is already in the
    // parent.
    return bind(root);
  }

  /**
   * Builds the binding from an existing tree; if `rootView` is not a ScrollView, the cast before
   * the constructor call throws ClassCastException.
   */
  @NonNull
  public static ActivityVodDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept in `id`.
    int id;
    // Views are checked in this fixed order, so when several are absent the exception names the
    // first one reached, e.g. `btn_collection` before `tv_play_label`.
    missingId: {
      id = R.id.btn_collection;
      // `findChildViewById` searches the root's descendants only, not the root itself, and yields
      // null when no descendant has the id.
      LinearLayout btnCollection = ViewBindings.findChildViewById(rootView, id);
      if (btnCollection == null) {
        break missingId;
      }

      id = R.id.btn_detail_back;
      ImageView btnDetailBack = ViewBindings.findChildViewById(rootView, id);
      if (btnDetailBack == null) {
        break missingId;
      }

      id = R.id.btn_play;
      LinearLayout btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.iv_collection;
      ImageView ivCollection = ViewBindings.findChildViewById(rootView, id);
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.iv_detail_poster;
      ImageView ivDetailPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailPoster == null) {
        break missingId;
      }

      id = R.id.iv_play_icon;
      ImageView ivPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayIcon == null) {
        break missingId;
      }

      id = R.id.panel_episodes;
      LinearLayout panelEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (panelEpisodes == null) {
        break missingId;
      }

      id = R.id.panel_seasons;
      LinearLayout panelSeasons = ViewBindings.findChildViewById(rootView, id);
      if (panelSeasons == null) {
        break missingId;
      }

      id = R.id.rv_episodes;
      RecyclerView rvEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (rvEpisodes == null) {
        break missingId;
      }

      id = R.id.rv_recommended;
      RecyclerView rvRecommended = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommended == null) {
        break missingId;
      }

      id = R.id.rv_seasons;
      RecyclerView rvSeasons = ViewBindings.findChildViewById(rootView, id);
      if (rvSeasons == null) {
        break missingId;
      }

      // The root is cast directly instead of being looked up, since a descendant search would
      // never return the root.
      ScrollView scrollDetail = (ScrollView) rootView;

      id = R.id.tv_collection;
      TextView tvCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvCollection == null) {
        break missingId;
      }

      id = R.id.tv_detail_cast;
      TextView tvDetailCast = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailCast == null) {
        break missingId;
      }

      id = R.id.tv_detail_director;
      TextView tvDetailDirector = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailDirector == null) {
        break missingId;
      }

      id = R.id.tv_detail_meta;
      TextView tvDetailMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailMeta == null) {
        break missingId;
      }

      id = R.id.tv_detail_plot;
      TextView tvDetailPlot = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailPlot == null) {
        break missingId;
      }

      id = R.id.tv_detail_title;
      TextView tvDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTitle == null) {
        break missingId;
      }

      id = R.id.tv_episodes_header;
      TextView tvEpisodesHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodesHeader == null) {
        break missingId;
      }

      id = R.id.tv_play_label;
      TextView tvPlayLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayLabel == null) {
        break missingId;
      }

      // The root is cast again here for the private `rootView` field; both casts refer to the same
      // object.
      return new ActivityVodDetailBinding((ScrollView) rootView, btnCollection, btnDetailBack,
          btnPlay, ivCollection, ivDetailPoster, ivPlayIcon, panelEpisodes, panelSeasons, rvEpisodes,
          rvRecommended, rvSeasons, scrollDetail, tvCollection, tvDetailCast, tvDetailDirector,
          tvDetailMeta, tvDetailPlot, tvDetailTitle, tvEpisodesHeader, tvPlayLabel);
    }
    // `getResourceName` turns the numeric id into its "package:type/entry" form, so a missing play
    // label gives a message ending in ":id/tv_play_label".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
