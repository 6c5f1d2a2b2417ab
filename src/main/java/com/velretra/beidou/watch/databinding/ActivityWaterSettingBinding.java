/*
 * Inflates the water-setting layout and keeps typed references to its views, so callers need no
 * view lookups of their own. Both inflate overloads end in bind. bind looks up sixteen views by id
 * beneath the root, wraps the included header in its own binding, and only then calls the private
 * constructor, so an instance exists only when every view was found. A missing view instead ends
 * in a NullPointerException naming that id. The references are fixed at construction, and nothing
 * here sets text, listeners or state on any of them.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class ActivityWaterSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows View to ConstraintLayout
   * so callers can use it without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Row containers like this one are each found by id under the root in bind and are never null
   * once the constructor has run.
   */
  @NonNull
  public final ConstraintLayout constraintWaterSettingCupCapacity;

  @NonNull
  public final ConstraintLayout constraintWaterSettingReminder;

  @NonNull
  public final ConstraintLayout constraintWaterSettingReminderFrequency;

  @NonNull
  public final ConstraintLayout constraintWaterSettingReminderSwitch;

  @NonNull
  public final ConstraintLayout constraintWaterSettingReminderTime;

  @NonNull
  public final ConstraintLayout constraintWaterSettingTarget;

  /**
   * Not a raw view: bind finds the header's view and passes it to ViewPageHeaderBinding.bind, so
   * this field holds that nested binding, and the header's own views are reached through it.
   */
  @NonNull
  public final ViewPageHeaderBinding header;

  /**
   * This binding attaches no listener to the switch; it only exposes the reference.
   */
  @NonNull
  public final Switch switcherWaterSettingReminder;

  /**
   * The text views come as label and value pairs, one pair per setting row; this class writes to
   * neither, so their content is whatever the layout or a caller sets.
   */
  @NonNull
  public final TextView tvWaterSettingCupCapacity;

  @NonNull
  public final TextView tvWaterSettingCupCapacityValue;

  @NonNull
  public final TextView tvWaterSettingReminderFrequency;

  @NonNull
  public final TextView tvWaterSettingReminderFrequencyValue;

  @NonNull
  public final TextView tvWaterSettingReminderTime;

  @NonNull
  public final TextView tvWaterSettingReminderTimeValue;

  @NonNull
  public final TextView tvWaterSettingTarget;

  @NonNull
  public final TextView tvWaterSettingTargetValue;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it assigns each
   * argument to its field and checks nothing itself.
   */
  private ActivityWaterSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintWaterSettingCupCapacity,
      @NonNull ConstraintLayout constraintWaterSettingReminder,
      @NonNull ConstraintLayout constraintWaterSettingReminderFrequency,
      @NonNull ConstraintLayout constraintWaterSettingReminderSwitch,
      @NonNull ConstraintLayout constraintWaterSettingReminderTime,
      @NonNull ConstraintLayout constraintWaterSettingTarget,
      @NonNull ViewPageHeaderBinding header, @NonNull Switch switcherWaterSettingReminder,
      @NonNull TextView tvWaterSettingCupCapacity,
      @NonNull TextView tvWaterSettingCupCapacityValue,
      @NonNull TextView tvWaterSettingReminderFrequency,
      @NonNull TextView tvWaterSettingReminderFrequencyValue,
      @NonNull TextView tvWaterSettingReminderTime,
      @NonNull TextView tvWaterSettingReminderTimeValue, @NonNull TextView tvWaterSettingTarget,
      @NonNull TextView tvWaterSettingTargetValue) {
    this.rootView = rootView;
    this.constraintWaterSettingCupCapacity = constraintWaterSettingCupCapacity;
    this.constraintWaterSettingReminder = constraintWaterSettingReminder;
    this.constraintWaterSettingReminderFrequency = constraintWaterSettingReminderFrequency;
    this.constraintWaterSettingReminderSwitch = constraintWaterSettingReminderSwitch;
    this.constraintWaterSettingReminderTime = constraintWaterSettingReminderTime;
    this.constraintWaterSettingTarget = constraintWaterSettingTarget;
    this.header = header;
    this.switcherWaterSettingReminder = switcherWaterSettingReminder;
    this.tvWaterSettingCupCapacity = tvWaterSettingCupCapacity;
    this.tvWaterSettingCupCapacityValue = tvWaterSettingCupCapacityValue;
    this.tvWaterSettingReminderFrequency = tvWaterSettingReminderFrequency;
    this.tvWaterSettingReminderFrequencyValue = tvWaterSettingReminderFrequencyValue;
    this.tvWaterSettingReminderTime = tvWaterSettingReminderTime;
    this.tvWaterSettingReminderTimeValue = tvWaterSettingReminderTimeValue;
    this.tvWaterSettingTarget = tvWaterSettingTarget;
    this.tvWaterSettingTargetValue = tvWaterSettingTargetValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWaterSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no parent to build layout parameters from, and the
    // returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaterSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching: with true, LayoutInflater
    // returns the parent rather than the layout's root, and bind would then search the wrong view.
    // The parent, when given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_water_setting, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation; attachToParent true needs a non-null parent, since
      // calling addView on null throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWaterSettingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // A labeled block replaces a throw after every lookup: a failed lookup breaks past the return
    // to the single throw below, with id still holding the failed id. Lookups run in this fixed
    // order, so if tv_water_setting_target and tv_water_setting_target_value are both missing, the
    // message names tv_water_setting_target, which is checked first.
    missingId: {
      id = R.id.constraint_water_setting_cup_capacity;
      ConstraintLayout constraintWaterSettingCupCapacity = ViewBindings.findChildViewById(rootView, id);
      if (constraintWaterSettingCupCapacity == null) {
        break missingId;
      }

      id = R.id.constraint_water_setting_reminder;
      ConstraintLayout constraintWaterSettingReminder = ViewBindings.findChildViewById(rootView, id);
      if (constraintWaterSettingReminder == null) {
        break missingId;
      }

      id = R.id.constraint_water_setting_reminder_frequency;
      ConstraintLayout constraintWaterSettingReminderFrequency = ViewBindings.findChildViewById(rootView, id);
      if (constraintWaterSettingReminderFrequency == null) {
        break missingId;
      }

      id = R.id.constraint_water_setting_reminder_switch;
      ConstraintLayout constraintWaterSettingReminderSwitch = ViewBindings.findChildViewById(rootView, id);
      if (constraintWaterSettingReminderSwitch == null) {
        break missingId;
      }

      id = R.id.constraint_water_setting_reminder_time;
      ConstraintLayout constraintWaterSettingReminderTime = ViewBindings.findChildViewById(rootView, id);
      if (constraintWaterSettingReminderTime == null) {
        break missingId;
      }

      id = R.id.constraint_water_setting_target;
      ConstraintLayout constraintWaterSettingTarget = ViewBindings.findChildViewById(rootView, id);
      if (constraintWaterSettingTarget == null) {
        break missingId;
      }

      id = R.id.header;
      // Fetched as a plain View because only the nested header binding needs its type; the null
      // check has to come before that view is handed to ViewPageHeaderBinding.bind.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      id = R.id.switcher_water_setting_reminder;
      Switch switcherWaterSettingReminder = ViewBindings.findChildViewById(rootView, id);
      if (switcherWaterSettingReminder == null) {
        break missingId;
      }

      id = R.id.tv_water_setting_cup_capacity;
      TextView tvWaterSettingCupCapacity = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterSettingCupCapacity == null) {
        break missingId;
      }

      id = R.id.tv_water_setting_cup_capacity_value;
      TextView tvWaterSettingCupCapacityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterSettingCupCapacityValue == null) {
        break missingId;
      }

      id = R.id.tv_water_setting_reminder_frequency;
      TextView tvWaterSettingReminderFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterSettingReminderFrequency == null) {
        break missingId;
      }

      id = R.id.tv_water_setting_reminder_frequency_value;
      TextView tvWaterSettingReminderFrequencyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterSettingReminderFrequencyValue == null) {
        break missingId;
      }

      id = R.id.tv_water_setting_reminder_time;
      TextView tvWaterSettingReminderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterSettingReminderTime == null) {
        break missingId;
      }

      id = R.id.tv_water_setting_reminder_time_value;
      TextView tvWaterSettingReminderTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterSettingReminderTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_water_setting_target;
      TextView tvWaterSettingTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterSettingTarget == null) {
        break missingId;
      }

      id = R.id.tv_water_setting_target_value;
      TextView tvWaterSettingTargetValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterSettingTargetValue == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null. The cast requires the layout's
      // root to be a ConstraintLayout; a root of any other type throws ClassCastException here.
      return new ActivityWaterSettingBinding((ConstraintLayout) rootView,
          constraintWaterSettingCupCapacity, constraintWaterSettingReminder,
          constraintWaterSettingReminderFrequency, constraintWaterSettingReminderSwitch,
          constraintWaterSettingReminderTime, constraintWaterSettingTarget, binding_header,
          switcherWaterSettingReminder, tvWaterSettingCupCapacity, tvWaterSettingCupCapacityValue,
          tvWaterSettingReminderFrequency, tvWaterSettingReminderFrequencyValue,
          tvWaterSettingReminderTime, tvWaterSettingReminderTimeValue, tvWaterSettingTarget,
          tvWaterSettingTargetValue);
    }
    // Converts the numeric id to its full resource name for the message, for example
    // com.velretra.beidou.watch:id/tv_water_setting_target_value.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, not as a layout or resource exception, with
    // the resolved resource name appended to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
