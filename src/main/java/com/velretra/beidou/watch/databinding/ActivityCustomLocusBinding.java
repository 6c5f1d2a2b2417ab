/*
 * Holds typed references to the views of the activity_custom_locus layout, built either by
 * inflating that layout or by binding a tree already inflated from it. The inflate methods hand
 * the new root to bind. bind looks up each required child in a fixed order, stops at the first
 * missing one with an exception naming its id, and otherwise passes every view to the private
 * constructor. The layout root is exposed twice, through getRoot() and as customLocusRootLayout,
 * and both refer to the same ConstraintLayout.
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

/**
 * Final with a private constructor, so bind is the only way to create one.
 */
public final class ActivityCustomLocusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cLayout;

  @NonNull
  public final ConstraintLayout constraintCustomLocusDistance;

  /**
   * Refers to the same object as rootView; bind takes it from the root itself, not from an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout customLocusRootLayout;

  @NonNull
  public final TextView distanceTextView;

  @NonNull
  public final TextView distanceUnitView;

  @NonNull
  public final ImageView ivCustomLocusAdd;

  @NonNull
  public final ImageView ivCustomLocusRevert;

  @NonNull
  public final ImageView ivSelectSport;

  @NonNull
  public final ImageView ivSelectSportBg;

  @NonNull
  public final ImageView smoothLocusView;

  @NonNull
  public final ImageView switchMapView;

  @NonNull
  public final TextView tvCustomLocusLat;

  @NonNull
  public final TextView tvCustomLocusLng;

  /**
   * bind passes the root twice, once as rootView and once as customLocusRootLayout, so getRoot()
   * and this field always match.
   */
  private ActivityCustomLocusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cLayout,
      @NonNull ConstraintLayout constraintCustomLocusDistance,
      @NonNull ConstraintLayout customLocusRootLayout, @NonNull TextView distanceTextView,
      @NonNull TextView distanceUnitView, @NonNull ImageView ivCustomLocusAdd,
      @NonNull ImageView ivCustomLocusRevert, @NonNull ImageView ivSelectSport,
      @NonNull ImageView ivSelectSportBg, @NonNull ImageView smoothLocusView,
      @NonNull ImageView switchMapView, @NonNull TextView tvCustomLocusLat,
      @NonNull TextView tvCustomLocusLng) {
    this.rootView = rootView;
    this.cLayout = cLayout;
    this.constraintCustomLocusDistance = constraintCustomLocusDistance;
    this.customLocusRootLayout = customLocusRootLayout;
    this.distanceTextView = distanceTextView;
    this.distanceUnitView = distanceUnitView;
    this.ivCustomLocusAdd = ivCustomLocusAdd;
    this.ivCustomLocusRevert = ivCustomLocusRevert;
    this.ivSelectSport = ivSelectSport;
    this.ivSelectSportBg = ivSelectSportBg;
    this.smoothLocusView = smoothLocusView;
    this.switchMapView = switchMapView;
    this.tvCustomLocusLat = tvCustomLocusLat;
    this.tvCustomLocusLng = tvCustomLocusLng;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomLocusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomLocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent; attaching,
    // when asked for, is done separately just below.
    View root = inflater.inflate(R.layout.activity_custom_locus, parent, false);
    // A null parent with attachToParent true makes this addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomLocusBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the constructor and falls into the error path; the return
    // is reached only when all 12 id lookups have found a view.
    missingId: {
      id = R.id.cLayout;
      // findChildViewById looks only below rootView and returns null for an absent id, which is
      // what each null check here relies on.
      ConstraintLayout cLayout = ViewBindings.findChildViewById(rootView, id);
      if (cLayout == null) {
        break missingId;
      }

      id = R.id.constraint_custom_locus_distance;
      ConstraintLayout constraintCustomLocusDistance = ViewBindings.findChildViewById(rootView, id);
      if (constraintCustomLocusDistance == null) {
        break missingId;
      }

      // The root cannot be found with findChildViewById, which never matches the view it starts
      // from, so it is cast directly. The cast runs between lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException before the remaining ids are checked.
      ConstraintLayout customLocusRootLayout = (ConstraintLayout) rootView;

      id = R.id.distanceTextView;
      TextView distanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (distanceTextView == null) {
        break missingId;
      }

      id = R.id.distanceUnitView;
      TextView distanceUnitView = ViewBindings.findChildViewById(rootView, id);
      if (distanceUnitView == null) {
        break missingId;
      }

      id = R.id.iv_custom_locus_add;
      ImageView ivCustomLocusAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomLocusAdd == null) {
        break missingId;
      }

      id = R.id.iv_custom_locus_revert;
      ImageView ivCustomLocusRevert = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomLocusRevert == null) {
        break missingId;
      }

      id = R.id.iv_select_sport;
      ImageView ivSelectSport = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectSport == null) {
        break missingId;
      }

      id = R.id.iv_select_sport_bg;
      ImageView ivSelectSportBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectSportBg == null) {
        break missingId;
      }

      id = R.id.smoothLocusView;
      ImageView smoothLocusView = ViewBindings.findChildViewById(rootView, id);
      if (smoothLocusView == null) {
        break missingId;
      }

      id = R.id.switchMapView;
      ImageView switchMapView = ViewBindings.findChildViewById(rootView, id);
      if (switchMapView == null) {
        break missingId;
      }

      id = R.id.tv_custom_locus_lat;
      TextView tvCustomLocusLat = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomLocusLat == null) {
        break missingId;
      }

      id = R.id.tv_custom_locus_lng;
      TextView tvCustomLocusLng = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomLocusLng == null) {
        break missingId;
      }

      return new ActivityCustomLocusBinding((ConstraintLayout) rootView, cLayout,
          constraintCustomLocusDistance, customLocusRootLayout, distanceTextView, distanceUnitView,
          ivCustomLocusAdd, ivCustomLocusRevert, ivSelectSport, ivSelectSportBg, smoothLocusView,
          switchMapView, tvCustomLocusLat, tvCustomLocusLng);
    }
    // Reports the id that failed by its full resource name, such as
    // "com.velretra.beidou.watch:id/cLayout".
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first absent view in lookup order: with both distanceUnitView and
    // tvCustomLocusLng missing, the message names distanceUnitView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
