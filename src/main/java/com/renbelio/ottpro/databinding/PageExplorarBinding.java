/*
 * Exposes four FrameLayout tiles in fixed order: favorites, history, reload and settings. bind
 * searches for each tile under the root. It constructs the binding only when all four are found,
 * so every tile field is non-null; otherwise it throws and names the first missing id.
 */
package com.renbelio.ottpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbelio.ottpro.R;

/**
 * Acessos rápidos (favoritos, histórico, reload, definicoes).
 */
public final class PageExplorarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout tileFavoritos;

  @NonNull
  public final FrameLayout tileHistorico;

  @NonNull
  public final FrameLayout tileReload;

  @NonNull
  public final FrameLayout tileSettings;

  /**
   * The constructor is private, so bind is the only caller, and it passes the root together with
   * the four tiles it has already checked.
   */
  private PageExplorarBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout tileFavoritos, @NonNull FrameLayout tileHistorico,
      @NonNull FrameLayout tileReload, @NonNull FrameLayout tileSettings) {
    this.rootView = rootView;
    this.tileFavoritos = tileFavoritos;
    this.tileHistorico = tileHistorico;
    this.tileReload = tileReload;
    this.tileSettings = tileSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageExplorarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageExplorarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params, because attachToRoot is false. Adding to
    // the parent happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.page_explorar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageExplorarBinding bind(@NonNull View rootView) {
    int id;
    // Tiles are checked in field order. For example, if tile_favoritos and tile_historico exist
    // but tile_reload does not, the exception names tile_reload and tile_settings is never
    // searched.
    missingId: {
      id = R.id.tile_favoritos;
      FrameLayout tileFavoritos = ViewBindings.findChildViewById(rootView, id);
      if (tileFavoritos == null) {
        break missingId;
      }

      id = R.id.tile_historico;
      FrameLayout tileHistorico = ViewBindings.findChildViewById(rootView, id);
      if (tileHistorico == null) {
        break missingId;
      }

      id = R.id.tile_reload;
      FrameLayout tileReload = ViewBindings.findChildViewById(rootView, id);
      if (tileReload == null) {
        break missingId;
      }

      id = R.id.tile_settings;
      FrameLayout tileSettings = ViewBindings.findChildViewById(rootView, id);
      if (tileSettings == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's top view has
      // another type; this check comes after all tile lookups.
      return new PageExplorarBinding((LinearLayout) rootView, tileFavoritos, tileHistorico,
          tileReload, tileSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
