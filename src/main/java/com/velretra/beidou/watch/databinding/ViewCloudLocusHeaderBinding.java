/*
 * Gives typed access to the view_cloud_locus_header layout: a Banner from the com.youth.banner
 * library, a nested ConstraintLayout and three TextViews, all beneath a ConstraintLayout root.
 * inflate builds the tree, and bind checks the five ids in order before the private constructor
 * stores them.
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
import com.youth.banner.Banner;

public final class ViewCloudLocusHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView cityFilterView;

  /**
   * A second ConstraintLayout found below the root, distinct from the private rootView that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout labelLayout;

  @NonNull
  public final TextView locusLabel;

  @NonNull
  public final TextView sportFilterView;

  private ViewCloudLocusHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull TextView cityFilterView, @NonNull ConstraintLayout labelLayout,
      @NonNull TextView locusLabel, @NonNull TextView sportFilterView) {
    this.rootView = rootView;
    this.banner = banner;
    this.cityFilterView = cityFilterView;
    this.labelLayout = labelLayout;
    this.locusLabel = locusLabel;
    this.sportFilterView = sportFilterView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCloudLocusHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used: the root is created detached and must be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCloudLocusHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's root. A true attachToParent
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_cloud_locus_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCloudLocusHeaderBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup, break jumps past the return with id naming that child.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.cityFilterView;
      TextView cityFilterView = ViewBindings.findChildViewById(rootView, id);
      if (cityFilterView == null) {
        break missingId;
      }

      // Example: if labelLayout is absent after banner and cityFilterView were found, id is
      // R.id.labelLayout here, and the message names it.
      id = R.id.labelLayout;
      ConstraintLayout labelLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelLayout == null) {
        break missingId;
      }

      id = R.id.locusLabel;
      TextView locusLabel = ViewBindings.findChildViewById(rootView, id);
      if (locusLabel == null) {
        break missingId;
      }

      id = R.id.sportFilterView;
      TextView sportFilterView = ViewBindings.findChildViewById(rootView, id);
      if (sportFilterView == null) {
        break missingId;
      }

      return new ViewCloudLocusHeaderBinding((ConstraintLayout) rootView, banner, cityFilterView,
          labelLayout, locusLabel, sportFilterView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
