/*
 * Binds the simple dialog layout, a FrameLayout root holding a title, a message and a close
 * TextView, to typed fields. The inflate overloads inflate R.layout.dialog_simple and hand the
 * tree to bind. bind checks the three views in a fixed order and fails on the first one that is
 * missing.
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

public final class DialogSimpleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnModalClose;

  @NonNull
  public final TextView tvModalMessage;

  @NonNull
  public final TextView tvModalTitle;

  private DialogSimpleBinding(@NonNull FrameLayout rootView, @NonNull TextView btnModalClose,
      @NonNull TextView tvModalMessage, @NonNull TextView tvModalTitle) {
    this.rootView = rootView;
    this.btnModalClose = btnModalClose;
    this.tvModalMessage = tvModalMessage;
    this.tvModalTitle = tvModalTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and only added by hand when attachToParent is true, so a null
    // parent with true throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSimpleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported.
    int id;
    // id is updated before each lookup. For example, if the close view exists but tv_modal_message
    // does not, id still holds R.id.tv_modal_message at the break.
    missingId: {
      id = R.id.btn_modal_close;
      TextView btnModalClose = ViewBindings.findChildViewById(rootView, id);
      if (btnModalClose == null) {
        break missingId;
      }

      id = R.id.tv_modal_message;
      TextView tvModalMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvModalMessage == null) {
        break missingId;
      }

      id = R.id.tv_modal_title;
      TextView tvModalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvModalTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; a root that is not a FrameLayout throws
      // ClassCastException.
      return new DialogSimpleBinding((FrameLayout) rootView, btnModalClose, tvModalMessage,
          tvModalTitle);
    }
    // Turns the remembered int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
