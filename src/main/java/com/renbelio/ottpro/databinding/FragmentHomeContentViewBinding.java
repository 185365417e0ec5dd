/*
 * Binds the home content layout: a RelativeLayout root with a horizontal toolbar scroller, a
 * search ImageButton, a title RadioGroup, a navigation LinearLayout and a ViewPager. Callers
 * inflate through one of the inflate overloads or pass an existing tree to bind. bind resolves the
 * children in a fixed order and exposes the root twice, as getRoot() and as rlContainer. Any
 * missing child stops the binding with a NullPointerException naming the first absent id.
 */
package com.renbelio.ottpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.renbelio.ottpro.R;

public final class FragmentHomeContentViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HorizontalScrollView hsvToolbarWrapper;

  @NonNull
  public final ImageButton ibSearch;

  @NonNull
  public final RadioGroup rgTitle;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final LinearLayout rlNavigation;

  @NonNull
  public final ViewPager vpMain;

  private FragmentHomeContentViewBinding(@NonNull RelativeLayout rootView,
      @NonNull HorizontalScrollView hsvToolbarWrapper, @NonNull ImageButton ibSearch,
      @NonNull RadioGroup rgTitle, @NonNull RelativeLayout rlContainer,
      @NonNull LinearLayout rlNavigation, @NonNull ViewPager vpMain) {
    this.rootView = rootView;
    this.hsvToolbarWrapper = hsvToolbarWrapper;
    this.ibSearch = ibSearch;
    this.rgTitle = rgTitle;
    this.rlContainer = rlContainer;
    this.rlNavigation = rlNavigation;
    this.vpMain = vpMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Builds layout params against parent but never lets the inflater attach; attachment happens
    // only below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeContentViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported.
    int id;
    // The lookup order sets which id is reported when several are missing; hsv_toolbar_wrapper is
    // checked first.
    missingId: {
      id = R.id.hsv_toolbar_wrapper;
      HorizontalScrollView hsvToolbarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (hsvToolbarWrapper == null) {
        break missingId;
      }

      id = R.id.ib_search;
      ImageButton ibSearch = ViewBindings.findChildViewById(rootView, id);
      if (ibSearch == null) {
        break missingId;
      }

      id = R.id.rg_title;
      RadioGroup rgTitle = ViewBindings.findChildViewById(rootView, id);
      if (rgTitle == null) {
        break missingId;
      }

      // rlContainer is the root itself, cast rather than looked up, so this step leaves id at
      // R.id.rg_title and cannot break. A root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.rl_navigation;
      LinearLayout rlNavigation = ViewBindings.findChildViewById(rootView, id);
      if (rlNavigation == null) {
        break missingId;
      }

      id = R.id.vp_main;
      ViewPager vpMain = ViewBindings.findChildViewById(rootView, id);
      if (vpMain == null) {
        break missingId;
      }

      // rootView and rlContainer are the same object, so the binding's root and its rlContainer
      // field are always identical.
      return new FragmentHomeContentViewBinding((RelativeLayout) rootView, hsvToolbarWrapper,
          ibSearch, rgTitle, rlContainer, rlNavigation, vpMain);
    }
    // Only a break reaches this point, with id set to the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
