/*
 * Turns the view_card_sport_riding layout into a holder of its LinearLayout root and sixteen child
 * TextViews. Besides the value views, it binds a title view and the title and unit views for
 * average and max speed, so their text is reachable too. Both inflate overloads build the tree and
 * call bind, and bind can also take a tree inflated elsewhere. bind looks up the sixteen ids one
 * after another in a fixed order and stops at the first that is absent, throwing a
 * NullPointerException that names it. Only when all sixteen are found does it call the private
 * constructor, so every field of a holder is non-null and never reassigned.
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

/**
 * Holds the views of view_card_sport_riding, found once in bind.
 */
public final class ViewCardSportRidingBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to LinearLayout; a root of another type makes bind throw
   * ClassCastException at the constructor call.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSportStatisticsCyclingTitle;

  @NonNull
  public final TextView tvSportStatisticsCyclingAvgAltitudeValue;

  @NonNull
  public final TextView tvSportStatisticsCyclingAvgHrValue;

  /**
   * The title, value and unit views for average speed are separate fields, so each can be set on
   * its own.
   */
  @NonNull
  public final TextView tvSportStatisticsCyclingAvgSpeedTitle;

  @NonNull
  public final TextView tvSportStatisticsCyclingAvgSpeedValue;

  @NonNull
  public final TextView tvSportStatisticsCyclingAvgSpeedUnit;

  @NonNull
  public final TextView tvSportStatisticsCyclingCumulativeClimbValue;

  @NonNull
  public final TextView tvSportStatisticsCyclingCumulativeDeclineValue;

  @NonNull
  public final TextView tvSportStatisticsCyclingDistanceValue;

  @NonNull
  public final TextView tvSportStatisticsCyclingMaxAltitudeValue;

  /**
   * Field names use Bmp, matching the ids they are bound from,
   * tv_sport_statistics_cycling_max_bmp_value and its min counterpart.
   */
  @NonNull
  public final TextView tvSportStatisticsCyclingMaxBmpValue;

  @NonNull
  public final TextView tvSportStatisticsCyclingMaxSpeedTitle;

  @NonNull
  public final TextView tvSportStatisticsCyclingMaxSpeedValue;

  @NonNull
  public final TextView tvSportStatisticsCyclingMaxSpeedUnit;

  @NonNull
  public final TextView tvSportStatisticsCyclingMinAltitudeValue;

  @NonNull
  public final TextView tvSportStatisticsCyclingMinBmpValue;

  /**
   * All sixteen view parameters are TextViews passed by position. Reordering them here without
   * changing the call in bind still compiles but stores views in the wrong fields.
   */
  private ViewCardSportRidingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSportStatisticsCyclingTitle,
      @NonNull TextView tvSportStatisticsCyclingAvgAltitudeValue,
      @NonNull TextView tvSportStatisticsCyclingAvgHrValue,
      @NonNull TextView tvSportStatisticsCyclingAvgSpeedTitle,
      @NonNull TextView tvSportStatisticsCyclingAvgSpeedValue,
      @NonNull TextView tvSportStatisticsCyclingAvgSpeedUnit,
      @NonNull TextView tvSportStatisticsCyclingCumulativeClimbValue,
      @NonNull TextView tvSportStatisticsCyclingCumulativeDeclineValue,
      @NonNull TextView tvSportStatisticsCyclingDistanceValue,
      @NonNull TextView tvSportStatisticsCyclingMaxAltitudeValue,
      @NonNull TextView tvSportStatisticsCyclingMaxBmpValue,
      @NonNull TextView tvSportStatisticsCyclingMaxSpeedTitle,
      @NonNull TextView tvSportStatisticsCyclingMaxSpeedValue,
      @NonNull TextView tvSportStatisticsCyclingMaxSpeedUnit,
      @NonNull TextView tvSportStatisticsCyclingMinAltitudeValue,
      @NonNull TextView tvSportStatisticsCyclingMinBmpValue) {
    // Plain assignments only; the constructor checks nothing and relies on bind having found every
    // view.
    this.rootView = rootView;
    this.tvSportStatisticsCyclingTitle = tvSportStatisticsCyclingTitle;
    this.tvSportStatisticsCyclingAvgAltitudeValue = tvSportStatisticsCyclingAvgAltitudeValue;
    this.tvSportStatisticsCyclingAvgHrValue = tvSportStatisticsCyclingAvgHrValue;
    this.tvSportStatisticsCyclingAvgSpeedTitle = tvSportStatisticsCyclingAvgSpeedTitle;
    this.tvSportStatisticsCyclingAvgSpeedValue = tvSportStatisticsCyclingAvgSpeedValue;
    this.tvSportStatisticsCyclingAvgSpeedUnit = tvSportStatisticsCyclingAvgSpeedUnit;
    this.tvSportStatisticsCyclingCumulativeClimbValue = tvSportStatisticsCyclingCumulativeClimbValue;
    this.tvSportStatisticsCyclingCumulativeDeclineValue = tvSportStatisticsCyclingCumulativeDeclineValue;
    this.tvSportStatisticsCyclingDistanceValue = tvSportStatisticsCyclingDistanceValue;
    this.tvSportStatisticsCyclingMaxAltitudeValue = tvSportStatisticsCyclingMaxAltitudeValue;
    this.tvSportStatisticsCyclingMaxBmpValue = tvSportStatisticsCyclingMaxBmpValue;
    this.tvSportStatisticsCyclingMaxSpeedTitle = tvSportStatisticsCyclingMaxSpeedTitle;
    this.tvSportStatisticsCyclingMaxSpeedValue = tvSportStatisticsCyclingMaxSpeedValue;
    this.tvSportStatisticsCyclingMaxSpeedUnit = tvSportStatisticsCyclingMaxSpeedUnit;
    this.tvSportStatisticsCyclingMinAltitudeValue = tvSportStatisticsCyclingMinAltitudeValue;
    this.tvSportStatisticsCyclingMinBmpValue = tvSportStatisticsCyclingMinBmpValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, so changes to it show in the live
    // hierarchy.
    return rootView;
  }

  @NonNull
  public static ViewCardSportRidingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate: no parent, so no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardSportRidingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the layout's own top view, which bind casts to
    // LinearLayout; inflating with true would return the parent instead.
    View root = inflater.inflate(R.layout.view_card_sport_riding, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException, so attachToParent true is only valid with
      // a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardSportRidingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // id is overwritten before every lookup and is the only thing the break carries out. If the
      // title and altitude views exist but tv_sport_statistics_cycling_avg_hr_value does not, that
      // id is reported and the later thirteen are never searched.
      id = R.id.tv_sport_statistics_cycling_title;
      TextView tvSportStatisticsCyclingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsCyclingTitle == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_cycling_avg_altitude_value;
      TextView tvSportStatisticsCyclingAvgAltitudeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsCyclingAvgAltitudeValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_cycling_avg_hr_value;
      TextView tvSportStatisticsCyclingAvgHrValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsCyclingAvgHrValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_cycling_avg_speed_title;
      TextView tvSportStatisticsCyclingAvgSpeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsCyclingAvgSpeedTitle == null) {
        break missingId;
      }

      // Each lookup's result is also cast by assignment, so a view of a different type under an
      // expected id fails with ClassCastException instead of the missing-view message.
      id = R.id.tv_sport_statistics_cycling_avg_speed_value;
      TextView tvSportStatisticsCyclingAvgSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsCyclingAvgSpeedValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_cycling_avg_speed_unit;
      TextView tvSportStatisticsCyclingAvgSpeedUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsCyclingAvgSpeedUnit == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_cycling_cumulative_climb_value;
      TextView tvSportStatisticsCyclingCumulativeClimbValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsCyclingCumulativeClimbValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_cycling_cumulative_decline_value;
      TextView tvSportStatisticsCyclingCumulativeDeclineValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsCyclingCumulativeDeclineValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_cycling_distance_value;
      TextView tvSportStatisticsCyclingDistanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsCyclingDistanceValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_cycling_max_altitude_value;
      TextView tvSportStatisticsCyclingMaxAltitudeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsCyclingMaxAltitudeValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_cycling_max_bmp_value;
      TextView tvSportStatisticsCyclingMaxBmpValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsCyclingMaxBmpValue == null) {
        break missingId;
      }

      // The max speed title, value and unit are looked up as three ids in a row, mirroring the
      // average speed group above.
      id = R.id.tv_sport_statistics_cycling_max_speed_title;
      TextView tvSportStatisticsCyclingMaxSpeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsCyclingMaxSpeedTitle == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_cycling_max_speed_value;
      TextView tvSportStatisticsCyclingMaxSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsCyclingMaxSpeedValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_cycling_max_speed_unit;
      TextView tvSportStatisticsCyclingMaxSpeedUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsCyclingMaxSpeedUnit == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_cycling_min_altitude_value;
      TextView tvSportStatisticsCyclingMinAltitudeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsCyclingMinAltitudeValue == null) {
        break missingId;
      }

      // Last of the sixteen lookups; reaching the return below means every id was found.
      id = R.id.tv_sport_statistics_cycling_min_bmp_value;
      TextView tvSportStatisticsCyclingMinBmpValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsCyclingMinBmpValue == null) {
        break missingId;
      }

      // Argument order follows the constructor's parameter list one for one.
      return new ViewCardSportRidingBinding((LinearLayout) rootView, tvSportStatisticsCyclingTitle, tvSportStatisticsCyclingAvgAltitudeValue, tvSportStatisticsCyclingAvgHrValue, tvSportStatisticsCyclingAvgSpeedTitle, tvSportStatisticsCyclingAvgSpeedValue, tvSportStatisticsCyclingAvgSpeedUnit, tvSportStatisticsCyclingCumulativeClimbValue, tvSportStatisticsCyclingCumulativeDeclineValue, tvSportStatisticsCyclingDistanceValue, tvSportStatisticsCyclingMaxAltitudeValue, tvSportStatisticsCyclingMaxBmpValue, tvSportStatisticsCyclingMaxSpeedTitle, tvSportStatisticsCyclingMaxSpeedValue, tvSportStatisticsCyclingMaxSpeedUnit, tvSportStatisticsCyclingMinAltitudeValue, tvSportStatisticsCyclingMinBmpValue);
    }
    // Reached only by a break from the block above, never after the return.
    String missingId = rootView.getResources().getResourceName(id);
    // String.concat appends the resource name, so the message is the fixed prefix followed by the
    // package-qualified name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
