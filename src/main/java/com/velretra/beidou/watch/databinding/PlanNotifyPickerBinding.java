/*
 * Binds the plan_notify_picker layout to typed fields so callers reach its eleven required child
 * views without their own lookups. Both inflate overloads end in bind, and bind either returns a
 * binding with every field set or throws. The views are three WheelView wheels (hours, minutes,
 * splitView), a notify Switch, a confirm and a cancel Button, a time label TextView and four
 * ConstraintLayout groups. The binding holds no other state; after construction it only hands out
 * these references.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.velretra.beidou.watch.R;

public final class PlanNotifyPickerBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final WheelView hours;

  @NonNull
  public final WheelView minutes;

  @NonNull
  public final ConstraintLayout notifyGroup;

  @NonNull
  public final Switch notifySwitcherBtn;

  @NonNull
  public final Button notifyTimeConfirm;

  @NonNull
  public final TextView notifyTimeLabel;

  @NonNull
  public final ConstraintLayout rvTopbar;

  @NonNull
  public final WheelView splitView;

  @NonNull
  public final ConstraintLayout timeSelectGroup;

  @NonNull
  public final ConstraintLayout timeShowGroup;

  /**
   * Private so that instances come only from bind, which passes a non-null view for every
   * parameter.
   */
  private PlanNotifyPickerBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull WheelView hours, @NonNull WheelView minutes, @NonNull ConstraintLayout notifyGroup,
      @NonNull Switch notifySwitcherBtn, @NonNull Button notifyTimeConfirm,
      @NonNull TextView notifyTimeLabel, @NonNull ConstraintLayout rvTopbar,
      @NonNull WheelView splitView, @NonNull ConstraintLayout timeSelectGroup,
      @NonNull ConstraintLayout timeShowGroup) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.hours = hours;
    this.minutes = minutes;
    this.notifyGroup = notifyGroup;
    this.notifySwitcherBtn = notifySwitcherBtn;
    this.notifyTimeConfirm = notifyTimeConfirm;
    this.notifyTimeLabel = notifyTimeLabel;
    this.rvTopbar = rvTopbar;
    this.splitView = splitView;
    this.timeSelectGroup = timeSelectGroup;
    this.timeShowGroup = timeShowGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanNotifyPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's own
    // layout size attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanNotifyPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the call return the layout's own root rather than
    // the parent, which bind needs because it casts that root to ConstraintLayout; the parent is
    // still passed so the root gets matching layout params.
    View root = inflater.inflate(R.layout.plan_notify_picker, parent, false);
    // Attaching is done here by hand after inflation, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanNotifyPickerBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the view
    // that was not found.
    int id;
    missingId: {
      // Each step sets id before its lookup, so a break leaves id naming the first missing view;
      // lookups run in this fixed order and only the first failure is reported.
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.hours;
      WheelView hours = ViewBindings.findChildViewById(rootView, id);
      if (hours == null) {
        break missingId;
      }

      id = R.id.minutes;
      WheelView minutes = ViewBindings.findChildViewById(rootView, id);
      if (minutes == null) {
        break missingId;
      }

      id = R.id.notify_group;
      ConstraintLayout notifyGroup = ViewBindings.findChildViewById(rootView, id);
      if (notifyGroup == null) {
        break missingId;
      }

      id = R.id.notify_switcher_btn;
      Switch notifySwitcherBtn = ViewBindings.findChildViewById(rootView, id);
      if (notifySwitcherBtn == null) {
        break missingId;
      }

      id = R.id.notify_time_confirm;
      Button notifyTimeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (notifyTimeConfirm == null) {
        break missingId;
      }

      id = R.id.notify_time_label;
      TextView notifyTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (notifyTimeLabel == null) {
        break missingId;
      }

      id = R.id.rv_topbar;
      ConstraintLayout rvTopbar = ViewBindings.findChildViewById(rootView, id);
      if (rvTopbar == null) {
        break missingId;
      }

      id = R.id.split_view;
      WheelView splitView = ViewBindings.findChildViewById(rootView, id);
      if (splitView == null) {
        break missingId;
      }

      id = R.id.time_select_group;
      ConstraintLayout timeSelectGroup = ViewBindings.findChildViewById(rootView, id);
      if (timeSelectGroup == null) {
        break missingId;
      }

      id = R.id.time_show_group;
      ConstraintLayout timeShowGroup = ViewBindings.findChildViewById(rootView, id);
      if (timeShowGroup == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new PlanNotifyPickerBinding((ConstraintLayout) rootView, btnCancel, hours, minutes,
          notifyGroup, notifySwitcherBtn, notifyTimeConfirm, notifyTimeLabel, rvTopbar, splitView,
          timeSelectGroup, timeShowGroup);
    }
    // getResourceName gives the full package:type/entry form, so if hours is missing the message
    // ends with id/hours.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
