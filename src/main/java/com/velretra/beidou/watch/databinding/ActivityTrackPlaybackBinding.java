/*
 * Gives typed, non-null references to the views of the track playback layout, so callers read
 * fields instead of repeating id lookups. Both inflate overloads inflate the layout and pass its
 * root to bind, which looks up each required view beneath that root in a fixed order. bind calls
 * the private constructor only when every lookup succeeds. The first absent view ends the search
 * and is reported by a NullPointerException that names its resource id. The root passed to bind
 * must itself be a ConstraintLayout because bind casts it without a check, and getRoot hands back
 * that same object.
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

import com.baidu.mapapi.map.TextureMapView;
import com.github.mikephil.charting.charts.LineChart;
import com.velretra.beidou.watch.R;

/**
 * Every public field is final and is assigned exactly once by the constructor, so a binding never
 * changes which views it points at after bind returns.
 */
public final class ActivityTrackPlaybackBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; this is the view handed to bind, cast to
   * ConstraintLayout, not a view found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSaveAndShare;

  /**
   * Chart view from the MPAndroidChart library. The binding only stores the reference; filling and
   * styling the chart is left to the caller.
   */
  @NonNull
  public final LineChart chartPlayTrack;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintTrackPlaybackDistance;

  @NonNull
  public final ConstraintLayout constraintTrackPlaybackDown;

  @NonNull
  public final ConstraintLayout constraintTrackPlaybackUp;

  @NonNull
  public final ConstraintLayout constraintTrackPreview;

  @NonNull
  public final ConstraintLayout constraintTrackStatistics;

  @NonNull
  public final ImageView icTrackPlaybackAvatar;

  @NonNull
  public final TextView icTrackPlaybackName;

  @NonNull
  public final TextView icTrackPlaybackStartTime;

  @NonNull
  public final LinearLayout linearPlayCardItem3;

  @NonNull
  public final LinearLayout linearSportCardStatistics;

  /**
   * Map view from the Baidu map library, held like any other child; this class makes no calls on
   * it.
   */
  @NonNull
  public final TextureMapView mapView;

  @NonNull
  public final TextView tvSportCalorie;

  @NonNull
  public final TextView tvSportDistance;

  @NonNull
  public final TextView tvSportDistanceUnit;

  @NonNull
  public final TextView tvSportDuration;

  @NonNull
  public final TextView tvSportSpeed;

  @NonNull
  public final TextView tvSportSpeedUnit;

  @NonNull
  public final TextView tvSportTrackTitle;

  /**
   * Private, so bind is the only path to an instance, and bind calls this only after it has
   * checked each argument for null.
   */
  private ActivityTrackPlaybackBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSaveAndShare, @NonNull LineChart chartPlayTrack,
      @NonNull ConstraintLayout constraintLayout2,
      @NonNull ConstraintLayout constraintTrackPlaybackDistance,
      @NonNull ConstraintLayout constraintTrackPlaybackDown,
      @NonNull ConstraintLayout constraintTrackPlaybackUp,
      @NonNull ConstraintLayout constraintTrackPreview,
      @NonNull ConstraintLayout constraintTrackStatistics, @NonNull ImageView icTrackPlaybackAvatar,
      @NonNull TextView icTrackPlaybackName, @NonNull TextView icTrackPlaybackStartTime,
      @NonNull LinearLayout linearPlayCardItem3, @NonNull LinearLayout linearSportCardStatistics,
      @NonNull TextureMapView mapView, @NonNull TextView tvSportCalorie,
      @NonNull TextView tvSportDistance, @NonNull TextView tvSportDistanceUnit,
      @NonNull TextView tvSportDuration, @NonNull TextView tvSportSpeed,
      @NonNull TextView tvSportSpeedUnit, @NonNull TextView tvSportTrackTitle) {
    this.rootView = rootView;
    this.btnSaveAndShare = btnSaveAndShare;
    this.chartPlayTrack = chartPlayTrack;
    this.constraintLayout2 = constraintLayout2;
    this.constraintTrackPlaybackDistance = constraintTrackPlaybackDistance;
    this.constraintTrackPlaybackDown = constraintTrackPlaybackDown;
    this.constraintTrackPlaybackUp = constraintTrackPlaybackUp;
    this.constraintTrackPreview = constraintTrackPreview;
    this.constraintTrackStatistics = constraintTrackStatistics;
    this.icTrackPlaybackAvatar = icTrackPlaybackAvatar;
    this.icTrackPlaybackName = icTrackPlaybackName;
    this.icTrackPlaybackStartTime = icTrackPlaybackStartTime;
    this.linearPlayCardItem3 = linearPlayCardItem3;
    this.linearSportCardStatistics = linearSportCardStatistics;
    this.mapView = mapView;
    this.tvSportCalorie = tvSportCalorie;
    this.tvSportDistance = tvSportDistance;
    this.tvSportDistanceUnit = tvSportDistanceUnit;
    this.tvSportDuration = tvSportDuration;
    this.tvSportSpeed = tvSportSpeed;
    this.tvSportSpeedUnit = tvSportSpeedUnit;
    this.tvSportTrackTitle = tvSportTrackTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root gets no layout params from a container
    // and stays detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false. With true the inflater would return the parent
    // instead of the inflated layout, and bind needs the layout's own root. A non-null parent
    // still lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.activity_track_playback, parent, false);
    // Attaching by hand has the same end result as inflating with attach set. Passing true with a
    // null parent throws a NullPointerException on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and binding share one path, so a layout missing any required id fails here just as
    // a direct call to bind would.
    return bind(root);
  }

  @NonNull
  public static ActivityTrackPlaybackBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below, with id still
    // holding the id that failed. Later ids are never looked up, so the message names only the
    // first absent view in this order.
    missingId: {
      id = R.id.btn_save_and_share;
      // findChildViewById searches beneath rootView and returns null when no view carries the id.
      // A view whose id matches but whose class differs from the declared field type fails with a
      // ClassCastException, not this null path.
      Button btnSaveAndShare = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveAndShare == null) {
        break missingId;
      }

      id = R.id.chart_play_track;
      LineChart chartPlayTrack = ViewBindings.findChildViewById(rootView, id);
      if (chartPlayTrack == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.constraint_track_playback_distance;
      ConstraintLayout constraintTrackPlaybackDistance = ViewBindings.findChildViewById(rootView, id);
      if (constraintTrackPlaybackDistance == null) {
        break missingId;
      }

      id = R.id.constraint_track_playback_down;
      ConstraintLayout constraintTrackPlaybackDown = ViewBindings.findChildViewById(rootView, id);
      if (constraintTrackPlaybackDown == null) {
        break missingId;
      }

      id = R.id.constraint_track_playback_up;
      ConstraintLayout constraintTrackPlaybackUp = ViewBindings.findChildViewById(rootView, id);
      if (constraintTrackPlaybackUp == null) {
        break missingId;
      }

      id = R.id.constraint_track_preview;
      ConstraintLayout constraintTrackPreview = ViewBindings.findChildViewById(rootView, id);
      if (constraintTrackPreview == null) {
        break missingId;
      }

      id = R.id.constraint_track_statistics;
      ConstraintLayout constraintTrackStatistics = ViewBindings.findChildViewById(rootView, id);
      if (constraintTrackStatistics == null) {
        break missingId;
      }

      id = R.id.ic_track_playback_avatar;
      ImageView icTrackPlaybackAvatar = ViewBindings.findChildViewById(rootView, id);
      if (icTrackPlaybackAvatar == null) {
        break missingId;
      }

      id = R.id.ic_track_playback_name;
      TextView icTrackPlaybackName = ViewBindings.findChildViewById(rootView, id);
      if (icTrackPlaybackName == null) {
        break missingId;
      }

      id = R.id.ic_track_playback_start_time;
      TextView icTrackPlaybackStartTime = ViewBindings.findChildViewById(rootView, id);
      if (icTrackPlaybackStartTime == null) {
        break missingId;
      }

      id = R.id.linear_play_card_item3;
      LinearLayout linearPlayCardItem3 = ViewBindings.findChildViewById(rootView, id);
      if (linearPlayCardItem3 == null) {
        break missingId;
      }

      id = R.id.linear_sport_card_statistics;
      LinearLayout linearSportCardStatistics = ViewBindings.findChildViewById(rootView, id);
      if (linearSportCardStatistics == null) {
        break missingId;
      }

      id = R.id.mapView;
      TextureMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.tv_sport_calorie;
      TextView tvSportCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvSportCalorie == null) {
        break missingId;
      }

      id = R.id.tv_sport_distance;
      TextView tvSportDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvSportDistance == null) {
        break missingId;
      }

      id = R.id.tv_sport_distance_unit;
      TextView tvSportDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSportDistanceUnit == null) {
        break missingId;
      }

      id = R.id.tv_sport_duration;
      TextView tvSportDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvSportDuration == null) {
        break missingId;
      }

      id = R.id.tv_sport_speed;
      TextView tvSportSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSportSpeed == null) {
        break missingId;
      }

      id = R.id.tv_sport_speed_unit;
      TextView tvSportSpeedUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSportSpeedUnit == null) {
        break missingId;
      }

      id = R.id.tv_sport_track_title;
      TextView tvSportTrackTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSportTrackTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups found a view. The cast throws ClassCastException
      // if the root passed to bind is not a ConstraintLayout.
      return new ActivityTrackPlaybackBinding((ConstraintLayout) rootView, btnSaveAndShare,
          chartPlayTrack, constraintLayout2, constraintTrackPlaybackDistance,
          constraintTrackPlaybackDown, constraintTrackPlaybackUp, constraintTrackPreview,
          constraintTrackStatistics, icTrackPlaybackAvatar, icTrackPlaybackName,
          icTrackPlaybackStartTime, linearPlayCardItem3, linearSportCardStatistics, mapView,
          tvSportCalorie, tvSportDistance, tvSportDistanceUnit, tvSportDuration, tvSportSpeed,
          tvSportSpeedUnit, tvSportTrackTitle);
    }
    // getResourceName gives the qualified form, such as "com.velretra.beidou.watch:id/mapView"
    // for a missing map view.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if only tv_sport_calorie is absent, the first fourteen lookups succeed and the
    // fifteenth breaks out with id equal to R.id.tv_sport_calorie. The message then ends in
    // id/tv_sport_calorie, and the six ids after it are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
