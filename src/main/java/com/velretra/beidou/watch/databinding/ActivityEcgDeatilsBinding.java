/*
 * Connects the views of the activity_ecg_deatils layout to typed, final fields so activity code
 * can reach each chart, list, progress bar, icon and label without repeated lookups. Callers use
 * inflate, which inflates the layout, optionally adds it to a parent, and then passes the root to
 * bind. Callers that already hold the inflated root can call bind directly. bind resolves every
 * child by its resource id, wraps the included page header in its own nested binding, and only
 * then calls the private constructor. A single missing view aborts the whole binding with an
 * exception that names the missing id, so no partly filled instance can exist.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;
import com.velretra.beidou.watch.widgets.progress.LineProgressBar;

/**
 * Holds one reference per view in the layout; the references are fixed once bind succeeds and stay
 * valid for as long as that view tree is in use. The fields are final, but the views they point to
 * remain ordinary mutable widgets.
 */
public final class ActivityEcgDeatilsBinding implements ViewBinding {
  /**
   * The top-level view of the layout, returned by getRoot. bind casts the view it is given to
   * LinearLayout, so changing the layout's outermost element to another type would make bind throw
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineChart chartEcgHr;

  /**
   * Unlike the other fields, this is a nested binding rather than a View. The header's own child
   * views are reached through it, for example header's fields, not through lookups on this class.
   */
  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final ImageView ivArrhythmiaStatistics;

  @NonNull
  public final ImageView ivEcgAf;

  @NonNull
  public final ImageView ivEcgComprehensiveEvaluation;

  @NonNull
  public final ImageView ivEcgLongRR;

  @NonNull
  public final ImageView ivEcgRhythmStatistics;

  @NonNull
  public final ImageView ivEcgSvpb;

  @NonNull
  public final ImageView ivEcgVpb;

  @NonNull
  public final LinearLayout linearEcgAf;

  @NonNull
  public final LinearLayout linearEcgCurveInfo;

  @NonNull
  public final LinearLayout linearEcgLongRR;

  @NonNull
  public final LinearLayout linearEcgShare;

  @NonNull
  public final LinearLayout linearEcgSvpb;

  @NonNull
  public final LinearLayout linearEcgVpb;

  @NonNull
  public final LineProgressBar progressEcgDetailsHrScore;

  @NonNull
  public final LineProgressBar progressEcgHrvLevel;

  @NonNull
  public final RecyclerView recyclerEcgCurveInDetail;

  @NonNull
  public final PieChart rhythmStatisticsPieChart;

  @NonNull
  public final ScrollView scrollEcg;

  @NonNull
  public final TextView tvArrhythmiaStatistics;

  @NonNull
  public final TextView tvAveHrInEcg;

  @NonNull
  public final TextView tvBradycardia;

  @NonNull
  public final TextView tvComprehensiveConclusion;

  @NonNull
  public final TextView tvComprehensiveTip;

  @NonNull
  public final TextView tvEcgAf;

  @NonNull
  public final TextView tvEcgAfStatistics;

  @NonNull
  public final TextView tvEcgComprehensiveEvaluation;

  @NonNull
  public final TextView tvEcgDetailsHrLevel;

  @NonNull
  public final TextView tvEcgDetailsHrScore;

  @NonNull
  public final TextView tvEcgDetailsHrvTitle;

  @NonNull
  public final TextView tvEcgDetailsRhythmStatisticsTitle;

  @NonNull
  public final TextView tvEcgHrvIndex;

  @NonNull
  public final TextView tvEcgHrvLevel;

  @NonNull
  public final TextView tvEcgLongRR;

  @NonNull
  public final TextView tvEcgLongRRStatistics;

  @NonNull
  public final TextView tvEcgMeasureDuration;

  @NonNull
  public final TextView tvEcgMeasureStartTime;

  @NonNull
  public final TextView tvEcgRhythmStatistics;

  @NonNull
  public final TextView tvEcgSvpb;

  @NonNull
  public final TextView tvEcgSvpbStatistics;

  @NonNull
  public final TextView tvEcgVpb;

  @NonNull
  public final TextView tvEcgVpbStatistics;

  @NonNull
  public final TextView tvEcgWarmContent;

  @NonNull
  public final TextView tvMaxHrInEcg;

  @NonNull
  public final TextView tvMinHrInEcg;

  @NonNull
  public final TextView tvNormalRhythm;

  @NonNull
  public final TextView tvTachycardia;

  /**
   * Private so that bind is the only way to create an instance. bind calls it only after every
   * lookup has returned non-null, which is what makes the NonNull annotations on the fields hold.
   */
  private ActivityEcgDeatilsBinding(@NonNull LinearLayout rootView, @NonNull LineChart chartEcgHr,
      @NonNull ViewPageHeaderBinding header, @NonNull ImageView ivArrhythmiaStatistics,
      @NonNull ImageView ivEcgAf, @NonNull ImageView ivEcgComprehensiveEvaluation,
      @NonNull ImageView ivEcgLongRR, @NonNull ImageView ivEcgRhythmStatistics,
      @NonNull ImageView ivEcgSvpb, @NonNull ImageView ivEcgVpb, @NonNull LinearLayout linearEcgAf,
      @NonNull LinearLayout linearEcgCurveInfo, @NonNull LinearLayout linearEcgLongRR,
      @NonNull LinearLayout linearEcgShare, @NonNull LinearLayout linearEcgSvpb,
      @NonNull LinearLayout linearEcgVpb, @NonNull LineProgressBar progressEcgDetailsHrScore,
      @NonNull LineProgressBar progressEcgHrvLevel, @NonNull RecyclerView recyclerEcgCurveInDetail,
      @NonNull PieChart rhythmStatisticsPieChart, @NonNull ScrollView scrollEcg,
      @NonNull TextView tvArrhythmiaStatistics, @NonNull TextView tvAveHrInEcg,
      @NonNull TextView tvBradycardia, @NonNull TextView tvComprehensiveConclusion,
      @NonNull TextView tvComprehensiveTip, @NonNull TextView tvEcgAf,
      @NonNull TextView tvEcgAfStatistics, @NonNull TextView tvEcgComprehensiveEvaluation,
      @NonNull TextView tvEcgDetailsHrLevel, @NonNull TextView tvEcgDetailsHrScore,
      @NonNull TextView tvEcgDetailsHrvTitle, @NonNull TextView tvEcgDetailsRhythmStatisticsTitle,
      @NonNull TextView tvEcgHrvIndex, @NonNull TextView tvEcgHrvLevel,
      @NonNull TextView tvEcgLongRR, @NonNull TextView tvEcgLongRRStatistics,
      @NonNull TextView tvEcgMeasureDuration, @NonNull TextView tvEcgMeasureStartTime,
      @NonNull TextView tvEcgRhythmStatistics, @NonNull TextView tvEcgSvpb,
      @NonNull TextView tvEcgSvpbStatistics, @NonNull TextView tvEcgVpb,
      @NonNull TextView tvEcgVpbStatistics, @NonNull TextView tvEcgWarmContent,
      @NonNull TextView tvMaxHrInEcg, @NonNull TextView tvMinHrInEcg,
      @NonNull TextView tvNormalRhythm, @NonNull TextView tvTachycardia) {
    // Stores each argument as given; no view is looked up, copied or checked here, because bind
    // has already done that work.
    this.rootView = rootView;
    this.chartEcgHr = chartEcgHr;
    // Receives the nested binding built in bind from the header view, not the header view itself.
    this.header = header;
    this.ivArrhythmiaStatistics = ivArrhythmiaStatistics;
    this.ivEcgAf = ivEcgAf;
    this.ivEcgComprehensiveEvaluation = ivEcgComprehensiveEvaluation;
    this.ivEcgLongRR = ivEcgLongRR;
    this.ivEcgRhythmStatistics = ivEcgRhythmStatistics;
    this.ivEcgSvpb = ivEcgSvpb;
    this.ivEcgVpb = ivEcgVpb;
    this.linearEcgAf = linearEcgAf;
    this.linearEcgCurveInfo = linearEcgCurveInfo;
    this.linearEcgLongRR = linearEcgLongRR;
    this.linearEcgShare = linearEcgShare;
    this.linearEcgSvpb = linearEcgSvpb;
    this.linearEcgVpb = linearEcgVpb;
    this.progressEcgDetailsHrScore = progressEcgDetailsHrScore;
    this.progressEcgHrvLevel = progressEcgHrvLevel;
    this.recyclerEcgCurveInDetail = recyclerEcgCurveInDetail;
    this.rhythmStatisticsPieChart = rhythmStatisticsPieChart;
    this.scrollEcg = scrollEcg;
    this.tvArrhythmiaStatistics = tvArrhythmiaStatistics;
    this.tvAveHrInEcg = tvAveHrInEcg;
    this.tvBradycardia = tvBradycardia;
    this.tvComprehensiveConclusion = tvComprehensiveConclusion;
    this.tvComprehensiveTip = tvComprehensiveTip;
    this.tvEcgAf = tvEcgAf;
    this.tvEcgAfStatistics = tvEcgAfStatistics;
    this.tvEcgComprehensiveEvaluation = tvEcgComprehensiveEvaluation;
    this.tvEcgDetailsHrLevel = tvEcgDetailsHrLevel;
    this.tvEcgDetailsHrScore = tvEcgDetailsHrScore;
    this.tvEcgDetailsHrvTitle = tvEcgDetailsHrvTitle;
    this.tvEcgDetailsRhythmStatisticsTitle = tvEcgDetailsRhythmStatisticsTitle;
    this.tvEcgHrvIndex = tvEcgHrvIndex;
    this.tvEcgHrvLevel = tvEcgHrvLevel;
    this.tvEcgLongRR = tvEcgLongRR;
    this.tvEcgLongRRStatistics = tvEcgLongRRStatistics;
    this.tvEcgMeasureDuration = tvEcgMeasureDuration;
    this.tvEcgMeasureStartTime = tvEcgMeasureStartTime;
    this.tvEcgRhythmStatistics = tvEcgRhythmStatistics;
    this.tvEcgSvpb = tvEcgSvpb;
    this.tvEcgSvpbStatistics = tvEcgSvpbStatistics;
    this.tvEcgVpb = tvEcgVpb;
    this.tvEcgVpbStatistics = tvEcgVpbStatistics;
    this.tvEcgWarmContent = tvEcgWarmContent;
    this.tvMaxHrInEcg = tvMaxHrInEcg;
    this.tvMinHrInEcg = tvMinHrInEcg;
    this.tvNormalRhythm = tvNormalRhythm;
    this.tvTachycardia = tvTachycardia;
  }

  /**
   * Satisfies the ViewBinding contract. Callers typically pass this root to setContentView or
   * return it from a fragment's view-creation method.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, so it is identical to the view produced by
    // inflate.
    return rootView;
  }

  /**
   * Convenience overload for screens that set the root as their content view themselves. With no
   * parent, the inflater has no parent from which to build layout parameters, so the root's own
   * layout_ attributes are not applied until something adds it to a container.
   */
  @NonNull
  public static ActivityEcgDeatilsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment. This avoids the null parent being
    // dereferenced in the three-argument form.
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, is used so the inflater can build layout parameters for the root.
   * attachToParent decides whether the root is also added to that parent.
   */
  @NonNull
  public static ActivityEcgDeatilsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asks for attachment. Passing
    // true would make the inflater return the parent instead of the layout root, and bind needs
    // the root itself.
    View root = inflater.inflate(R.layout.activity_ecg_deatils, parent, false);
    // Attachment is done by hand after inflation. Calling this with attachToParent true and a null
    // parent throws NullPointerException at addView, before bind runs.
    if (attachToParent) {
      // Adds the root as the parent's last child, using the layout parameters the inflater built
      // from that parent.
      parent.addView(root);
    }
    // Resolves all child views of the freshly inflated root. If the layout resource lacks a view
    // that this class expects, the failure surfaces here, not during inflation.
    return bind(root);
  }

  /**
   * Requires a root whose subtree contains every expected id; the root must also be a
   * LinearLayout. Lookups run in a fixed sequence, and the first one that fails decides which id
   * the error reports. For example, if everything before tv_ecg_af is present but tv_ecg_af itself
   * is absent, the exception message ends with that view's resource name.
   */
  @NonNull
  public static ActivityEcgDeatilsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Labelled block: falling out of its end is impossible, because the only exits are a break to
    // the error path below or the return after the last lookup.
    missingId: {
      // Each step sets id before the lookup so that, at any break, id holds exactly the view that
      // was not found.
      id = R.id.chart_ecg_hr;
      // findChildViewById is generic in its return type, so the result is cast to the declared
      // variable type on assignment. If a layout edit gave this id to a different widget class,
      // this line would throw ClassCastException rather than take the missing-view path.
      LineChart chartEcgHr = ViewBindings.findChildViewById(rootView, id);
      if (chartEcgHr == null) {
        break missingId;
      }

      // The header is fetched as a plain View, because only its presence is checked here. Its
      // contents are handled by the nested binding on the next line.
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Whatever ViewPageHeaderBinding.bind requires of the included layout also applies here. If
      // that call fails, the exception comes from it, not from the missing-id message of this
      // method.
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      // From here on, each lookup follows the same pattern: record the id, look up and cast the
      // view, and break out if it is absent. Adding a new view means adding a field, a constructor
      // parameter and one such step.
      id = R.id.iv_arrhythmia_statistics;
      ImageView ivArrhythmiaStatistics = ViewBindings.findChildViewById(rootView, id);
      if (ivArrhythmiaStatistics == null) {
        break missingId;
      }

      id = R.id.iv_ecg_af;
      ImageView ivEcgAf = ViewBindings.findChildViewById(rootView, id);
      if (ivEcgAf == null) {
        break missingId;
      }

      id = R.id.iv_ecg_comprehensive_evaluation;
      ImageView ivEcgComprehensiveEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (ivEcgComprehensiveEvaluation == null) {
        break missingId;
      }

      id = R.id.iv_ecg_longRR;
      ImageView ivEcgLongRR = ViewBindings.findChildViewById(rootView, id);
      if (ivEcgLongRR == null) {
        break missingId;
      }

      id = R.id.iv_ecg_rhythm_statistics;
      ImageView ivEcgRhythmStatistics = ViewBindings.findChildViewById(rootView, id);
      if (ivEcgRhythmStatistics == null) {
        break missingId;
      }

      id = R.id.iv_ecg_svpb;
      ImageView ivEcgSvpb = ViewBindings.findChildViewById(rootView, id);
      if (ivEcgSvpb == null) {
        break missingId;
      }

      id = R.id.iv_ecg_vpb;
      ImageView ivEcgVpb = ViewBindings.findChildViewById(rootView, id);
      if (ivEcgVpb == null) {
        break missingId;
      }

      id = R.id.linear_ecg_af;
      LinearLayout linearEcgAf = ViewBindings.findChildViewById(rootView, id);
      if (linearEcgAf == null) {
        break missingId;
      }

      id = R.id.linear_ecg_curve_info;
      LinearLayout linearEcgCurveInfo = ViewBindings.findChildViewById(rootView, id);
      if (linearEcgCurveInfo == null) {
        break missingId;
      }

      id = R.id.linear_ecg_longRR;
      LinearLayout linearEcgLongRR = ViewBindings.findChildViewById(rootView, id);
      if (linearEcgLongRR == null) {
        break missingId;
      }

      id = R.id.linear_ecg_share;
      LinearLayout linearEcgShare = ViewBindings.findChildViewById(rootView, id);
      if (linearEcgShare == null) {
        break missingId;
      }

      id = R.id.linear_ecg_svpb;
      LinearLayout linearEcgSvpb = ViewBindings.findChildViewById(rootView, id);
      if (linearEcgSvpb == null) {
        break missingId;
      }

      id = R.id.linear_ecg_vpb;
      LinearLayout linearEcgVpb = ViewBindings.findChildViewById(rootView, id);
      if (linearEcgVpb == null) {
        break missingId;
      }

      id = R.id.progress_ecg_details_hr_score;
      LineProgressBar progressEcgDetailsHrScore = ViewBindings.findChildViewById(rootView, id);
      if (progressEcgDetailsHrScore == null) {
        break missingId;
      }

      id = R.id.progress_ecg_hrv_level;
      LineProgressBar progressEcgHrvLevel = ViewBindings.findChildViewById(rootView, id);
      if (progressEcgHrvLevel == null) {
        break missingId;
      }

      id = R.id.recycler_ecg_curve_in_detail;
      RecyclerView recyclerEcgCurveInDetail = ViewBindings.findChildViewById(rootView, id);
      if (recyclerEcgCurveInDetail == null) {
        break missingId;
      }

      // Unlike the other ids, this one is written in camel case. The field name matches it
      // directly, so renaming the id in the layout requires renaming the field as well.
      id = R.id.rhythmStatisticsPieChart;
      PieChart rhythmStatisticsPieChart = ViewBindings.findChildViewById(rootView, id);
      if (rhythmStatisticsPieChart == null) {
        break missingId;
      }

      id = R.id.scroll_ecg;
      ScrollView scrollEcg = ViewBindings.findChildViewById(rootView, id);
      if (scrollEcg == null) {
        break missingId;
      }

      id = R.id.tv_arrhythmia_statistics;
      TextView tvArrhythmiaStatistics = ViewBindings.findChildViewById(rootView, id);
      if (tvArrhythmiaStatistics == null) {
        break missingId;
      }

      id = R.id.tv_aveHr_in_ecg;
      TextView tvAveHrInEcg = ViewBindings.findChildViewById(rootView, id);
      if (tvAveHrInEcg == null) {
        break missingId;
      }

      id = R.id.tv_bradycardia;
      TextView tvBradycardia = ViewBindings.findChildViewById(rootView, id);
      if (tvBradycardia == null) {
        break missingId;
      }

      id = R.id.tv_comprehensive_conclusion;
      TextView tvComprehensiveConclusion = ViewBindings.findChildViewById(rootView, id);
      if (tvComprehensiveConclusion == null) {
        break missingId;
      }

      id = R.id.tv_comprehensive_tip;
      TextView tvComprehensiveTip = ViewBindings.findChildViewById(rootView, id);
      if (tvComprehensiveTip == null) {
        break missingId;
      }

      id = R.id.tv_ecg_af;
      TextView tvEcgAf = ViewBindings.findChildViewById(rootView, id);
      if (tvEcgAf == null) {
        break missingId;
      }

      id = R.id.tv_ecg_af_statistics;
      TextView tvEcgAfStatistics = ViewBindings.findChildViewById(rootView, id);
      if (tvEcgAfStatistics == null) {
        break missingId;
      }

      id = R.id.tv_ecg_comprehensive_evaluation;
      TextView tvEcgComprehensiveEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (tvEcgComprehensiveEvaluation == null) {
        break missingId;
      }

      id = R.id.tv_ecg_details_hr_level;
      TextView tvEcgDetailsHrLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvEcgDetailsHrLevel == null) {
        break missingId;
      }

      id = R.id.tv_ecg_details_hr_score;
      TextView tvEcgDetailsHrScore = ViewBindings.findChildViewById(rootView, id);
      if (tvEcgDetailsHrScore == null) {
        break missingId;
      }

      id = R.id.tv_ecg_details_hrv_title;
      TextView tvEcgDetailsHrvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEcgDetailsHrvTitle == null) {
        break missingId;
      }

      id = R.id.tv_ecg_details_rhythm_statistics_title;
      TextView tvEcgDetailsRhythmStatisticsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEcgDetailsRhythmStatisticsTitle == null) {
        break missingId;
      }

      id = R.id.tv_ecg_hrv_index;
      TextView tvEcgHrvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvEcgHrvIndex == null) {
        break missingId;
      }

      id = R.id.tv_ecg_hrv_level;
      TextView tvEcgHrvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvEcgHrvLevel == null) {
        break missingId;
      }

      id = R.id.tv_ecg_longRR;
      TextView tvEcgLongRR = ViewBindings.findChildViewById(rootView, id);
      if (tvEcgLongRR == null) {
        break missingId;
      }

      id = R.id.tv_ecg_longRR_statistics;
      TextView tvEcgLongRRStatistics = ViewBindings.findChildViewById(rootView, id);
      if (tvEcgLongRRStatistics == null) {
        break missingId;
      }

      id = R.id.tv_ecg_measure_duration;
      TextView tvEcgMeasureDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvEcgMeasureDuration == null) {
        break missingId;
      }

      id = R.id.tv_ecg_measure_start_time;
      TextView tvEcgMeasureStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEcgMeasureStartTime == null) {
        break missingId;
      }

      id = R.id.tv_ecg_rhythm_statistics;
      TextView tvEcgRhythmStatistics = ViewBindings.findChildViewById(rootView, id);
      if (tvEcgRhythmStatistics == null) {
        break missingId;
      }

      id = R.id.tv_ecg_svpb;
      TextView tvEcgSvpb = ViewBindings.findChildViewById(rootView, id);
      if (tvEcgSvpb == null) {
        break missingId;
      }

      id = R.id.tv_ecg_svpb_statistics;
      TextView tvEcgSvpbStatistics = ViewBindings.findChildViewById(rootView, id);
      if (tvEcgSvpbStatistics == null) {
        break missingId;
      }

      id = R.id.tv_ecg_vpb;
      TextView tvEcgVpb = ViewBindings.findChildViewById(rootView, id);
      if (tvEcgVpb == null) {
        break missingId;
      }

      id = R.id.tv_ecg_vpb_statistics;
      TextView tvEcgVpbStatistics = ViewBindings.findChildViewById(rootView, id);
      if (tvEcgVpbStatistics == null) {
        break missingId;
      }

      id = R.id.tv_ecg_warm_content;
      TextView tvEcgWarmContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEcgWarmContent == null) {
        break missingId;
      }

      id = R.id.tv_maxHr_in_ecg;
      TextView tvMaxHrInEcg = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxHrInEcg == null) {
        break missingId;
      }

      id = R.id.tv_minHr_in_ecg;
      TextView tvMinHrInEcg = ViewBindings.findChildViewById(rootView, id);
      if (tvMinHrInEcg == null) {
        break missingId;
      }

      id = R.id.tv_normal_rhythm;
      TextView tvNormalRhythm = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalRhythm == null) {
        break missingId;
      }

      // Last lookup. Reaching the following return means every expected view was found and every
      // cast succeeded.
      id = R.id.tv_tachycardia;
      TextView tvTachycardia = ViewBindings.findChildViewById(rootView, id);
      if (tvTachycardia == null) {
        break missingId;
      }

      // The cast of rootView happens only at this point, so a wrong root type is detected only
      // after all child lookups have passed. Arguments must stay in the constructor's parameter
      // order; several share the type TextView, so swapping two of them would compile but bind the
      // wrong labels.
      return new ActivityEcgDeatilsBinding((LinearLayout) rootView, chartEcgHr, binding_header,
          ivArrhythmiaStatistics, ivEcgAf, ivEcgComprehensiveEvaluation, ivEcgLongRR,
          ivEcgRhythmStatistics, ivEcgSvpb, ivEcgVpb, linearEcgAf, linearEcgCurveInfo,
          linearEcgLongRR, linearEcgShare, linearEcgSvpb, linearEcgVpb, progressEcgDetailsHrScore,
          progressEcgHrvLevel, recyclerEcgCurveInDetail, rhythmStatisticsPieChart, scrollEcg,
          tvArrhythmiaStatistics, tvAveHrInEcg, tvBradycardia, tvComprehensiveConclusion,
          tvComprehensiveTip, tvEcgAf, tvEcgAfStatistics, tvEcgComprehensiveEvaluation,
          tvEcgDetailsHrLevel, tvEcgDetailsHrScore, tvEcgDetailsHrvTitle,
          tvEcgDetailsRhythmStatisticsTitle, tvEcgHrvIndex, tvEcgHrvLevel, tvEcgLongRR,
          tvEcgLongRRStatistics, tvEcgMeasureDuration, tvEcgMeasureStartTime,
          tvEcgRhythmStatistics, tvEcgSvpb, tvEcgSvpbStatistics, tvEcgVpb, tvEcgVpbStatistics,
          tvEcgWarmContent, tvMaxHrInEcg, tvMinHrInEcg, tvNormalRhythm, tvTachycardia);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable
    // package:type/entry form, so the message names the view as it appears in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never have to handle a half-built binding. Any
    // missing view stops screen setup at the point where the binding is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
