/*
 * Binds item_season_button, a LinearLayout root with two required text views, a season name and a
 * count. Callers inflate through either overload or bind an existing view. bind looks both up
 * below the root and builds the holder, or throws naming the first absent one.
 */
package com.renbelio.ottpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbelio.ottpro.R;

/**
 * 시즌 버튼 아이템 바인딩 유틸 (item_season_button 바인딩)
 */
@SuppressWarnings("ignore") public final class ItemSeasonButtonBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same view bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSeasonCount;

  @NonNull
  public final TextView tvSeasonName;

  private ItemSeasonButtonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSeasonCount, @NonNull TextView tvSeasonName) {
    this.rootView = rootView;
    this.tvSeasonCount = tvSeasonCount;
    this.tvSeasonName = tvSeasonName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeasonButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeasonButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does, so attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_season_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeasonButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // tv_season_count is searched before tv_season_name; a failure leaves id set to whichever
    // lookup returned null.
    missingId: {
      id = R.id.tv_season_count;
      TextView tvSeasonCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSeasonCount == null) {
        break missingId;
      }

      id = R.id.tv_season_name;
      TextView tvSeasonName = ViewBindings.findChildViewById(rootView, id);
      if (tvSeasonName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ItemSeasonButtonBinding((LinearLayout) rootView, tvSeasonCount, tvSeasonName);
    }
    // Full resource name of the failing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
