/*
 * Binds the views of the activity_create_plan layout, a ConstraintLayout root with fourteen
 * required children, to final fields for direct typed access. Both inflate overloads produce a
 * view tree and pass it to bind. bind resolves every child by id in declaration order, wraps the
 * included header in a ViewPageHeaderBinding, and calls the private constructor only after all
 * fourteen lookups succeed. The first lookup that returns null aborts the rest, and the method
 * throws a NullPointerException naming that id. The fields are final, so a binding keeps referring
 * to the same views it found at bind time.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public final class ActivityCreatePlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddOrModify;

  @NonNull
  public final EditText edtTrainingDescription;

  @NonNull
  public final EditText edtTrainingName;

  /**
   * A nested binding for the included header layout, so the header's own views are reached through
   * it.
   */
  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final ImageView ivTrainingCover;

  /**
   * The four linearCreatePlan containers are each looked up and null-checked separately, so if any
   * one of them is missing, the whole bind fails.
   */
  @NonNull
  public final LinearLayout linearCreatePlan1;

  @NonNull
  public final LinearLayout linearCreatePlan2;

  @NonNull
  public final LinearLayout linearCreatePlan3;

  @NonNull
  public final LinearLayout linearCreatePlan4;

  @NonNull
  public final RecyclerView trainingContentRecycle;

  @NonNull
  public final RecyclerView trainingWeekRecycle;

  @NonNull
  public final TextView tvCreatePlanTrainingContent;

  @NonNull
  public final TextView tvTrainingCoverTitle;

  @NonNull
  public final TextView tvWordNum;

  /**
   * Private, so every instance is built by bind, which has already verified that none of the
   * fourteen child arguments is null.
   */
  private ActivityCreatePlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAddOrModify, @NonNull EditText edtTrainingDescription,
      @NonNull EditText edtTrainingName, @NonNull ViewPageHeaderBinding header,
      @NonNull ImageView ivTrainingCover, @NonNull LinearLayout linearCreatePlan1,
      @NonNull LinearLayout linearCreatePlan2, @NonNull LinearLayout linearCreatePlan3,
      @NonNull LinearLayout linearCreatePlan4, @NonNull RecyclerView trainingContentRecycle,
      @NonNull RecyclerView trainingWeekRecycle, @NonNull TextView tvCreatePlanTrainingContent,
      @NonNull TextView tvTrainingCoverTitle, @NonNull TextView tvWordNum) {
    this.rootView = rootView;
    this.btnAddOrModify = btnAddOrModify;
    this.edtTrainingDescription = edtTrainingDescription;
    this.edtTrainingName = edtTrainingName;
    this.header = header;
    this.ivTrainingCover = ivTrainingCover;
    this.linearCreatePlan1 = linearCreatePlan1;
    this.linearCreatePlan2 = linearCreatePlan2;
    this.linearCreatePlan3 = linearCreatePlan3;
    this.linearCreatePlan4 = linearCreatePlan4;
    this.trainingContentRecycle = trainingContentRecycle;
    this.trainingWeekRecycle = trainingWeekRecycle;
    this.tvCreatePlanTrainingContent = tvCreatePlanTrainingContent;
    this.tvTrainingCoverTitle = tvTrainingCoverTitle;
    this.tvWordNum = tvWordNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root receives no container layout params and is not attached.
   * The caller must add it somewhere itself.
   */
  @NonNull
  public static ActivityCreatePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create fitting layout params, but attachment is
    // left false. The addView below then attaches the same root that bind receives.
    View root = inflater.inflate(R.layout.activity_create_plan, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order and stop at the first failure. For example, if both
   * linearCreatePlan3 and tvWordNum are absent, the first eight lookups pass and id is left at
   * R.id.linear_create_plan3. The exception names that id, and the last five children are never
   * looked up.
   */
  @NonNull
  public static ActivityCreatePlanBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // A break exits this block with id still set to the failing lookup, skipping the constructor
    // call at its end.
    missingId: {
      id = R.id.btn_add_or_modify;
      Button btnAddOrModify = ViewBindings.findChildViewById(rootView, id);
      if (btnAddOrModify == null) {
        break missingId;
      }

      id = R.id.edt_training_description;
      EditText edtTrainingDescription = ViewBindings.findChildViewById(rootView, id);
      if (edtTrainingDescription == null) {
        break missingId;
      }

      id = R.id.edt_training_name;
      EditText edtTrainingName = ViewBindings.findChildViewById(rootView, id);
      if (edtTrainingName == null) {
        break missingId;
      }

      id = R.id.header;
      // Fetched as a plain View, then turned into a nested binding only after the null check
      // succeeds.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // If the nested bind throws, that exception propagates from here and the later lookups never
      // run.
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      id = R.id.iv_training_cover;
      ImageView ivTrainingCover = ViewBindings.findChildViewById(rootView, id);
      if (ivTrainingCover == null) {
        break missingId;
      }

      id = R.id.linear_create_plan1;
      LinearLayout linearCreatePlan1 = ViewBindings.findChildViewById(rootView, id);
      if (linearCreatePlan1 == null) {
        break missingId;
      }

      id = R.id.linear_create_plan2;
      LinearLayout linearCreatePlan2 = ViewBindings.findChildViewById(rootView, id);
      if (linearCreatePlan2 == null) {
        break missingId;
      }

      id = R.id.linear_create_plan3;
      LinearLayout linearCreatePlan3 = ViewBindings.findChildViewById(rootView, id);
      if (linearCreatePlan3 == null) {
        break missingId;
      }

      id = R.id.linear_create_plan4;
      LinearLayout linearCreatePlan4 = ViewBindings.findChildViewById(rootView, id);
      if (linearCreatePlan4 == null) {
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

      id = R.id.tv_create_plan_training_content;
      TextView tvCreatePlanTrainingContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatePlanTrainingContent == null) {
        break missingId;
      }

      id = R.id.tv_training_cover_title;
      TextView tvTrainingCoverTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainingCoverTitle == null) {
        break missingId;
      }

      id = R.id.tv_word_num;
      TextView tvWordNum = ViewBindings.findChildViewById(rootView, id);
      if (tvWordNum == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivityCreatePlanBinding((ConstraintLayout) rootView, btnAddOrModify,
          edtTrainingDescription, edtTrainingName, binding_header, ivTrainingCover,
          linearCreatePlan1, linearCreatePlan2, linearCreatePlan3, linearCreatePlan4,
          trainingContentRecycle, trainingWeekRecycle, tvCreatePlanTrainingContent,
          tvTrainingCoverTitle, tvWordNum);
    }
    // Converts the numeric id to its package-qualified resource name, so the exception message
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
