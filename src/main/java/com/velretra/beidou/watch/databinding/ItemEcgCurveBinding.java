/*
 * Wraps the item_ecg_curve layout, a ConstraintLayout holding an EcgLineView, a grid ImageView and
 * a LinearLayout with four TextViews, and exposes them as public final fields. Inflation goes
 * through inflate, which always ends in bind. bind looks up all seven children in a fixed order
 * and builds the binding only if none is missing; otherwise it throws without constructing one.
 * Callers then write to the views directly and use getRoot as the item's top-level View.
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

import com.velretra.beidou.watch.R;
import com.velretra.beidou.watch.widgets.EcgLineView;

public final class ItemEcgCurveBinding implements ViewBinding {
  /**
   * Kept as the concrete ConstraintLayout so getRoot can return that type without a cast at call
   * sites.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EcgLineView ecgDetailsCurve;

  @NonNull
  public final ImageView ivEcgDetailsGrid;

  @NonNull
  public final LinearLayout linearEcgSecondsDisplay;

  @NonNull
  public final TextView tvSecond1;

  @NonNull
  public final TextView tvSecond2;

  @NonNull
  public final TextView tvSecond3;

  @NonNull
  public final TextView tvSecond4;

  private ItemEcgCurveBinding(@NonNull ConstraintLayout rootView,
      @NonNull EcgLineView ecgDetailsCurve, @NonNull ImageView ivEcgDetailsGrid,
      @NonNull LinearLayout linearEcgSecondsDisplay, @NonNull TextView tvSecond1,
      @NonNull TextView tvSecond2, @NonNull TextView tvSecond3, @NonNull TextView tvSecond4) {
    this.rootView = rootView;
    this.ecgDetailsCurve = ecgDetailsCurve;
    this.ivEcgDetailsGrid = ivEcgDetailsGrid;
    this.linearEcgSecondsDisplay = linearEcgSecondsDisplay;
    this.tvSecond1 = tvSecond1;
    this.tvSecond2 = tvSecond2;
    this.tvSecond3 = tvSecond3;
    this.tvSecond4 = tvSecond4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEcgCurveBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the returned root is detached and carries no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEcgCurveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is needed here: with true, LayoutInflater returns the parent rather than the inflated
    // view, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.item_ecg_curve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEcgCurveBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The lookup order fixes which id the exception names: if tv_second2 and tv_second4 are both
    // absent, the break at tv_second2 fires first, so only tv_second2 is reported.
    missingId: {
      id = R.id.ecg_details_curve;
      EcgLineView ecgDetailsCurve = ViewBindings.findChildViewById(rootView, id);
      if (ecgDetailsCurve == null) {
        break missingId;
      }

      id = R.id.iv_ecg_details_grid;
      ImageView ivEcgDetailsGrid = ViewBindings.findChildViewById(rootView, id);
      if (ivEcgDetailsGrid == null) {
        break missingId;
      }

      id = R.id.linear_ecg_seconds_display;
      LinearLayout linearEcgSecondsDisplay = ViewBindings.findChildViewById(rootView, id);
      if (linearEcgSecondsDisplay == null) {
        break missingId;
      }

      id = R.id.tv_second1;
      TextView tvSecond1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond1 == null) {
        break missingId;
      }

      id = R.id.tv_second2;
      TextView tvSecond2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond2 == null) {
        break missingId;
      }

      id = R.id.tv_second3;
      TextView tvSecond3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond3 == null) {
        break missingId;
      }

      id = R.id.tv_second4;
      TextView tvSecond4 = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond4 == null) {
        break missingId;
      }

      return new ItemEcgCurveBinding((ConstraintLayout) rootView, ecgDetailsCurve, ivEcgDetailsGrid,
          linearEcgSecondsDisplay, tvSecond1, tvSecond2, tvSecond3, tvSecond4);
    }
    // getResourceName yields the package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/tv_second3".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
