/*
 * Binds the activity_sport layout to typed fields. The layout has a ConstraintLayout root that
 * holds container layouts, image views, a map container and map view, two round progress widgets
 * and many text views. inflate builds the tree and passes it to bind, which looks up each child by
 * ID in a fixed order and casts it to its field's type. The first lookup that returns null stops
 * binding with a NullPointerException naming that ID. The constructor therefore runs only with a
 * complete set, and every public field of a returned binding is non-null.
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

import com.baidu.mapapi.map.TextureMapView;
import com.velretra.beidou.watch.R;
import com.velretra.beidou.watch.widgets.map.MapContainer;
import com.velretra.beidou.watch.widgets.progress.RoundProgressBarWidthNumber;

public final class ActivitySportBinding implements ViewBinding {
  /**
   * Returned by getRoot. Unlike the other fields, it is not found by ID; it is the view handed to
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintSportBriefItem;

  @NonNull
  public final ConstraintLayout constraintSportDetailsItem;

  @NonNull
  public final ConstraintLayout constraintSportPause;

  @NonNull
  public final ConstraintLayout constraintSportStopOrStart;

  /**
   * bind requires every iv_ ID here, so removing one of these views from the XML makes binding
   * throw; hiding a view has to be done through visibility.
   */
  @NonNull
  public final ImageView ivGpsIcon;

  @NonNull
  public final ImageView ivGpsSignal;

  @NonNull
  public final ImageView ivSportLock;

  @NonNull
  public final ImageView ivSportPause;

  @NonNull
  public final ImageView ivSportStart;

  @NonNull
  public final ImageView ivSportStop;

  @NonNull
  public final ImageView ivSportUnlock;

  @NonNull
  public final LinearLayout linearSportItem1;

  @NonNull
  public final LinearLayout linearSportItem2;

  /**
   * A project widget, looked up by its own ID separately from mapView, so both IDs must exist in
   * the layout.
   */
  @NonNull
  public final MapContainer mapContainer;

  /**
   * A map view taken from the map library. This class only stores it and makes no calls on it
   * after binding.
   */
  @NonNull
  public final TextureMapView mapView;

  /**
   * Both round progress fields share one class, so a cast cannot catch their IDs being swapped in
   * the layout; only the IDs tell them apart.
   */
  @NonNull
  public final RoundProgressBarWidthNumber progressSportStop;

  @NonNull
  public final RoundProgressBarWidthNumber progressSportUnlock;

  /**
   * All text fields are TextView, so as with the progress widgets, type checks give no protection
   * against swapped IDs.
   */
  @NonNull
  public final TextView tvItemSportBriefDuration;

  @NonNull
  public final TextView tvItemSportCalories;

  @NonNull
  public final TextView tvItemSportDuration;

  @NonNull
  public final TextView tvItemSportPace;

  @NonNull
  public final TextView tvItemSportStepCount;

  @NonNull
  public final TextView tvItemSportUnit;

  @NonNull
  public final TextView tvSportBriefItemDistance;

  @NonNull
  public final TextView tvSportBriefItemDistanceUnit;

  @NonNull
  public final TextView tvSportItemDistance;

  @NonNull
  public final TextView tvSportItemDistanceUnit;

  @NonNull
  public final TextView tvSportItemType;

  /**
   * Only bind calls this private constructor, and only after every lookup succeeds. Parameter
   * order must match the argument list in bind, where many neighbouring parameters share a type,
   * so a swap would still compile.
   */
  private ActivitySportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintSportBriefItem,
      @NonNull ConstraintLayout constraintSportDetailsItem,
      @NonNull ConstraintLayout constraintSportPause,
      @NonNull ConstraintLayout constraintSportStopOrStart, @NonNull ImageView ivGpsIcon,
      @NonNull ImageView ivGpsSignal, @NonNull ImageView ivSportLock,
      @NonNull ImageView ivSportPause, @NonNull ImageView ivSportStart,
      @NonNull ImageView ivSportStop, @NonNull ImageView ivSportUnlock,
      @NonNull LinearLayout linearSportItem1, @NonNull LinearLayout linearSportItem2,
      @NonNull MapContainer mapContainer, @NonNull TextureMapView mapView,
      @NonNull RoundProgressBarWidthNumber progressSportStop,
      @NonNull RoundProgressBarWidthNumber progressSportUnlock,
      @NonNull TextView tvItemSportBriefDuration, @NonNull TextView tvItemSportCalories,
      @NonNull TextView tvItemSportDuration, @NonNull TextView tvItemSportPace,
      @NonNull TextView tvItemSportStepCount, @NonNull TextView tvItemSportUnit,
      @NonNull TextView tvSportBriefItemDistance, @NonNull TextView tvSportBriefItemDistanceUnit,
      @NonNull TextView tvSportItemDistance, @NonNull TextView tvSportItemDistanceUnit,
      @NonNull TextView tvSportItemType) {
    this.rootView = rootView;
    this.constraintSportBriefItem = constraintSportBriefItem;
    this.constraintSportDetailsItem = constraintSportDetailsItem;
    this.constraintSportPause = constraintSportPause;
    this.constraintSportStopOrStart = constraintSportStopOrStart;
    this.ivGpsIcon = ivGpsIcon;
    this.ivGpsSignal = ivGpsSignal;
    this.ivSportLock = ivSportLock;
    this.ivSportPause = ivSportPause;
    this.ivSportStart = ivSportStart;
    this.ivSportStop = ivSportStop;
    this.ivSportUnlock = ivSportUnlock;
    this.linearSportItem1 = linearSportItem1;
    this.linearSportItem2 = linearSportItem2;
    this.mapContainer = mapContainer;
    this.mapView = mapView;
    this.progressSportStop = progressSportStop;
    this.progressSportUnlock = progressSportUnlock;
    this.tvItemSportBriefDuration = tvItemSportBriefDuration;
    this.tvItemSportCalories = tvItemSportCalories;
    this.tvItemSportDuration = tvItemSportDuration;
    this.tvItemSportPace = tvItemSportPace;
    this.tvItemSportStepCount = tvItemSportStepCount;
    this.tvItemSportUnit = tvItemSportUnit;
    this.tvSportBriefItemDistance = tvSportBriefItemDistance;
    this.tvSportBriefItemDistanceUnit = tvSportBriefItemDistanceUnit;
    this.tvSportItemDistance = tvSportItemDistance;
    this.tvSportItemDistanceUnit = tvSportItemDistanceUnit;
    this.tvSportItemType = tvSportItemType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view given to bind, narrowed to ConstraintLayout through the covariant return
    // type.
    return rootView;
  }

  @NonNull
  public static ActivitySportBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created without a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root even when parent is given,
    // while still using parent to make its layout params. A true attachToParent with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached, so if a required view is missing, the root has already
    // been added to parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivitySportBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.constraint_sport_brief_item;
      // Lookups search the views below rootView, and each result is cast to the declared type at
      // assignment; a view with this ID but another class throws ClassCastException instead.
      ConstraintLayout constraintSportBriefItem = ViewBindings.findChildViewById(rootView, id);
      if (constraintSportBriefItem == null) {
        break missingId;
      }

      id = R.id.constraint_sport_details_item;
      ConstraintLayout constraintSportDetailsItem = ViewBindings.findChildViewById(rootView, id);
      if (constraintSportDetailsItem == null) {
        break missingId;
      }

      id = R.id.constraint_sport_pause;
      ConstraintLayout constraintSportPause = ViewBindings.findChildViewById(rootView, id);
      if (constraintSportPause == null) {
        break missingId;
      }

      id = R.id.constraint_sport_stop_or_start;
      ConstraintLayout constraintSportStopOrStart = ViewBindings.findChildViewById(rootView, id);
      if (constraintSportStopOrStart == null) {
        break missingId;
      }

      id = R.id.iv_gps_icon;
      // Lookups follow the alphabetical order of the IDs, and that order decides which ID is
      // reported when several are missing: only the first one in the sequence appears in the
      // message.
      ImageView ivGpsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGpsIcon == null) {
        break missingId;
      }

      id = R.id.iv_gps_signal;
      ImageView ivGpsSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivGpsSignal == null) {
        break missingId;
      }

      id = R.id.iv_sport_lock;
      ImageView ivSportLock = ViewBindings.findChildViewById(rootView, id);
      if (ivSportLock == null) {
        break missingId;
      }

      id = R.id.iv_sport_pause;
      ImageView ivSportPause = ViewBindings.findChildViewById(rootView, id);
      if (ivSportPause == null) {
        break missingId;
      }

      id = R.id.iv_sport_start;
      ImageView ivSportStart = ViewBindings.findChildViewById(rootView, id);
      if (ivSportStart == null) {
        break missingId;
      }

      id = R.id.iv_sport_stop;
      ImageView ivSportStop = ViewBindings.findChildViewById(rootView, id);
      if (ivSportStop == null) {
        break missingId;
      }

      id = R.id.iv_sport_unlock;
      ImageView ivSportUnlock = ViewBindings.findChildViewById(rootView, id);
      if (ivSportUnlock == null) {
        break missingId;
      }

      id = R.id.linear_sport_item1;
      LinearLayout linearSportItem1 = ViewBindings.findChildViewById(rootView, id);
      if (linearSportItem1 == null) {
        break missingId;
      }

      id = R.id.linear_sport_item2;
      LinearLayout linearSportItem2 = ViewBindings.findChildViewById(rootView, id);
      if (linearSportItem2 == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      // findChildViewById searches the whole tree under rootView, so nesting depth does not matter
      // here.
      MapContainer mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.mapView;
      TextureMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.progress_sport_stop;
      // A view at progress_sport_stop of another class makes this assignment throw
      // ClassCastException.
      RoundProgressBarWidthNumber progressSportStop = ViewBindings.findChildViewById(rootView, id);
      if (progressSportStop == null) {
        break missingId;
      }

      id = R.id.progress_sport_unlock;
      RoundProgressBarWidthNumber progressSportUnlock = ViewBindings.findChildViewById(rootView, id);
      if (progressSportUnlock == null) {
        break missingId;
      }

      id = R.id.tv_item_sport_brief_duration;
      TextView tvItemSportBriefDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSportBriefDuration == null) {
        break missingId;
      }

      id = R.id.tv_item_sport_calories;
      TextView tvItemSportCalories = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSportCalories == null) {
        break missingId;
      }

      id = R.id.tv_item_sport_duration;
      TextView tvItemSportDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSportDuration == null) {
        break missingId;
      }

      id = R.id.tv_item_sport_pace;
      TextView tvItemSportPace = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSportPace == null) {
        break missingId;
      }

      id = R.id.tv_item_sport_step_count;
      TextView tvItemSportStepCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSportStepCount == null) {
        break missingId;
      }

      id = R.id.tv_item_sport_unit;
      TextView tvItemSportUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSportUnit == null) {
        break missingId;
      }

      id = R.id.tv_sport_brief_item_distance;
      TextView tvSportBriefItemDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvSportBriefItemDistance == null) {
        break missingId;
      }

      id = R.id.tv_sport_brief_item_distance_unit;
      TextView tvSportBriefItemDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSportBriefItemDistanceUnit == null) {
        break missingId;
      }

      id = R.id.tv_sport_item_distance;
      TextView tvSportItemDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvSportItemDistance == null) {
        break missingId;
      }

      id = R.id.tv_sport_item_distance_unit;
      TextView tvSportItemDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSportItemDistanceUnit == null) {
        break missingId;
      }

      id = R.id.tv_sport_item_type;
      TextView tvSportItemType = ViewBindings.findChildViewById(rootView, id);
      if (tvSportItemType == null) {
        break missingId;
      }

      // Every lookup succeeded by this point. The root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout, and the argument order mirrors the constructor's
      // parameter list.
      return new ActivitySportBinding((ConstraintLayout) rootView, constraintSportBriefItem,
          constraintSportDetailsItem, constraintSportPause, constraintSportStopOrStart, ivGpsIcon,
          ivGpsSignal, ivSportLock, ivSportPause, ivSportStart, ivSportStop, ivSportUnlock,
          linearSportItem1, linearSportItem2, mapContainer, mapView, progressSportStop,
          progressSportUnlock, tvItemSportBriefDuration, tvItemSportCalories, tvItemSportDuration,
          tvItemSportPace, tvItemSportStepCount, tvItemSportUnit, tvSportBriefItemDistance,
          tvSportBriefItemDistanceUnit, tvSportItemDistance, tvSportItemDistanceUnit,
          tvSportItemType);
    }
    // Reached only through a break. For example, if tv_item_sport_pace is missing, the earlier
    // views were all found, the later ones are never checked, and the message ends with that ID's
    // resource name in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
