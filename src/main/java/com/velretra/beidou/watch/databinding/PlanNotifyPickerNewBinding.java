/*
 * Binds the plan_notify_picker_new layout, a picker with three WheelView wheels (wvHours,
 * wvMinutes, wvSplitView), a title TextView, cancel and confirm Buttons, a LinearLayout button
 * group and a ConstraintLayout time group. inflate builds the view tree and hands its root to
 * bind. bind looks up all eight views in a fixed order, then either builds the binding or throws
 * naming the first missing id. The fields are final and public, so a binding's references never
 * change after bind returns.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.velretra.beidou.watch.R;

public final class PlanNotifyPickerNewBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot; the child fields below are all found inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNotifyPickerCancel;

  @NonNull
  public final Button btnNotifyPickerConfirm;

  /**
   * Typed as LinearLayout even though its name says constraint; the lookup in bind and the
   * constructor parameter use the same type.
   */
  @NonNull
  public final LinearLayout constraintBtnGroup;

  @NonNull
  public final ConstraintLayout constraintTimeSelectGroup;

  @NonNull
  public final TextView tvNotifyPickerTitle;

  @NonNull
  public final WheelView wvHours;

  @NonNull
  public final WheelView wvMinutes;

  @NonNull
  public final WheelView wvSplitView;

  /**
   * Callers cannot construct this directly; bind is the only path, after it has checked each view.
   */
  private PlanNotifyPickerNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNotifyPickerCancel, @NonNull Button btnNotifyPickerConfirm,
      @NonNull LinearLayout constraintBtnGroup, @NonNull ConstraintLayout constraintTimeSelectGroup,
      @NonNull TextView tvNotifyPickerTitle, @NonNull WheelView wvHours,
      @NonNull WheelView wvMinutes, @NonNull WheelView wvSplitView) {
    this.rootView = rootView;
    this.btnNotifyPickerCancel = btnNotifyPickerCancel;
    this.btnNotifyPickerConfirm = btnNotifyPickerConfirm;
    this.constraintBtnGroup = constraintBtnGroup;
    this.constraintTimeSelectGroup = constraintTimeSelectGroup;
    this.tvNotifyPickerTitle = tvNotifyPickerTitle;
    this.wvHours = wvHours;
    this.wvMinutes = wvMinutes;
    this.wvSplitView = wvSplitView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanNotifyPickerNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanNotifyPickerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, so bind receives the ConstraintLayout
    // rather than the container it would be added to.
    View root = inflater.inflate(R.layout.plan_notify_picker_new, parent, false);
    // parent.addView is called only in this branch, and it needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanNotifyPickerNewBinding bind(@NonNull View rootView) {
    // Holds the most recently tried id; the code after the block reads it to build the error
    // message.
    int id;
    missingId: {
      // If a lookup returns null, the break skips the remaining lookups and the constructor call,
      // so later views are never searched.
      id = R.id.btn_notify_picker_cancel;
      Button btnNotifyPickerCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnNotifyPickerCancel == null) {
        break missingId;
      }

      id = R.id.btn_notify_picker_confirm;
      Button btnNotifyPickerConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnNotifyPickerConfirm == null) {
        break missingId;
      }

      id = R.id.constraint_btn_group;
      LinearLayout constraintBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (constraintBtnGroup == null) {
        break missingId;
      }

      id = R.id.constraint_time_select_group;
      ConstraintLayout constraintTimeSelectGroup = ViewBindings.findChildViewById(rootView, id);
      if (constraintTimeSelectGroup == null) {
        break missingId;
      }

      id = R.id.tv_notify_picker_title;
      TextView tvNotifyPickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyPickerTitle == null) {
        break missingId;
      }

      id = R.id.wv_hours;
      WheelView wvHours = ViewBindings.findChildViewById(rootView, id);
      if (wvHours == null) {
        break missingId;
      }

      id = R.id.wv_minutes;
      WheelView wvMinutes = ViewBindings.findChildViewById(rootView, id);
      if (wvMinutes == null) {
        break missingId;
      }

      id = R.id.wv_split_view;
      WheelView wvSplitView = ViewBindings.findChildViewById(rootView, id);
      if (wvSplitView == null) {
        break missingId;
      }

      // All eight views are non-null here; a root that is not a ConstraintLayout fails at this
      // cast.
      return new PlanNotifyPickerNewBinding((ConstraintLayout) rootView, btnNotifyPickerCancel,
          btnNotifyPickerConfirm, constraintBtnGroup, constraintTimeSelectGroup,
          tvNotifyPickerTitle, wvHours, wvMinutes, wvSplitView);
    }
    // Turns the numeric id into its resource name, for example one ending in id/wv_minutes when
    // that wheel is absent, and reports it as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
