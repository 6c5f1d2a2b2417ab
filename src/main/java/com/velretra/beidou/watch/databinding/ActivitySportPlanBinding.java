/*
 * Gives typed, final references to the views of the activity_sport_plan layout, so callers need no
 * findViewById of their own. inflate builds the view tree from the layout and passes its root to
 * bind. bind finds each required child by id, wraps the header child in a ViewPageHeaderBinding,
 * and calls the private constructor with all of them. bind either returns a binding with every
 * field set or throws, so no field of a returned instance is null.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class ActivitySportPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnAddPlan;

  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final RecyclerView planLibraryRecycler;

  /**
   * Not found by id: bind casts the root view itself, so this field and getRoot return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RecyclerView simpleContentRecycler;

  @NonNull
  public final TextView tvCurrentPlan;

  @NonNull
  public final TextView tvPlanLibrary;

  private ActivitySportPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnAddPlan, @NonNull ViewPageHeaderBinding header,
      @NonNull RecyclerView planLibraryRecycler, @NonNull ConstraintLayout rootLayout,
      @NonNull ScrollView scrollView, @NonNull RecyclerView simpleContentRecycler,
      @NonNull TextView tvCurrentPlan, @NonNull TextView tvPlanLibrary) {
    this.rootView = rootView;
    this.btnAddPlan = btnAddPlan;
    this.header = header;
    this.planLibraryRecycler = planLibraryRecycler;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.simpleContentRecycler = simpleContentRecycler;
    this.tvCurrentPlan = tvCurrentPlan;
    this.tvPlanLibrary = tvPlanLibrary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is left detached and gets no layout
    // params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here, so the parent only supplies layout params. Attaching
    // is done once, by the addView below, when requested; that path needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sport_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportPlanBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw after it, and only a run
    // where all lookups succeed reaches the return inside. Because lookups run in this order, when
    // both btn_add_plan and header are missing, btn_add_plan is the one reported.
    missingId: {
      id = R.id.btn_add_plan;
      LinearLayout btnAddPlan = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPlan == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      id = R.id.plan_library_recycler;
      RecyclerView planLibraryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (planLibraryRecycler == null) {
        break missingId;
      }

      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.simple_content_recycler;
      RecyclerView simpleContentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (simpleContentRecycler == null) {
        break missingId;
      }

      id = R.id.tv_currentPlan;
      TextView tvCurrentPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPlan == null) {
        break missingId;
      }

      id = R.id.tv_planLibrary;
      TextView tvPlanLibrary = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanLibrary == null) {
        break missingId;
      }

      return new ActivitySportPlanBinding((ConstraintLayout) rootView, btnAddPlan,
          binding_header, planLibraryRecycler, rootLayout, scrollView, simpleContentRecycler,
          tvCurrentPlan, tvPlanLibrary);
    }
    // id still holds the value of the lookup that failed; getResourceName turns it into a name
    // ending in id/tv_planLibrary, for example, instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
