package com.renbelio.ottpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbelio.ottpro.R;

/**
 * Binds the activity_library layout, whose root must be a LinearLayout. btnLibraryBack is typed as
 * TextView, so the layout element behind it only needs to be a TextView or a subclass of it.
 */
public final class ActivityLibraryBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView btnLibraryBack;
    public final RecyclerView rvLibrary;
    public final TextView tvLibraryEmpty;
    public final TextView tvLibraryTitle;

    private ActivityLibraryBinding(LinearLayout linearLayout, TextView textView, RecyclerView recyclerView, TextView textView2, TextView textView3) {
        this.rootView = linearLayout;
        this.btnLibraryBack = textView;
        this.rvLibrary = recyclerView;
        this.tvLibraryEmpty = textView2;
        this.tvLibraryTitle = textView3;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityLibraryBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The view is always inflated detached and then attached by hand, so passing attachToParent
     * true with a null viewGroup fails at addView.
     */
    public static ActivityLibraryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_library, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Lookups stop at the first null, and id names that view in the exception. All four children
     * are required, even though the empty-state text is likely hidden at times; it must still be
     * present in the layout.
     */
    public static ActivityLibraryBinding bind(View view) {
        int id = R.id.btn_library_back;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.rv_library;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = R.id.tv_library_empty;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    id = R.id.tv_library_title;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView3 != null) {
                        return new ActivityLibraryBinding((LinearLayout) view, textView, recyclerView, textView2, textView3);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
