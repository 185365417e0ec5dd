/*
 * Wraps a FrameLayout dialog root and four TextViews that `bind` finds by id. The `inflate`
 * overloads build the tree and hand it to `bind`. If any view is absent, `bind` stops at the first
 * one in its fixed order and throws a NullPointerException naming it. Otherwise it builds the
 * instance through the private constructor, so all fields are non-null.
 */
package com.renbelio.ottpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbelio.ottpro.R;

public final class DialogAccountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A TextView rather than a Button; any click handling is attached by the caller.
   */
  @NonNull
  public final TextView btnAccountClose;

  @NonNull
  public final TextView tvAccountExp;

  @NonNull
  public final TextView tvAccountPass;

  @NonNull
  public final TextView tvAccountUser;

  /**
   * Reached only from `bind` after every argument has passed a null check.
   */
  private DialogAccountBinding(@NonNull FrameLayout rootView, @NonNull TextView btnAccountClose,
      @NonNull TextView tvAccountExp, @NonNull TextView tvAccountPass,
      @NonNull TextView tvAccountUser) {
    this.rootView = rootView;
    this.btnAccountClose = btnAccountClose;
    this.tvAccountExp = tvAccountExp;
    this.tvAccountPass = tvAccountPass;
    this.tvAccountUser = tvAccountUser;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but the inflater does not attach; `attachToParent` with a
    // null parent fails at `addView`.
    View root = inflater.inflate(R.layout.dialog_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept in `id`.
    int id;
    // Order of checks is close, expiry, password, user; the first absent one decides the reported
    // id.
    missingId: {
      id = R.id.btn_account_close;
      TextView btnAccountClose = ViewBindings.findChildViewById(rootView, id);
      if (btnAccountClose == null) {
        break missingId;
      }

      id = R.id.tv_account_exp;
      TextView tvAccountExp = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountExp == null) {
        break missingId;
      }

      id = R.id.tv_account_pass;
      TextView tvAccountPass = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountPass == null) {
        break missingId;
      }

      id = R.id.tv_account_user;
      TextView tvAccountUser = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountUser == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of another type throws ClassCastException even
      // when all four views are present.
      return new DialogAccountBinding((FrameLayout) rootView, btnAccountClose, tvAccountExp,
          tvAccountPass, tvAccountUser);
    }
    // The exception text is the fixed prefix plus the resource name, so it identifies which view
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
