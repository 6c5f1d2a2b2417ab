/*
 * Holds typed references to the views of layout view_card_routine_inspection_title, whose root is
 * a ConstraintLayout. inflate creates the layout and passes its root to bind, which finds four
 * descendants by id, takes one field directly from the root, and then calls the private
 * constructor. The first id not found ends bind with a NullPointerException naming it.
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
import com.velretra.beidou.watch.widgets.text.ScrollingTextView;

public final class ViewCardRoutineInspectionTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintCaffeineTip;

  /**
   * Holds the same object as rootView, because bind assigns the cast root here instead of looking
   * it up.
   */
  @NonNull
  public final ConstraintLayout constraintCardRoutineInspectionTitle;

  @NonNull
  public final ImageView ivCaffeineTip;

  @NonNull
  public final ImageView ivRoutineInspectionEdit;

  /**
   * Typed as ScrollingTextView, so the view with id tv_caffeine_content must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ScrollingTextView tvCaffeineContent;

  @NonNull
  public final TextView tvCardRoutineInspectionName;

  private ViewCardRoutineInspectionTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintCaffeineTip,
      @NonNull ConstraintLayout constraintCardRoutineInspectionTitle,
      @NonNull ImageView ivCaffeineTip, @NonNull ImageView ivRoutineInspectionEdit,
      @NonNull ScrollingTextView tvCaffeineContent,
      @NonNull TextView tvCardRoutineInspectionName) {
    this.rootView = rootView;
    this.constraintCaffeineTip = constraintCaffeineTip;
    this.constraintCardRoutineInspectionTitle = constraintCardRoutineInspectionTitle;
    this.ivCaffeineTip = ivCaffeineTip;
    this.ivRoutineInspectionEdit = ivRoutineInspectionEdit;
    this.tvCaffeineContent = tvCaffeineContent;
    this.tvCardRoutineInspectionName = tvCardRoutineInspectionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardRoutineInspectionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardRoutineInspectionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the card's own root rather than the parent, which bind
    // needs; the explicit addView then requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_card_routine_inspection_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardRoutineInspectionTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.constraint_caffeine_tip;
      ConstraintLayout constraintCaffeineTip = ViewBindings.findChildViewById(rootView, id);
      if (constraintCaffeineTip == null) {
        break missingId;
      }

      // The root cannot be found by id, since findChildViewById searches only its descendants. If
      // the root is not a ConstraintLayout, this cast throws ClassCastException after the
      // constraint_caffeine_tip lookup but before the other lookups.
      ConstraintLayout constraintCardRoutineInspectionTitle = (ConstraintLayout) rootView;

      id = R.id.iv_caffeine_tip;
      ImageView ivCaffeineTip = ViewBindings.findChildViewById(rootView, id);
      if (ivCaffeineTip == null) {
        break missingId;
      }

      id = R.id.iv_routine_inspection_edit;
      ImageView ivRoutineInspectionEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivRoutineInspectionEdit == null) {
        break missingId;
      }

      id = R.id.tv_caffeine_content;
      ScrollingTextView tvCaffeineContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCaffeineContent == null) {
        break missingId;
      }

      id = R.id.tv_card_routine_inspection_name;
      TextView tvCardRoutineInspectionName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardRoutineInspectionName == null) {
        break missingId;
      }

      return new ViewCardRoutineInspectionTitleBinding((ConstraintLayout) rootView,
          constraintCaffeineTip, constraintCardRoutineInspectionTitle, ivCaffeineTip,
          ivRoutineInspectionEdit, tvCaffeineContent, tvCardRoutineInspectionName);
    }
    // id still holds the id of the failed lookup, and getResourceName turns it into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
