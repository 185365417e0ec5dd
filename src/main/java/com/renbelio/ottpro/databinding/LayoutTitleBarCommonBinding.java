/*
 * Gives callers typed references to the title bar's divider view, back button, right-hand
 * container and title text instead of id lookups. Both inflate overloads end in bind, which
 * resolves every child once and throws if one is absent, so no field is left null. The root
 * RelativeLayout is also exposed as rlMainTitleBarCommon, so both names refer to the same view.
 */
package com.renbelio.ottpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbelio.ottpro.R;

public final class LayoutTitleBarCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View appLine;

  @NonNull
  public final Button btnBackLayoutTitleBarCommon;

  @NonNull
  public final LinearLayout llTitleBarRightWrapper;

  @NonNull
  public final RelativeLayout rlMainTitleBarCommon;

  @NonNull
  public final TextView tvTitle;

  private LayoutTitleBarCommonBinding(@NonNull RelativeLayout rootView, @NonNull View appLine,
      @NonNull Button btnBackLayoutTitleBarCommon, @NonNull LinearLayout llTitleBarRightWrapper,
      @NonNull RelativeLayout rlMainTitleBarCommon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appLine = appLine;
    this.btnBackLayoutTitleBarCommon = btnBackLayoutTitleBarCommon;
    this.llTitleBarRightWrapper = llTitleBarRightWrapper;
    this.rlMainTitleBarCommon = rlMainTitleBarCommon;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBarCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBarCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the root's
    // layout attributes without adding it. The add happens next only on request, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_title_bar_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBarCommonBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first absent
    // view in this order. For example, if app_line is found but the back button is not, the error
    // names btn_back_layout_title_bar_common.
    missingId: {
      id = R.id.app_line;
      View appLine = ViewBindings.findChildViewById(rootView, id);
      if (appLine == null) {
        break missingId;
      }

      id = R.id.btn_back_layout_title_bar_common;
      Button btnBackLayoutTitleBarCommon = ViewBindings.findChildViewById(rootView, id);
      if (btnBackLayoutTitleBarCommon == null) {
        break missingId;
      }

      id = R.id.ll_title_bar_right_wrapper;
      LinearLayout llTitleBarRightWrapper = ViewBindings.findChildViewById(rootView, id);
      if (llTitleBarRightWrapper == null) {
        break missingId;
      }

      // There is no lookup here because findChildViewById searches only beneath rootView. The root
      // itself is cast instead, which throws ClassCastException if the layout root is not a
      // RelativeLayout.
      RelativeLayout rlMainTitleBarCommon = (RelativeLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutTitleBarCommonBinding((RelativeLayout) rootView, appLine,
          btnBackLayoutTitleBarCommon, llTitleBarRightWrapper, rlMainTitleBarCommon, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
