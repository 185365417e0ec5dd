/*
 * Wraps a FrameLayout root holding a PIN dialog: two Buttons, four separate EditTexts, a
 * LinearLayout and two TextViews. The `inflate` overloads build the tree and pass it to `bind`.
 * `bind` checks each of the nine views in a fixed order and throws a NullPointerException naming
 * the first absent one. Otherwise it creates the instance through the private constructor with
 * every field non-null. Reading, joining or validating the entered digits is left to the caller.
 */
package com.renbelio.ottpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbelio.ottpro.R;

public final class DialogParentalPinBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Both button fields are bare references; no listeners or enabled state are set in this class.
   */
  @NonNull
  public final Button btnPinCancel;

  @NonNull
  public final Button btnPinConfirm;

  /**
   * Each of the four entry boxes is its own field; this class neither links them nor limits their
   * input.
   */
  @NonNull
  public final EditText edtPin1;

  @NonNull
  public final EditText edtPin2;

  @NonNull
  public final EditText edtPin3;

  @NonNull
  public final EditText edtPin4;

  /**
   * Bound as a separate field from the four EditTexts; this class does not look them up through
   * it.
   */
  @NonNull
  public final LinearLayout llPinInputs;

  @NonNull
  public final TextView tvPinMsg;

  @NonNull
  public final TextView tvPinTitle;

  /**
   * Nine views plus the root; argument order must match the field assignments, since several
   * parameters share a type.
   */
  private DialogParentalPinBinding(@NonNull FrameLayout rootView, @NonNull Button btnPinCancel,
      @NonNull Button btnPinConfirm, @NonNull EditText edtPin1, @NonNull EditText edtPin2,
      @NonNull EditText edtPin3, @NonNull EditText edtPin4, @NonNull LinearLayout llPinInputs,
      @NonNull TextView tvPinMsg, @NonNull TextView tvPinTitle) {
    this.rootView = rootView;
    this.btnPinCancel = btnPinCancel;
    this.btnPinConfirm = btnPinConfirm;
    this.edtPin1 = edtPin1;
    this.edtPin2 = edtPin2;
    this.edtPin3 = edtPin3;
    this.edtPin4 = edtPin4;
    this.llPinInputs = llPinInputs;
    this.tvPinMsg = tvPinMsg;
    this.tvPinTitle = tvPinTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogParentalPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogParentalPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; attaching happens below and needs a non-null parent
    // when requested.
    View root = inflater.inflate(R.layout.dialog_parental_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogParentalPinBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept in `id`.
    int id;
    // Order is cancel, confirm, then the four inputs, the container, message and title; this order
    // decides which id an error reports.
    missingId: {
      id = R.id.btn_pin_cancel;
      Button btnPinCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnPinCancel == null) {
        break missingId;
      }

      id = R.id.btn_pin_confirm;
      Button btnPinConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnPinConfirm == null) {
        break missingId;
      }

      // The four input lookups differ only in id; a layout with fewer than four such boxes fails
      // here with the first absent one.
      id = R.id.edt_pin_1;
      EditText edtPin1 = ViewBindings.findChildViewById(rootView, id);
      if (edtPin1 == null) {
        break missingId;
      }

      id = R.id.edt_pin_2;
      EditText edtPin2 = ViewBindings.findChildViewById(rootView, id);
      if (edtPin2 == null) {
        break missingId;
      }

      id = R.id.edt_pin_3;
      EditText edtPin3 = ViewBindings.findChildViewById(rootView, id);
      if (edtPin3 == null) {
        break missingId;
      }

      id = R.id.edt_pin_4;
      EditText edtPin4 = ViewBindings.findChildViewById(rootView, id);
      if (edtPin4 == null) {
        break missingId;
      }

      id = R.id.ll_pin_inputs;
      LinearLayout llPinInputs = ViewBindings.findChildViewById(rootView, id);
      if (llPinInputs == null) {
        break missingId;
      }

      id = R.id.tv_pin_msg;
      TextView tvPinMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvPinMsg == null) {
        break missingId;
      }

      id = R.id.tv_pin_title;
      TextView tvPinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPinTitle == null) {
        break missingId;
      }

      // Arguments are passed positionally; swapping two EditTexts here would silently exchange
      // fields, because the compiler cannot tell them apart by type.
      return new DialogParentalPinBinding((FrameLayout) rootView, btnPinCancel, btnPinConfirm,
          edtPin1, edtPin2, edtPin3, edtPin4, llPinInputs, tvPinMsg, tvPinTitle);
    }
    // `id` still holds the id whose lookup returned null, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
