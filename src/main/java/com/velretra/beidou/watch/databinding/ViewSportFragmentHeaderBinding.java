/*
 * Binds the views of the sport fragment header layout, under a ConstraintLayout root, to typed
 * fields. inflate inflates the layout and passes its root to bind. bind searches for each required
 * child by id, stopping at the first one it cannot find and throwing with that id's name. Only
 * when all lookups succeed does it call the private constructor, so every public field of a
 * binding holds a view, and none is ever reassigned.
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

public final class ViewSportFragmentHeaderBinding implements ViewBinding {
  /**
   * The inflated root, taken by casting the view given to bind; getRoot() returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Three containers, each matched by an ImageView with a corresponding id further down. bind
   * requires all six to be present.
   */
  @NonNull
  public final ConstraintLayout constraintSportHeaderChallenge;

  @NonNull
  public final ConstraintLayout constraintSportHeaderTrackRoute;

  @NonNull
  public final ConstraintLayout constraintSportHeaderTrainingPlan;

  @NonNull
  public final ImageView ivSportHeaderChallenge;

  @NonNull
  public final ImageView ivSportHeaderTrackRoute;

  @NonNull
  public final ImageView ivSportHeaderTrainingPlan;

  @NonNull
  public final LinearLayout linearSportFragmentHeader;

  @NonNull
  public final LinearLayout linearSportFragmentItem;

  /**
   * Held as a ConstraintLayout. The assignment in bind throws ClassCastException if the view with
   * this id has another type.
   */
  @NonNull
  public final ConstraintLayout linearSportFragmentRecord;

  @NonNull
  public final TextView tvSportFragmentRecord;

  @NonNull
  public final TextView tvSportFragmentTypeSelect;

  private ViewSportFragmentHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintSportHeaderChallenge,
      @NonNull ConstraintLayout constraintSportHeaderTrackRoute,
      @NonNull ConstraintLayout constraintSportHeaderTrainingPlan,
      @NonNull ImageView ivSportHeaderChallenge, @NonNull ImageView ivSportHeaderTrackRoute,
      @NonNull ImageView ivSportHeaderTrainingPlan, @NonNull LinearLayout linearSportFragmentHeader,
      @NonNull LinearLayout linearSportFragmentItem,
      @NonNull ConstraintLayout linearSportFragmentRecord, @NonNull TextView tvSportFragmentRecord,
      @NonNull TextView tvSportFragmentTypeSelect) {
    this.rootView = rootView;
    this.constraintSportHeaderChallenge = constraintSportHeaderChallenge;
    this.constraintSportHeaderTrackRoute = constraintSportHeaderTrackRoute;
    this.constraintSportHeaderTrainingPlan = constraintSportHeaderTrainingPlan;
    this.ivSportHeaderChallenge = ivSportHeaderChallenge;
    this.ivSportHeaderTrackRoute = ivSportHeaderTrackRoute;
    this.ivSportHeaderTrainingPlan = ivSportHeaderTrainingPlan;
    this.linearSportFragmentHeader = linearSportFragmentHeader;
    this.linearSportFragmentItem = linearSportFragmentItem;
    this.linearSportFragmentRecord = linearSportFragmentRecord;
    this.tvSportFragmentRecord = tvSportFragmentRecord;
    this.tvSportFragmentTypeSelect = tvSportFragmentTypeSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSportFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSportFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is never done by the inflater. This
    // makes root always the layout's own root view, which bind casts and searches.
    View root = inflater.inflate(R.layout.view_sport_fragment_header, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSportFragmentHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break exits with id naming the missing view. The throw
    // after the block is shared by every lookup.
    missingId: {
      id = R.id.constraint_sport_header_challenge;
      ConstraintLayout constraintSportHeaderChallenge = ViewBindings.findChildViewById(rootView, id);
      if (constraintSportHeaderChallenge == null) {
        break missingId;
      }

      id = R.id.constraint_sport_header_track_route;
      ConstraintLayout constraintSportHeaderTrackRoute = ViewBindings.findChildViewById(rootView, id);
      if (constraintSportHeaderTrackRoute == null) {
        break missingId;
      }

      id = R.id.constraint_sport_header_training_plan;
      ConstraintLayout constraintSportHeaderTrainingPlan = ViewBindings.findChildViewById(rootView, id);
      if (constraintSportHeaderTrainingPlan == null) {
        break missingId;
      }

      id = R.id.iv_sport_header_challenge;
      ImageView ivSportHeaderChallenge = ViewBindings.findChildViewById(rootView, id);
      if (ivSportHeaderChallenge == null) {
        break missingId;
      }

      id = R.id.iv_sport_header_track_route;
      ImageView ivSportHeaderTrackRoute = ViewBindings.findChildViewById(rootView, id);
      if (ivSportHeaderTrackRoute == null) {
        break missingId;
      }

      id = R.id.iv_sport_header_training_plan;
      ImageView ivSportHeaderTrainingPlan = ViewBindings.findChildViewById(rootView, id);
      if (ivSportHeaderTrainingPlan == null) {
        break missingId;
      }

      id = R.id.linear_sport_fragment_header;
      LinearLayout linearSportFragmentHeader = ViewBindings.findChildViewById(rootView, id);
      if (linearSportFragmentHeader == null) {
        break missingId;
      }

      id = R.id.linear_sport_fragment_item;
      LinearLayout linearSportFragmentItem = ViewBindings.findChildViewById(rootView, id);
      if (linearSportFragmentItem == null) {
        break missingId;
      }

      // The lookup is typed to ConstraintLayout, matching the field. A view of another type under
      // this id fails with ClassCastException here rather than returning null.
      id = R.id.linear_sport_fragment_record;
      ConstraintLayout linearSportFragmentRecord = ViewBindings.findChildViewById(rootView, id);
      if (linearSportFragmentRecord == null) {
        break missingId;
      }

      id = R.id.tv_sport_fragment_record;
      TextView tvSportFragmentRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvSportFragmentRecord == null) {
        break missingId;
      }

      id = R.id.tv_sport_fragment_type_select;
      TextView tvSportFragmentTypeSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSportFragmentTypeSelect == null) {
        break missingId;
      }

      // Reached only once all lookups returned views. The cast requires the layout's root to be a
      // ConstraintLayout, and arguments must follow the constructor's parameter order.
      return new ViewSportFragmentHeaderBinding((ConstraintLayout) rootView,
          constraintSportHeaderChallenge, constraintSportHeaderTrackRoute,
          constraintSportHeaderTrainingPlan, ivSportHeaderChallenge, ivSportHeaderTrackRoute,
          ivSportHeaderTrainingPlan, linearSportFragmentHeader, linearSportFragmentItem,
          linearSportFragmentRecord, tvSportFragmentRecord, tvSportFragmentTypeSelect);
    }
    // For example, a missing tv_sport_fragment_type_select gives a message ending in
    // com.velretra.beidou.watch:id/tv_sport_fragment_type_select. If earlier ids are also missing,
    // only the first of them is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
