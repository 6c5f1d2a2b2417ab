/*
 * Gives typed references to the twelve child views of the activity_month_calendar layout, whose
 * root is a ConstraintLayout. It follows the same pattern as the other binding: inflate funnels
 * into bind, bind checks every ID in turn, and the constructor runs only when none is missing.
 * Here the XML IDs are snake_case while the fields are camelCase, for example R.id.btn_cancel
 * bound to btnCancel. The calendar itself is a CalendarView from the com.haibin library, held like
 * any other child.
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

import com.haibin.calendarview.CalendarView;
import com.velretra.beidou.watch.R;

public final class ActivityMonthCalendarBinding implements ViewBinding {
  /**
   * The view bind was given, cast to ConstraintLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CalendarView calendarView;

  /**
   * Declared as a LinearLayout, so the view with ID constraint_btn_group must be a LinearLayout in
   * the layout, whatever its name says.
   */
  @NonNull
  public final LinearLayout constraintBtnGroup;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivForward;

  @NonNull
  public final LinearLayout linearDayDisplay;

  @NonNull
  public final LinearLayout linearDayTurn;

  /**
   * Held only as a plain View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View setLine1;

  @NonNull
  public final TextView tvMonthDisplay;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvYearDisplay;

  /**
   * Called only from bind after all twelve lookups succeed; it stores the references without
   * checks.
   */
  private ActivityMonthCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnConfirm, @NonNull CalendarView calendarView,
      @NonNull LinearLayout constraintBtnGroup, @NonNull ImageView ivBack,
      @NonNull ImageView ivForward, @NonNull LinearLayout linearDayDisplay,
      @NonNull LinearLayout linearDayTurn, @NonNull View setLine1, @NonNull TextView tvMonthDisplay,
      @NonNull TextView tvTip, @NonNull TextView tvYearDisplay) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.calendarView = calendarView;
    this.constraintBtnGroup = constraintBtnGroup;
    this.ivBack = ivBack;
    this.ivForward = ivForward;
    this.linearDayDisplay = linearDayDisplay;
    this.linearDayTurn = linearDayTurn;
    this.setLine1 = setLine1;
    this.tvMonthDisplay = tvMonthDisplay;
    this.tvTip = tvTip;
    this.tvYearDisplay = tvYearDisplay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMonthCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout_ attributes are not applied until the view
    // is attached elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMonthCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that bind receives the layout root; when attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_month_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMonthCalendarBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks to the throw below, with id left holding the ID that was being
    // searched.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.constraint_btn_group;
      LinearLayout constraintBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (constraintBtnGroup == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_forward;
      ImageView ivForward = ViewBindings.findChildViewById(rootView, id);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.linear_day_display;
      LinearLayout linearDayDisplay = ViewBindings.findChildViewById(rootView, id);
      if (linearDayDisplay == null) {
        break missingId;
      }

      id = R.id.linear_day_turn;
      LinearLayout linearDayTurn = ViewBindings.findChildViewById(rootView, id);
      if (linearDayTurn == null) {
        break missingId;
      }

      id = R.id.set_line1;
      View setLine1 = ViewBindings.findChildViewById(rootView, id);
      if (setLine1 == null) {
        break missingId;
      }

      id = R.id.tv_month_display;
      TextView tvMonthDisplay = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthDisplay == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_year_display;
      TextView tvYearDisplay = ViewBindings.findChildViewById(rootView, id);
      if (tvYearDisplay == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after the
      // lookups have already passed.
      return new ActivityMonthCalendarBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          calendarView, constraintBtnGroup, ivBack, ivForward, linearDayDisplay, linearDayTurn,
          setLine1, tvMonthDisplay, tvTip, tvYearDisplay);
    }
    // If, say, the tv_tip lookup fails, id equals R.id.tv_tip and the message carries that entry's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
