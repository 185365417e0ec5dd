/*
 * Turns the activity_home layout into typed fields. inflate builds the view tree from the layout
 * resource, adds it to a parent if asked, and hands it to bind. bind looks up each child by ID and
 * creates the binding through the private constructor only after every lookup succeeds, so callers
 * can use the public fields without null checks. getRoot returns the same view that bind received,
 * cast to the canvas type. The fields are final and set once, so a binding describes one inflated
 * tree, and a new tree needs a new bind call.
 */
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
    /**
     * Kept private and exposed only through getRoot, whose narrower return type lets callers reach
     * canvas methods without a cast.
     */
    private final RenbeLioCanvas rootView;
    /**
     * Each public field refers to a view inside the tree passed to bind, not to a separate object,
     * so changes made through it show in that tree.
     */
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
     * Private, so the only way to get an instance is through bind, which has already checked every
     * argument against null.
     */
    private ActivityHomeBinding(RenbeLioCanvas rootView, FrameLayout flContent, FrameLayout flHomeLoader, ImageView ivBrandLogo, ImageView ivHomeBg, ImageView ivNetType, LinearLayout llBrandContainer, LinearLayout llTabs, RelativeLayout rlHeader, RelativeLayout rlHomeShell, TextView tvBrand, TextView tvLogin, TextView tvSearch, TextView tvSystemTime, TextView tvUpdateProgress, View vHomeScrim) {
        this.rootView = rootView;
        this.flContent = flContent;
        this.flHomeLoader = flHomeLoader;
        this.ivBrandLogo = ivBrandLogo;
        this.ivHomeBg = ivHomeBg;
        this.ivNetType = ivNetType;
        this.llBrandContainer = llBrandContainer;
        this.llTabs = llTabs;
        this.rlHeader = rlHeader;
        this.rlHomeShell = rlHomeShell;
        this.tvBrand = tvBrand;
        this.tvLogin = tvLogin;
        this.tvSearch = tvSearch;
        this.tvSystemTime = tvSystemTime;
        this.tvUpdateProgress = tvUpdateProgress;
        this.vHomeScrim = vHomeScrim;
    }

    /**
     * Overrides ViewBinding.getRoot with a narrower return type, so the result is the
     * RenbeLioCanvas root rather than a plain View.
     */
    @Override
    public RenbeLioCanvas getRoot() {
        return this.rootView;
    }

    /**
     * With a null parent, the inflater has no parent to build layout params from the root
     * element's layout_ attributes, so the root has none until some container adds it.
     */
    public static ActivityHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated detached and then added by hand when attachToParent is true. Layout
     * params still come from parent when it is given. A null parent with attachToParent true
     * throws a NullPointerException at addView.
     */
    public static ActivityHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the layout's own root; with true it would return
        // parent instead, and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws here after attachToParent was true, the root has already been added to
        // parent.
        return bind(root);
    }

    /**
     * Lookups run in a fixed order, from fl_content down to v_home_scrim, and stop at the first
     * null. For example, if fl_content and fl_home_loader are found but iv_brand_logo is not, id
     * still holds iv_brand_logo's ID when control falls out of the nested ifs, and the exception
     * names it.
     */
    public static ActivityHomeBinding bind(View rootView) {
        // id is reassigned before each lookup, so at the throw it always holds the ID that failed.
        int id = R.id.fl_content;
        FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
        if (flContent != null) {
            id = R.id.fl_home_loader;
            FrameLayout flHomeLoader = ViewBindings.findChildViewById(rootView, id);
            if (flHomeLoader != null) {
                id = R.id.iv_brand_logo;
                ImageView ivBrandLogo = ViewBindings.findChildViewById(rootView, id);
                if (ivBrandLogo != null) {
                    id = R.id.iv_home_bg;
                    ImageView ivHomeBg = ViewBindings.findChildViewById(rootView, id);
                    if (ivHomeBg != null) {
                        id = R.id.iv_net_type;
                        ImageView ivNetType = ViewBindings.findChildViewById(rootView, id);
                        if (ivNetType != null) {
                            id = R.id.ll_brand_container;
                            LinearLayout llBrandContainer = ViewBindings.findChildViewById(rootView, id);
                            if (llBrandContainer != null) {
                                id = R.id.ll_tabs;
                                LinearLayout llTabs = ViewBindings.findChildViewById(rootView, id);
                                if (llTabs != null) {
                                    id = R.id.rl_header;
                                    RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
                                    if (rlHeader != null) {
                                        id = R.id.rl_home_shell;
                                        RelativeLayout rlHomeShell = ViewBindings.findChildViewById(rootView, id);
                                        if (rlHomeShell != null) {
                                            id = R.id.tv_brand;
                                            TextView tvBrand = ViewBindings.findChildViewById(rootView, id);
                                            if (tvBrand != null) {
                                                id = R.id.tv_login;
                                                TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
                                                if (tvLogin != null) {
                                                    id = R.id.tv_search;
                                                    TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
                                                    if (tvSearch != null) {
                                                        id = R.id.tv_system_time;
                                                        TextView tvSystemTime = ViewBindings.findChildViewById(rootView, id);
                                                        if (tvSystemTime != null) {
                                                            id = R.id.tv_update_progress;
                                                            TextView tvUpdateProgress = ViewBindings.findChildViewById(rootView, id);
                                                            if (tvUpdateProgress != null) {
                                                                id = R.id.v_home_scrim;
                                                                // The scrim is typed View, so any view type with the
                                                                // ID v_home_scrim satisfies it.
                                                                View vHomeScrim = ViewBindings.findChildViewById(rootView, id);
                                                                if (vHomeScrim != null) {
                                                                    // This cast is only reached after all fifteen
                                                                    // lookups succeed; if the layout root is not a
                                                                    // RenbeLioCanvas it throws ClassCastException rather
                                                                    // than the missing-view exception.
                                                                    return new ActivityHomeBinding((RenbeLioCanvas) rootView, flContent, flHomeLoader, ivBrandLogo, ivHomeBg, ivNetType, llBrandContainer, llTabs, rlHeader, rlHomeShell, tvBrand, tvLogin, tvSearch, tvSystemTime, tvUpdateProgress, vHomeScrim);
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
        // Reached only when some lookup returned null; getResourceName turns the numeric ID into
        // its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
