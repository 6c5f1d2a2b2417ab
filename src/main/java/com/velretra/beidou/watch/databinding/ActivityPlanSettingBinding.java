/*
 * Binds the views of the activity_plan_setting layout (two buttons, a Switch, several containers,
 * labels and value texts) to typed fields. The two inflate methods both end in bind, which looks
 * up the 15 child views by ID in field order and calls the private constructor only when every one
 * was found. The first absent ID aborts the lookups and is reported by resource name in a
 * NullPointerException, so each field of a constructed binding is non-null.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

/**
 * Holds view references only. It reads no values and registers no listeners, so behaviour such as
 * the switch state lives in the code that uses it.
 */
public final class ActivityPlanSettingBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to ConstraintLayout after all child lookups
   * succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ConstraintLayout constraintBeginTime;

  /**
   * Declared as LinearLayout despite the constraint prefix. bind casts to LinearLayout, so the
   * layout must keep this ID on a LinearLayout.
   */
  @NonNull
  public final LinearLayout constraintBtnGroup;

  @NonNull
  public final ConstraintLayout constraintNotifyGroup;

  @NonNull
  public final ConstraintLayout constraintTimeShowGroup;

  @NonNull
  public final ConstraintLayout constraintTopBar;

  /**
   * android.widget.Switch, the framework widget. A different switch class under this ID in the
   * layout would make the cast in bind throw ClassCastException.
   */
  @NonNull
  public final Switch notifySwitcherBtn;

  /**
   * Typed as plain View, so bind accepts any widget class under set_line1.
   */
  @NonNull
  public final View setLine1;

  @NonNull
  public final TextView tvBeginTimeLabel;

  @NonNull
  public final TextView tvBeginTimeValue;

  @NonNull
  public final TextView tvNotifyLabel;

  @NonNull
  public final TextView tvNotifyTimeLabel;

  @NonNull
  public final TextView tvNotifyTimeValue;

  @NonNull
  public final TextView tvPlanSetting;

  private ActivityPlanSettingBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull ConstraintLayout constraintBeginTime,
      @NonNull LinearLayout constraintBtnGroup, @NonNull ConstraintLayout constraintNotifyGroup,
      @NonNull ConstraintLayout constraintTimeShowGroup,
      @NonNull ConstraintLayout constraintTopBar, @NonNull Switch notifySwitcherBtn,
      @NonNull View setLine1, @NonNull TextView tvBeginTimeLabel,
      @NonNull TextView tvBeginTimeValue, @NonNull TextView tvNotifyLabel,
      @NonNull TextView tvNotifyTimeLabel, @NonNull TextView tvNotifyTimeValue,
      @NonNull TextView tvPlanSetting) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.constraintBeginTime = constraintBeginTime;
    this.constraintBtnGroup = constraintBtnGroup;
    this.constraintNotifyGroup = constraintNotifyGroup;
    this.constraintTimeShowGroup = constraintTimeShowGroup;
    this.constraintTopBar = constraintTopBar;
    this.notifySwitcherBtn = notifySwitcherBtn;
    this.setLine1 = setLine1;
    this.tvBeginTimeLabel = tvBeginTimeLabel;
    this.tvBeginTimeValue = tvBeginTimeValue;
    this.tvNotifyLabel = tvNotifyLabel;
    this.tvNotifyTimeLabel = tvNotifyTimeLabel;
    this.tvNotifyTimeValue = tvNotifyTimeValue;
    this.tvPlanSetting = tvPlanSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlanSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because parent.addView is called on it.
   */
  @NonNull
  public static ActivityPlanSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root, which bind needs. parent only
    // supplies layout params here, and attaching happens on the next lines if requested.
    View root = inflater.inflate(R.layout.activity_plan_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlanSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // On a miss, break leaves id at the failed lookup. For example, with no btn_confirm in the
    // layout, btn_cancel is found, id becomes R.id.btn_confirm, and the message below names it.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.constraint_begin_time;
      ConstraintLayout constraintBeginTime = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintBeginTime == null) {
        break missingId;
      }

      id = R.id.constraint_btn_group;
      LinearLayout constraintBtnGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintBtnGroup == null) {
        break missingId;
      }

      id = R.id.constraint_notify_group;
      ConstraintLayout constraintNotifyGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintNotifyGroup == null) {
        break missingId;
      }

      id = R.id.constraint_time_show_group;
      ConstraintLayout constraintTimeShowGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintTimeShowGroup == null) {
        break missingId;
      }

      id = R.id.constraint_topBar;
      ConstraintLayout constraintTopBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintTopBar == null) {
        break missingId;
      }

      id = R.id.notify_switcher_btn;
      Switch notifySwitcherBtn = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (notifySwitcherBtn == null) {
        break missingId;
      }

      id = R.id.set_line1;
      // No cast here, so any View subclass satisfies this lookup; only absence fails.
      View setLine1 = ViewBindings.findChildViewById(rootView, id);
      if (setLine1 == null) {
        break missingId;
      }

      id = R.id.tv_begin_time_label;
      TextView tvBeginTimeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBeginTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_begin_time_value;
      TextView tvBeginTimeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBeginTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_notify_label;
      TextView tvNotifyLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyLabel == null) {
        break missingId;
      }

      id = R.id.tv_notify_time_label;
      TextView tvNotifyTimeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_notify_time_value;
      TextView tvNotifyTimeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_plan_setting;
      TextView tvPlanSetting = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlanSetting == null) {
        break missingId;
      }

      // The root cast here throws ClassCastException if the given view is not a ConstraintLayout,
      // even though every child was found.
      return new ActivityPlanSettingBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          constraintBeginTime, constraintBtnGroup, constraintNotifyGroup, constraintTimeShowGroup,
          constraintTopBar, notifySwitcherBtn, setLine1, tvBeginTimeLabel, tvBeginTimeValue,
          tvNotifyLabel, tvNotifyTimeLabel, tvNotifyTimeValue, tvPlanSetting);
    }
    // getResourceName resolves the ID from the last assignment in the block, which is the one
    // whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
