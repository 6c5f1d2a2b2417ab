/*
 * Holds typed references to the eleven child views of the item_this_week_plan layout under a
 * ConstraintLayout root: two nested ConstraintLayouts, one ImageView and eight TextViews. inflate
 * creates the views from the layout resource and delegates to bind. bind checks each id in
 * declaration order and builds the binding only when all of them are present; otherwise it throws,
 * naming the first missing id. All fields are final, so a binding's references never change after
 * construction.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class ItemThisWeekPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ConstraintLayout, so bind's assignment throws ClassCastException if the view found
   * under this id is of another type.
   */
  @NonNull
  public final ConstraintLayout constraintChallengeGo;

  @NonNull
  public final ConstraintLayout constraintThisWeekHave;

  /**
   * An ImageView bound by id alone; bind does not check whether it lies inside either nested
   * ConstraintLayout.
   */
  @NonNull
  public final ImageView ivChallengeGone;

  /**
   * This TextView and the container constraintChallengeGo are looked up independently, and nothing
   * here verifies that one contains the other.
   */
  @NonNull
  public final TextView tvChallengeGo;

  @NonNull
  public final TextView tvThisWeekAction;

  @NonNull
  public final TextView tvThisWeekPlanActionValue;

  @NonNull
  public final TextView tvThisWeekPlanCapacity;

  @NonNull
  public final TextView tvThisWeekPlanCapacityValue;

  @NonNull
  public final TextView tvThisWeekPlanGroup;

  @NonNull
  public final TextView tvThisWeekPlanGroupValue;

  @NonNull
  public final TextView tvThisWeekPlanName;

  /**
   * Private, so instances come only from bind after all eleven lookups have succeeded. The
   * argument order must match bind's call, because eight arguments are TextViews and a swap would
   * compile silently.
   */
  private ItemThisWeekPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintChallengeGo,
      @NonNull ConstraintLayout constraintThisWeekHave, @NonNull ImageView ivChallengeGone,
      @NonNull TextView tvChallengeGo, @NonNull TextView tvThisWeekAction,
      @NonNull TextView tvThisWeekPlanActionValue, @NonNull TextView tvThisWeekPlanCapacity,
      @NonNull TextView tvThisWeekPlanCapacityValue, @NonNull TextView tvThisWeekPlanGroup,
      @NonNull TextView tvThisWeekPlanGroupValue, @NonNull TextView tvThisWeekPlanName) {
    this.rootView = rootView;
    this.constraintChallengeGo = constraintChallengeGo;
    this.constraintThisWeekHave = constraintThisWeekHave;
    this.ivChallengeGone = ivChallengeGone;
    this.tvChallengeGo = tvChallengeGo;
    this.tvThisWeekAction = tvThisWeekAction;
    this.tvThisWeekPlanActionValue = tvThisWeekPlanActionValue;
    this.tvThisWeekPlanCapacity = tvThisWeekPlanCapacity;
    this.tvThisWeekPlanCapacityValue = tvThisWeekPlanCapacityValue;
    this.tvThisWeekPlanGroup = tvThisWeekPlanGroup;
    this.tvThisWeekPlanGroupValue = tvThisWeekPlanGroupValue;
    this.tvThisWeekPlanName = tvThisWeekPlanName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThisWeekPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThisWeekPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while attachment is always false here so the call returns
    // this item's root; attaching happens below when it is requested.
    View root = inflater.inflate(R.layout.item_this_week_plan, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Sending the new tree through bind applies the same all-or-nothing id check that direct
    // callers of bind get.
    return bind(root);
  }

  @NonNull
  public static ItemThisWeekPlanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks to the throw below with id still holding the failing id; falling
    // through every check is the only way to reach the return.
    missingId: {
      id = R.id.constraint_challenge_go;
      // The lookups run in the same order as the fields are declared, so when several views are
      // missing, the one reported is the earliest in that order.
      ConstraintLayout constraintChallengeGo = ViewBindings.findChildViewById(rootView, id);
      if (constraintChallengeGo == null) {
        break missingId;
      }

      id = R.id.constraint_this_week_have;
      ConstraintLayout constraintThisWeekHave = ViewBindings.findChildViewById(rootView, id);
      if (constraintThisWeekHave == null) {
        break missingId;
      }

      id = R.id.iv_challenge_gone;
      ImageView ivChallengeGone = ViewBindings.findChildViewById(rootView, id);
      if (ivChallengeGone == null) {
        break missingId;
      }

      id = R.id.tv_challenge_go;
      TextView tvChallengeGo = ViewBindings.findChildViewById(rootView, id);
      if (tvChallengeGo == null) {
        break missingId;
      }

      id = R.id.tv_this_week_action;
      TextView tvThisWeekAction = ViewBindings.findChildViewById(rootView, id);
      if (tvThisWeekAction == null) {
        break missingId;
      }

      id = R.id.tv_this_week_plan_action_value;
      TextView tvThisWeekPlanActionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvThisWeekPlanActionValue == null) {
        break missingId;
      }

      id = R.id.tv_this_week_plan_capacity;
      TextView tvThisWeekPlanCapacity = ViewBindings.findChildViewById(rootView, id);
      if (tvThisWeekPlanCapacity == null) {
        break missingId;
      }

      id = R.id.tv_this_week_plan_capacity_value;
      TextView tvThisWeekPlanCapacityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvThisWeekPlanCapacityValue == null) {
        break missingId;
      }

      id = R.id.tv_this_week_plan_group;
      TextView tvThisWeekPlanGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvThisWeekPlanGroup == null) {
        break missingId;
      }

      id = R.id.tv_this_week_plan_group_value;
      TextView tvThisWeekPlanGroupValue = ViewBindings.findChildViewById(rootView, id);
      if (tvThisWeekPlanGroupValue == null) {
        break missingId;
      }

      id = R.id.tv_this_week_plan_name;
      TextView tvThisWeekPlanName = ViewBindings.findChildViewById(rootView, id);
      if (tvThisWeekPlanName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even after every
      // child was found.
      return new ItemThisWeekPlanBinding((ConstraintLayout) rootView, constraintChallengeGo,
          constraintThisWeekHave, ivChallengeGone, tvChallengeGo, tvThisWeekAction,
          tvThisWeekPlanActionValue, tvThisWeekPlanCapacity, tvThisWeekPlanCapacityValue,
          tvThisWeekPlanGroup, tvThisWeekPlanGroupValue, tvThisWeekPlanName);
    }
    // getResourceName converts the numeric id into a readable package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
