/*
 * Wraps a FrameLayout root holding two Buttons and two TextViews, all required and located by id
 * in `bind`. Both `inflate` overloads end in `bind`. `bind` either returns a fully populated
 * instance or throws on the first absent view.
 */
package com.renbelio.ottpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbelio.ottpro.R;

public final class DialogExitConfirmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The two button fields are plain references; nothing here wires their click listeners.
   */
  @NonNull
  public final Button btnExitNo;

  @NonNull
  public final Button btnExitYes;

  @NonNull
  public final TextView tvExitMsg;

  @NonNull
  public final TextView tvExitTitle;

  private DialogExitConfirmBinding(@NonNull FrameLayout rootView, @NonNull Button btnExitNo,
      @NonNull Button btnExitYes, @NonNull TextView tvExitMsg, @NonNull TextView tvExitTitle) {
    this.rootView = rootView;
    this.btnExitNo = btnExitNo;
    this.btnExitYes = btnExitYes;
    this.tvExitMsg = tvExitMsg;
    this.tvExitTitle = tvExitTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing `parent` with attach set to false lets the root get the parent's layout params while
    // the attach itself stays under this method's control.
    View root = inflater.inflate(R.layout.dialog_exit_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept in `id`.
    int id;
    // Checked in the order no, yes, message, title; if both buttons are absent, the error names
    // `btn_exit_no`.
    missingId: {
      id = R.id.btn_exit_no;
      Button btnExitNo = ViewBindings.findChildViewById(rootView, id);
      if (btnExitNo == null) {
        break missingId;
      }

      id = R.id.btn_exit_yes;
      Button btnExitYes = ViewBindings.findChildViewById(rootView, id);
      if (btnExitYes == null) {
        break missingId;
      }

      id = R.id.tv_exit_msg;
      TextView tvExitMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvExitMsg == null) {
        break missingId;
      }

      id = R.id.tv_exit_title;
      TextView tvExitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExitTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException at this point.
      return new DialogExitConfirmBinding((FrameLayout) rootView, btnExitNo, btnExitYes, tvExitMsg,
          tvExitTitle);
    }
    // Converts the failing id into its resource name so the message shows the entry name rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
