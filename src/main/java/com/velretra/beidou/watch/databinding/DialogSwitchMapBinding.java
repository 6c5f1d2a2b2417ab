/*
 * Binds the dialog_switch_map layout to final fields. The root is a LinearLayout holding a cancel
 * button, a title text view and an outer ConstraintLayout. It also holds three sets of views named
 * privacy, satellite and standard; each set has a ConstraintLayout, an image view, a second image
 * view whose name ends in Selected, and a text view. Callers use inflate to build the view tree,
 * or bind on a tree already built, and both paths end in bind. bind resolves all fifteen children
 * by id before constructing the instance, so every field is non-null once construction returns.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class DialogSwitchMapBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSportMapSwitchCancel;

  /**
   * constraintMapPrivacy, constraintMapSatellite and constraintMapStandard pair with the iv and tv
   * fields of the same suffix. bind requires every one of them, so a layout without one set throws
   * instead of leaving a field null.
   */
  @NonNull
  public final ConstraintLayout constraintMapPrivacy;

  @NonNull
  public final ConstraintLayout constraintMapSatellite;

  @NonNull
  public final ConstraintLayout constraintMapStandard;

  @NonNull
  public final ConstraintLayout constraintSportSwitchMap;

  @NonNull
  public final ImageView ivMapPrivacy;

  /**
   * Each option has two separate image fields, such as ivMapPrivacy and ivMapPrivacySelected. This
   * class changes no visibility or image, so any selected-state display is up to callers.
   */
  @NonNull
  public final ImageView ivMapPrivacySelected;

  @NonNull
  public final ImageView ivMapSatellite;

  @NonNull
  public final ImageView ivMapSatelliteSelected;

  @NonNull
  public final ImageView ivMapStandard;

  @NonNull
  public final ImageView ivMapStandardSelected;

  @NonNull
  public final TextView tvMapPrivacy;

  @NonNull
  public final TextView tvMapSatellite;

  @NonNull
  public final TextView tvMapStandard;

  /**
   * tvSwitchMapTitle is the last id bind looks up, so it is searched only after the fourteen views
   * before it are all found.
   */
  @NonNull
  public final TextView tvSwitchMapTitle;

  private DialogSwitchMapBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSportMapSwitchCancel, @NonNull ConstraintLayout constraintMapPrivacy,
      @NonNull ConstraintLayout constraintMapSatellite,
      @NonNull ConstraintLayout constraintMapStandard,
      @NonNull ConstraintLayout constraintSportSwitchMap, @NonNull ImageView ivMapPrivacy,
      @NonNull ImageView ivMapPrivacySelected, @NonNull ImageView ivMapSatellite,
      @NonNull ImageView ivMapSatelliteSelected, @NonNull ImageView ivMapStandard,
      @NonNull ImageView ivMapStandardSelected, @NonNull TextView tvMapPrivacy,
      @NonNull TextView tvMapSatellite, @NonNull TextView tvMapStandard,
      @NonNull TextView tvSwitchMapTitle) {
    this.rootView = rootView;
    this.btnSportMapSwitchCancel = btnSportMapSwitchCancel;
    this.constraintMapPrivacy = constraintMapPrivacy;
    this.constraintMapSatellite = constraintMapSatellite;
    this.constraintMapStandard = constraintMapStandard;
    this.constraintSportSwitchMap = constraintSportSwitchMap;
    this.ivMapPrivacy = ivMapPrivacy;
    this.ivMapPrivacySelected = ivMapPrivacySelected;
    this.ivMapSatellite = ivMapSatellite;
    this.ivMapSatelliteSelected = ivMapSatelliteSelected;
    this.ivMapStandard = ivMapStandard;
    this.ivMapStandardSelected = ivMapStandardSelected;
    this.tvMapPrivacy = tvMapPrivacy;
    this.tvMapSatellite = tvMapSatellite;
    this.tvMapStandard = tvMapStandard;
    this.tvSwitchMapTitle = tvSwitchMapTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSwitchMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root's layout attributes are not applied and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSwitchMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root itself, which is what bind
    // casts. Passing parent still yields layout params suited to it.
    View root = inflater.inflate(R.layout.dialog_switch_map, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSwitchMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each of the fifteen steps writes its id before the lookup, so a break here always carries
    // the id of the view that failed.
    missingId: {
      id = R.id.btn_sport_map_switch_cancel;
      // findChildViewById looks among the children of rootView, not rootView itself, and yields
      // null on no match.
      Button btnSportMapSwitchCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnSportMapSwitchCancel == null) {
        break missingId;
      }

      id = R.id.constraint_map_privacy;
      ConstraintLayout constraintMapPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (constraintMapPrivacy == null) {
        break missingId;
      }

      id = R.id.constraint_map_satellite;
      ConstraintLayout constraintMapSatellite = ViewBindings.findChildViewById(rootView, id);
      if (constraintMapSatellite == null) {
        break missingId;
      }

      id = R.id.constraint_map_standard;
      ConstraintLayout constraintMapStandard = ViewBindings.findChildViewById(rootView, id);
      if (constraintMapStandard == null) {
        break missingId;
      }

      id = R.id.constraint_sport_switch_map;
      ConstraintLayout constraintSportSwitchMap = ViewBindings.findChildViewById(rootView, id);
      if (constraintSportSwitchMap == null) {
        break missingId;
      }

      id = R.id.iv_map_privacy;
      ImageView ivMapPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (ivMapPrivacy == null) {
        break missingId;
      }

      id = R.id.iv_map_privacy_selected;
      ImageView ivMapPrivacySelected = ViewBindings.findChildViewById(rootView, id);
      if (ivMapPrivacySelected == null) {
        break missingId;
      }

      id = R.id.iv_map_satellite;
      ImageView ivMapSatellite = ViewBindings.findChildViewById(rootView, id);
      if (ivMapSatellite == null) {
        break missingId;
      }

      id = R.id.iv_map_satellite_selected;
      ImageView ivMapSatelliteSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivMapSatelliteSelected == null) {
        break missingId;
      }

      id = R.id.iv_map_standard;
      ImageView ivMapStandard = ViewBindings.findChildViewById(rootView, id);
      if (ivMapStandard == null) {
        break missingId;
      }

      id = R.id.iv_map_standard_selected;
      ImageView ivMapStandardSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivMapStandardSelected == null) {
        break missingId;
      }

      id = R.id.tv_map_privacy;
      TextView tvMapPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvMapPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_map_satellite;
      TextView tvMapSatellite = ViewBindings.findChildViewById(rootView, id);
      if (tvMapSatellite == null) {
        break missingId;
      }

      id = R.id.tv_map_standard;
      TextView tvMapStandard = ViewBindings.findChildViewById(rootView, id);
      if (tvMapStandard == null) {
        break missingId;
      }

      id = R.id.tv_switch_map_title;
      TextView tvSwitchMapTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchMapTitle == null) {
        break missingId;
      }

      // The cast requires the root of this layout to be a LinearLayout; any other class throws
      // ClassCastException here.
      return new DialogSwitchMapBinding((LinearLayout) rootView, btnSportMapSwitchCancel,
          constraintMapPrivacy, constraintMapSatellite, constraintMapStandard,
          constraintSportSwitchMap, ivMapPrivacy, ivMapPrivacySelected, ivMapSatellite,
          ivMapSatelliteSelected, ivMapStandard, ivMapStandardSelected, tvMapPrivacy,
          tvMapSatellite, tvMapStandard, tvSwitchMapTitle);
    }
    // Example: if the first twelve lookups succeed and tv_map_satellite is missing, id holds
    // R.id.tv_map_satellite. tv_map_standard and tv_switch_map_title are never searched, and the
    // message ends in id/tv_map_satellite.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
