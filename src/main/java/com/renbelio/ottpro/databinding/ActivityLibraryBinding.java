/*
 * Gives typed access to the activity_library layout. inflate creates the tree and passes it to
 * bind, which requires four children by ID and throws, naming the first one that is absent.
 * getRoot returns the root as a LinearLayout, and each field refers to a view inside that tree.
 */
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

public final class ActivityLibraryBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * findChildViewById is generic, so the type check happens at this assignment: the view with
     * this ID must be a TextView or subclass, or bind throws ClassCastException.
     */
    public final TextView btnLibraryBack;
    public final RecyclerView rvLibrary;
    public final TextView tvLibraryEmpty;
    public final TextView tvLibraryTitle;

    private ActivityLibraryBinding(LinearLayout rootView, TextView btnLibraryBack, RecyclerView rvLibrary, TextView tvLibraryEmpty, TextView tvLibraryTitle) {
        this.rootView = rootView;
        this.btnLibraryBack = btnLibraryBack;
        this.rvLibrary = rvLibrary;
        this.tvLibraryEmpty = tvLibraryEmpty;
        this.tvLibraryTitle = tvLibraryTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityLibraryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is always inflated detached and then attached by hand, so passing attachToParent
     * true with a null parent fails at addView.
     */
    public static ActivityLibraryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_library, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Order is back, list, empty text, then title. If the first two are found but tv_library_empty
     * is not, id still holds its ID and the message names tv_library_empty.
     */
    public static ActivityLibraryBinding bind(View rootView) {
        int id = R.id.btn_library_back;
        TextView btnLibraryBack = ViewBindings.findChildViewById(rootView, id);
        if (btnLibraryBack != null) {
            id = R.id.rv_library;
            RecyclerView rvLibrary = ViewBindings.findChildViewById(rootView, id);
            if (rvLibrary != null) {
                id = R.id.tv_library_empty;
                TextView tvLibraryEmpty = ViewBindings.findChildViewById(rootView, id);
                if (tvLibraryEmpty != null) {
                    id = R.id.tv_library_title;
                    TextView tvLibraryTitle = ViewBindings.findChildViewById(rootView, id);
                    if (tvLibraryTitle != null) {
                        // The cast throws ClassCastException if the layout root is not a
                        // LinearLayout, even when all four children exist.
                        return new ActivityLibraryBinding((LinearLayout) rootView, btnLibraryBack, rvLibrary, tvLibraryEmpty, tvLibraryTitle);
                    }
                }
            }
        }
        // Only reached after a failed lookup, with id left at that view's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
