/*
 * Binds item_season_chip, whose root is itself the TextView. Both fields hold the same view and
 * bind needs no id lookup.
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
 * 시즌 칩 아이템 바인딩 유틸 (item_season_chip 바인딩)
 */
@SuppressWarnings("ignore") public final class ItemSeasonChipBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvSeason;

  private ItemSeasonChipBinding(@NonNull TextView rootView, @NonNull TextView tvSeason) {
    this.rootView = rootView;
    this.tvSeason = tvSeason;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeasonChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeasonChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, attachment from addView below; a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.item_season_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeasonChipBinding bind(@NonNull View rootView) {
    // Checked explicitly, since the cast alone would accept null and produce a holder with a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a TextView; tvSeason and rootView
    // reference the same view.
    TextView tvSeason = (TextView) rootView;

    return new ItemSeasonChipBinding((TextView) rootView, tvSeason);
  }
}
