/*
 * Holds typed references to the eleven child views of the channel-list fragment layout: a
 * background and two divider images, the category and channel ListViews, three RelativeLayout
 * containers and three text views. inflate produces the root unattached, optionally adds it to a
 * parent, and passes it to bind. bind resolves every child by id in a fixed order before it builds
 * the binding. The constructor is private and bind returns only after all eleven lookups succeed,
 * so every public field of a returned instance is non-null and never reassigned.
 */
package com.renbelio.ottpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbelio.ottpro.R;

public final class LayoutFragmentChannelListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivDivider1;

  @NonNull
  public final ImageView ivDivider2;

  @NonNull
  public final ListView lvChannelCategoryList;

  @NonNull
  public final ListView lvChannelList;

  @NonNull
  public final RelativeLayout rlChannelCategory;

  @NonNull
  public final RelativeLayout rlChannelListWrapper;

  @NonNull
  public final RelativeLayout rlNoCollection;

  @NonNull
  public final TextView tvCurrentChannelCategory;

  @NonNull
  public final TextView tvEmptyTxt;

  @NonNull
  public final TextView tvLblChannelCategory;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found.
   */
  private LayoutFragmentChannelListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBg, @NonNull ImageView ivDivider1, @NonNull ImageView ivDivider2,
      @NonNull ListView lvChannelCategoryList, @NonNull ListView lvChannelList,
      @NonNull RelativeLayout rlChannelCategory, @NonNull RelativeLayout rlChannelListWrapper,
      @NonNull RelativeLayout rlNoCollection, @NonNull TextView tvCurrentChannelCategory,
      @NonNull TextView tvEmptyTxt, @NonNull TextView tvLblChannelCategory) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivDivider1 = ivDivider1;
    this.ivDivider2 = ivDivider2;
    this.lvChannelCategoryList = lvChannelCategoryList;
    this.lvChannelList = lvChannelList;
    this.rlChannelCategory = rlChannelCategory;
    this.rlChannelListWrapper = rlChannelListWrapper;
    this.rlNoCollection = rlNoCollection;
    this.tvCurrentChannelCategory = tvCurrentChannelCategory;
    this.tvEmptyTxt = tvEmptyTxt;
    this.tvLblChannelCategory = tvLblChannelCategory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The covariant return type lets callers use the root as a RelativeLayout without a cast; it
    // is the same view that bind received.
    return rootView;
  }

  @NonNull
  public static LayoutFragmentChannelListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent available, this overload always passes attachToParent as false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentChannelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself. Passing true would return the parent,
    // and bind would then look for these ids in the wrong tree.
    View root = inflater.inflate(R.layout.layout_fragment_channel_list, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentChannelListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block with its id left in "id".
    int id;
    // Lookups run in the order shown, and the first one that fails decides which id is reported.
    // For example, if iv_divider_2 and tv_empty_txt are both absent, only iv_divider_2 appears in
    // the message.
    missingId: {
      id = R.id.iv_bg;
      // findChildViewById searches the views below the root, and its generic return type is
      // inferred from the variable, so a view of the wrong class under this id would fail when
      // cast.
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_divider_1;
      ImageView ivDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDivider1 == null) {
        break missingId;
      }

      id = R.id.iv_divider_2;
      ImageView ivDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDivider2 == null) {
        break missingId;
      }

      id = R.id.lv_channel_category_list;
      ListView lvChannelCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (lvChannelCategoryList == null) {
        break missingId;
      }

      id = R.id.lv_channel_list;
      ListView lvChannelList = ViewBindings.findChildViewById(rootView, id);
      if (lvChannelList == null) {
        break missingId;
      }

      id = R.id.rl_channel_category;
      RelativeLayout rlChannelCategory = ViewBindings.findChildViewById(rootView, id);
      if (rlChannelCategory == null) {
        break missingId;
      }

      id = R.id.rl_channel_list_wrapper;
      RelativeLayout rlChannelListWrapper = ViewBindings.findChildViewById(rootView, id);
      if (rlChannelListWrapper == null) {
        break missingId;
      }

      id = R.id.rl_no_collection;
      RelativeLayout rlNoCollection = ViewBindings.findChildViewById(rootView, id);
      if (rlNoCollection == null) {
        break missingId;
      }

      id = R.id.tv_current_channel_category;
      TextView tvCurrentChannelCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentChannelCategory == null) {
        break missingId;
      }

      id = R.id.tv_empty_txt;
      TextView tvEmptyTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTxt == null) {
        break missingId;
      }

      id = R.id.tv_lbl_channel_category;
      TextView tvLblChannelCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvLblChannelCategory == null) {
        break missingId;
      }

      // The root cast assumes a RelativeLayout top element; a different root type throws
      // ClassCastException even when all eleven children exist.
      return new LayoutFragmentChannelListBinding((RelativeLayout) rootView, ivBg, ivDivider1,
          ivDivider2, lvChannelCategoryList, lvChannelList, rlChannelCategory,
          rlChannelListWrapper, rlNoCollection, tvCurrentChannelCategory, tvEmptyTxt,
          tvLblChannelCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so code that handles missing views must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
