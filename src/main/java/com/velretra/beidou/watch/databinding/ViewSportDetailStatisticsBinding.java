/*
 * Binds the views of the sport statistics layout to typed fields: a ConstraintLayout root holding
 * two inner ConstraintLayouts and sets of TextViews. inflate builds the view tree and hands its
 * root to bind. bind looks up each required child by id in the same order as the fields, and
 * returns a binding only when every lookup succeeds. Otherwise it throws a NullPointerException
 * that names the first missing id. The binding only holds references; it sets no text and keeps no
 * other state, so filling the views is left to its callers.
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

public final class ViewSportDetailStatisticsBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot(). Unlike the other fields it comes from a cast in bind
   * rather than from an id lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each statistic is shown with a label, a value and a unit TextView. All are public final and
   * set once, so callers can change what the views display but cannot replace the views.
   */
  @NonNull
  public final TextView averageBpmLabel;

  @NonNull
  public final TextView averageBpmTextView;

  @NonNull
  public final TextView averageBpmUnitTextView;

  @NonNull
  public final TextView averageSpeedLabel;

  @NonNull
  public final TextView averageSpeedTextView;

  @NonNull
  public final TextView averageSpeedUnitTextView;

  @NonNull
  public final TextView averageStepSpeedLabel;

  @NonNull
  public final TextView averageStepSpeedTextView;

  @NonNull
  public final TextView averageStepUnitTextView;

  @NonNull
  public final TextView averageStepWidthLabel;

  @NonNull
  public final TextView averageStepWidthTextView;

  @NonNull
  public final TextView averageStepWidthUnitTextView;

  @NonNull
  public final TextView bestSpeedLabel;

  @NonNull
  public final TextView bestSpeedTextView;

  @NonNull
  public final TextView bestSpeedUnitTextView;

  /**
   * Inner containers below the root, each found by its own id. Neither is the object getRoot()
   * returns.
   */
  @NonNull
  public final ConstraintLayout constraintSportDetailsStatistics1;

  @NonNull
  public final ConstraintLayout constraintSportDetailsStatistics2;

  @NonNull
  public final TextView energyCostLabel;

  @NonNull
  public final TextView energyCostTextView;

  @NonNull
  public final TextView energyCostUnitTextView;

  /**
   * Private and positional, and reached only from bind. Nearly every parameter is a TextView, so
   * bind must pass the views in exactly this order. A swapped pair would still compile but store
   * views in the wrong fields.
   */
  private ViewSportDetailStatisticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView averageBpmLabel, @NonNull TextView averageBpmTextView,
      @NonNull TextView averageBpmUnitTextView, @NonNull TextView averageSpeedLabel,
      @NonNull TextView averageSpeedTextView, @NonNull TextView averageSpeedUnitTextView,
      @NonNull TextView averageStepSpeedLabel, @NonNull TextView averageStepSpeedTextView,
      @NonNull TextView averageStepUnitTextView, @NonNull TextView averageStepWidthLabel,
      @NonNull TextView averageStepWidthTextView, @NonNull TextView averageStepWidthUnitTextView,
      @NonNull TextView bestSpeedLabel, @NonNull TextView bestSpeedTextView,
      @NonNull TextView bestSpeedUnitTextView,
      @NonNull ConstraintLayout constraintSportDetailsStatistics1,
      @NonNull ConstraintLayout constraintSportDetailsStatistics2,
      @NonNull TextView energyCostLabel, @NonNull TextView energyCostTextView,
      @NonNull TextView energyCostUnitTextView) {
    this.rootView = rootView;
    this.averageBpmLabel = averageBpmLabel;
    this.averageBpmTextView = averageBpmTextView;
    this.averageBpmUnitTextView = averageBpmUnitTextView;
    this.averageSpeedLabel = averageSpeedLabel;
    this.averageSpeedTextView = averageSpeedTextView;
    this.averageSpeedUnitTextView = averageSpeedUnitTextView;
    this.averageStepSpeedLabel = averageStepSpeedLabel;
    this.averageStepSpeedTextView = averageStepSpeedTextView;
    this.averageStepUnitTextView = averageStepUnitTextView;
    this.averageStepWidthLabel = averageStepWidthLabel;
    this.averageStepWidthTextView = averageStepWidthTextView;
    this.averageStepWidthUnitTextView = averageStepWidthUnitTextView;
    this.bestSpeedLabel = bestSpeedLabel;
    this.bestSpeedTextView = bestSpeedTextView;
    this.bestSpeedUnitTextView = bestSpeedUnitTextView;
    this.constraintSportDetailsStatistics1 = constraintSportDetailsStatistics1;
    this.constraintSportDetailsStatistics2 = constraintSportDetailsStatistics2;
    this.energyCostLabel = energyCostLabel;
    this.energyCostTextView = energyCostTextView;
    this.energyCostUnitTextView = energyCostUnitTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSportDetailStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The caller must add getRoot() to a container
    // itself before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSportDetailStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params the inflater creates; the inflater never attaches
    // here. That way the returned view is always this layout's root, which bind needs for its cast
    // and searches.
    View root = inflater.inflate(R.layout.view_sport_detail_statistics, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSportDetailStatisticsBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes its id into id before searching. A break out of this labelled block
    // therefore leaves id naming the view that was not found, and the code after the block reports
    // it.
    missingId: {
      // Lookups run in field order, so when several ids are missing, the earliest one in this
      // sequence is the one reported.
      id = R.id.averageBpmLabel;
      TextView averageBpmLabel = ViewBindings.findChildViewById(rootView, id);
      if (averageBpmLabel == null) {
        break missingId;
      }

      id = R.id.averageBpmTextView;
      TextView averageBpmTextView = ViewBindings.findChildViewById(rootView, id);
      if (averageBpmTextView == null) {
        break missingId;
      }

      id = R.id.averageBpmUnitTextView;
      TextView averageBpmUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (averageBpmUnitTextView == null) {
        break missingId;
      }

      id = R.id.averageSpeedLabel;
      TextView averageSpeedLabel = ViewBindings.findChildViewById(rootView, id);
      if (averageSpeedLabel == null) {
        break missingId;
      }

      id = R.id.averageSpeedTextView;
      TextView averageSpeedTextView = ViewBindings.findChildViewById(rootView, id);
      if (averageSpeedTextView == null) {
        break missingId;
      }

      id = R.id.averageSpeedUnitTextView;
      TextView averageSpeedUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (averageSpeedUnitTextView == null) {
        break missingId;
      }

      id = R.id.averageStepSpeedLabel;
      TextView averageStepSpeedLabel = ViewBindings.findChildViewById(rootView, id);
      if (averageStepSpeedLabel == null) {
        break missingId;
      }

      id = R.id.averageStepSpeedTextView;
      TextView averageStepSpeedTextView = ViewBindings.findChildViewById(rootView, id);
      if (averageStepSpeedTextView == null) {
        break missingId;
      }

      id = R.id.averageStepUnitTextView;
      TextView averageStepUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (averageStepUnitTextView == null) {
        break missingId;
      }

      id = R.id.averageStepWidthLabel;
      TextView averageStepWidthLabel = ViewBindings.findChildViewById(rootView, id);
      if (averageStepWidthLabel == null) {
        break missingId;
      }

      id = R.id.averageStepWidthTextView;
      TextView averageStepWidthTextView = ViewBindings.findChildViewById(rootView, id);
      if (averageStepWidthTextView == null) {
        break missingId;
      }

      id = R.id.averageStepWidthUnitTextView;
      TextView averageStepWidthUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (averageStepWidthUnitTextView == null) {
        break missingId;
      }

      id = R.id.bestSpeedLabel;
      TextView bestSpeedLabel = ViewBindings.findChildViewById(rootView, id);
      if (bestSpeedLabel == null) {
        break missingId;
      }

      id = R.id.bestSpeedTextView;
      TextView bestSpeedTextView = ViewBindings.findChildViewById(rootView, id);
      if (bestSpeedTextView == null) {
        break missingId;
      }

      id = R.id.bestSpeedUnitTextView;
      TextView bestSpeedUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (bestSpeedUnitTextView == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so these ids must belong to nested
      // containers; the root itself cannot satisfy them.
      id = R.id.constraint_sport_details_statistics1;
      ConstraintLayout constraintSportDetailsStatistics1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintSportDetailsStatistics1 == null) {
        break missingId;
      }

      id = R.id.constraint_sport_details_statistics2;
      ConstraintLayout constraintSportDetailsStatistics2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintSportDetailsStatistics2 == null) {
        break missingId;
      }

      id = R.id.energyCostLabel;
      TextView energyCostLabel = ViewBindings.findChildViewById(rootView, id);
      if (energyCostLabel == null) {
        break missingId;
      }

      id = R.id.energyCostTextView;
      TextView energyCostTextView = ViewBindings.findChildViewById(rootView, id);
      if (energyCostTextView == null) {
        break missingId;
      }

      id = R.id.energyCostUnitTextView;
      TextView energyCostUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (energyCostUnitTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout. It is
      // reached only when every lookup above returned a view, so no constructor argument is null.
      return new ViewSportDetailStatisticsBinding((ConstraintLayout) rootView, averageBpmLabel,
          averageBpmTextView, averageBpmUnitTextView, averageSpeedLabel, averageSpeedTextView,
          averageSpeedUnitTextView, averageStepSpeedLabel, averageStepSpeedTextView,
          averageStepUnitTextView, averageStepWidthLabel, averageStepWidthTextView,
          averageStepWidthUnitTextView, bestSpeedLabel, bestSpeedTextView, bestSpeedUnitTextView,
          constraintSportDetailsStatistics1, constraintSportDetailsStatistics2, energyCostLabel,
          energyCostTextView, energyCostUnitTextView);
    }
    // The message carries the full resource name. For example, if only energyCostUnitTextView were
    // absent, id would still hold R.id.energyCostUnitTextView and the message would end with
    // com.velretra.beidou.watch:id/energyCostUnitTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
