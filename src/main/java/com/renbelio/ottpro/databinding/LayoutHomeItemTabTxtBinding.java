/*
 * Binds a layout made of one TextView with no child ids, so the binding offers only getRoot.
 * inflate creates the view without attaching it, optionally adds it to the parent, and bind casts
 * the root after a null check.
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

public final class LayoutHomeItemTabTxtBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutHomeItemTabTxtBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeItemTabTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeItemTabTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the TextView itself as the result, which bind then casts.
    View root = inflater.inflate(R.layout.layout_home_item_tab_txt, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeItemTabTxtBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Nothing else is validated; a root of any other view type fails with ClassCastException.
    return new LayoutHomeItemTabTxtBinding((TextView) rootView);
  }
}
