/*
 * Wraps the settings dialog layout in an object that holds its root FrameLayout and six TextView
 * children, so callers reach each view through a typed field instead of looking it up by id. Both
 * inflate overloads end in bind, and callers can also call bind on a tree they already inflated.
 * bind is the only path to the private constructor, so every instance has all six views resolved.
 * The views are looked up in a fixed order, and the first one not found stops the binding with a
 * NullPointerException that names its id.
 */
package com.renbelio.ottpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbelio.ottpro.R;

/**
 * Every field is final and set once, so a binding always points at the views found when it was
 * built.
 */
public final class DialogSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnSettingsClearCache;

  @NonNull
  public final TextView btnSettingsClose;

  @NonNull
  public final TextView btnSettingsDeviceMode;

  @NonNull
  public final TextView btnSettingsLogout;

  @NonNull
  public final TextView btnSettingsPin;

  @NonNull
  public final TextView btnSettingsVersion;

  /**
   * Stores the views exactly as bind found them and does no checks of its own.
   */
  private DialogSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnSettingsClearCache, @NonNull TextView btnSettingsClose,
      @NonNull TextView btnSettingsDeviceMode, @NonNull TextView btnSettingsLogout,
      @NonNull TextView btnSettingsPin, @NonNull TextView btnSettingsVersion) {
    this.rootView = rootView;
    this.btnSettingsClearCache = btnSettingsClearCache;
    this.btnSettingsClose = btnSettingsClose;
    this.btnSettingsDeviceMode = btnSettingsDeviceMode;
    this.btnSettingsLogout = btnSettingsLogout;
    this.btnSettingsPin = btnSettingsPin;
    this.btnSettingsVersion = btnSettingsVersion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is built without parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; false keeps
    // the root detached, and the step below attaches it if asked. With attachToParent true, parent
    // must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported.
    int id;
    // Each step sets id before its lookup, so after a break id names the view that was not found.
    // If two views are missing, only the first in this order is reported.
    missingId: {
      id = R.id.btn_settings_clear_cache;
      TextView btnSettingsClearCache = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingsClearCache == null) {
        break missingId;
      }

      id = R.id.btn_settings_close;
      TextView btnSettingsClose = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingsClose == null) {
        break missingId;
      }

      id = R.id.btn_settings_device_mode;
      TextView btnSettingsDeviceMode = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingsDeviceMode == null) {
        break missingId;
      }

      id = R.id.btn_settings_logout;
      TextView btnSettingsLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingsLogout == null) {
        break missingId;
      }

      id = R.id.btn_settings_pin;
      TextView btnSettingsPin = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingsPin == null) {
        break missingId;
      }

      id = R.id.btn_settings_version;
      TextView btnSettingsVersion = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingsVersion == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type throws
      // ClassCastException here even when all six children were found.
      return new DialogSettingsBinding((FrameLayout) rootView, btnSettingsClearCache,
          btnSettingsClose, btnSettingsDeviceMode, btnSettingsLogout, btnSettingsPin,
          btnSettingsVersion);
    }
    // Reached only by a break. getResourceName turns the int id into its package:type/entry name,
    // so a missing btn_settings_pin gives a message ending in id/btn_settings_pin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
