/*
 * Provides typed handles on the eight child views of the item_my_locus layout, whose root is a
 * ConstraintLayout. Among them is a RoadView from the app's widgets package. Both inflate and bind
 * end in bind, which resolves each ID in a fixed order and constructs the binding only after all
 * eight lookups succeed. A missing ID is reported through a NullPointerException that carries its
 * resource name, so callers never see a partly filled binding.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;
import com.velretra.beidou.watch.widgets.RoadView;

public final class ItemMyLocusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckedTextView checkBox;

  @NonNull
  public final ConstraintLayout constraintMyLocusDistance;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final ImageView ivMyLocusLocationIcon;

  @NonNull
  public final TextView locusNameTextView;

  @NonNull
  public final RoadView poster;

  @NonNull
  public final TextView tvMyLocusDistanceAndTime;

  @NonNull
  public final TextView tvMyLocusLocation;

  private ItemMyLocusBinding(@NonNull ConstraintLayout rootView, @NonNull CheckedTextView checkBox,
      @NonNull ConstraintLayout constraintMyLocusDistance, @NonNull TextView dateTextView,
      @NonNull ImageView ivMyLocusLocationIcon, @NonNull TextView locusNameTextView,
      @NonNull RoadView poster, @NonNull TextView tvMyLocusDistanceAndTime,
      @NonNull TextView tvMyLocusLocation) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.constraintMyLocusDistance = constraintMyLocusDistance;
    this.dateTextView = dateTextView;
    this.ivMyLocusLocationIcon = ivMyLocusLocationIcon;
    this.locusNameTextView = locusNameTextView;
    this.poster = poster;
    this.tvMyLocusDistanceAndTime = tvMyLocusDistanceAndTime;
    this.tvMyLocusLocation = tvMyLocusLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyLocusBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new view without a parent and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyLocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the inflater return the item root itself. Asking it to attach would
    // return parent, which is not the view bind expects.
    View root = inflater.inflate(R.layout.item_my_locus, parent, false);
    if (attachToParent) {
      // parent cannot be null on this branch, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyLocusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkBox;
      CheckedTextView checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.constraint_my_locus_distance;
      // findChildViewById is generic, so assigning its result to this ConstraintLayout local adds
      // a cast. A view of another class under this ID fails here with ClassCastException rather
      // than producing null.
      ConstraintLayout constraintMyLocusDistance = ViewBindings.findChildViewById(rootView, id);
      if (constraintMyLocusDistance == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.iv_my_locus_location_icon;
      ImageView ivMyLocusLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMyLocusLocationIcon == null) {
        break missingId;
      }

      id = R.id.locusNameTextView;
      TextView locusNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (locusNameTextView == null) {
        break missingId;
      }

      id = R.id.poster;
      // RoadView is matched the same way, so the view under R.id.poster must be a RoadView or a
      // subclass of it.
      RoadView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.tv_my_locus_distance_and_time;
      TextView tvMyLocusDistanceAndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMyLocusDistanceAndTime == null) {
        break missingId;
      }

      id = R.id.tv_my_locus_location;
      TextView tvMyLocusLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvMyLocusLocation == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, and any other root makes this cast throw
      // ClassCastException.
      return new ItemMyLocusBinding((ConstraintLayout) rootView, checkBox, constraintMyLocusDistance,
          dateTextView, ivMyLocusLocationIcon, locusNameTextView, poster, tvMyLocusDistanceAndTime,
          tvMyLocusLocation);
    }
    // For example, if checkBox is found but constraint_my_locus_distance is not, the break happens
    // with id equal to R.id.constraint_my_locus_distance, and that name is what the message
    // reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
