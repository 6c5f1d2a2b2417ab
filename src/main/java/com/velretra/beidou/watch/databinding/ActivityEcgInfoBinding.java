/*
 * Holds typed references to the views of the activity_ecg_info layout, so callers use fields
 * instead of repeated id lookups. A binding comes from inflate, which inflates the layout and
 * passes its root to bind, or from bind alone on a root that is already inflated. bind resolves
 * each id under the root in a fixed order and wraps the included header in its own
 * ViewPageHeaderBinding. It then hands every result to the private constructor, or stops at the
 * first id it cannot find and throws a NullPointerException naming it. All fields are final and
 * set once, so one instance stays tied to the one view tree it was built from.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;
import com.velretra.beidou.watch.grid.ecgsurfaceview.EcgSurfaceView;
import com.velretra.beidou.watch.widgets.progress.RoundProgressBarWidthNumber;

/**
 * Every public field is non-null once an instance exists, because bind reaches the constructor
 * only after each lookup has found its view.
 */
public final class ActivityEcgInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its ConstraintLayout type comes from the cast bind
   * makes before constructing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintEcgCurve;

  @NonNull
  public final ConstraintLayout constraintEcgCurveInfo;

  @NonNull
  public final ConstraintLayout constraintEcgFalloffTip;

  @NonNull
  public final LinearLayout constraintEcgReport;

  @NonNull
  public final ConstraintLayout constraintMeasuredTip;

  @NonNull
  public final ConstraintLayout constraintMeasuringTip;

  /**
   * The lookup for ecg_surface assigns the generic result of findChildViewById to this custom
   * type, so a view of another class under that id fails with ClassCastException at that
   * assignment rather than returning null.
   */
  @NonNull
  public final EcgSurfaceView ecgSurface;

  @NonNull
  public final RoundProgressBarWidthNumber ecgTimeProgress;

  @NonNull
  public final LinearLayout filterLayout;

  /**
   * Holds the binding built over the included header view, not the view itself, so the header's
   * children are reached through this object's own fields.
   */
  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final ImageView ivEcgFalloffTip;

  @NonNull
  public final ImageView ivEcgGrid;

  @NonNull
  public final ConstraintLayout ivEcgReport1;

  @NonNull
  public final ConstraintLayout ivEcgReport5;

  @NonNull
  public final LinearLayout linearEcgCurveInfo1;

  @NonNull
  public final LinearLayout linearEcgCurveInfo2;

  @NonNull
  public final LinearLayout linearEcgCurveInfo3;

  @NonNull
  public final RecyclerView recyclerEcgDataInEcg;

  @NonNull
  public final TextView tvAllDataSelect;

  @NonNull
  public final TextView tvEcgCheckReport;

  @NonNull
  public final TextView tvEcgDataTip;

  @NonNull
  public final TextView tvEcgFalloffTip1;

  @NonNull
  public final TextView tvEcgMeasured;

  @NonNull
  public final TextView tvEcgMeasuring;

  @NonNull
  public final TextView tvEcgWearTime;

  @NonNull
  public final TextView tvEndDateFilter;

  @NonNull
  public final TextView tvNowBatteryInEcg;

  @NonNull
  public final TextView tvNowHrInEcg;

  @NonNull
  public final TextView tvStartDateFilter;

  /**
   * Private so that bind is the only way to build one, which is what backs the non-null guarantee
   * on every field.
   */
  private ActivityEcgInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintEcgCurve,
      @NonNull ConstraintLayout constraintEcgCurveInfo,
      @NonNull ConstraintLayout constraintEcgFalloffTip,
      @NonNull LinearLayout constraintEcgReport,
      @NonNull ConstraintLayout constraintMeasuredTip,
      @NonNull ConstraintLayout constraintMeasuringTip, @NonNull EcgSurfaceView ecgSurface,
      @NonNull RoundProgressBarWidthNumber ecgTimeProgress, @NonNull LinearLayout filterLayout,
      @NonNull ViewPageHeaderBinding header, @NonNull ImageView ivEcgFalloffTip,
      @NonNull ImageView ivEcgGrid, @NonNull ConstraintLayout ivEcgReport1,
      @NonNull ConstraintLayout ivEcgReport5, @NonNull LinearLayout linearEcgCurveInfo1,
      @NonNull LinearLayout linearEcgCurveInfo2, @NonNull LinearLayout linearEcgCurveInfo3,
      @NonNull RecyclerView recyclerEcgDataInEcg, @NonNull TextView tvAllDataSelect,
      @NonNull TextView tvEcgCheckReport, @NonNull TextView tvEcgDataTip,
      @NonNull TextView tvEcgFalloffTip1, @NonNull TextView tvEcgMeasured,
      @NonNull TextView tvEcgMeasuring, @NonNull TextView tvEcgWearTime,
      @NonNull TextView tvEndDateFilter, @NonNull TextView tvNowBatteryInEcg,
      @NonNull TextView tvNowHrInEcg, @NonNull TextView tvStartDateFilter) {
    // Arguments are matched by position and many share a type, so swapping two of them in bind
    // would still compile but bind the wrong views.
    this.rootView = rootView;
    this.constraintEcgCurve = constraintEcgCurve;
    this.constraintEcgCurveInfo = constraintEcgCurveInfo;
    this.constraintEcgFalloffTip = constraintEcgFalloffTip;
    this.constraintEcgReport = constraintEcgReport;
    this.constraintMeasuredTip = constraintMeasuredTip;
    this.constraintMeasuringTip = constraintMeasuringTip;
    this.ecgSurface = ecgSurface;
    this.ecgTimeProgress = ecgTimeProgress;
    this.filterLayout = filterLayout;
    this.header = header;
    this.ivEcgFalloffTip = ivEcgFalloffTip;
    this.ivEcgGrid = ivEcgGrid;
    this.ivEcgReport1 = ivEcgReport1;
    this.ivEcgReport5 = ivEcgReport5;
    this.linearEcgCurveInfo1 = linearEcgCurveInfo1;
    this.linearEcgCurveInfo2 = linearEcgCurveInfo2;
    this.linearEcgCurveInfo3 = linearEcgCurveInfo3;
    this.recyclerEcgDataInEcg = recyclerEcgDataInEcg;
    this.tvAllDataSelect = tvAllDataSelect;
    this.tvEcgCheckReport = tvEcgCheckReport;
    this.tvEcgDataTip = tvEcgDataTip;
    this.tvEcgFalloffTip1 = tvEcgFalloffTip1;
    this.tvEcgMeasured = tvEcgMeasured;
    this.tvEcgMeasuring = tvEcgMeasuring;
    this.tvEcgWearTime = tvEcgWearTime;
    this.tvEndDateFilter = tvEndDateFilter;
    this.tvNowBatteryInEcg = tvNowBatteryInEcg;
    this.tvNowHrInEcg = tvNowHrInEcg;
    this.tvStartDateFilter = tvStartDateFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEcgInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEcgInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false, so the inflater uses it only to build layout params for the
    // root; attaching is done separately below, keeping the same bind path for both cases.
    View root = inflater.inflate(R.layout.activity_ecg_info, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true needs a non-null parent; a null one throws
      // NullPointerException here despite the Nullable annotation.
      parent.addView(root);
    }
    // bind runs after the root is already added, so a missing id throws while the root stays
    // attached to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEcgInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A break from this labeled block skips the return and falls through to the throw, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.constraint_ecg_curve;
      ConstraintLayout constraintEcgCurve = ViewBindings.findChildViewById(rootView, id);
      if (constraintEcgCurve == null) {
        break missingId;
      }

      id = R.id.constraint_ecg_curve_info;
      ConstraintLayout constraintEcgCurveInfo = ViewBindings.findChildViewById(rootView, id);
      if (constraintEcgCurveInfo == null) {
        break missingId;
      }

      id = R.id.constraint_ecg_falloff_tip;
      ConstraintLayout constraintEcgFalloffTip = ViewBindings.findChildViewById(rootView, id);
      if (constraintEcgFalloffTip == null) {
        break missingId;
      }

      id = R.id.constraint_ecg_report;
      LinearLayout constraintEcgReport = ViewBindings.findChildViewById(rootView, id);
      if (constraintEcgReport == null) {
        break missingId;
      }

      id = R.id.constraint_measured_tip;
      ConstraintLayout constraintMeasuredTip = ViewBindings.findChildViewById(rootView, id);
      if (constraintMeasuredTip == null) {
        break missingId;
      }

      id = R.id.constraint_measuring_tip;
      ConstraintLayout constraintMeasuringTip = ViewBindings.findChildViewById(rootView, id);
      if (constraintMeasuringTip == null) {
        break missingId;
      }

      // Lookups run strictly in this order: if both ecg_surface and header were absent,
      // ecg_surface fails first, so the exception names it and header is never checked.
      id = R.id.ecg_surface;
      EcgSurfaceView ecgSurface = ViewBindings.findChildViewById(rootView, id);
      if (ecgSurface == null) {
        break missingId;
      }

      id = R.id.ecg_time_progress;
      RoundProgressBarWidthNumber ecgTimeProgress = ViewBindings.findChildViewById(rootView, id);
      if (ecgTimeProgress == null) {
        break missingId;
      }

      id = R.id.filterLayout;
      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.header;
      // Fetched as a plain View because it is not stored itself; only the binding built over it
      // below is kept.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested bind runs before the lookups that follow, so any exception it raises surfaces
      // before the remaining ids of this layout are checked.
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      id = R.id.iv_ecg_falloff_tip;
      ImageView ivEcgFalloffTip = ViewBindings.findChildViewById(rootView, id);
      if (ivEcgFalloffTip == null) {
        break missingId;
      }

      id = R.id.iv_ecg_grid;
      ImageView ivEcgGrid = ViewBindings.findChildViewById(rootView, id);
      if (ivEcgGrid == null) {
        break missingId;
      }

      id = R.id.iv_ecg_report_1;
      ConstraintLayout ivEcgReport1 = ViewBindings.findChildViewById(rootView, id);
      if (ivEcgReport1 == null) {
        break missingId;
      }

      id = R.id.iv_ecg_report_5;
      ConstraintLayout ivEcgReport5 = ViewBindings.findChildViewById(rootView, id);
      if (ivEcgReport5 == null) {
        break missingId;
      }

      id = R.id.linear_ecg_curve_info1;
      LinearLayout linearEcgCurveInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (linearEcgCurveInfo1 == null) {
        break missingId;
      }

      id = R.id.linear_ecg_curve_info2;
      LinearLayout linearEcgCurveInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (linearEcgCurveInfo2 == null) {
        break missingId;
      }

      id = R.id.linear_ecg_curve_info3;
      LinearLayout linearEcgCurveInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (linearEcgCurveInfo3 == null) {
        break missingId;
      }

      id = R.id.recycler_ecg_data_in_ecg;
      RecyclerView recyclerEcgDataInEcg = ViewBindings.findChildViewById(rootView, id);
      if (recyclerEcgDataInEcg == null) {
        break missingId;
      }

      id = R.id.tv_all_data_select;
      TextView tvAllDataSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvAllDataSelect == null) {
        break missingId;
      }

      id = R.id.tv_ecg_check_report;
      TextView tvEcgCheckReport = ViewBindings.findChildViewById(rootView, id);
      if (tvEcgCheckReport == null) {
        break missingId;
      }

      id = R.id.tv_ecg_data_tip;
      TextView tvEcgDataTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEcgDataTip == null) {
        break missingId;
      }

      id = R.id.tv_ecg_falloff_tip1;
      TextView tvEcgFalloffTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvEcgFalloffTip1 == null) {
        break missingId;
      }

      id = R.id.tv_ecg_measured;
      TextView tvEcgMeasured = ViewBindings.findChildViewById(rootView, id);
      if (tvEcgMeasured == null) {
        break missingId;
      }

      id = R.id.tv_ecg_measuring;
      TextView tvEcgMeasuring = ViewBindings.findChildViewById(rootView, id);
      if (tvEcgMeasuring == null) {
        break missingId;
      }

      id = R.id.tv_ecg_wear_time;
      TextView tvEcgWearTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEcgWearTime == null) {
        break missingId;
      }

      id = R.id.tv_end_date_filter;
      TextView tvEndDateFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDateFilter == null) {
        break missingId;
      }

      id = R.id.tv_nowBattery_in_ecg;
      TextView tvNowBatteryInEcg = ViewBindings.findChildViewById(rootView, id);
      if (tvNowBatteryInEcg == null) {
        break missingId;
      }

      id = R.id.tv_nowHr_in_ecg;
      TextView tvNowHrInEcg = ViewBindings.findChildViewById(rootView, id);
      if (tvNowHrInEcg == null) {
        break missingId;
      }

      id = R.id.tv_start_date_filter;
      TextView tvStartDateFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDateFilter == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups have succeeded, so a root of another type
      // throws ClassCastException at this point.
      return new ActivityEcgInfoBinding((ConstraintLayout) rootView, constraintEcgCurve,
          constraintEcgCurveInfo, constraintEcgFalloffTip, constraintEcgReport,
          constraintMeasuredTip, constraintMeasuringTip, ecgSurface, ecgTimeProgress, filterLayout,
          binding_header, ivEcgFalloffTip, ivEcgGrid, ivEcgReport1, ivEcgReport5,
          linearEcgCurveInfo1, linearEcgCurveInfo2, linearEcgCurveInfo3, recyclerEcgDataInEcg,
          tvAllDataSelect, tvEcgCheckReport, tvEcgDataTip, tvEcgFalloffTip1, tvEcgMeasured,
          tvEcgMeasuring, tvEcgWearTime, tvEndDateFilter, tvNowBatteryInEcg, tvNowHrInEcg,
          tvStartDateFilter);
    }
    // Only the first missing id reaches here. It is turned into its package:type/name form for the
    // message, e.g. a missing ecg_surface reads "com.velretra.beidou.watch:id/ecg_surface".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
