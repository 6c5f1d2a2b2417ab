/*
 * Binds the training plan detail screen from R.layout.activity_sport_training_detail_new and
 * exposes its button, header, layout rows, two RecyclerViews and text labels as fields. inflate
 * creates the tree and hands it to bind. bind looks up each required ID in declaration order and
 * either builds the binding or throws with the first missing ID's name. The included header is
 * wrapped in its own binding, while the other fields are direct view references.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

/**
 * Each public field is set once by the private constructor from views found in bind, so none is
 * null on a returned instance.
 */
public final class ActivitySportTrainingDetailNewBinding implements ViewBinding {
  /**
   * getRoot returns this as a ConstraintLayout, matching the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddPlan;

  @NonNull
  public final ConstraintLayout constraintPlanCompletionAlert;

  /**
   * A nested binding for the included header, so its child views are reached through this object
   * instead of being looked up again.
   */
  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final ImageView ivPlanTip;

  @NonNull
  public final LinearLayout linearCardDetail1;

  @NonNull
  public final LinearLayout linearDetail2;

  @NonNull
  public final LinearLayout linearDetail3;

  @NonNull
  public final LinearLayout linearTrainingCycle;

  @NonNull
  public final LinearLayout linearTrainingNumOfJoin;

  @NonNull
  public final LinearLayout linearTrainingProgressOfCom;

  /**
   * The two RecyclerView fields are plain references; adapters and layout managers are not set
   * here.
   */
  @NonNull
  public final RecyclerView trainingContentRecycle;

  @NonNull
  public final RecyclerView trainingWeekRecycle;

  @NonNull
  public final TextView tvCycleOfTraining;

  @NonNull
  public final TextView tvNumberOfParticipants;

  @NonNull
  public final TextView tvPlanTip;

  @NonNull
  public final TextView tvProgressOfCompletion;

  @NonNull
  public final TextView tvTrainingOfDesc;

  /**
   * Only bind calls this, passing the found views in the same order as the fields are declared.
   */
  private ActivitySportTrainingDetailNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAddPlan, @NonNull ConstraintLayout constraintPlanCompletionAlert,
      @NonNull ViewPageHeaderBinding header, @NonNull ImageView ivPlanTip,
      @NonNull LinearLayout linearCardDetail1, @NonNull LinearLayout linearDetail2,
      @NonNull LinearLayout linearDetail3, @NonNull LinearLayout linearTrainingCycle,
      @NonNull LinearLayout linearTrainingNumOfJoin,
      @NonNull LinearLayout linearTrainingProgressOfCom,
      @NonNull RecyclerView trainingContentRecycle, @NonNull RecyclerView trainingWeekRecycle,
      @NonNull TextView tvCycleOfTraining, @NonNull TextView tvNumberOfParticipants,
      @NonNull TextView tvPlanTip, @NonNull TextView tvProgressOfCompletion,
      @NonNull TextView tvTrainingOfDesc) {
    this.rootView = rootView;
    this.btnAddPlan = btnAddPlan;
    this.constraintPlanCompletionAlert = constraintPlanCompletionAlert;
    this.header = header;
    this.ivPlanTip = ivPlanTip;
    this.linearCardDetail1 = linearCardDetail1;
    this.linearDetail2 = linearDetail2;
    this.linearDetail3 = linearDetail3;
    this.linearTrainingCycle = linearTrainingCycle;
    this.linearTrainingNumOfJoin = linearTrainingNumOfJoin;
    this.linearTrainingProgressOfCom = linearTrainingProgressOfCom;
    this.trainingContentRecycle = trainingContentRecycle;
    this.trainingWeekRecycle = trainingWeekRecycle;
    this.tvCycleOfTraining = tvCycleOfTraining;
    this.tvNumberOfParticipants = tvNumberOfParticipants;
    this.tvPlanTip = tvPlanTip;
    this.tvProgressOfCompletion = tvProgressOfCompletion;
    this.tvTrainingOfDesc = tvTrainingOfDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportTrainingDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportTrainingDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root itself, which bind needs;
    // attachment, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_sport_training_detail_new, parent, false);
    // Passing true with a null parent fails here, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout containing every required ID; otherwise this throws a
   * NullPointerException naming the first missing ID, or a ClassCastException on a wrong view
   * class.
   */
  @NonNull
  public static ActivitySportTrainingDetailNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this block, skipping the return and leaving id set to the ID
    // that was not found.
    missingId: {
      id = R.id.btn_add_plan;
      // The lookup is generic, so an existing view of another class under this ID causes a
      // ClassCastException at this assignment, not the missing-ID exception.
      Button btnAddPlan = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPlan == null) {
        break missingId;
      }

      id = R.id.constraint_plan_completion_alert;
      ConstraintLayout constraintPlanCompletionAlert = ViewBindings.findChildViewById(rootView, id);
      if (constraintPlanCompletionAlert == null) {
        break missingId;
      }

      id = R.id.header;
      // Looked up as a plain View, since ViewPageHeaderBinding.bind takes the included root and
      // finds its own children, possibly throwing for them.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      id = R.id.iv_plan_tip;
      ImageView ivPlanTip = ViewBindings.findChildViewById(rootView, id);
      if (ivPlanTip == null) {
        break missingId;
      }

      id = R.id.linear_card_detail1;
      LinearLayout linearCardDetail1 = ViewBindings.findChildViewById(rootView, id);
      if (linearCardDetail1 == null) {
        break missingId;
      }

      id = R.id.linear_detail2;
      LinearLayout linearDetail2 = ViewBindings.findChildViewById(rootView, id);
      if (linearDetail2 == null) {
        break missingId;
      }

      id = R.id.linear_detail3;
      LinearLayout linearDetail3 = ViewBindings.findChildViewById(rootView, id);
      if (linearDetail3 == null) {
        break missingId;
      }

      id = R.id.linear_training_cycle;
      LinearLayout linearTrainingCycle = ViewBindings.findChildViewById(rootView, id);
      if (linearTrainingCycle == null) {
        break missingId;
      }

      id = R.id.linear_training_numOfJoin;
      LinearLayout linearTrainingNumOfJoin = ViewBindings.findChildViewById(rootView, id);
      if (linearTrainingNumOfJoin == null) {
        break missingId;
      }

      id = R.id.linear_training_progressOfCom;
      LinearLayout linearTrainingProgressOfCom = ViewBindings.findChildViewById(rootView, id);
      if (linearTrainingProgressOfCom == null) {
        break missingId;
      }

      id = R.id.training_content_recycle;
      RecyclerView trainingContentRecycle = ViewBindings.findChildViewById(rootView, id);
      if (trainingContentRecycle == null) {
        break missingId;
      }

      id = R.id.training_week_recycle;
      RecyclerView trainingWeekRecycle = ViewBindings.findChildViewById(rootView, id);
      if (trainingWeekRecycle == null) {
        break missingId;
      }

      id = R.id.tv_cycle_of_training;
      TextView tvCycleOfTraining = ViewBindings.findChildViewById(rootView, id);
      if (tvCycleOfTraining == null) {
        break missingId;
      }

      id = R.id.tv_number_of_participants;
      TextView tvNumberOfParticipants = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOfParticipants == null) {
        break missingId;
      }

      id = R.id.tv_plan_tip;
      TextView tvPlanTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanTip == null) {
        break missingId;
      }

      id = R.id.tv_progress_of_completion;
      TextView tvProgressOfCompletion = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressOfCompletion == null) {
        break missingId;
      }

      id = R.id.tv_training_of_desc;
      TextView tvTrainingOfDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainingOfDesc == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the root cast requires the layout root
      // to be a ConstraintLayout.
      return new ActivitySportTrainingDetailNewBinding((ConstraintLayout) rootView, btnAddPlan,
          constraintPlanCompletionAlert, binding_header, ivPlanTip, linearCardDetail1, linearDetail2,
          linearDetail3, linearTrainingCycle, linearTrainingNumOfJoin, linearTrainingProgressOfCom,
          trainingContentRecycle, trainingWeekRecycle, tvCycleOfTraining, tvNumberOfParticipants,
          tvPlanTip, tvProgressOfCompletion, tvTrainingOfDesc);
    }
    // getResourceName converts the numeric ID into its package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
