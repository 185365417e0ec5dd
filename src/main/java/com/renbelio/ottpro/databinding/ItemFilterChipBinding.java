/*
 * Binds item_filter_chip, whose root view is itself the chip's TextView, so no child lookup is
 * needed and both fields point to the same object.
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

/**
 * 필터 칩 바인딩 유틸 (item_filter_chip 바인딩)
 */
@SuppressWarnings("ignore") public final class ItemFilterChipBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvChip;

  private ItemFilterChipBinding(@NonNull TextView rootView, @NonNull TextView tvChip) {
    this.rootView = rootView;
    this.tvChip = tvChip;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params, then attaches it explicitly; attachToParent true with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_filter_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterChipBinding bind(@NonNull View rootView) {
    // Explicit check, because the cast below would pass a null through unnoticed and the holder
    // would carry a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a TextView; tvChip and rootView are
    // one view.
    TextView tvChip = (TextView) rootView;

    return new ItemFilterChipBinding((TextView) rootView, tvChip);
  }
}
