/*
 * Binds the view_timed_toast layout, whose root is itself the only bound view, a TextView. As a
 * result, rootView and tvTimedToast refer to the same object. Both inflate overloads feed bind,
 * which does no ID lookups.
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

public final class ViewTimedToastBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTimedToast;

  private ViewTimedToastBinding(@NonNull TextView rootView, @NonNull TextView tvTimedToast) {
    this.rootView = rootView;
    this.tvTimedToast = tvTimedToast;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimedToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimedToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_timed_toast, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimedToastBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, before the cast below is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView tvTimedToast = (TextView) rootView;

    return new ViewTimedToastBinding((TextView) rootView, tvTimedToast);
  }
}
