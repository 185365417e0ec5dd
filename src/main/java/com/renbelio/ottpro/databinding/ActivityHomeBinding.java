package com.renbelio.ottpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbelio.ottpro.R;
import com.renbelio.ottpro.ui.home.RenbeLioCanvas;

/**
 * Binds the activity_home layout. The root must be a RenbeLioCanvas, and all fifteen child
 * views are required. vHomeScrim is kept as a plain View, so its layout tag may be any view type.
 */
public final class ActivityHomeBinding implements ViewBinding {
    private final RenbeLioCanvas rootView;
    public final FrameLayout flContent;
    public final FrameLayout flHomeLoader;
    public final ImageView ivBrandLogo;
    public final ImageView ivHomeBg;
    public final ImageView ivNetType;
    public final LinearLayout llBrandContainer;
    public final LinearLayout llTabs;
    public final RelativeLayout rlHeader;
    public final RelativeLayout rlHomeShell;
    public final TextView tvBrand;
    public final TextView tvLogin;
    public final TextView tvSearch;
    public final TextView tvSystemTime;
    public final TextView tvUpdateProgress;
    public final View vHomeScrim;

    /**
     * The argument order must match bind: two FrameLayouts, three ImageViews, two LinearLayouts,
     * two RelativeLayouts, five TextViews and then the scrim View. Same-typed neighbours, such as
     * tvLogin and tvSearch, would swap silently if reordered, since the compiler cannot catch it.
     */
    private ActivityHomeBinding(RenbeLioCanvas renbeLioCanvas, FrameLayout frameLayout, FrameLayout frameLayout2, ImageView imageView, ImageView imageView2, ImageView imageView3, LinearLayout linearLayout, LinearLayout linearLayout2, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, View view) {
        this.rootView = renbeLioCanvas;
        this.flContent = frameLayout;
        this.flHomeLoader = frameLayout2;
        this.ivBrandLogo = imageView;
        this.ivHomeBg = imageView2;
        this.ivNetType = imageView3;
        this.llBrandContainer = linearLayout;
        this.llTabs = linearLayout2;
        this.rlHeader = relativeLayout;
        this.rlHomeShell = relativeLayout2;
        this.tvBrand = textView;
        this.tvLogin = textView2;
        this.tvSearch = textView3;
        this.tvSystemTime = textView4;
        this.tvUpdateProgress = textView5;
        this.vHomeScrim = view;
    }

    @Override
    public RenbeLioCanvas getRoot() {
        return this.rootView;
    }

    public static ActivityHomeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The layout is inflated detached and then added by hand when attachToParent is true. Layout
     * params still come from viewGroup when it is given. A null viewGroup with attachToParent true
     * throws a NullPointerException at addView.
     */
    public static ActivityHomeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_home, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Each lookup sets id before searching, so the exception below names the first required view
     * that was not found; later views are never looked up. Adding a view to the layout needs a new
     * nested check here and a matching constructor slot. Removing one from the XML makes every
     * bind fail with that view's name.
     */
    public static ActivityHomeBinding bind(View view) {
        int id = R.id.fl_content;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            id = R.id.fl_home_loader;
            FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (frameLayout2 != null) {
                id = R.id.iv_brand_logo;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.iv_home_bg;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView2 != null) {
                        id = R.id.iv_net_type;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imageView3 != null) {
                            id = R.id.ll_brand_container;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (linearLayout != null) {
                                id = R.id.ll_tabs;
                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                if (linearLayout2 != null) {
                                    id = R.id.rl_header;
                                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                    if (relativeLayout != null) {
                                        id = R.id.rl_home_shell;
                                        RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                        if (relativeLayout2 != null) {
                                            id = R.id.tv_brand;
                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (textView != null) {
                                                id = R.id.tv_login;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (textView2 != null) {
                                                    id = R.id.tv_search;
                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (textView3 != null) {
                                                        id = R.id.tv_system_time;
                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (textView4 != null) {
                                                            id = R.id.tv_update_progress;
                                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (textView5 != null) {
                                                                id = R.id.v_home_scrim;
                                                                // The scrim is not cast, so any view type with the
                                                                // ID v_home_scrim satisfies it.
                                                                View findChildViewById = ViewBindings.findChildViewById(view, id);
                                                                if (findChildViewById != null) {
                                                                    // The root is cast without a check; a different root
                                                                    // class in activity_home throws ClassCastException
                                                                    // here, not the missing-view error.
                                                                    return new ActivityHomeBinding((RenbeLioCanvas) view, frameLayout, frameLayout2, imageView, imageView2, imageView3, linearLayout, linearLayout2, relativeLayout, relativeLayout2, textView, textView2, textView3, textView4, textView5, findChildViewById);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the ID whose lookup returned null, so the message names the missing view
        // exactly.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
