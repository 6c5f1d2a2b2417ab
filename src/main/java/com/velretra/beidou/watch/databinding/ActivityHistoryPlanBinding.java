/*
 * Wraps the activity_history_plan layout: a ConstraintLayout root with two Buttons, two
 * RecyclerViews, a plain View, an inner ConstraintLayout and an included page header. Both inflate
 * methods end in bind, and bind can also take a root the caller inflated itself. bind looks up the
 * seven ids in a fixed order and turns only the header into a nested binding. It constructs the
 * instance once all seven are found; otherwise it throws, naming the first id it could not find.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class ActivityHistoryPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnHistoryPlanFinished;

  @NonNull
  public final Button btnHistoryPlanUnfinished;

  /**
   * Exposed as a ViewPageHeaderBinding from the com.velretra.base binding package, so the header's
   * inner views are reached through that object's fields rather than through a View here.
   */
  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final RecyclerView historyPlanNoRecycler;

  @NonNull
  public final RecyclerView historyPlanYesRecycler;

  @NonNull
  public final View lineHistoryPlan;

  @NonNull
  public final ConstraintLayout linearSegmentView;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ActivityHistoryPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnHistoryPlanFinished, @NonNull Button btnHistoryPlanUnfinished,
      @NonNull ViewPageHeaderBinding header, @NonNull RecyclerView historyPlanNoRecycler,
      @NonNull RecyclerView historyPlanYesRecycler, @NonNull View lineHistoryPlan,
      @NonNull ConstraintLayout linearSegmentView) {
    this.rootView = rootView;
    this.btnHistoryPlanFinished = btnHistoryPlanFinished;
    this.btnHistoryPlanUnfinished = btnHistoryPlanUnfinished;
    this.header = header;
    this.historyPlanNoRecycler = historyPlanNoRecycler;
    this.historyPlanYesRecycler = historyPlanYesRecycler;
    this.lineHistoryPlan = lineHistoryPlan;
    this.linearSegmentView = linearSegmentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned View is the layout root, which bind then
    // casts; parent only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_history_plan, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryPlanBinding bind(@NonNull View rootView) {
    // On a missing view the block is left early and id holds the lookup that failed.
    int id;
    missingId: {
      id = R.id.btn_history_plan_finished;
      // The lookup result is assigned straight to a Button, so a view with this id but another
      // class fails here with a ClassCastException rather than being reported as missing.
      Button btnHistoryPlanFinished = ViewBindings.findChildViewById(rootView, id);
      if (btnHistoryPlanFinished == null) {
        break missingId;
      }

      id = R.id.btn_history_plan_unfinished;
      Button btnHistoryPlanUnfinished = ViewBindings.findChildViewById(rootView, id);
      if (btnHistoryPlanUnfinished == null) {
        break missingId;
      }

      id = R.id.header;
      // Looked up as a plain View and then wrapped, since the header is an included layout with
      // its own binding class.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      id = R.id.history_plan_no_recycler;
      RecyclerView historyPlanNoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (historyPlanNoRecycler == null) {
        break missingId;
      }

      id = R.id.history_plan_yes_recycler;
      RecyclerView historyPlanYesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (historyPlanYesRecycler == null) {
        break missingId;
      }

      id = R.id.line_history_plan;
      View lineHistoryPlan = ViewBindings.findChildViewById(rootView, id);
      if (lineHistoryPlan == null) {
        break missingId;
      }

      id = R.id.linear_segmentView;
      ConstraintLayout linearSegmentView = ViewBindings.findChildViewById(rootView, id);
      if (linearSegmentView == null) {
        break missingId;
      }

      // Casting rootView assumes the layout root is a ConstraintLayout.
      return new ActivityHistoryPlanBinding((ConstraintLayout) rootView, btnHistoryPlanFinished,
          btnHistoryPlanUnfinished, binding_header, historyPlanNoRecycler, historyPlanYesRecycler,
          lineHistoryPlan, linearSegmentView);
    }
    // getResourceName turns the failed id into a readable package:id/name string for the exception
    // message, so callers get an exception and never a null binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
