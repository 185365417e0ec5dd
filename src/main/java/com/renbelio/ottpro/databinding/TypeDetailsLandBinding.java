/*
 * Wraps the inflated type_details_land layout in an object whose final fields hold its views. The
 * included title bar is held as a nested LayoutTitleBarCommonBinding rather than as a plain view.
 * The inflate overloads build the tree and pass it to bind. bind looks up each required child by
 * ID in a fixed order and throws, naming the first one it cannot find. Several IDs are the same
 * ones TypeDetailsBinding looks up in its own layout.
 */
package com.renbelio.ottpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbelio.ottpro.R;

public final class TypeDetailsLandBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContainerLayoutTypeDetails;

  /**
   * Same object as rootView; bind assigns the root cast to RelativeLayout here instead of looking
   * up an ID.
   */
  @NonNull
  public final RelativeLayout flMainLayoutTypeDetails;

  @NonNull
  public final ImageButton ibSearch;

  /**
   * Typed as TextView and found under ib_search_type_details, a different view from the
   * ImageButton held in ibSearch.
   */
  @NonNull
  public final TextView ibSearchTypeDetails;

  @NonNull
  public final LinearLayout llTopicListLayoutTypeDetails;

  @NonNull
  public final RadioButton rbCategoryAllLayoutTypeDetails;

  @NonNull
  public final RelativeLayout rlLeftWrapperLayoutTypeDetails;

  @NonNull
  public final RelativeLayout rlRightWrapper;

  /**
   * Holds the object that LayoutTitleBarCommonBinding.bind returned for the view found under
   * rl_title_bar, not that view itself.
   */
  @NonNull
  public final LayoutTitleBarCommonBinding rlTitleBar;

  @NonNull
  public final ScrollView svTopicListCategoryTypeDetails;

  @NonNull
  public final TextView tvFavLayoutTypeDetails;

  @NonNull
  public final TextView tvPageTip;

  @NonNull
  public final TextView tvTypeNameLayoutTypeDetails;

  /**
   * Only bind calls this, after checking each looked-up view for null, so every public field is
   * assigned once and is never null.
   */
  private TypeDetailsLandBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flContainerLayoutTypeDetails,
      @NonNull RelativeLayout flMainLayoutTypeDetails, @NonNull ImageButton ibSearch,
      @NonNull TextView ibSearchTypeDetails, @NonNull LinearLayout llTopicListLayoutTypeDetails,
      @NonNull RadioButton rbCategoryAllLayoutTypeDetails,
      @NonNull RelativeLayout rlLeftWrapperLayoutTypeDetails,
      @NonNull RelativeLayout rlRightWrapper, @NonNull LayoutTitleBarCommonBinding rlTitleBar,
      @NonNull ScrollView svTopicListCategoryTypeDetails,
      @NonNull TextView tvFavLayoutTypeDetails, @NonNull TextView tvPageTip,
      @NonNull TextView tvTypeNameLayoutTypeDetails) {
    this.rootView = rootView;
    this.flContainerLayoutTypeDetails = flContainerLayoutTypeDetails;
    this.flMainLayoutTypeDetails = flMainLayoutTypeDetails;
    this.ibSearch = ibSearch;
    this.ibSearchTypeDetails = ibSearchTypeDetails;
    this.llTopicListLayoutTypeDetails = llTopicListLayoutTypeDetails;
    this.rbCategoryAllLayoutTypeDetails = rbCategoryAllLayoutTypeDetails;
    this.rlLeftWrapperLayoutTypeDetails = rlLeftWrapperLayoutTypeDetails;
    this.rlRightWrapper = rlRightWrapper;
    this.rlTitleBar = rlTitleBar;
    this.svTopicListCategoryTypeDetails = svTopicListCategoryTypeDetails;
    this.tvFavLayoutTypeDetails = tvFavLayoutTypeDetails;
    this.tvPageTip = tvPageTip;
    this.tvTypeNameLayoutTypeDetails = tvTypeNameLayoutTypeDetails;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TypeDetailsLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TypeDetailsLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attachToParent is true, so the inflater returns this layout's root
    // rather than the parent; the parent still supplies layout parameters, and attachment is done
    // by hand below.
    View root = inflater.inflate(R.layout.type_details_land, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TypeDetailsLandBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before the lookup, so a break leaves id naming the absent
    // view. For example, if both ib_search and tv_page_tip are absent, ib_search is reported
    // because it is checked first.
    missingId: {
      id = R.id.fl_container_layout_type_details;
      FrameLayout flContainerLayoutTypeDetails = ViewBindings.findChildViewById(rootView, id);
      if (flContainerLayoutTypeDetails == null) {
        break missingId;
      }

      // The cast comes before the remaining lookups, so a root that is not a RelativeLayout throws
      // ClassCastException instead of the missing-ID message.
      RelativeLayout flMainLayoutTypeDetails = (RelativeLayout) rootView;

      id = R.id.ib_search;
      ImageButton ibSearch = ViewBindings.findChildViewById(rootView, id);
      if (ibSearch == null) {
        break missingId;
      }

      id = R.id.ib_search_type_details;
      TextView ibSearchTypeDetails = ViewBindings.findChildViewById(rootView, id);
      if (ibSearchTypeDetails == null) {
        break missingId;
      }

      id = R.id.ll_topic_list_layout_type_details;
      LinearLayout llTopicListLayoutTypeDetails = ViewBindings.findChildViewById(rootView, id);
      if (llTopicListLayoutTypeDetails == null) {
        break missingId;
      }

      id = R.id.rb_category_all_layout_type_details;
      RadioButton rbCategoryAllLayoutTypeDetails = ViewBindings.findChildViewById(rootView, id);
      if (rbCategoryAllLayoutTypeDetails == null) {
        break missingId;
      }

      id = R.id.rl_left_wrapper_layout_type_details;
      RelativeLayout rlLeftWrapperLayoutTypeDetails = ViewBindings.findChildViewById(rootView, id);
      if (rlLeftWrapperLayoutTypeDetails == null) {
        break missingId;
      }

      id = R.id.rl_right_wrapper;
      RelativeLayout rlRightWrapper = ViewBindings.findChildViewById(rootView, id);
      if (rlRightWrapper == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      // Looked up as a plain View and handed to LayoutTitleBarCommonBinding.bind; any exception
      // from that call propagates from here, not through the missing-ID path below.
      View rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }
      LayoutTitleBarCommonBinding binding_rlTitleBar = LayoutTitleBarCommonBinding.bind(rlTitleBar);

      id = R.id.sv_topic_list_category_type_details;
      ScrollView svTopicListCategoryTypeDetails = ViewBindings.findChildViewById(rootView, id);
      if (svTopicListCategoryTypeDetails == null) {
        break missingId;
      }

      id = R.id.tv_fav_layout_type_details;
      TextView tvFavLayoutTypeDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvFavLayoutTypeDetails == null) {
        break missingId;
      }

      id = R.id.tv_page_tip;
      TextView tvPageTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTip == null) {
        break missingId;
      }

      id = R.id.tv_type_name_layout_type_details;
      TextView tvTypeNameLayoutTypeDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeNameLayoutTypeDetails == null) {
        break missingId;
      }

      return new TypeDetailsLandBinding((RelativeLayout) rootView, flContainerLayoutTypeDetails,
          flMainLayoutTypeDetails, ibSearch, ibSearchTypeDetails, llTopicListLayoutTypeDetails,
          rbCategoryAllLayoutTypeDetails, rlLeftWrapperLayoutTypeDetails, rlRightWrapper,
          binding_rlTitleBar, svTopicListCategoryTypeDetails, tvFavLayoutTypeDetails, tvPageTip,
          tvTypeNameLayoutTypeDetails);
    }
    // Only reached through a break; getResourceName converts the numeric ID to its
    // package:id/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
