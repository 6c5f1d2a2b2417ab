/*
 * Binds the view_notification_sport layout, whose RelativeLayout root holds an icon image and four
 * text views. The inflate overloads create the tree and hand it to bind. bind fetches each of the
 * five children by id and throws on the first one it cannot find, so construction happens only
 * with a complete set. getRoot returns the RelativeLayout itself, which a caller can place
 * wherever a plain view is accepted.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class ViewNotificationSportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNotificationIcon;

  @NonNull
  public final TextView tvNotificationDistance;

  @NonNull
  public final TextView tvNotificationDistanceUnit;

  @NonNull
  public final TextView tvNotificationDuration;

  @NonNull
  public final TextView tvNotificationTitle;

  private ViewNotificationSportBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivNotificationIcon, @NonNull TextView tvNotificationDistance,
      @NonNull TextView tvNotificationDistanceUnit, @NonNull TextView tvNotificationDuration,
      @NonNull TextView tvNotificationTitle) {
    this.rootView = rootView;
    this.ivNotificationIcon = ivNotificationIcon;
    this.tvNotificationDistance = tvNotificationDistance;
    this.tvNotificationDistanceUnit = tvNotificationDistanceUnit;
    this.tvNotificationDuration = tvNotificationDuration;
    this.tvNotificationTitle = tvNotificationTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotificationSportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNotificationSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent while passing false lets the inflater build layout params for that
    // parent type, and the real add below happens only on request.
    View root = inflater.inflate(R.layout.view_notification_sport, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNotificationSportBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The five lookups run in field order, and each overwrites id first. For example, if the
      // icon and distance views exist but tv_notification_distance_unit does not, id holds that
      // unit id at the break, and the duration and title lookups are never attempted.
      id = R.id.iv_notification_icon;
      ImageView ivNotificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationIcon == null) {
        break missingId;
      }

      id = R.id.tv_notification_distance;
      TextView tvNotificationDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationDistance == null) {
        break missingId;
      }

      id = R.id.tv_notification_distance_unit;
      TextView tvNotificationDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationDistanceUnit == null) {
        break missingId;
      }

      id = R.id.tv_notification_duration;
      TextView tvNotificationDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationDuration == null) {
        break missingId;
      }

      id = R.id.tv_notification_title;
      TextView tvNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationTitle == null) {
        break missingId;
      }

      // Every child has been found at this point; a root that is not a RelativeLayout throws
      // ClassCastException at the cast.
      return new ViewNotificationSportBinding((RelativeLayout) rootView, ivNotificationIcon,
          tvNotificationDistance, tvNotificationDistanceUnit, tvNotificationDuration,
          tvNotificationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
