/*
 * Gives typed access to six children of the view_cloud_locus layout, including an ImageView and a
 * RoadView, under a ConstraintLayout root. inflate produces the tree and bind verifies each id in
 * a fixed order. The private constructor stores the views only after every check passes.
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
import com.velretra.beidou.watch.widgets.RoadView;

public final class ViewCloudLocusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cloudLocusDisTextView;

  @NonNull
  public final ImageView cloudLocusHotImageView;

  @NonNull
  public final TextView cloudLocusInfoTextView;

  @NonNull
  public final TextView cloudLocusNameTextView;

  @NonNull
  public final TextView cloudLocusTypeView;

  /**
   * Declared as the app's RoadView, so the view under R.id.poster must be a RoadView or a subclass
   * of it. Otherwise the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoadView poster;

  private ViewCloudLocusBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cloudLocusDisTextView, @NonNull ImageView cloudLocusHotImageView,
      @NonNull TextView cloudLocusInfoTextView, @NonNull TextView cloudLocusNameTextView,
      @NonNull TextView cloudLocusTypeView, @NonNull RoadView poster) {
    this.rootView = rootView;
    this.cloudLocusDisTextView = cloudLocusDisTextView;
    this.cloudLocusHotImageView = cloudLocusHotImageView;
    this.cloudLocusInfoTextView = cloudLocusInfoTextView;
    this.cloudLocusNameTextView = cloudLocusNameTextView;
    this.cloudLocusTypeView = cloudLocusTypeView;
    this.poster = poster;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCloudLocusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent; the caller places getRoot in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCloudLocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout parameters here. Attaching afterwards keeps the inflater's return
    // value equal to this layout's root, which bind needs.
    View root = inflater.inflate(R.layout.view_cloud_locus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCloudLocusBinding bind(@NonNull View rootView) {
    int id;
    // The label gives every failed lookup a single exit. Because id is reassigned before each
    // search, it names the child whose lookup broke out.
    missingId: {
      id = R.id.cloudLocusDisTextView;
      TextView cloudLocusDisTextView = ViewBindings.findChildViewById(rootView, id);
      if (cloudLocusDisTextView == null) {
        break missingId;
      }

      id = R.id.cloudLocusHotImageView;
      ImageView cloudLocusHotImageView = ViewBindings.findChildViewById(rootView, id);
      if (cloudLocusHotImageView == null) {
        break missingId;
      }

      id = R.id.cloudLocusInfoTextView;
      TextView cloudLocusInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (cloudLocusInfoTextView == null) {
        break missingId;
      }

      id = R.id.cloudLocusNameTextView;
      TextView cloudLocusNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (cloudLocusNameTextView == null) {
        break missingId;
      }

      id = R.id.cloudLocusTypeView;
      TextView cloudLocusTypeView = ViewBindings.findChildViewById(rootView, id);
      if (cloudLocusTypeView == null) {
        break missingId;
      }

      // Example: when every view but poster is present, five lookups succeed and id holds
      // R.id.poster at this break. The thrown message then names poster's resource.
      id = R.id.poster;
      RoadView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      // Reached only after all six views were found, so no field is null.
      return new ViewCloudLocusBinding((ConstraintLayout) rootView, cloudLocusDisTextView,
          cloudLocusHotImageView, cloudLocusInfoTextView, cloudLocusNameTextView,
          cloudLocusTypeView, poster);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
