/*
 * Binds a layout whose root is itself a TextView, storing that one view both as the root and as
 * tvNameLayoutChannelCategoryItem. There are no child lookups, so the only failures are a null
 * root or a root that is not a TextView. inflate creates the view unattached, optionally adds it
 * to the parent, then calls bind.
 */
package com.renbelio.ottpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renbelio.ottpro.R;

public final class LayoutChannelCategoryItemOttBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvNameLayoutChannelCategoryItem;

  private LayoutChannelCategoryItemOttBinding(@NonNull TextView rootView,
      @NonNull TextView tvNameLayoutChannelCategoryItem) {
    this.rootView = rootView;
    this.tvNameLayoutChannelCategoryItem = tvNameLayoutChannelCategoryItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChannelCategoryItemOttBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChannelCategoryItemOttBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the TextView itself, not the parent, comes back and can be
    // cast in bind.
    View root = inflater.inflate(R.layout.layout_channel_category_item_ott, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChannelCategoryItemOttBinding bind(@NonNull View rootView) {
    // This explicit check stands in for the per-id null checks the multi-view bindings use, so a
    // null root fails here instead of later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields refer to the same TextView; a root of any other type throws ClassCastException.
    TextView tvNameLayoutChannelCategoryItem = (TextView) rootView;
    return new LayoutChannelCategoryItemOttBinding((TextView) rootView, tvNameLayoutChannelCategoryItem);
  }
}
