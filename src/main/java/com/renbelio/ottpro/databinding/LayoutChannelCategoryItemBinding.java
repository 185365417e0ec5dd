/*
 * Wraps the inflated channel-category row layout and exposes its root RelativeLayout plus two
 * child views, an ImageView and a TextView, as typed final fields. Both inflate overloads inflate
 * the layout unattached, optionally add it to the parent, and pass the root to bind. bind looks up
 * each child by id and throws if one is absent, so a returned instance has every field set.
 */
package com.renbelio.ottpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbelio.ottpro.R;

public final class LayoutChannelCategoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCategoryPlaying;

  @NonNull
  public final TextView tvNameLayoutChannelCategoryItem;

  private LayoutChannelCategoryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCategoryPlaying, @NonNull TextView tvNameLayoutChannelCategoryItem) {
    this.rootView = rootView;
    this.ivCategoryPlaying = ivCategoryPlaying;
    this.tvNameLayoutChannelCategoryItem = tvNameLayoutChannelCategoryItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChannelCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent there is nothing to attach to, so this overload always passes
    // attachToParent as false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChannelCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the inflated root; with true,
    // inflate would return the parent instead and bind would search the wrong view.
    View root = inflater.inflate(R.layout.layout_channel_category_item, parent, false);
    if (attachToParent) {
      // parent is nullable, so passing attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChannelCategoryItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.iv_category_playing;
      ImageView ivCategoryPlaying = ViewBindings.findChildViewById(rootView, id);
      if (ivCategoryPlaying == null) {
        break missingId;
      }

      id = R.id.tv_name_layout_channel_category_item;
      TextView tvNameLayoutChannelCategoryItem = ViewBindings.findChildViewById(rootView, id);
      if (tvNameLayoutChannelCategoryItem == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; any other root type
      // fails with ClassCastException.
      return new LayoutChannelCategoryItemBinding((RelativeLayout) rootView, ivCategoryPlaying,
          tvNameLayoutChannelCategoryItem);
    }
    // getResourceName gives the package:type/entry form, so a missing playing icon is reported as
    // com.renbelio.ottpro:id/iv_category_playing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
