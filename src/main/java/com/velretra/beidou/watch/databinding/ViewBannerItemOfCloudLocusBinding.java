/*
 * Binds the view_banner_item_of_cloud_locus layout: a ConstraintLayout holding a RoadView and five
 * TextViews for distance, unit and sport name, type and info. Callers either inflate the layout
 * through one of the inflate overloads or pass an existing root to bind. bind looks up the six
 * children one by one, stops at the first one it cannot find, and otherwise returns a binding
 * whose public final fields hold the views. RoadView is a widget in this app's widgets package,
 * and the binding only stores the reference to it.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;
import com.velretra.beidou.watch.widgets.RoadView;

public final class ViewBannerItemOfCloudLocusBinding implements ViewBinding {
  /**
   * Root of the banner item; getRoot returns it with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Named as an image view but typed as RoadView; bind requires a view of this id and type to be
   * present.
   */
  @NonNull
  public final RoadView bannerBkgImageView;

  @NonNull
  public final TextView bannerDistanceTextView;

  @NonNull
  public final TextView bannerSportInfoTextView;

  @NonNull
  public final TextView bannerSportNameTextView;

  @NonNull
  public final TextView bannerSportTypeTextView;

  @NonNull
  public final TextView bannerUnitTextView;

  /**
   * Private; bind supplies all six child views after checking each for null.
   */
  private ViewBannerItemOfCloudLocusBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoadView bannerBkgImageView, @NonNull TextView bannerDistanceTextView,
      @NonNull TextView bannerSportInfoTextView, @NonNull TextView bannerSportNameTextView,
      @NonNull TextView bannerSportTypeTextView, @NonNull TextView bannerUnitTextView) {
    this.rootView = rootView;
    this.bannerBkgImageView = bannerBkgImageView;
    this.bannerDistanceTextView = bannerDistanceTextView;
    this.bannerSportInfoTextView = bannerSportInfoTextView;
    this.bannerSportNameTextView = bannerSportNameTextView;
    this.bannerSportTypeTextView = bannerSportTypeTextView;
    this.bannerUnitTextView = bannerUnitTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBannerItemOfCloudLocusBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBannerItemOfCloudLocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means inflate returns the banner root itself, which is what bind expects to
    // cast; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.view_banner_item_of_cloud_locus, parent, false);
    // Adding the view here depends on parent being non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBannerItemOfCloudLocusBinding bind(@NonNull View rootView) {
    // Kept outside the block so the failing id is readable after the break.
    int id;
    missingId: {
      // Lookups follow the field order; for example, if only bannerSportTypeTextView is missing,
      // the first four succeed and id stays at its value when the break happens.
      id = R.id.bannerBkgImageView;
      RoadView bannerBkgImageView = ViewBindings.findChildViewById(rootView, id);
      if (bannerBkgImageView == null) {
        break missingId;
      }

      id = R.id.bannerDistanceTextView;
      TextView bannerDistanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (bannerDistanceTextView == null) {
        break missingId;
      }

      id = R.id.bannerSportInfoTextView;
      TextView bannerSportInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (bannerSportInfoTextView == null) {
        break missingId;
      }

      id = R.id.bannerSportNameTextView;
      TextView bannerSportNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (bannerSportNameTextView == null) {
        break missingId;
      }

      id = R.id.bannerSportTypeTextView;
      TextView bannerSportTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (bannerSportTypeTextView == null) {
        break missingId;
      }

      id = R.id.bannerUnitTextView;
      TextView bannerUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (bannerUnitTextView == null) {
        break missingId;
      }

      // Runs only when every lookup returned a view; a root of another type fails the cast.
      return new ViewBannerItemOfCloudLocusBinding((ConstraintLayout) rootView, bannerBkgImageView,
          bannerDistanceTextView, bannerSportInfoTextView, bannerSportNameTextView,
          bannerSportTypeTextView, bannerUnitTextView);
    }
    // Converts the stored id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
