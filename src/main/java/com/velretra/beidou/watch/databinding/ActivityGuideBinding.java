/*
 * Wraps the activity_guide layout, a ConstraintLayout root holding six included sections, and
 * exposes each section as its own nested binding object. Callers either inflate the layout through
 * one of the two inflate methods, which both end in bind, or pass an already inflated root
 * straight to bind. bind resolves every section by id in a fixed order and builds the nested
 * binding for each one as soon as it is found. It constructs the instance only after all six are
 * found, so a returned object has every section set. The first section that cannot be found aborts
 * the bind with an exception naming that id.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class ActivityGuideBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, typed as the layout's ConstraintLayout root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each chart field holds a nested binding for an included section, not the raw View, so the
   * section's own views are reached through that object's fields.
   */
  @NonNull
  public final ItemGuideDataTransmissionBinding chartDataTransmission;

  @NonNull
  public final ItemGuideMsgBinding chartMsg;

  @NonNull
  public final ItemGuideSetMasterBinding chartSetMaster;

  @NonNull
  public final ItemGuideSleepSettingBinding chartSleepSetting;

  @NonNull
  public final ItemGuideSleepSetting700Binding chartSleepSetting700;

  @NonNull
  public final ItemGuideSystemPermissionBinding chartSystemPermission;

  /**
   * Private so that instances come only from bind, which has already found every argument in the
   * inflated tree.
   */
  private ActivityGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemGuideDataTransmissionBinding chartDataTransmission,
      @NonNull ItemGuideMsgBinding chartMsg, @NonNull ItemGuideSetMasterBinding chartSetMaster,
      @NonNull ItemGuideSleepSettingBinding chartSleepSetting,
      @NonNull ItemGuideSleepSetting700Binding chartSleepSetting700,
      @NonNull ItemGuideSystemPermissionBinding chartSystemPermission) {
    this.rootView = rootView;
    this.chartDataTransmission = chartDataTransmission;
    this.chartMsg = chartMsg;
    this.chartSetMaster = chartSetMaster;
    this.chartSleepSetting = chartSleepSetting;
    this.chartSleepSetting700 = chartSleepSetting700;
    this.chartSystemPermission = chartSystemPermission;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: parent only supplies layout params, and attaching is done
    // separately below so that bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // On a missing view the block is left early and id holds the lookup that failed.
    int id;
    missingId: {
      // findChildViewById searches the descendants of rootView, so an included section may sit at
      // any depth.
      id = R.id.chart_data_transmission;
      View chartDataTransmission = ViewBindings.findChildViewById(rootView, id);
      if (chartDataTransmission == null) {
        break missingId;
      }
      // The nested binding is built immediately after its lookup, before the next id is tried.
      ItemGuideDataTransmissionBinding binding_chartDataTransmission = ItemGuideDataTransmissionBinding.bind(chartDataTransmission);

      id = R.id.chart_msg;
      View chartMsg = ViewBindings.findChildViewById(rootView, id);
      if (chartMsg == null) {
        break missingId;
      }
      ItemGuideMsgBinding binding_chartMsg = ItemGuideMsgBinding.bind(chartMsg);

      id = R.id.chart_set_master;
      View chartSetMaster = ViewBindings.findChildViewById(rootView, id);
      if (chartSetMaster == null) {
        break missingId;
      }
      ItemGuideSetMasterBinding binding_chartSetMaster = ItemGuideSetMasterBinding.bind(chartSetMaster);

      id = R.id.chart_sleep_setting;
      View chartSleepSetting = ViewBindings.findChildViewById(rootView, id);
      if (chartSleepSetting == null) {
        break missingId;
      }
      ItemGuideSleepSettingBinding binding_chartSleepSetting = ItemGuideSleepSettingBinding.bind(chartSleepSetting);

      id = R.id.chart_sleep_setting_700;
      View chartSleepSetting700 = ViewBindings.findChildViewById(rootView, id);
      if (chartSleepSetting700 == null) {
        break missingId;
      }
      ItemGuideSleepSetting700Binding binding_chartSleepSetting700 = ItemGuideSleepSetting700Binding.bind(chartSleepSetting700);

      id = R.id.chart_system_permission;
      View chartSystemPermission = ViewBindings.findChildViewById(rootView, id);
      if (chartSystemPermission == null) {
        break missingId;
      }
      ItemGuideSystemPermissionBinding binding_chartSystemPermission = ItemGuideSystemPermissionBinding.bind(chartSystemPermission);

      // The cast assumes the layout root is a ConstraintLayout; a root of another type fails here
      // with a ClassCastException even though every id was found.
      return new ActivityGuideBinding((ConstraintLayout) rootView, binding_chartDataTransmission,
          binding_chartMsg, binding_chartSetMaster, binding_chartSleepSetting,
          binding_chartSleepSetting700, binding_chartSystemPermission);
    }
    // getResourceName yields the full package:type/entry name, so a missing chart_msg, for
    // example, produces a message ending in id/chart_msg. Only the first missing id is reported,
    // because no later lookup runs once one fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
