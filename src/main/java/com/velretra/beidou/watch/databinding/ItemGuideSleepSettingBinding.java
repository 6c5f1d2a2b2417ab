/*
 * Binds the views of the item_guide_sleep_setting layout to typed final fields: a button, three
 * nested ConstraintLayouts, a header and five text views. inflate creates the tree from that
 * layout and passes its root to bind, which looks up every child by id before building the
 * binding. Any absent id ends bind with a NullPointerException naming that id. The root view is
 * cast to ConstraintLayout and stored twice, as the getRoot value and as
 * constraintGuideSleepSetting.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class ItemGuideSleepSettingBinding implements ViewBinding {
  /**
   * Shares its object with constraintGuideSleepSetting. Changing one changes what the other refers
   * to on screen.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGuideSleepSettingFinish;

  @NonNull
  public final ConstraintLayout constraintGuideSleepSetting;

  /**
   * The three inner ConstraintLayouts are separate child views found by id. Unlike
   * constraintGuideSleepSetting, none of them is the root.
   */
  @NonNull
  public final ConstraintLayout constraintSleepSetting;

  @NonNull
  public final ConstraintLayout constraintSleepSettingSleep;

  @NonNull
  public final ConstraintLayout constraintSleepSettingWakeUp;

  @NonNull
  public final TextView headerSleepSetting;

  @NonNull
  public final TextView tvSleepSettingSleep;

  @NonNull
  public final TextView tvSleepSettingSleepTime;

  @NonNull
  public final TextView tvSleepSettingTip;

  @NonNull
  public final TextView tvSleepSettingWakeUp;

  @NonNull
  public final TextView tvSleepSettingWakeUpTime;

  /**
   * Only reachable through bind, so each reference passed in has already been found under the
   * root.
   */
  private ItemGuideSleepSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGuideSleepSettingFinish,
      @NonNull ConstraintLayout constraintGuideSleepSetting,
      @NonNull ConstraintLayout constraintSleepSetting,
      @NonNull ConstraintLayout constraintSleepSettingSleep,
      @NonNull ConstraintLayout constraintSleepSettingWakeUp, @NonNull TextView headerSleepSetting,
      @NonNull TextView tvSleepSettingSleep, @NonNull TextView tvSleepSettingSleepTime,
      @NonNull TextView tvSleepSettingTip, @NonNull TextView tvSleepSettingWakeUp,
      @NonNull TextView tvSleepSettingWakeUpTime) {
    this.rootView = rootView;
    this.btnGuideSleepSettingFinish = btnGuideSleepSettingFinish;
    this.constraintGuideSleepSetting = constraintGuideSleepSetting;
    this.constraintSleepSetting = constraintSleepSetting;
    this.constraintSleepSettingSleep = constraintSleepSettingSleep;
    this.constraintSleepSettingWakeUp = constraintSleepSettingWakeUp;
    this.headerSleepSetting = headerSleepSetting;
    this.tvSleepSettingSleep = tvSleepSettingSleep;
    this.tvSleepSettingSleepTime = tvSleepSettingSleepTime;
    this.tvSleepSettingTip = tvSleepSettingTip;
    this.tvSleepSettingWakeUp = tvSleepSettingWakeUp;
    this.tvSleepSettingWakeUpTime = tvSleepSettingWakeUpTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuideSleepSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). The result is not attached to any parent and
    // takes no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuideSleepSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false guarantees that root is the layout's own top view, which
    // bind casts to ConstraintLayout. Passing true would return the parent instead. The manual
    // addView that follows needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_guide_sleep_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuideSleepSettingBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Each step writes id before its lookup, so a break leaves id naming the failed lookup. For
    // example, if btn_guide_sleep_setting_finish and constraint_sleep_setting resolve but
    // constraint_sleep_setting_sleep does not, the thrown message names
    // constraint_sleep_setting_sleep, and no later ids are checked.
    missingId: {
      id = R.id.btn_guide_sleep_setting_finish;
      Button btnGuideSleepSettingFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnGuideSleepSettingFinish == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than a lookup, so it can never trigger the
      // missing-view path. A root of another type throws ClassCastException here instead.
      ConstraintLayout constraintGuideSleepSetting = (ConstraintLayout) rootView;

      id = R.id.constraint_sleep_setting;
      ConstraintLayout constraintSleepSetting = ViewBindings.findChildViewById(rootView, id);
      if (constraintSleepSetting == null) {
        break missingId;
      }

      id = R.id.constraint_sleep_setting_sleep;
      ConstraintLayout constraintSleepSettingSleep = ViewBindings.findChildViewById(rootView, id);
      if (constraintSleepSettingSleep == null) {
        break missingId;
      }

      id = R.id.constraint_sleep_setting_wake_up;
      ConstraintLayout constraintSleepSettingWakeUp = ViewBindings.findChildViewById(rootView, id);
      if (constraintSleepSettingWakeUp == null) {
        break missingId;
      }

      id = R.id.header_sleep_setting;
      TextView headerSleepSetting = ViewBindings.findChildViewById(rootView, id);
      if (headerSleepSetting == null) {
        break missingId;
      }

      id = R.id.tv_sleep_setting_sleep;
      TextView tvSleepSettingSleep = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepSettingSleep == null) {
        break missingId;
      }

      id = R.id.tv_sleep_setting_sleep_time;
      TextView tvSleepSettingSleepTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepSettingSleepTime == null) {
        break missingId;
      }

      id = R.id.tv_sleep_setting_tip;
      TextView tvSleepSettingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepSettingTip == null) {
        break missingId;
      }

      id = R.id.tv_sleep_setting_wake_up;
      TextView tvSleepSettingWakeUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepSettingWakeUp == null) {
        break missingId;
      }

      id = R.id.tv_sleep_setting_wake_up_time;
      TextView tvSleepSettingWakeUpTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepSettingWakeUpTime == null) {
        break missingId;
      }

      // All ten lookups have succeeded at this point, so every field of the returned binding is
      // non-null.
      return new ItemGuideSleepSettingBinding((ConstraintLayout) rootView,
          btnGuideSleepSettingFinish, constraintGuideSleepSetting, constraintSleepSetting,
          constraintSleepSettingSleep, constraintSleepSettingWakeUp, headerSleepSetting,
          tvSleepSettingSleep, tvSleepSettingSleepTime, tvSleepSettingTip, tvSleepSettingWakeUp,
          tvSleepSettingWakeUpTime);
    }
    // Converts the last id tried into a resource name so the exception text identifies the view by
    // name, not by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
