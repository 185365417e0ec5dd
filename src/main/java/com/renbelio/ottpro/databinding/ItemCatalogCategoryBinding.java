/*
 * Binds a list item whose whole layout is a single TextView, which it exposes as both getRoot()
 * and tvCatName.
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

public final class ItemCatalogCategoryBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvCatName;

  private ItemCatalogCategoryBinding(@NonNull TextView rootView, @NonNull TextView tvCatName) {
    this.rootView = rootView;
    this.tvCatName = tvCatName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCatalogCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCatalogCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_catalog_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCatalogCategoryBinding bind(@NonNull View rootView) {
    // A null root fails with the message rootView; no child lookups follow, so there is no
    // missing-view path.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the category name view, and the cast throws ClassCastException if the
    // layout root is not a TextView.
    TextView tvCatName = (TextView) rootView;

    return new ItemCatalogCategoryBinding((TextView) rootView, tvCatName);
  }
}
