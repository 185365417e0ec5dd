/*
 * Wraps the layout_btn_reload layout, whose root is itself a Button. Both inflate overloads end in
 * bind, and bind only casts that root without searching for any child.
 */
package com.renbelio.ottpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renbelio.ottpro.R;

public final class LayoutBtnReloadBinding implements ViewBinding {

    @NonNull
    private final Button rootView;

    /**
     * This is the same object as rootView, because bind assigns both from the single root view.
     */
    @NonNull
    public final Button btnReloadLayoutBtnReload;

    private LayoutBtnReloadBinding(@NonNull Button rootView, @NonNull Button btnReloadLayoutBtnReload) {
        this.rootView = rootView;
        this.btnReloadLayoutBtnReload = btnReloadLayoutBtnReload;
    }

    @Override
    @NonNull
    public Button getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBtnReloadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBtnReloadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind receives the Button root rather than the parent. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.layout_btn_reload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBtnReloadBinding bind(@NonNull View rootView) {
        // This explicit check makes a null argument fail with the message "rootView" before the
        // cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a Button throws ClassCastException here. There is no missing-ID path
        // because no child is looked up.
        Button btnReloadLayoutBtnReload = (Button) rootView;

        return new LayoutBtnReloadBinding((Button) rootView, btnReloadLayoutBtnReload);
    }
}
