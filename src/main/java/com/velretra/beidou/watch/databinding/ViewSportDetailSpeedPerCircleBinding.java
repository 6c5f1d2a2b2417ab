/*
 * Wraps a ConstraintLayout-rooted view that holds a LinearLayoutCompat and four text views.
 * inflate creates the view and hands it to bind. bind finds five children by ID in a fixed order
 * and throws on the first missing one with its resource name. Otherwise it returns an instance
 * with every field set, storing the root both in rootView and in a public field.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

/**
 * 运动详情，定圈计时的相关视图。
 */
public final class ViewSportDetailSpeedPerCircleBinding implements ViewBinding {
  /**
   * This is the same object as speedPerCircleLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat spcLayout;

  @NonNull
  public final TextView spcTitleView;

  @NonNull
  public final TextView spcUnitView;

  @NonNull
  public final ConstraintLayout speedPerCircleLayout;

  @NonNull
  public final TextView speedUnitView;

  @NonNull
  public final TextView timeCostInCountView;

  /**
   * The constructor is private: only bind constructs instances, with every argument already
   * checked for null.
   */
  private ViewSportDetailSpeedPerCircleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat spcLayout, @NonNull TextView spcTitleView,
      @NonNull TextView spcUnitView, @NonNull ConstraintLayout speedPerCircleLayout,
      @NonNull TextView speedUnitView, @NonNull TextView timeCostInCountView) {
    this.rootView = rootView;
    this.spcLayout = spcLayout;
    this.spcTitleView = spcTitleView;
    this.spcUnitView = spcUnitView;
    this.speedPerCircleLayout = speedPerCircleLayout;
    this.speedUnitView = speedUnitView;
    this.timeCostInCountView = timeCostInCountView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSportDetailSpeedPerCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSportDetailSpeedPerCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching. The addView below attaches it when asked and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_sport_detail_speed_per_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSportDetailSpeedPerCircleBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so the throw after the block can name the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.spcLayout;
      LinearLayoutCompat spcLayout = ViewBindings.findChildViewById(rootView, id);
      if (spcLayout == null) {
        break missingId;
      }

      id = R.id.spcTitleView;
      TextView spcTitleView = ViewBindings.findChildViewById(rootView, id);
      if (spcTitleView == null) {
        break missingId;
      }

      id = R.id.spcUnitView;
      TextView spcUnitView = ViewBindings.findChildViewById(rootView, id);
      if (spcUnitView == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a ConstraintLayout throws
      // ClassCastException only after spcLayout, spcTitleView and spcUnitView have been found.
      ConstraintLayout speedPerCircleLayout = (ConstraintLayout) rootView;

      id = R.id.speedUnitView;
      TextView speedUnitView = ViewBindings.findChildViewById(rootView, id);
      if (speedUnitView == null) {
        break missingId;
      }

      id = R.id.timeCostInCountView;
      TextView timeCostInCountView = ViewBindings.findChildViewById(rootView, id);
      if (timeCostInCountView == null) {
        break missingId;
      }

      // rootView and speedPerCircleLayout are the same object.
      return new ViewSportDetailSpeedPerCircleBinding((ConstraintLayout) rootView, spcLayout,
          spcTitleView, spcUnitView, speedPerCircleLayout, speedUnitView, timeCostInCountView);
    }
    // This is reached only after a break. The ID named is the first missing one in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
