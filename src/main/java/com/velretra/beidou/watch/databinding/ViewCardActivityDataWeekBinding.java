/*
 * Builds a typed holder for the views of the view_card_activity_data_week layout, so callers can
 * reach each child through a final field instead of looking views up by id. Either inflate
 * overload runs the layout through a LayoutInflater and hands the resulting root to bind. bind
 * looks up every required child below that root in a fixed order, and it fails on the first child
 * it cannot find. When every child is found, bind passes the root and all children to the private
 * constructor, which only stores them. After that the holder does not change: every field is
 * final, and the class keeps no state apart from these references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;
import com.velretra.beidou.watch.widgets.progress.HalfRoundProgressBar;
import com.velretra.beidou.watch.widgets.progress.ThreeQuartersRoundProgressBar;

/**
 * Holds one reference per required child of the layout, plus the ConstraintLayout root. A new
 * instance can only come from bind, directly or through inflate, because the constructor is
 * private.
 */
public final class ViewCardActivityDataWeekBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it was given to ConstraintLayout, so this is always
   * the exact view that was inflated or bound, not a wrapper around it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like the other ThreeQuartersRoundProgressBar fields, this is stored exactly as bind found it.
   * The holder never sets progress or visibility; callers do that on the widget.
   */
  @NonNull
  public final ThreeQuartersRoundProgressBar activityTime3000Progress;

  /**
   * The two ConstraintLayout fields are children inside the root, not the root itself. bind
   * requires both to exist, whichever one a caller decides to show.
   */
  @NonNull
  public final ConstraintLayout constraintProgress3000;

  @NonNull
  public final ConstraintLayout constraintProgressNormal;

  @NonNull
  public final ThreeQuartersRoundProgressBar energy3000Progress;

  @NonNull
  public final ImageView ivActivityTimeIcon3000;

  @NonNull
  public final ImageView ivCalorieIcon3000;

  @NonNull
  public final ImageView ivCardEnergy;

  @NonNull
  public final ImageView ivCardStep;

  /**
   * The seven ivCardWeekDayBg fields are bound in index order, 1 through 7, each from its own id.
   * Swapping two ids in the layout would silently swap which field points at which image.
   */
  @NonNull
  public final ImageView ivCardWeekDayBg1;

  @NonNull
  public final ImageView ivCardWeekDayBg2;

  @NonNull
  public final ImageView ivCardWeekDayBg3;

  @NonNull
  public final ImageView ivCardWeekDayBg4;

  @NonNull
  public final ImageView ivCardWeekDayBg5;

  @NonNull
  public final ImageView ivCardWeekDayBg6;

  @NonNull
  public final ImageView ivCardWeekDayBg7;

  @NonNull
  public final ImageView ivStepIcon3000;

  @NonNull
  public final LinearLayout linearActivityTime3000;

  @NonNull
  public final LinearLayout linearCalorie3000;

  @NonNull
  public final LinearLayout linearCardDateDay;

  @NonNull
  public final LinearLayout linearCardWeekDay;

  @NonNull
  public final LinearLayout linearCardWeekDayBg;

  @NonNull
  public final LinearLayout linearStep3000;

  /**
   * The HalfRoundProgressBar fields are found the same way as the other widgets. bind's generic
   * lookup casts each view to the declared type, so the layout must declare these ids with a
   * compatible view class.
   */
  @NonNull
  public final HalfRoundProgressBar stateEnergyProgress;

  @NonNull
  public final HalfRoundProgressBar stateStepCountProgress;

  @NonNull
  public final ThreeQuartersRoundProgressBar stepCount3000Progress;

  @NonNull
  public final TextView tvActivityTimeTargetValue3000;

  @NonNull
  public final TextView tvActivityTimeValue3000;

  @NonNull
  public final TextView tvCalorieTargetValue3000;

  @NonNull
  public final TextView tvCalorieValue3000;

  /**
   * The seven tvCardDateDay fields follow the same 1 through 7 pattern as the weekday labels and
   * background images. The holder does not link them to each other; any per-day logic belongs to
   * callers.
   */
  @NonNull
  public final TextView tvCardDateDay1;

  @NonNull
  public final TextView tvCardDateDay2;

  @NonNull
  public final TextView tvCardDateDay3;

  @NonNull
  public final TextView tvCardDateDay4;

  @NonNull
  public final TextView tvCardDateDay5;

  @NonNull
  public final TextView tvCardDateDay6;

  @NonNull
  public final TextView tvCardDateDay7;

  @NonNull
  public final TextView tvCardWeekDay1;

  @NonNull
  public final TextView tvCardWeekDay2;

  @NonNull
  public final TextView tvCardWeekDay3;

  @NonNull
  public final TextView tvCardWeekDay4;

  @NonNull
  public final TextView tvCardWeekDay5;

  @NonNull
  public final TextView tvCardWeekDay6;

  @NonNull
  public final TextView tvCardWeekDay7;

  @NonNull
  public final TextView tvConsumptionTargetValue;

  @NonNull
  public final TextView tvConsumptionValue;

  @NonNull
  public final TextView tvStepTargetValue;

  @NonNull
  public final TextView tvStepTargetValue3000;

  @NonNull
  public final TextView tvStepValue;

  @NonNull
  public final TextView tvStepValue3000;

  private ViewCardActivityDataWeekBinding(@NonNull ConstraintLayout rootView,
      @NonNull ThreeQuartersRoundProgressBar activityTime3000Progress,
      @NonNull ConstraintLayout constraintProgress3000,
      @NonNull ConstraintLayout constraintProgressNormal,
      @NonNull ThreeQuartersRoundProgressBar energy3000Progress,
      @NonNull ImageView ivActivityTimeIcon3000, @NonNull ImageView ivCalorieIcon3000,
      @NonNull ImageView ivCardEnergy, @NonNull ImageView ivCardStep,
      @NonNull ImageView ivCardWeekDayBg1, @NonNull ImageView ivCardWeekDayBg2,
      @NonNull ImageView ivCardWeekDayBg3, @NonNull ImageView ivCardWeekDayBg4,
      @NonNull ImageView ivCardWeekDayBg5, @NonNull ImageView ivCardWeekDayBg6,
      @NonNull ImageView ivCardWeekDayBg7, @NonNull ImageView ivStepIcon3000,
      @NonNull LinearLayout linearActivityTime3000, @NonNull LinearLayout linearCalorie3000,
      @NonNull LinearLayout linearCardDateDay, @NonNull LinearLayout linearCardWeekDay,
      @NonNull LinearLayout linearCardWeekDayBg, @NonNull LinearLayout linearStep3000,
      @NonNull HalfRoundProgressBar stateEnergyProgress,
      @NonNull HalfRoundProgressBar stateStepCountProgress,
      @NonNull ThreeQuartersRoundProgressBar stepCount3000Progress,
      @NonNull TextView tvActivityTimeTargetValue3000, @NonNull TextView tvActivityTimeValue3000,
      @NonNull TextView tvCalorieTargetValue3000, @NonNull TextView tvCalorieValue3000,
      @NonNull TextView tvCardDateDay1, @NonNull TextView tvCardDateDay2,
      @NonNull TextView tvCardDateDay3, @NonNull TextView tvCardDateDay4,
      @NonNull TextView tvCardDateDay5, @NonNull TextView tvCardDateDay6,
      @NonNull TextView tvCardDateDay7, @NonNull TextView tvCardWeekDay1,
      @NonNull TextView tvCardWeekDay2, @NonNull TextView tvCardWeekDay3,
      @NonNull TextView tvCardWeekDay4, @NonNull TextView tvCardWeekDay5,
      @NonNull TextView tvCardWeekDay6, @NonNull TextView tvCardWeekDay7,
      @NonNull TextView tvConsumptionTargetValue, @NonNull TextView tvConsumptionValue,
      @NonNull TextView tvStepTargetValue, @NonNull TextView tvStepTargetValue3000,
      @NonNull TextView tvStepValue, @NonNull TextView tvStepValue3000) {
    // Plain assignments with no copying. Each field refers to the live view in the inflated
    // hierarchy, so changes made through a field show up on screen.
    this.rootView = rootView;
    this.activityTime3000Progress = activityTime3000Progress;
    this.constraintProgress3000 = constraintProgress3000;
    this.constraintProgressNormal = constraintProgressNormal;
    this.energy3000Progress = energy3000Progress;
    this.ivActivityTimeIcon3000 = ivActivityTimeIcon3000;
    this.ivCalorieIcon3000 = ivCalorieIcon3000;
    this.ivCardEnergy = ivCardEnergy;
    this.ivCardStep = ivCardStep;
    this.ivCardWeekDayBg1 = ivCardWeekDayBg1;
    this.ivCardWeekDayBg2 = ivCardWeekDayBg2;
    this.ivCardWeekDayBg3 = ivCardWeekDayBg3;
    this.ivCardWeekDayBg4 = ivCardWeekDayBg4;
    this.ivCardWeekDayBg5 = ivCardWeekDayBg5;
    this.ivCardWeekDayBg6 = ivCardWeekDayBg6;
    this.ivCardWeekDayBg7 = ivCardWeekDayBg7;
    this.ivStepIcon3000 = ivStepIcon3000;
    this.linearActivityTime3000 = linearActivityTime3000;
    this.linearCalorie3000 = linearCalorie3000;
    this.linearCardDateDay = linearCardDateDay;
    this.linearCardWeekDay = linearCardWeekDay;
    this.linearCardWeekDayBg = linearCardWeekDayBg;
    this.linearStep3000 = linearStep3000;
    this.stateEnergyProgress = stateEnergyProgress;
    this.stateStepCountProgress = stateStepCountProgress;
    this.stepCount3000Progress = stepCount3000Progress;
    this.tvActivityTimeTargetValue3000 = tvActivityTimeTargetValue3000;
    this.tvActivityTimeValue3000 = tvActivityTimeValue3000;
    this.tvCalorieTargetValue3000 = tvCalorieTargetValue3000;
    this.tvCalorieValue3000 = tvCalorieValue3000;
    this.tvCardDateDay1 = tvCardDateDay1;
    this.tvCardDateDay2 = tvCardDateDay2;
    this.tvCardDateDay3 = tvCardDateDay3;
    this.tvCardDateDay4 = tvCardDateDay4;
    this.tvCardDateDay5 = tvCardDateDay5;
    this.tvCardDateDay6 = tvCardDateDay6;
    this.tvCardDateDay7 = tvCardDateDay7;
    this.tvCardWeekDay1 = tvCardWeekDay1;
    this.tvCardWeekDay2 = tvCardWeekDay2;
    this.tvCardWeekDay3 = tvCardWeekDay3;
    this.tvCardWeekDay4 = tvCardWeekDay4;
    this.tvCardWeekDay5 = tvCardWeekDay5;
    this.tvCardWeekDay6 = tvCardWeekDay6;
    this.tvCardWeekDay7 = tvCardWeekDay7;
    this.tvConsumptionTargetValue = tvConsumptionTargetValue;
    this.tvConsumptionValue = tvConsumptionValue;
    this.tvStepTargetValue = tvStepTargetValue;
    this.tvStepTargetValue3000 = tvStepTargetValue3000;
    this.tvStepValue = tvStepValue;
    this.tvStepValue3000 = tvStepValue3000;
  }

  /**
   * Returns the stored root without a lookup. This is the view to pass to setContentView or to
   * return from a fragment's onCreateView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false. With no parent, LayoutInflater cannot
   * build LayoutParams for the root, so the layout_width and layout_height set on the layout's
   * root element are not applied until a parent is chosen.
   */
  @NonNull
  public static ViewCardActivityDataWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
   * called directly. With a null parent and true, the call throws NullPointerException after
   * inflation has already happened.
   */
  @NonNull
  public static ViewCardActivityDataWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, whatever the caller asked for. When
    // LayoutInflater attaches, it returns the parent instead of the inflated root, and bind needs
    // the inflated root so it can cast it to ConstraintLayout and search below it. The parent is
    // still passed so the root receives LayoutParams suited to that parent.
    View root = inflater.inflate(R.layout.view_card_activity_data_week, parent, false);
    // Attaching by hand keeps the same result for the caller while still giving bind the real
    // root.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any failure in bind happens after the view may already have been added to parent. A missing
    // or mistyped child therefore leaves the inflated view attached when the exception propagates.
    return bind(root);
  }

  /**
   * Resolves 49 required children below rootView, then builds the holder. The method needs a view
   * that already has this layout's structure; it does not inflate anything itself. Nothing is
   * cached, so each call repeats all the lookups.
   */
  @NonNull
  public static ViewCardActivityDataWeekBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds that view's id.
    int id;
    // Each null check breaks out of this labeled block. That skips the return at the end and falls
    // through to the exception code, with id still set to the lookup that failed.
    missingId: {
      // The lookup order decides which id the error reports. If both iv_card_step and tv_stepValue
      // were missing, the message would name only iv_card_step, because it is checked first and
      // the block ends there.
      id = R.id.activityTime3000Progress;
      // findChildViewById is generic and casts to the declared type on assignment. A view that
      // exists under this id but has another class raises ClassCastException here, not the
      // missing-view error.
      ThreeQuartersRoundProgressBar activityTime3000Progress = ViewBindings.findChildViewById(rootView, id);
      if (activityTime3000Progress == null) {
        break missingId;
      }

      id = R.id.constraint_progress_3000;
      ConstraintLayout constraintProgress3000 = ViewBindings.findChildViewById(rootView, id);
      if (constraintProgress3000 == null) {
        break missingId;
      }

      id = R.id.constraint_progress_normal;
      ConstraintLayout constraintProgressNormal = ViewBindings.findChildViewById(rootView, id);
      if (constraintProgressNormal == null) {
        break missingId;
      }

      id = R.id.energy3000Progress;
      ThreeQuartersRoundProgressBar energy3000Progress = ViewBindings.findChildViewById(rootView, id);
      if (energy3000Progress == null) {
        break missingId;
      }

      id = R.id.ivActivityTimeIcon3000;
      ImageView ivActivityTimeIcon3000 = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityTimeIcon3000 == null) {
        break missingId;
      }

      id = R.id.ivCalorieIcon3000;
      ImageView ivCalorieIcon3000 = ViewBindings.findChildViewById(rootView, id);
      if (ivCalorieIcon3000 == null) {
        break missingId;
      }

      id = R.id.iv_card_energy;
      ImageView ivCardEnergy = ViewBindings.findChildViewById(rootView, id);
      if (ivCardEnergy == null) {
        break missingId;
      }

      id = R.id.iv_card_step;
      ImageView ivCardStep = ViewBindings.findChildViewById(rootView, id);
      if (ivCardStep == null) {
        break missingId;
      }

      // The background-image lookups follow the same pattern as those above. A missing bg5, for
      // example, ends bind with id holding R.id.iv_card_week_day_bg5, and any image ids after it
      // are never looked up.
      id = R.id.iv_card_week_day_bg1;
      ImageView ivCardWeekDayBg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCardWeekDayBg1 == null) {
        break missingId;
      }

      id = R.id.iv_card_week_day_bg2;
      ImageView ivCardWeekDayBg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCardWeekDayBg2 == null) {
        break missingId;
      }

      id = R.id.iv_card_week_day_bg3;
      ImageView ivCardWeekDayBg3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCardWeekDayBg3 == null) {
        break missingId;
      }

      id = R.id.iv_card_week_day_bg4;
      ImageView ivCardWeekDayBg4 = ViewBindings.findChildViewById(rootView, id);
      if (ivCardWeekDayBg4 == null) {
        break missingId;
      }

      id = R.id.iv_card_week_day_bg5;
      ImageView ivCardWeekDayBg5 = ViewBindings.findChildViewById(rootView, id);
      if (ivCardWeekDayBg5 == null) {
        break missingId;
      }

      id = R.id.iv_card_week_day_bg6;
      ImageView ivCardWeekDayBg6 = ViewBindings.findChildViewById(rootView, id);
      if (ivCardWeekDayBg6 == null) {
        break missingId;
      }

      id = R.id.iv_card_week_day_bg7;
      ImageView ivCardWeekDayBg7 = ViewBindings.findChildViewById(rootView, id);
      if (ivCardWeekDayBg7 == null) {
        break missingId;
      }

      id = R.id.ivStepIcon3000;
      ImageView ivStepIcon3000 = ViewBindings.findChildViewById(rootView, id);
      if (ivStepIcon3000 == null) {
        break missingId;
      }

      id = R.id.linearActivityTime3000;
      LinearLayout linearActivityTime3000 = ViewBindings.findChildViewById(rootView, id);
      if (linearActivityTime3000 == null) {
        break missingId;
      }

      id = R.id.linearCalorie3000;
      LinearLayout linearCalorie3000 = ViewBindings.findChildViewById(rootView, id);
      if (linearCalorie3000 == null) {
        break missingId;
      }

      id = R.id.linear_card_date_day;
      LinearLayout linearCardDateDay = ViewBindings.findChildViewById(rootView, id);
      if (linearCardDateDay == null) {
        break missingId;
      }

      id = R.id.linear_card_week_day;
      LinearLayout linearCardWeekDay = ViewBindings.findChildViewById(rootView, id);
      if (linearCardWeekDay == null) {
        break missingId;
      }

      id = R.id.linear_card_week_day_bg;
      LinearLayout linearCardWeekDayBg = ViewBindings.findChildViewById(rootView, id);
      if (linearCardWeekDayBg == null) {
        break missingId;
      }

      id = R.id.linearStep3000;
      LinearLayout linearStep3000 = ViewBindings.findChildViewById(rootView, id);
      if (linearStep3000 == null) {
        break missingId;
      }

      // A null result here means no descendant has the id. A view of the wrong class under the id
      // is reported by a cast failure instead, as noted above.
      id = R.id.stateEnergyProgress;
      HalfRoundProgressBar stateEnergyProgress = ViewBindings.findChildViewById(rootView, id);
      if (stateEnergyProgress == null) {
        break missingId;
      }

      id = R.id.stateStepCountProgress;
      HalfRoundProgressBar stateStepCountProgress = ViewBindings.findChildViewById(rootView, id);
      if (stateStepCountProgress == null) {
        break missingId;
      }

      id = R.id.stepCount3000Progress;
      ThreeQuartersRoundProgressBar stepCount3000Progress = ViewBindings.findChildViewById(rootView, id);
      if (stepCount3000Progress == null) {
        break missingId;
      }

      id = R.id.tvActivityTimeTargetValue3000;
      TextView tvActivityTimeTargetValue3000 = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTimeTargetValue3000 == null) {
        break missingId;
      }

      id = R.id.tvActivityTimeValue3000;
      TextView tvActivityTimeValue3000 = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTimeValue3000 == null) {
        break missingId;
      }

      id = R.id.tvCalorieTargetValue3000;
      TextView tvCalorieTargetValue3000 = ViewBindings.findChildViewById(rootView, id);
      if (tvCalorieTargetValue3000 == null) {
        break missingId;
      }

      id = R.id.tvCalorieValue3000;
      TextView tvCalorieValue3000 = ViewBindings.findChildViewById(rootView, id);
      if (tvCalorieValue3000 == null) {
        break missingId;
      }

      // The seven date-day lookups run before the seven weekday lookups. When children from both
      // groups are missing, the error names a date-day id.
      id = R.id.tv_card_date_day1;
      TextView tvCardDateDay1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDateDay1 == null) {
        break missingId;
      }

      id = R.id.tv_card_date_day2;
      TextView tvCardDateDay2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDateDay2 == null) {
        break missingId;
      }

      id = R.id.tv_card_date_day3;
      TextView tvCardDateDay3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDateDay3 == null) {
        break missingId;
      }

      id = R.id.tv_card_date_day4;
      TextView tvCardDateDay4 = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDateDay4 == null) {
        break missingId;
      }

      id = R.id.tv_card_date_day5;
      TextView tvCardDateDay5 = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDateDay5 == null) {
        break missingId;
      }

      id = R.id.tv_card_date_day6;
      TextView tvCardDateDay6 = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDateDay6 == null) {
        break missingId;
      }

      id = R.id.tv_card_date_day7;
      TextView tvCardDateDay7 = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDateDay7 == null) {
        break missingId;
      }

      id = R.id.tv_card_week_day1;
      TextView tvCardWeekDay1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCardWeekDay1 == null) {
        break missingId;
      }

      id = R.id.tv_card_week_day2;
      TextView tvCardWeekDay2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCardWeekDay2 == null) {
        break missingId;
      }

      id = R.id.tv_card_week_day3;
      TextView tvCardWeekDay3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCardWeekDay3 == null) {
        break missingId;
      }

      id = R.id.tv_card_week_day4;
      TextView tvCardWeekDay4 = ViewBindings.findChildViewById(rootView, id);
      if (tvCardWeekDay4 == null) {
        break missingId;
      }

      id = R.id.tv_card_week_day5;
      TextView tvCardWeekDay5 = ViewBindings.findChildViewById(rootView, id);
      if (tvCardWeekDay5 == null) {
        break missingId;
      }

      id = R.id.tv_card_week_day6;
      TextView tvCardWeekDay6 = ViewBindings.findChildViewById(rootView, id);
      if (tvCardWeekDay6 == null) {
        break missingId;
      }

      id = R.id.tv_card_week_day7;
      TextView tvCardWeekDay7 = ViewBindings.findChildViewById(rootView, id);
      if (tvCardWeekDay7 == null) {
        break missingId;
      }

      // The order here mixes snake_case and camelCase ids. The order of the statements, not
      // alphabetical order, decides which missing view gets reported.
      id = R.id.tv_consumptionTargetValue;
      TextView tvConsumptionTargetValue = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumptionTargetValue == null) {
        break missingId;
      }

      id = R.id.tv_consumptionValue;
      TextView tvConsumptionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumptionValue == null) {
        break missingId;
      }

      id = R.id.tv_stepTargetValue;
      TextView tvStepTargetValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTargetValue == null) {
        break missingId;
      }

      id = R.id.tvStepTargetValue3000;
      TextView tvStepTargetValue3000 = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTargetValue3000 == null) {
        break missingId;
      }

      id = R.id.tv_stepValue;
      TextView tvStepValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStepValue == null) {
        break missingId;
      }

      // tvStepValue3000 is the last of the 49 lookups. Reaching the return below means every child
      // was found with a compatible type.
      id = R.id.tvStepValue3000;
      TextView tvStepValue3000 = ViewBindings.findChildViewById(rootView, id);
      if (tvStepValue3000 == null) {
        break missingId;
      }

      // The root is cast only after all children are found. If rootView is not a ConstraintLayout,
      // ClassCastException is thrown here, even though every child lookup succeeded.
      return new ViewCardActivityDataWeekBinding((ConstraintLayout) rootView,
          activityTime3000Progress, constraintProgress3000, constraintProgressNormal,
          energy3000Progress, ivActivityTimeIcon3000, ivCalorieIcon3000, ivCardEnergy, ivCardStep,
          ivCardWeekDayBg1, ivCardWeekDayBg2, ivCardWeekDayBg3, ivCardWeekDayBg4,
          ivCardWeekDayBg5, ivCardWeekDayBg6, ivCardWeekDayBg7, ivStepIcon3000,
          linearActivityTime3000, linearCalorie3000, linearCardDateDay, linearCardWeekDay,
          linearCardWeekDayBg, linearStep3000, stateEnergyProgress, stateStepCountProgress,
          stepCount3000Progress, tvActivityTimeTargetValue3000, tvActivityTimeValue3000,
          tvCalorieTargetValue3000, tvCalorieValue3000, tvCardDateDay1, tvCardDateDay2,
          tvCardDateDay3, tvCardDateDay4, tvCardDateDay5, tvCardDateDay6, tvCardDateDay7,
          tvCardWeekDay1, tvCardWeekDay2, tvCardWeekDay3, tvCardWeekDay4, tvCardWeekDay5,
          tvCardWeekDay6, tvCardWeekDay7, tvConsumptionTargetValue, tvConsumptionValue,
          tvStepTargetValue, tvStepTargetValue3000, tvStepValue, tvStepValue3000);
    }
    // This line runs only after a break, so id is the first missing view's id. getResourceName
    // turns it into a readable name of the form package:id/entry, for example ending in
    // id/tv_card_week_day3. If id were not a known resource, Resources.NotFoundException would be
    // thrown here in place of the message below.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as NullPointerException, with the resource name appended.
    // Callers that catch errors from bind or inflate should expect this type, and they should
    // expect ClassCastException for type mismatches.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
