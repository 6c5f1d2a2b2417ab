/*
 * Binds the heart-exercise marker layout, whose root LinearLayout doubles as markerRootView, and
 * holds three TextViews for a date, a label and a value. The inflate overloads build the tree from
 * the layout resource and delegate to bind. bind takes markerRootView from the root itself, checks
 * the three text views in order and only then calls the private constructor, so rootView and
 * markerRootView always refer to the same object.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class ViewMarkerHeartExerciseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as rootView; it is taken from the root rather than searched for, so it can never
   * be the view reported missing.
   */
  @NonNull
  public final LinearLayout markerRootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvViewHr;

  @NonNull
  public final TextView tvViewHrValue;

  private ViewMarkerHeartExerciseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout markerRootView, @NonNull TextView tvDate, @NonNull TextView tvViewHr,
      @NonNull TextView tvViewHrValue) {
    this.rootView = rootView;
    this.markerRootView = markerRootView;
    this.tvDate = tvDate;
    this.tvViewHr = tvViewHr;
    this.tvViewHrValue = tvViewHrValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMarkerHeartExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMarkerHeartExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by hand if asked, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_marker_heart_exercise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMarkerHeartExerciseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No id is assigned for this step because nothing is looked up: the root is cast directly,
      // so a root of another type throws ClassCastException instead of reaching the missing-view
      // message.
      LinearLayout markerRootView = (LinearLayout) rootView;

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_view_hr;
      TextView tvViewHr = ViewBindings.findChildViewById(rootView, id);
      if (tvViewHr == null) {
        break missingId;
      }

      id = R.id.tv_view_hr_value;
      TextView tvViewHrValue = ViewBindings.findChildViewById(rootView, id);
      if (tvViewHrValue == null) {
        break missingId;
      }

      return new ViewMarkerHeartExerciseBinding((LinearLayout) rootView, markerRootView, tvDate,
          tvViewHr, tvViewHrValue);
    }
    // id holds the last lookup that was attempted, for example R.id.tv_view_hr when tv_date
    // resolved but tv_view_hr did not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
