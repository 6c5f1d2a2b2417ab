/*
 * Gives typed access to the views of the activity_ble_loc_test layout. Its ConstraintLayout root
 * holds a map download button, locus add, revert and select icons, sport icons, distance and
 * coordinate texts and nested layouts. Both inflate overloads end in bind, which looks up fourteen
 * children by ID and passes them, with the root, to the private constructor. customLocusRootLayout
 * is not looked up but taken from the root itself, so it and getRoot() return the same object. If
 * any lookup fails, bind throws naming the first missing ID and no binding is made.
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

import com.velretra.beidou.watch.R;

public final class ActivityBleLocTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDownloadMap;

  @NonNull
  public final LinearLayout cLayout;

  @NonNull
  public final ConstraintLayout constraintCustomLocusDistance;

  /**
   * Same object as rootView; bind assigns it from the cast root, not from a child lookup.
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
  public final ImageView ivMapSelect;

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
   * Argument order must match the call at the end of bind. Many parameters share a type (six
   * ImageViews, four TextViews), so a swap would still compile but bind the wrong view to a field.
   */
  private ActivityBleLocTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDownloadMap, @NonNull LinearLayout cLayout,
      @NonNull ConstraintLayout constraintCustomLocusDistance,
      @NonNull ConstraintLayout customLocusRootLayout, @NonNull TextView distanceTextView,
      @NonNull TextView distanceUnitView, @NonNull ImageView ivCustomLocusAdd,
      @NonNull ImageView ivCustomLocusRevert, @NonNull ImageView ivMapSelect,
      @NonNull ImageView ivSelectSport, @NonNull ImageView ivSelectSportBg,
      @NonNull ImageView smoothLocusView, @NonNull ImageView switchMapView,
      @NonNull TextView tvCustomLocusLat, @NonNull TextView tvCustomLocusLng) {
    this.rootView = rootView;
    this.btnDownloadMap = btnDownloadMap;
    this.cLayout = cLayout;
    this.constraintCustomLocusDistance = constraintCustomLocusDistance;
    this.customLocusRootLayout = customLocusRootLayout;
    this.distanceTextView = distanceTextView;
    this.distanceUnitView = distanceUnitView;
    this.ivCustomLocusAdd = ivCustomLocusAdd;
    this.ivCustomLocusRevert = ivCustomLocusRevert;
    this.ivMapSelect = ivMapSelect;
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
  public static ActivityBleLocTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment; the caller places the returned root, for
    // example with setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBleLocTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the call returns the inflated root itself; parent is used only
    // to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_ble_loc_test, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it with no
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBleLocTestBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the remaining lookups and the
    // return. id then holds the ID that was not found.
    missingId: {
      id = R.id.btn_download_map;
      // The generic lookup takes its type from this declaration. A view of another class under
      // this ID would fail here with ClassCastException rather than returning null.
      Button btnDownloadMap = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadMap == null) {
        break missingId;
      }

      id = R.id.cLayout;
      LinearLayout cLayout = ViewBindings.findChildViewById(rootView, id);
      if (cLayout == null) {
        break missingId;
      }

      id = R.id.constraint_custom_locus_distance;
      ConstraintLayout constraintCustomLocusDistance = ViewBindings.findChildViewById(rootView, id);
      if (constraintCustomLocusDistance == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, so a view that is the root could
      // not be found that way. The root is cast here instead, which also requires it to be a
      // ConstraintLayout.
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

      id = R.id.iv_map_select;
      ImageView ivMapSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivMapSelect == null) {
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

      // The root is cast a second time for the rootView field; customLocusRootLayout, cast above,
      // is the same instance.
      return new ActivityBleLocTestBinding((ConstraintLayout) rootView, btnDownloadMap, cLayout,
          constraintCustomLocusDistance, customLocusRootLayout, distanceTextView, distanceUnitView,
          ivCustomLocusAdd, ivCustomLocusRevert, ivMapSelect, ivSelectSport, ivSelectSportBg,
          smoothLocusView, switchMapView, tvCustomLocusLat, tvCustomLocusLng);
    }
    // For example, if iv_map_select is missing, id is R.id.iv_map_select. The message then ends
    // with the resource's full package:id/iv_map_select name, which shows which XML entry to
    // restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
