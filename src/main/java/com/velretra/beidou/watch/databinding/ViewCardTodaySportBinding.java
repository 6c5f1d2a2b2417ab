/*
 * Holds typed references to the views of the today-sport card layout so callers can reach each
 * child without their own id lookups. Both inflate overloads funnel into bind, which resolves
 * every required child by id in a fixed order. It either returns a fully populated binding or
 * throws a NullPointerException naming the first id it could not find. The root view doubles as
 * the constraintCardTodaySport field, so getRoot and that field return the same object. Instances
 * come only from bind through the private constructor, and every field is final, so a binding
 * never changes after creation.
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

public final class ViewCardTodaySportBinding implements ViewBinding {
  /**
   * Returned by getRoot; for this layout it is the same object as constraintCardTodaySport,
   * because bind passes the cast root for both constructor arguments.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind fills it with the root view itself, so any change made through this
   * field applies to the whole inflated card.
   */
  @NonNull
  public final ConstraintLayout constraintCardTodaySport;

  @NonNull
  public final ConstraintLayout constraintCardTodaySportTitle;

  @NonNull
  public final ConstraintLayout constraintNoSport;

  @NonNull
  public final ConstraintLayout constraintTodaySport;

  @NonNull
  public final ImageView ivNoSportIcon;

  @NonNull
  public final ImageView ivSportNext;

  @NonNull
  public final ImageView ivTodaySportIcon;

  @NonNull
  public final ImageView ivTodaySportIconBg;

  @NonNull
  public final ImageView ivTodaySportIntervalIcon;

  @NonNull
  public final TextView tvCardTodaySportName;

  @NonNull
  public final TextView tvNoSportTips;

  @NonNull
  public final TextView tvTodaySportDistance;

  @NonNull
  public final TextView tvTodaySportDuration;

  @NonNull
  public final TextView tvTodaySportName;

  @NonNull
  public final TextView tvTodaySportTime;

  @NonNull
  public final TextView tvTodaySportUnit;

  /**
   * Reachable only through bind, which has already checked every argument for null; the first two
   * arguments are the same object.
   */
  private ViewCardTodaySportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintCardTodaySport,
      @NonNull ConstraintLayout constraintCardTodaySportTitle,
      @NonNull ConstraintLayout constraintNoSport, @NonNull ConstraintLayout constraintTodaySport,
      @NonNull ImageView ivNoSportIcon, @NonNull ImageView ivSportNext,
      @NonNull ImageView ivTodaySportIcon, @NonNull ImageView ivTodaySportIconBg,
      @NonNull ImageView ivTodaySportIntervalIcon, @NonNull TextView tvCardTodaySportName,
      @NonNull TextView tvNoSportTips, @NonNull TextView tvTodaySportDistance,
      @NonNull TextView tvTodaySportDuration, @NonNull TextView tvTodaySportName,
      @NonNull TextView tvTodaySportTime, @NonNull TextView tvTodaySportUnit) {
    this.rootView = rootView;
    this.constraintCardTodaySport = constraintCardTodaySport;
    this.constraintCardTodaySportTitle = constraintCardTodaySportTitle;
    this.constraintNoSport = constraintNoSport;
    this.constraintTodaySport = constraintTodaySport;
    this.ivNoSportIcon = ivNoSportIcon;
    this.ivSportNext = ivSportNext;
    this.ivTodaySportIcon = ivTodaySportIcon;
    this.ivTodaySportIconBg = ivTodaySportIconBg;
    this.ivTodaySportIntervalIcon = ivTodaySportIntervalIcon;
    this.tvCardTodaySportName = tvCardTodaySportName;
    this.tvNoSportTips = tvNoSportTips;
    this.tvTodaySportDistance = tvTodaySportDistance;
    this.tvTodaySportDuration = tvTodaySportDuration;
    this.tvTodaySportName = tvTodaySportName;
    this.tvTodaySportTime = tvTodaySportTime;
    this.tvTodaySportUnit = tvTodaySportUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is returned unattached and without layout params built
   * for a container; the caller must add getRoot to a parent itself.
   */
  @NonNull
  public static ViewCardTodaySportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardTodaySportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params for
    // parent from the layout's attributes without adding the view, so attaching happens only in
    // the step below.
    View root = inflater.inflate(R.layout.view_card_today_sport, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView fails after the view
    // tree has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardTodaySportBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    // Example: if iv_sport_next is absent but the four earlier ids exist, the fifth check breaks
    // with id holding R.id.iv_sport_next, the exception names that resource, and later ids are
    // never checked.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-view exception.
      ConstraintLayout constraintCardTodaySport = (ConstraintLayout) rootView;

      id = R.id.constraint_card_today_sport_title;
      // findChildViewById returns null when no view below rootView carries the id; its generic
      // result is cast on assignment, so a view of another class with this id would fail with
      // ClassCastException here.
      ConstraintLayout constraintCardTodaySportTitle = ViewBindings.findChildViewById(rootView, id);
      if (constraintCardTodaySportTitle == null) {
        break missingId;
      }

      id = R.id.constraint_no_sport;
      ConstraintLayout constraintNoSport = ViewBindings.findChildViewById(rootView, id);
      if (constraintNoSport == null) {
        break missingId;
      }

      id = R.id.constraint_today_sport;
      ConstraintLayout constraintTodaySport = ViewBindings.findChildViewById(rootView, id);
      if (constraintTodaySport == null) {
        break missingId;
      }

      id = R.id.iv_no_sport_icon;
      ImageView ivNoSportIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNoSportIcon == null) {
        break missingId;
      }

      id = R.id.iv_sport_next;
      ImageView ivSportNext = ViewBindings.findChildViewById(rootView, id);
      if (ivSportNext == null) {
        break missingId;
      }

      id = R.id.iv_today_sport_icon;
      ImageView ivTodaySportIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTodaySportIcon == null) {
        break missingId;
      }

      id = R.id.iv_today_sport_icon_bg;
      ImageView ivTodaySportIconBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTodaySportIconBg == null) {
        break missingId;
      }

      id = R.id.iv_today_sport_interval_icon;
      ImageView ivTodaySportIntervalIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTodaySportIntervalIcon == null) {
        break missingId;
      }

      id = R.id.tv_card_today_sport_name;
      TextView tvCardTodaySportName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTodaySportName == null) {
        break missingId;
      }

      id = R.id.tv_no_sport_tips;
      TextView tvNoSportTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSportTips == null) {
        break missingId;
      }

      id = R.id.tv_today_sport_distance;
      TextView tvTodaySportDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTodaySportDistance == null) {
        break missingId;
      }

      id = R.id.tv_today_sport_duration;
      TextView tvTodaySportDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTodaySportDuration == null) {
        break missingId;
      }

      id = R.id.tv_today_sport_name;
      TextView tvTodaySportName = ViewBindings.findChildViewById(rootView, id);
      if (tvTodaySportName == null) {
        break missingId;
      }

      id = R.id.tv_today_sport_time;
      TextView tvTodaySportTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTodaySportTime == null) {
        break missingId;
      }

      id = R.id.tv_today_sport_unit;
      TextView tvTodaySportUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTodaySportUnit == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root appears twice, once as rootView and
      // once as constraintCardTodaySport.
      return new ViewCardTodaySportBinding((ConstraintLayout) rootView, constraintCardTodaySport,
          constraintCardTodaySportTitle, constraintNoSport, constraintTodaySport, ivNoSportIcon,
          ivSportNext, ivTodaySportIcon, ivTodaySportIconBg, ivTodaySportIntervalIcon,
          tvCardTodaySportName, tvNoSportTips, tvTodaySportDistance, tvTodaySportDuration,
          tvTodaySportName, tvTodaySportTime, tvTodaySportUnit);
    }
    // id still holds the value set just before the failing check, so getResourceName turns that
    // integer into the package:type/entry name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
