/*
 * Wraps the inflated type_details layout in an object whose final fields hold its views, so
 * callers reach them without their own lookups. Either inflate overload builds the view tree and
 * hands it to bind. bind resolves each required child by ID and either returns a fully populated
 * binding or throws, naming the first missing ID. getRoot returns the top RelativeLayout for a
 * caller to place on screen.
 */
package com.renbelio.ottpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class TypeDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContainerLayoutTypeDetails;

  /**
   * Refers to the same object as rootView: bind fills it with the root cast to RelativeLayout
   * rather than by an ID lookup.
   */
  @NonNull
  public final RelativeLayout flMainLayoutTypeDetails;

  @NonNull
  public final LinearLayout llTopicListLayoutTypeDetails;

  @NonNull
  public final RadioButton rbCategoryAllLayoutTypeDetails;

  @NonNull
  public final RelativeLayout rlLeftWrapperLayoutTypeDetails;

  @NonNull
  public final ScrollView svTopicListCategoryTypeDetails;

  @NonNull
  public final TextView tvTypeNameLayoutTypeDetails;

  /**
   * Only bind calls this, after it has checked every looked-up view for null, so each public field
   * is set once and is never null.
   */
  private TypeDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flContainerLayoutTypeDetails,
      @NonNull RelativeLayout flMainLayoutTypeDetails,
      @NonNull LinearLayout llTopicListLayoutTypeDetails,
      @NonNull RadioButton rbCategoryAllLayoutTypeDetails,
      @NonNull RelativeLayout rlLeftWrapperLayoutTypeDetails,
      @NonNull ScrollView svTopicListCategoryTypeDetails,
      @NonNull TextView tvTypeNameLayoutTypeDetails) {
    this.rootView = rootView;
    this.flContainerLayoutTypeDetails = flContainerLayoutTypeDetails;
    this.flMainLayoutTypeDetails = flMainLayoutTypeDetails;
    this.llTopicListLayoutTypeDetails = llTopicListLayoutTypeDetails;
    this.rbCategoryAllLayoutTypeDetails = rbCategoryAllLayoutTypeDetails;
    this.rlLeftWrapperLayoutTypeDetails = rlLeftWrapperLayoutTypeDetails;
    this.svTopicListCategoryTypeDetails = svTopicListCategoryTypeDetails;
    this.tvTypeNameLayoutTypeDetails = tvTypeNameLayoutTypeDetails;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TypeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the inflater has no parent from which to build
    // layout parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TypeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attachToParent is true, so the inflater returns the layout's own
    // root rather than the parent; the parent is still supplied so the root gets matching layout
    // parameters, and attachment happens below.
    View root = inflater.inflate(R.layout.type_details, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TypeDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this labeled block
    // leaves id naming the view that was not found. Because the order is fixed, the first absent
    // view is the one reported.
    missingId: {
      id = R.id.fl_container_layout_type_details;
      FrameLayout flContainerLayoutTypeDetails = ViewBindings.findChildViewById(rootView, id);
      if (flContainerLayoutTypeDetails == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException rather than with
      // the missing-ID message.
      RelativeLayout flMainLayoutTypeDetails = (RelativeLayout) rootView;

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

      id = R.id.sv_topic_list_category_type_details;
      ScrollView svTopicListCategoryTypeDetails = ViewBindings.findChildViewById(rootView, id);
      if (svTopicListCategoryTypeDetails == null) {
        break missingId;
      }

      id = R.id.tv_type_name_layout_type_details;
      TextView tvTypeNameLayoutTypeDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeNameLayoutTypeDetails == null) {
        break missingId;
      }

      return new TypeDetailsBinding((RelativeLayout) rootView, flContainerLayoutTypeDetails,
          flMainLayoutTypeDetails, llTopicListLayoutTypeDetails, rbCategoryAllLayoutTypeDetails,
          rlLeftWrapperLayoutTypeDetails, svTopicListCategoryTypeDetails,
          tvTypeNameLayoutTypeDetails);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its package:id/entry
    // form, so the message names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
