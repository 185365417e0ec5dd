/*
 * Gives typed access to the fourteen required child views of the activity_vod_catalog layout.
 * inflate creates the layout and passes its root to bind, or bind is called directly on an
 * inflated root. bind looks up each id in declaration order. The first absent id stops it and is
 * named in a NullPointerException; otherwise all found views go to the private constructor. No
 * lookups happen after construction.
 */
package com.renbelio.ottpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbelio.ottpro.R;

/**
 * {@link ViewBinding} cho activity_vod_catalog.xml.
 */
public final class ActivityVodCatalogBinding implements ViewBinding {
    /**
     * The root given to bind, cast there to LinearLayout. A root of another class throws
     * ClassCastException only after every child lookup has succeeded.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnCatalogBack;

    /**
     * Declared as TextView, so bind accepts any TextView subclass under btn_catalog_search and
     * throws ClassCastException for a view of an unrelated class.
     */
    @NonNull
    public final TextView btnCatalogSearch;

    /**
     * Declared as EditText; the cast in bind requires the view under et_catalog_search to be an
     * EditText or a subclass of it.
     */
    @NonNull
    public final EditText etCatalogSearch;

    @NonNull
    public final ProgressBar pbCatalog;

    /**
     * The three filter rows are declared as LinearLayout, so bind fails with ClassCastException if
     * any of them has a different class in the layout.
     */
    @NonNull
    public final LinearLayout rowFilterCountry;

    @NonNull
    public final LinearLayout rowFilterGenre;

    @NonNull
    public final LinearLayout rowFilterYear;

    @NonNull
    public final RecyclerView rvCatalogCats;

    @NonNull
    public final RecyclerView rvCatalogGrid;

    @NonNull
    public final RecyclerView rvFilterCountry;

    @NonNull
    public final RecyclerView rvFilterGenre;

    @NonNull
    public final RecyclerView rvFilterSort;

    @NonNull
    public final RecyclerView rvFilterYear;

    @NonNull
    public final TextView tvCatalogTitle;

    /**
     * Private, so each instance is built by bind only after all fourteen lookups returned non-null
     * views.
     */
    private ActivityVodCatalogBinding(@NonNull LinearLayout rootView,
                                      @NonNull ImageView btnCatalogBack,
                                      @NonNull TextView btnCatalogSearch,
                                      @NonNull EditText etCatalogSearch,
                                      @NonNull ProgressBar pbCatalog,
                                      @NonNull LinearLayout rowFilterCountry,
                                      @NonNull LinearLayout rowFilterGenre,
                                      @NonNull LinearLayout rowFilterYear,
                                      @NonNull RecyclerView rvCatalogCats,
                                      @NonNull RecyclerView rvCatalogGrid,
                                      @NonNull RecyclerView rvFilterCountry,
                                      @NonNull RecyclerView rvFilterGenre,
                                      @NonNull RecyclerView rvFilterSort,
                                      @NonNull RecyclerView rvFilterYear,
                                      @NonNull TextView tvCatalogTitle) {
        this.rootView = rootView;
        this.btnCatalogBack = btnCatalogBack;
        this.btnCatalogSearch = btnCatalogSearch;
        this.etCatalogSearch = etCatalogSearch;
        this.pbCatalog = pbCatalog;
        this.rowFilterCountry = rowFilterCountry;
        this.rowFilterGenre = rowFilterGenre;
        this.rowFilterYear = rowFilterYear;
        this.rvCatalogCats = rvCatalogCats;
        this.rvCatalogGrid = rvCatalogGrid;
        this.rvFilterCountry = rvFilterCountry;
        this.rvFilterGenre = rvFilterGenre;
        this.rvFilterSort = rvFilterSort;
        this.rvFilterYear = rvFilterYear;
        this.tvCatalogTitle = tvCatalogTitle;
    }

    /**
     * Returns the same root that bind received, typed as LinearLayout rather than View.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and no attaching, so the inflated root gets no LayoutParams from a parent.
     */
    @NonNull
    public static ActivityVodCatalogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the root is added with
     * parent.addView.
     */
    @NonNull
    public static ActivityVodCatalogBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Inflates with attach false so the returned view is the layout root, which bind must
        // receive. The parent is still used to build LayoutParams.
        View root = inflater.inflate(R.layout.activity_vod_catalog, parent, false);
        // Attaching by hand after inflation means the view added to parent and the view that is
        // bound are the same object.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Reports only the first missing id. For example, if btn_catalog_back, btn_catalog_search and
     * et_catalog_search are found but pb_catalog is not, the break leaves id at R.id.pb_catalog,
     * and the ten later ids are never checked.
     */
    @NonNull
    public static ActivityVodCatalogBinding bind(@NonNull View rootView) {
        // Set before every lookup so that, after a break, it identifies the view that was not
        // found.
        int id;
        // Labeled block: each break skips the constructor call and reaches the shared throw below
        // it.
        missingId: {
            id = R.id.btn_catalog_back;
            ImageView btnCatalogBack = ViewBindings.findChildViewById(rootView, id);
            if (btnCatalogBack == null) {
                break missingId;
            }

            id = R.id.btn_catalog_search;
            // The generic lookup result is cast to TextView on assignment, so a wrong view class
            // fails here before the null check.
            TextView btnCatalogSearch = ViewBindings.findChildViewById(rootView, id);
            if (btnCatalogSearch == null) {
                break missingId;
            }

            id = R.id.et_catalog_search;
            EditText etCatalogSearch = ViewBindings.findChildViewById(rootView, id);
            if (etCatalogSearch == null) {
                break missingId;
            }

            id = R.id.pb_catalog;
            ProgressBar pbCatalog = ViewBindings.findChildViewById(rootView, id);
            if (pbCatalog == null) {
                break missingId;
            }

            id = R.id.row_filter_country;
            LinearLayout rowFilterCountry = ViewBindings.findChildViewById(rootView, id);
            if (rowFilterCountry == null) {
                break missingId;
            }

            id = R.id.row_filter_genre;
            LinearLayout rowFilterGenre = ViewBindings.findChildViewById(rootView, id);
            if (rowFilterGenre == null) {
                break missingId;
            }

            id = R.id.row_filter_year;
            LinearLayout rowFilterYear = ViewBindings.findChildViewById(rootView, id);
            if (rowFilterYear == null) {
                break missingId;
            }

            id = R.id.rv_catalog_cats;
            RecyclerView rvCatalogCats = ViewBindings.findChildViewById(rootView, id);
            if (rvCatalogCats == null) {
                break missingId;
            }

            id = R.id.rv_catalog_grid;
            RecyclerView rvCatalogGrid = ViewBindings.findChildViewById(rootView, id);
            if (rvCatalogGrid == null) {
                break missingId;
            }

            id = R.id.rv_filter_country;
            RecyclerView rvFilterCountry = ViewBindings.findChildViewById(rootView, id);
            if (rvFilterCountry == null) {
                break missingId;
            }

            id = R.id.rv_filter_genre;
            RecyclerView rvFilterGenre = ViewBindings.findChildViewById(rootView, id);
            if (rvFilterGenre == null) {
                break missingId;
            }

            id = R.id.rv_filter_sort;
            RecyclerView rvFilterSort = ViewBindings.findChildViewById(rootView, id);
            if (rvFilterSort == null) {
                break missingId;
            }

            id = R.id.rv_filter_year;
            RecyclerView rvFilterYear = ViewBindings.findChildViewById(rootView, id);
            if (rvFilterYear == null) {
                break missingId;
            }

            id = R.id.tv_catalog_title;
            TextView tvCatalogTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCatalogTitle == null) {
                break missingId;
            }

            // Reached only when all fourteen child views exist and each matched its declared type.
            return new ActivityVodCatalogBinding((LinearLayout) rootView, btnCatalogBack,
                    btnCatalogSearch, etCatalogSearch, pbCatalog, rowFilterCountry, rowFilterGenre,
                    rowFilterYear, rvCatalogCats, rvCatalogGrid, rvFilterCountry, rvFilterGenre,
                    rvFilterSort, rvFilterYear, tvCatalogTitle);
        }
        // Turns the failing id into its resource name, in package:type/entry form, for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown so that a binding is never returned with a missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
