/*
 * Wraps the activity_lock_screen layout, whose root ConstraintLayout holds one ImageView, two
 * LinearLayout groups and eight TextViews. The inflate methods build the view tree and pass its
 * root to bind. bind finds all eleven views by id in a fixed order and only then constructs the
 * binding, so every field of a returned instance is non-null. No nested bindings are involved;
 * each field is the found view itself. If any id is missing, bind stops at the first one and
 * throws an exception naming it, without checking the rest.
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

public final class ActivityLockScreenBinding implements ViewBinding {
  /**
   * Reachable from outside only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout linearSportLock1;

  @NonNull
  public final LinearLayout linearSportLock2;

  /**
   * These public final fields refer to the live views in the tree, so updates made through them go
   * straight to the displayed layout; the binding keeps no copy of any text.
   */
  @NonNull
  public final TextView tvLockSportCalories;

  @NonNull
  public final TextView tvLockSportDuration;

  @NonNull
  public final TextView tvLockSportPace;

  @NonNull
  public final TextView tvLockSportStepCount;

  @NonNull
  public final TextView tvLockSportUnit;

  @NonNull
  public final TextView tvSportLockDistance;

  @NonNull
  public final TextView tvSportLockDistanceUnit;

  @NonNull
  public final TextView tvSportLockType;

  /**
   * Private. The argument order must match the call at the end of bind: eight parameters share the
   * TextView type, so a swapped pair would still compile.
   */
  private ActivityLockScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBack,
      @NonNull LinearLayout linearSportLock1, @NonNull LinearLayout linearSportLock2,
      @NonNull TextView tvLockSportCalories, @NonNull TextView tvLockSportDuration,
      @NonNull TextView tvLockSportPace, @NonNull TextView tvLockSportStepCount,
      @NonNull TextView tvLockSportUnit, @NonNull TextView tvSportLockDistance,
      @NonNull TextView tvSportLockDistanceUnit, @NonNull TextView tvSportLockType) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.linearSportLock1 = linearSportLock1;
    this.linearSportLock2 = linearSportLock2;
    this.tvLockSportCalories = tvLockSportCalories;
    this.tvLockSportDuration = tvLockSportDuration;
    this.tvLockSportPace = tvLockSportPace;
    this.tvLockSportStepCount = tvLockSportStepCount;
    this.tvLockSportUnit = tvLockSportUnit;
    this.tvSportLockDistance = tvSportLockDistance;
    this.tvSportLockDistanceUnit = tvSportLockDistanceUnit;
    this.tvSportLockType = tvSportLockType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.activity_lock_screen, parent, false);
    // A true flag with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockScreenBinding bind(@NonNull View rootView) {
    // On a missing view the block is left early and id holds the lookup that failed.
    int id;
    missingId: {
      id = R.id.img_back;
      // Each lookup searches all descendants of rootView. A view with the right id but a different
      // class fails at this assignment with a ClassCastException, not as a missing view.
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        // Breaking here skips every later lookup, so only this id is reported even if others are
        // also absent.
        break missingId;
      }

      id = R.id.linear_sport_lock1;
      LinearLayout linearSportLock1 = ViewBindings.findChildViewById(rootView, id);
      if (linearSportLock1 == null) {
        break missingId;
      }

      id = R.id.linear_sport_lock2;
      LinearLayout linearSportLock2 = ViewBindings.findChildViewById(rootView, id);
      if (linearSportLock2 == null) {
        break missingId;
      }

      id = R.id.tv_lock_sport_calories;
      TextView tvLockSportCalories = ViewBindings.findChildViewById(rootView, id);
      if (tvLockSportCalories == null) {
        break missingId;
      }

      id = R.id.tv_lock_sport_duration;
      TextView tvLockSportDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvLockSportDuration == null) {
        break missingId;
      }

      id = R.id.tv_lock_sport_pace;
      TextView tvLockSportPace = ViewBindings.findChildViewById(rootView, id);
      if (tvLockSportPace == null) {
        break missingId;
      }

      id = R.id.tv_lock_sport_step_count;
      TextView tvLockSportStepCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLockSportStepCount == null) {
        break missingId;
      }

      id = R.id.tv_lock_sport_unit;
      TextView tvLockSportUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvLockSportUnit == null) {
        break missingId;
      }

      id = R.id.tv_sport_lock_distance;
      TextView tvSportLockDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvSportLockDistance == null) {
        break missingId;
      }

      id = R.id.tv_sport_lock_distance_unit;
      TextView tvSportLockDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSportLockDistanceUnit == null) {
        break missingId;
      }

      // Last lookup; getting past it means all eleven views exist.
      id = R.id.tv_sport_lock_type;
      TextView tvSportLockType = ViewBindings.findChildViewById(rootView, id);
      if (tvSportLockType == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly, and the rootView cast
      // requires a ConstraintLayout root.
      return new ActivityLockScreenBinding((ConstraintLayout) rootView, imgBack, linearSportLock1,
          linearSportLock2, tvLockSportCalories, tvLockSportDuration, tvLockSportPace,
          tvLockSportStepCount, tvLockSportUnit, tvSportLockDistance, tvSportLockDistanceUnit,
          tvSportLockType);
    }
    // For example, if tv_lock_sport_pace is absent, the five lookups before it succeed, id stays
    // R.id.tv_lock_sport_pace, and the message ends with id/tv_lock_sport_pace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
