/*
 * Binds the inflated item_guide_system_permission layout to typed, non-null references to its
 * views: the finish button, back icon, scroll view, three header texts, and the battery
 * optimization, keep alive, launch manager and location rows. Both inflate overloads end in bind.
 * bind resolves every child by resource id in a fixed order and either builds the binding or
 * throws, naming the first id it could not find. The root must be a ConstraintLayout, because bind
 * casts it and also hands that same object out as constraintGuideDataTransmission. Every field is
 * final and set once by the private constructor, so a binding never changes after bind returns it.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Instances come only
 * from bind, because the constructor is private.
 */
public final class ItemGuideSystemPermissionBinding implements ViewBinding {
  /**
   * The layout root, exposed only through getRoot. bind casts it to ConstraintLayout before
   * storing it, so it always has that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSystemPermissionSettingFinish;

  /**
   * Container of the battery optimization row. The keep alive, launch manager and location
   * containers below are also found by their own ids inside the root.
   */
  @NonNull
  public final ConstraintLayout constraintGuideBatteryOptimization;

  /**
   * Same object as rootView, not a separate child. bind reuses the cast root instead of looking it
   * up by id, so changing this view's params or children changes the root itself.
   */
  @NonNull
  public final ConstraintLayout constraintGuideDataTransmission;

  @NonNull
  public final ConstraintLayout constraintGuideKeepAlive;

  @NonNull
  public final ConstraintLayout constraintGuideLaunchManager;

  @NonNull
  public final ConstraintLayout constraintGuideLocation;

  @NonNull
  public final TextView headerSystemPermission;

  @NonNull
  public final TextView headerSystemPermissionTip;

  @NonNull
  public final TextView headerSystemPermissionTip2;

  @NonNull
  public final ImageView ivSystemBack;

  /**
   * Holds the ScrollView with id scorll_view. The id used in bind must match the layout exactly,
   * or bind throws.
   */
  @NonNull
  public final ScrollView scorllView;

  /**
   * The battery optimization, keep alive, launch manager and location rows each have a title, a
   * Set and a Tip TextView. bind looks them up row by row in that order.
   */
  @NonNull
  public final TextView tvBatteryOptimization;

  @NonNull
  public final TextView tvBatteryOptimizationSet;

  @NonNull
  public final TextView tvBatteryOptimizationTip;

  @NonNull
  public final TextView tvKeepAlive;

  @NonNull
  public final TextView tvKeepAliveSet;

  @NonNull
  public final TextView tvKeepAliveTip;

  @NonNull
  public final TextView tvLaunchManager;

  @NonNull
  public final TextView tvLaunchManagerSet;

  @NonNull
  public final TextView tvLaunchManagerTip;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLocationSet;

  @NonNull
  public final TextView tvLocationTip;

  /**
   * The only LinearLayout in the binding. It is looked up last, so its absence is reported only
   * when every earlier view is present.
   */
  @NonNull
  public final LinearLayout viewLocSet;

  /**
   * Only bind calls this, after all lookups succeeded, so no argument is null. The argument order
   * must match the call in bind exactly: many parameters share the type TextView, so swapping two
   * would still compile but would bind the wrong views.
   */
  private ItemGuideSystemPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSystemPermissionSettingFinish,
      @NonNull ConstraintLayout constraintGuideBatteryOptimization,
      @NonNull ConstraintLayout constraintGuideDataTransmission,
      @NonNull ConstraintLayout constraintGuideKeepAlive,
      @NonNull ConstraintLayout constraintGuideLaunchManager,
      @NonNull ConstraintLayout constraintGuideLocation, @NonNull TextView headerSystemPermission,
      @NonNull TextView headerSystemPermissionTip, @NonNull TextView headerSystemPermissionTip2,
      @NonNull ImageView ivSystemBack, @NonNull ScrollView scorllView,
      @NonNull TextView tvBatteryOptimization, @NonNull TextView tvBatteryOptimizationSet,
      @NonNull TextView tvBatteryOptimizationTip, @NonNull TextView tvKeepAlive,
      @NonNull TextView tvKeepAliveSet, @NonNull TextView tvKeepAliveTip,
      @NonNull TextView tvLaunchManager, @NonNull TextView tvLaunchManagerSet,
      @NonNull TextView tvLaunchManagerTip, @NonNull TextView tvLocation,
      @NonNull TextView tvLocationSet, @NonNull TextView tvLocationTip,
      @NonNull LinearLayout viewLocSet) {
    this.rootView = rootView;
    this.btnSystemPermissionSettingFinish = btnSystemPermissionSettingFinish;
    this.constraintGuideBatteryOptimization = constraintGuideBatteryOptimization;
    this.constraintGuideDataTransmission = constraintGuideDataTransmission;
    this.constraintGuideKeepAlive = constraintGuideKeepAlive;
    this.constraintGuideLaunchManager = constraintGuideLaunchManager;
    this.constraintGuideLocation = constraintGuideLocation;
    this.headerSystemPermission = headerSystemPermission;
    this.headerSystemPermissionTip = headerSystemPermissionTip;
    this.headerSystemPermissionTip2 = headerSystemPermissionTip2;
    this.ivSystemBack = ivSystemBack;
    this.scorllView = scorllView;
    this.tvBatteryOptimization = tvBatteryOptimization;
    this.tvBatteryOptimizationSet = tvBatteryOptimizationSet;
    this.tvBatteryOptimizationTip = tvBatteryOptimizationTip;
    this.tvKeepAlive = tvKeepAlive;
    this.tvKeepAliveSet = tvKeepAliveSet;
    this.tvKeepAliveTip = tvKeepAliveTip;
    this.tvLaunchManager = tvLaunchManager;
    this.tvLaunchManagerSet = tvLaunchManagerSet;
    this.tvLaunchManagerTip = tvLaunchManagerTip;
    this.tvLocation = tvLocation;
    this.tvLocationSet = tvLocationSet;
    this.tvLocationTip = tvLocationTip;
    this.viewLocSet = viewLocSet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root, the same object as constraintGuideDataTransmission.
    return rootView;
  }

  @NonNull
  public static ItemGuideSystemPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container. Use the
    // three-argument form when the item will live in a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuideSystemPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent with attachToRoot false. The inflater then uses parent only to build layout
    // params for the root and returns the root itself, not parent, which bind needs.
    View root = inflater.inflate(R.layout.item_guide_system_permission, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuideSystemPermissionBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    // A failed lookup breaks out of this labelled block and skips the return, while id still holds
    // the failing id. For example, if tv_keep_alive_set is absent, id equals
    // R.id.tv_keep_alive_set at the break and the seven lookups after it never run.
    missingId: {
      id = R.id.btn_system_permission_setting_finish;
      // findChildViewById returns whatever view carries the id, cast to the declared type on
      // assignment. If the layout uses a different widget class for an id, a ClassCastException is
      // thrown instead of the missing-view error.
      Button btnSystemPermissionSettingFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnSystemPermissionSettingFinish == null) {
        break missingId;
      }

      id = R.id.constraint_guide_battery_optimization;
      ConstraintLayout constraintGuideBatteryOptimization = ViewBindings.findChildViewById(rootView, id);
      if (constraintGuideBatteryOptimization == null) {
        break missingId;
      }

      // No lookup or null check here: the root itself is taken and id keeps its previous value.
      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout constraintGuideDataTransmission = (ConstraintLayout) rootView;

      id = R.id.constraint_guide_keep_alive;
      ConstraintLayout constraintGuideKeepAlive = ViewBindings.findChildViewById(rootView, id);
      if (constraintGuideKeepAlive == null) {
        break missingId;
      }

      id = R.id.constraint_guide_launch_manager;
      ConstraintLayout constraintGuideLaunchManager = ViewBindings.findChildViewById(rootView, id);
      if (constraintGuideLaunchManager == null) {
        break missingId;
      }

      id = R.id.constraint_guide_location;
      ConstraintLayout constraintGuideLocation = ViewBindings.findChildViewById(rootView, id);
      if (constraintGuideLocation == null) {
        break missingId;
      }

      id = R.id.header_system_permission;
      TextView headerSystemPermission = ViewBindings.findChildViewById(rootView, id);
      if (headerSystemPermission == null) {
        break missingId;
      }

      id = R.id.header_system_permission_tip;
      TextView headerSystemPermissionTip = ViewBindings.findChildViewById(rootView, id);
      if (headerSystemPermissionTip == null) {
        break missingId;
      }

      id = R.id.header_system_permission_tip2;
      TextView headerSystemPermissionTip2 = ViewBindings.findChildViewById(rootView, id);
      if (headerSystemPermissionTip2 == null) {
        break missingId;
      }

      id = R.id.iv_system_back;
      ImageView ivSystemBack = ViewBindings.findChildViewById(rootView, id);
      if (ivSystemBack == null) {
        break missingId;
      }

      id = R.id.scorll_view;
      ScrollView scorllView = ViewBindings.findChildViewById(rootView, id);
      if (scorllView == null) {
        break missingId;
      }

      id = R.id.tv_battery_optimization;
      TextView tvBatteryOptimization = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryOptimization == null) {
        break missingId;
      }

      id = R.id.tv_battery_optimization_set;
      TextView tvBatteryOptimizationSet = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryOptimizationSet == null) {
        break missingId;
      }

      id = R.id.tv_battery_optimization_tip;
      TextView tvBatteryOptimizationTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryOptimizationTip == null) {
        break missingId;
      }

      id = R.id.tv_keep_alive;
      TextView tvKeepAlive = ViewBindings.findChildViewById(rootView, id);
      if (tvKeepAlive == null) {
        break missingId;
      }

      id = R.id.tv_keep_alive_set;
      TextView tvKeepAliveSet = ViewBindings.findChildViewById(rootView, id);
      if (tvKeepAliveSet == null) {
        break missingId;
      }

      id = R.id.tv_keep_alive_tip;
      TextView tvKeepAliveTip = ViewBindings.findChildViewById(rootView, id);
      if (tvKeepAliveTip == null) {
        break missingId;
      }

      id = R.id.tv_launch_manager;
      TextView tvLaunchManager = ViewBindings.findChildViewById(rootView, id);
      if (tvLaunchManager == null) {
        break missingId;
      }

      id = R.id.tv_launch_manager_set;
      TextView tvLaunchManagerSet = ViewBindings.findChildViewById(rootView, id);
      if (tvLaunchManagerSet == null) {
        break missingId;
      }

      id = R.id.tv_launch_manager_tip;
      TextView tvLaunchManagerTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLaunchManagerTip == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_location_set;
      TextView tvLocationSet = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationSet == null) {
        break missingId;
      }

      id = R.id.tv_location_tip;
      TextView tvLocationTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationTip == null) {
        break missingId;
      }

      // Last lookup. If it succeeds, all required views except the root-derived one have been
      // found.
      id = R.id.view_loc_set;
      LinearLayout viewLocSet = ViewBindings.findChildViewById(rootView, id);
      if (viewLocSet == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The root is cast again here for rootView,
      // giving the same object as constraintGuideDataTransmission.
      return new ItemGuideSystemPermissionBinding((ConstraintLayout) rootView,
          btnSystemPermissionSettingFinish, constraintGuideBatteryOptimization,
          constraintGuideDataTransmission, constraintGuideKeepAlive, constraintGuideLaunchManager,
          constraintGuideLocation, headerSystemPermission, headerSystemPermissionTip,
          headerSystemPermissionTip2, ivSystemBack, scorllView, tvBatteryOptimization,
          tvBatteryOptimizationSet, tvBatteryOptimizationTip, tvKeepAlive, tvKeepAliveSet,
          tvKeepAliveTip, tvLaunchManager, tvLaunchManagerSet, tvLaunchManagerTip, tvLocation,
          tvLocationSet, tvLocationTip, viewLocSet);
    }
    // Converts the numeric id into its full resource name, in the form package:type/entry, so the
    // message names the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time as an unchecked exception rather than as a null field used
    // later, and no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
