/*
 * Collects typed references to the 23 child views of the live channel list layout. They are the
 * channel and category ListViews, a RecyclerView for program guides, three image buttons, five
 * divider images, four RelativeLayout containers, a LinearLayout and seven text views. inflate
 * builds the root without attaching it, optionally adds it to the given parent, then hands it to
 * bind. bind resolves each id in declaration order and calls the private constructor only after
 * all 23 are found, so each public field of a returned binding is non-null and fixed for the
 * binding's lifetime. Any absent id ends binding with an exception that names that id.
 */
package com.renbelio.ottpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbelio.ottpro.R;

public final class LayoutLiveChannelListRefactorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout channellistEpgs;

  @NonNull
  public final TextView channlelistCurrEpg;

  @NonNull
  public final TextView channlelistNextEpg;

  @NonNull
  public final ImageButton ibEpgLayoutLiveChannelListRefactor;

  @NonNull
  public final ImageButton ibSettingLayoutLiveChannelListRefactor;

  @NonNull
  public final ImageButton ibUserAuthorizationLayoutLiveChannelListRefactor;

  @NonNull
  public final ImageView ivDivider1LayoutLiveChannelListRefactor;

  @NonNull
  public final ImageView ivDivider2LayoutLiveChannelListRefactor;

  @NonNull
  public final ImageView ivDividerFirst;

  @NonNull
  public final ImageView ivDividerSecond;

  @NonNull
  public final ImageView ivDividerThird;

  @NonNull
  public final ListView liveChannellistLayoutChannelList;

  @NonNull
  public final TextView liveChannellistLayoutEmptyTxt;

  @NonNull
  public final ListView lvChannelCategoryListLayoutLiveChannelListRefactor;

  @NonNull
  public final RelativeLayout rlButtonWrapperLayoutLiveChannelListRefactor;

  @NonNull
  public final RelativeLayout rlChannelCategoryLayoutLiveChannelListRefactor;

  @NonNull
  public final RelativeLayout rlChannelListWrapperLayoutLiveChannelListRefactor;

  @NonNull
  public final RelativeLayout rlProgramGuides;

  /**
   * This is the only RecyclerView among the fields, so this binding needs androidx.recyclerview on
   * the classpath, unlike the ListView-only bindings.
   */
  @NonNull
  public final RecyclerView rvProgramGuides;

  @NonNull
  public final TextView tvCurrentChannelCategoryLayoutLiveChannelListRefactor;

  @NonNull
  public final TextView tvEpgListEmptyTxt;

  /**
   * R.id.tv_lbl_channel_category is the same constant that LayoutFragmentChannelListBinding looks
   * up. Within this root, bind finds whichever descendant carries that id.
   */
  @NonNull
  public final TextView tvLblChannelCategory;

  @NonNull
  public final TextView tvProgramGuidesSubtitle;

  /**
   * Parameters repeat types: seven TextViews, five ImageViews, four RelativeLayouts, three
   * ImageButtons and two ListViews. Swapping two arguments of the same type in bind would still
   * compile and would quietly bind fields to the wrong views, so the order here and in bind must
   * match exactly.
   */
  private LayoutLiveChannelListRefactorBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout channellistEpgs, @NonNull TextView channlelistCurrEpg,
      @NonNull TextView channlelistNextEpg, @NonNull ImageButton ibEpgLayoutLiveChannelListRefactor,
      @NonNull ImageButton ibSettingLayoutLiveChannelListRefactor,
      @NonNull ImageButton ibUserAuthorizationLayoutLiveChannelListRefactor,
      @NonNull ImageView ivDivider1LayoutLiveChannelListRefactor,
      @NonNull ImageView ivDivider2LayoutLiveChannelListRefactor,
      @NonNull ImageView ivDividerFirst, @NonNull ImageView ivDividerSecond,
      @NonNull ImageView ivDividerThird, @NonNull ListView liveChannellistLayoutChannelList,
      @NonNull TextView liveChannellistLayoutEmptyTxt,
      @NonNull ListView lvChannelCategoryListLayoutLiveChannelListRefactor,
      @NonNull RelativeLayout rlButtonWrapperLayoutLiveChannelListRefactor,
      @NonNull RelativeLayout rlChannelCategoryLayoutLiveChannelListRefactor,
      @NonNull RelativeLayout rlChannelListWrapperLayoutLiveChannelListRefactor,
      @NonNull RelativeLayout rlProgramGuides, @NonNull RecyclerView rvProgramGuides,
      @NonNull TextView tvCurrentChannelCategoryLayoutLiveChannelListRefactor,
      @NonNull TextView tvEpgListEmptyTxt, @NonNull TextView tvLblChannelCategory,
      @NonNull TextView tvProgramGuidesSubtitle) {
    // Each field is assigned once here and is final, so a binding never points at different views
    // later, even if the hierarchy changes.
    this.rootView = rootView;
    this.channellistEpgs = channellistEpgs;
    this.channlelistCurrEpg = channlelistCurrEpg;
    this.channlelistNextEpg = channlelistNextEpg;
    this.ibEpgLayoutLiveChannelListRefactor = ibEpgLayoutLiveChannelListRefactor;
    this.ibSettingLayoutLiveChannelListRefactor = ibSettingLayoutLiveChannelListRefactor;
    this.ibUserAuthorizationLayoutLiveChannelListRefactor = ibUserAuthorizationLayoutLiveChannelListRefactor;
    this.ivDivider1LayoutLiveChannelListRefactor = ivDivider1LayoutLiveChannelListRefactor;
    this.ivDivider2LayoutLiveChannelListRefactor = ivDivider2LayoutLiveChannelListRefactor;
    this.ivDividerFirst = ivDividerFirst;
    this.ivDividerSecond = ivDividerSecond;
    this.ivDividerThird = ivDividerThird;
    this.liveChannellistLayoutChannelList = liveChannellistLayoutChannelList;
    this.liveChannellistLayoutEmptyTxt = liveChannellistLayoutEmptyTxt;
    this.lvChannelCategoryListLayoutLiveChannelListRefactor = lvChannelCategoryListLayoutLiveChannelListRefactor;
    this.rlButtonWrapperLayoutLiveChannelListRefactor = rlButtonWrapperLayoutLiveChannelListRefactor;
    this.rlChannelCategoryLayoutLiveChannelListRefactor = rlChannelCategoryLayoutLiveChannelListRefactor;
    this.rlChannelListWrapperLayoutLiveChannelListRefactor = rlChannelListWrapperLayoutLiveChannelListRefactor;
    this.rlProgramGuides = rlProgramGuides;
    this.rvProgramGuides = rvProgramGuides;
    this.tvCurrentChannelCategoryLayoutLiveChannelListRefactor = tvCurrentChannelCategoryLayoutLiveChannelListRefactor;
    this.tvEpgListEmptyTxt = tvEpgListEmptyTxt;
    this.tvLblChannelCategory = tvLblChannelCategory;
    this.tvProgramGuidesSubtitle = tvProgramGuidesSubtitle;
  }

  /**
   * The covariant override returns the RelativeLayout root that bind cast, sparing callers a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveChannelListRefactorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means nothing to attach to, so attachToParent is always false on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveChannelListRefactorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root; passing true would return
    // the parent, and the lookups in bind would search the wrong tree.
    View root = inflater.inflate(R.layout.layout_live_channel_list_refactor, parent, false);
    if (attachToParent) {
      // When attachToParent is true, a null parent throws NullPointerException here, before any
      // binding is attempted.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveChannelListRefactorBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block with its id left in "id".
    int id;
    // Lookups follow the declaration order below, so when several ids are missing the earliest one
    // is reported. For example, if rv_program_guides and tv_lbl_channel_category are both absent,
    // the error names rv_program_guides.
    missingId: {
      id = R.id.channellist_epgs;
      // The view type comes from the variable's declared type through generic inference. A view
      // with this id but a different class would fail when cast, not when looked up.
      LinearLayout channellistEpgs = ViewBindings.findChildViewById(rootView, id);
      if (channellistEpgs == null) {
        break missingId;
      }

      id = R.id.channlelist_curr_epg;
      TextView channlelistCurrEpg = ViewBindings.findChildViewById(rootView, id);
      if (channlelistCurrEpg == null) {
        break missingId;
      }

      id = R.id.channlelist_next_epg;
      TextView channlelistNextEpg = ViewBindings.findChildViewById(rootView, id);
      if (channlelistNextEpg == null) {
        break missingId;
      }

      id = R.id.ib_epg_layout_live_channel_list_refactor;
      // The three ImageButton lookups follow the two EPG text views, so a missing button is
      // reported only if those earlier ids were all found.
      ImageButton ibEpgLayoutLiveChannelListRefactor = ViewBindings.findChildViewById(rootView, id);
      if (ibEpgLayoutLiveChannelListRefactor == null) {
        break missingId;
      }

      id = R.id.ib_setting_layout_live_channel_list_refactor;
      ImageButton ibSettingLayoutLiveChannelListRefactor = ViewBindings.findChildViewById(rootView, id);
      if (ibSettingLayoutLiveChannelListRefactor == null) {
        break missingId;
      }

      id = R.id.ib_user_authorization_layout_live_channel_list_refactor;
      ImageButton ibUserAuthorizationLayoutLiveChannelListRefactor = ViewBindings.findChildViewById(rootView, id);
      if (ibUserAuthorizationLayoutLiveChannelListRefactor == null) {
        break missingId;
      }

      id = R.id.iv_divider_1_layout_live_channel_list_refactor;
      ImageView ivDivider1LayoutLiveChannelListRefactor = ViewBindings.findChildViewById(rootView, id);
      if (ivDivider1LayoutLiveChannelListRefactor == null) {
        break missingId;
      }

      id = R.id.iv_divider_2_layout_live_channel_list_refactor;
      ImageView ivDivider2LayoutLiveChannelListRefactor = ViewBindings.findChildViewById(rootView, id);
      if (ivDivider2LayoutLiveChannelListRefactor == null) {
        break missingId;
      }

      // These three divider ids are separate from iv_divider_1 and iv_divider_2 above, so all five
      // must exist under the root.
      id = R.id.iv_divider_first;
      ImageView ivDividerFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivDividerFirst == null) {
        break missingId;
      }

      id = R.id.iv_divider_second;
      ImageView ivDividerSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivDividerSecond == null) {
        break missingId;
      }

      id = R.id.iv_divider_third;
      ImageView ivDividerThird = ViewBindings.findChildViewById(rootView, id);
      if (ivDividerThird == null) {
        break missingId;
      }

      // The channel ListView and the category ListView at the later lookup need different ids. If
      // both used one id, findChildViewById would return the same view for both fields.
      id = R.id.live_channellist_layout_channel_list;
      ListView liveChannellistLayoutChannelList = ViewBindings.findChildViewById(rootView, id);
      if (liveChannellistLayoutChannelList == null) {
        break missingId;
      }

      id = R.id.live_channellist_layout_empty_txt;
      TextView liveChannellistLayoutEmptyTxt = ViewBindings.findChildViewById(rootView, id);
      if (liveChannellistLayoutEmptyTxt == null) {
        break missingId;
      }

      id = R.id.lv_channel_category_list_layout_live_channel_list_refactor;
      ListView lvChannelCategoryListLayoutLiveChannelListRefactor = ViewBindings.findChildViewById(rootView, id);
      if (lvChannelCategoryListLayoutLiveChannelListRefactor == null) {
        break missingId;
      }

      id = R.id.rl_button_wrapper_layout_live_channel_list_refactor;
      RelativeLayout rlButtonWrapperLayoutLiveChannelListRefactor = ViewBindings.findChildViewById(rootView, id);
      if (rlButtonWrapperLayoutLiveChannelListRefactor == null) {
        break missingId;
      }

      id = R.id.rl_channel_category_layout_live_channel_list_refactor;
      RelativeLayout rlChannelCategoryLayoutLiveChannelListRefactor = ViewBindings.findChildViewById(rootView, id);
      if (rlChannelCategoryLayoutLiveChannelListRefactor == null) {
        break missingId;
      }

      id = R.id.rl_channel_list_wrapper_layout_live_channel_list_refactor;
      RelativeLayout rlChannelListWrapperLayoutLiveChannelListRefactor = ViewBindings.findChildViewById(rootView, id);
      if (rlChannelListWrapperLayoutLiveChannelListRefactor == null) {
        break missingId;
      }

      id = R.id.rl_program_guides;
      RelativeLayout rlProgramGuides = ViewBindings.findChildViewById(rootView, id);
      if (rlProgramGuides == null) {
        break missingId;
      }

      // This RecyclerView is stored as found; setting its adapter and layout manager is left to
      // the caller.
      id = R.id.rv_program_guides;
      RecyclerView rvProgramGuides = ViewBindings.findChildViewById(rootView, id);
      if (rvProgramGuides == null) {
        break missingId;
      }

      id = R.id.tv_current_channel_category_layout_live_channel_list_refactor;
      TextView tvCurrentChannelCategoryLayoutLiveChannelListRefactor = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentChannelCategoryLayoutLiveChannelListRefactor == null) {
        break missingId;
      }

      id = R.id.tv_epg_list_empty_txt;
      TextView tvEpgListEmptyTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvEpgListEmptyTxt == null) {
        break missingId;
      }

      id = R.id.tv_lbl_channel_category;
      TextView tvLblChannelCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvLblChannelCategory == null) {
        break missingId;
      }

      // This is the last of the 23 lookups, so reaching the constructor call below means every id
      // resolved.
      id = R.id.tv_program_guides_subtitle;
      TextView tvProgramGuidesSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramGuidesSubtitle == null) {
        break missingId;
      }

      // The root cast happens only after all children are found. A root that is not a
      // RelativeLayout therefore throws ClassCastException instead of the missing-view error.
      return new LayoutLiveChannelListRefactorBinding((RelativeLayout) rootView, channellistEpgs,
          channlelistCurrEpg, channlelistNextEpg, ibEpgLayoutLiveChannelListRefactor,
          ibSettingLayoutLiveChannelListRefactor, ibUserAuthorizationLayoutLiveChannelListRefactor,
          ivDivider1LayoutLiveChannelListRefactor, ivDivider2LayoutLiveChannelListRefactor,
          ivDividerFirst, ivDividerSecond, ivDividerThird, liveChannellistLayoutChannelList,
          liveChannellistLayoutEmptyTxt, lvChannelCategoryListLayoutLiveChannelListRefactor,
          rlButtonWrapperLayoutLiveChannelListRefactor, rlChannelCategoryLayoutLiveChannelListRefactor,
          rlChannelListWrapperLayoutLiveChannelListRefactor, rlProgramGuides, rvProgramGuides,
          tvCurrentChannelCategoryLayoutLiveChannelListRefactor, tvEpgListEmptyTxt,
          tvLblChannelCategory, tvProgramGuidesSubtitle);
    }
    // getResourceName returns the package:type/entry form, for example
    // com.renbelio.ottpro:id/rv_program_guides, which makes the message readable without mapping
    // the integer id back by hand.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException, so callers that tolerate an incomplete layout must
    // catch that type specifically.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
