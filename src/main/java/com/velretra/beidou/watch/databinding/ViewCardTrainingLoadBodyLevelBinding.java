/*
 * Binds the typed child views of the combined training-load and body-level card layout, whose root
 * is a LinearLayout. The inflate overloads inflate the layout and hand its root to bind. bind
 * looks up fourteen required children by id in a fixed order and returns a binding only when all
 * are present; otherwise it throws a NullPointerException naming the first missing id. Unlike the
 * today-sport binding, the root is not also exposed as a field, and its LinearLayout cast is
 * applied only after every child lookup has succeeded.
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
import com.velretra.beidou.watch.widgets.progress.PressProgressBarWidthNumber;

public final class ViewCardTrainingLoadBodyLevelBinding implements ViewBinding {
  /**
   * Not exposed as a public field; callers reach the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintCardBodyLevel;

  @NonNull
  public final ConstraintLayout constraintCardBodyLevelNoValue;

  @NonNull
  public final ConstraintLayout constraintCardTrainingLoad;

  @NonNull
  public final ConstraintLayout constraintCardTrainingLoadNoValue;

  @NonNull
  public final ImageView ivBodyLevelNoValue;

  @NonNull
  public final ImageView ivTrainingLoadNoValue;

  @NonNull
  public final PressProgressBarWidthNumber progressCardBodyLevel;

  @NonNull
  public final PressProgressBarWidthNumber progressCardTrainingLoad;

  @NonNull
  public final TextView tvCardBodyLevel;

  @NonNull
  public final TextView tvCardBodyLevelDate;

  @NonNull
  public final TextView tvCardBodyLevelNoValue;

  @NonNull
  public final TextView tvCardTrainingLoad;

  @NonNull
  public final TextView tvCardTrainingLoadDate;

  @NonNull
  public final TextView tvCardTrainingLoadNoValue;

  /**
   * Private so that only bind, after all fourteen lookups return non-null views, can create an
   * instance; each argument is stored in the field of the same name.
   */
  private ViewCardTrainingLoadBodyLevelBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintCardBodyLevel,
      @NonNull ConstraintLayout constraintCardBodyLevelNoValue,
      @NonNull ConstraintLayout constraintCardTrainingLoad,
      @NonNull ConstraintLayout constraintCardTrainingLoadNoValue,
      @NonNull ImageView ivBodyLevelNoValue, @NonNull ImageView ivTrainingLoadNoValue,
      @NonNull PressProgressBarWidthNumber progressCardBodyLevel,
      @NonNull PressProgressBarWidthNumber progressCardTrainingLoad,
      @NonNull TextView tvCardBodyLevel, @NonNull TextView tvCardBodyLevelDate,
      @NonNull TextView tvCardBodyLevelNoValue, @NonNull TextView tvCardTrainingLoad,
      @NonNull TextView tvCardTrainingLoadDate, @NonNull TextView tvCardTrainingLoadNoValue) {
    this.rootView = rootView;
    this.constraintCardBodyLevel = constraintCardBodyLevel;
    this.constraintCardBodyLevelNoValue = constraintCardBodyLevelNoValue;
    this.constraintCardTrainingLoad = constraintCardTrainingLoad;
    this.constraintCardTrainingLoadNoValue = constraintCardTrainingLoadNoValue;
    this.ivBodyLevelNoValue = ivBodyLevelNoValue;
    this.ivTrainingLoadNoValue = ivTrainingLoadNoValue;
    this.progressCardBodyLevel = progressCardBodyLevel;
    this.progressCardTrainingLoad = progressCardTrainingLoad;
    this.tvCardBodyLevel = tvCardBodyLevel;
    this.tvCardBodyLevelDate = tvCardBodyLevelDate;
    this.tvCardBodyLevelNoValue = tvCardBodyLevelNoValue;
    this.tvCardTrainingLoad = tvCardTrainingLoad;
    this.tvCardTrainingLoadDate = tvCardTrainingLoadDate;
    this.tvCardTrainingLoadNoValue = tvCardTrainingLoadNoValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root comes back unattached and without layout
   * params built for a container.
   */
  @NonNull
  public static ViewCardTrainingLoadBodyLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardTrainingLoadBodyLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but is told not to attach, so the explicit
    // addView below is the only place the view joins parent.
    View root = inflater.inflate(R.layout.view_card_training_load_body_level, parent, false);
    // attachToParent true requires a non-null parent; with null, addView fails after inflation has
    // already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardTrainingLoadBodyLevelBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    // Example: if the layout lacks progress_card_training_load, the first seven lookups succeed,
    // the eighth returns null, and the break leaves id set to that resource, so it is named even
    // if later ids are also absent.
    missingId: {
      // No field here comes from the root itself; every view is looked up below rootView.
      id = R.id.constraint_card_body_level;
      ConstraintLayout constraintCardBodyLevel = ViewBindings.findChildViewById(rootView, id);
      if (constraintCardBodyLevel == null) {
        break missingId;
      }

      id = R.id.constraint_card_body_level_no_value;
      ConstraintLayout constraintCardBodyLevelNoValue = ViewBindings.findChildViewById(rootView, id);
      if (constraintCardBodyLevelNoValue == null) {
        break missingId;
      }

      id = R.id.constraint_card_training_load;
      ConstraintLayout constraintCardTrainingLoad = ViewBindings.findChildViewById(rootView, id);
      if (constraintCardTrainingLoad == null) {
        break missingId;
      }

      id = R.id.constraint_card_training_load_no_value;
      ConstraintLayout constraintCardTrainingLoadNoValue = ViewBindings.findChildViewById(rootView, id);
      if (constraintCardTrainingLoadNoValue == null) {
        break missingId;
      }

      id = R.id.iv_body_level_no_value;
      ImageView ivBodyLevelNoValue = ViewBindings.findChildViewById(rootView, id);
      if (ivBodyLevelNoValue == null) {
        break missingId;
      }

      id = R.id.iv_training_load_no_value;
      ImageView ivTrainingLoadNoValue = ViewBindings.findChildViewById(rootView, id);
      if (ivTrainingLoadNoValue == null) {
        break missingId;
      }

      id = R.id.progress_card_body_level;
      // The generic lookup result is cast straight to the widget type, so a view of another class
      // under this id would raise ClassCastException here instead of the missing-view exception.
      PressProgressBarWidthNumber progressCardBodyLevel = ViewBindings.findChildViewById(rootView, id);
      if (progressCardBodyLevel == null) {
        break missingId;
      }

      id = R.id.progress_card_training_load;
      PressProgressBarWidthNumber progressCardTrainingLoad = ViewBindings.findChildViewById(rootView, id);
      if (progressCardTrainingLoad == null) {
        break missingId;
      }

      id = R.id.tv_card_body_level;
      TextView tvCardBodyLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvCardBodyLevel == null) {
        break missingId;
      }

      id = R.id.tv_card_body_level_date;
      TextView tvCardBodyLevelDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCardBodyLevelDate == null) {
        break missingId;
      }

      id = R.id.tv_card_body_level_no_value;
      TextView tvCardBodyLevelNoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCardBodyLevelNoValue == null) {
        break missingId;
      }

      id = R.id.tv_card_training_load;
      TextView tvCardTrainingLoad = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTrainingLoad == null) {
        break missingId;
      }

      id = R.id.tv_card_training_load_date;
      TextView tvCardTrainingLoadDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTrainingLoadDate == null) {
        break missingId;
      }

      id = R.id.tv_card_training_load_no_value;
      TextView tvCardTrainingLoadNoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTrainingLoadNoValue == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all lookups, so a root of another type with every
      // child present fails here with ClassCastException.
      return new ViewCardTrainingLoadBodyLevelBinding((LinearLayout) rootView,
          constraintCardBodyLevel, constraintCardBodyLevelNoValue, constraintCardTrainingLoad,
          constraintCardTrainingLoadNoValue, ivBodyLevelNoValue, ivTrainingLoadNoValue,
          progressCardBodyLevel, progressCardTrainingLoad, tvCardBodyLevel, tvCardBodyLevelDate,
          tvCardBodyLevelNoValue, tvCardTrainingLoad, tvCardTrainingLoadDate,
          tvCardTrainingLoadNoValue);
    }
    // id is always one of the fourteen values assigned above, because the block is left early only
    // by a break placed right after its assignment; getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
