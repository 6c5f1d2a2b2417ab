/*
 * Binds the view_card_health layout, whose LinearLayout root holds two card groups with ids
 * prefixed health and weight, made of containers and text views, with a LineProgressBar in the
 * weight group. inflate builds the tree and gives its root to bind, which looks up the twenty
 * children by id in field order and throws on the first one that is absent. The binding is built
 * only after all lookups succeed, so every public field is non-null and refers to a view in that
 * tree; no other state is kept.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;
import com.velretra.beidou.watch.widgets.progress.LineProgressBar;

public final class ViewCardHealthBinding implements ViewBinding {
  /**
   * Given back by getRoot; bind casts to LinearLayout only once all twenty child lookups pass, so
   * a root of the wrong type ends in ClassCastException, not the missing-view error.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field holds the child bind found under the R.id constant of the same name in
   * snake case, such as constraintCardHealth under R.id.constraint_card_health.
   */
  @NonNull
  public final ConstraintLayout constraintCardHealth;

  @NonNull
  public final ConstraintLayout constraintCardHealthNoValue;

  @NonNull
  public final ConstraintLayout constraintCardHealthValue;

  /**
   * Unlike the health group, the weight group has no no-value container, so bind requires only
   * constraint_card_weight and constraint_card_weight_value for it.
   */
  @NonNull
  public final ConstraintLayout constraintCardWeight;

  @NonNull
  public final ConstraintLayout constraintCardWeightValue;

  /**
   * Both the normal and the abnormal layout are required children; the binding exposes both and
   * sets no visibility itself.
   */
  @NonNull
  public final LinearLayout linearCardHealthAbnormal;

  @NonNull
  public final LinearLayout linearCardHealthNormal;

  @NonNull
  public final LinearLayout linearCardWeightValue;

  /**
   * The element with id progress_card_weight must be a LineProgressBar or a subclass; the typed
   * assignment in bind throws ClassCastException otherwise.
   */
  @NonNull
  public final LineProgressBar progressCardWeight;

  @NonNull
  public final TextView tvCardHealth;

  @NonNull
  public final TextView tvCardHealthAbnormal;

  @NonNull
  public final TextView tvCardHealthDate;

  @NonNull
  public final TextView tvCardHealthNoValue;

  @NonNull
  public final TextView tvCardHealthNormal;

  @NonNull
  public final TextView tvCardHealthValue;

  @NonNull
  public final TextView tvCardWeight;

  @NonNull
  public final TextView tvCardWeightDate;

  @NonNull
  public final TextView tvCardWeightLevel;

  @NonNull
  public final TextView tvCardWeightUnit;

  @NonNull
  public final TextView tvCardWeightValue;

  /**
   * Private: only bind calls it, after every argument has been found non-null.
   */
  private ViewCardHealthBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintCardHealth,
      @NonNull ConstraintLayout constraintCardHealthNoValue,
      @NonNull ConstraintLayout constraintCardHealthValue,
      @NonNull ConstraintLayout constraintCardWeight,
      @NonNull ConstraintLayout constraintCardWeightValue,
      @NonNull LinearLayout linearCardHealthAbnormal,
      @NonNull LinearLayout linearCardHealthNormal, @NonNull LinearLayout linearCardWeightValue,
      @NonNull LineProgressBar progressCardWeight, @NonNull TextView tvCardHealth,
      @NonNull TextView tvCardHealthAbnormal, @NonNull TextView tvCardHealthDate,
      @NonNull TextView tvCardHealthNoValue, @NonNull TextView tvCardHealthNormal,
      @NonNull TextView tvCardHealthValue, @NonNull TextView tvCardWeight,
      @NonNull TextView tvCardWeightDate, @NonNull TextView tvCardWeightLevel,
      @NonNull TextView tvCardWeightUnit, @NonNull TextView tvCardWeightValue) {
    this.rootView = rootView;
    this.constraintCardHealth = constraintCardHealth;
    this.constraintCardHealthNoValue = constraintCardHealthNoValue;
    this.constraintCardHealthValue = constraintCardHealthValue;
    this.constraintCardWeight = constraintCardWeight;
    this.constraintCardWeightValue = constraintCardWeightValue;
    this.linearCardHealthAbnormal = linearCardHealthAbnormal;
    this.linearCardHealthNormal = linearCardHealthNormal;
    this.linearCardWeightValue = linearCardWeightValue;
    this.progressCardWeight = progressCardWeight;
    this.tvCardHealth = tvCardHealth;
    this.tvCardHealthAbnormal = tvCardHealthAbnormal;
    this.tvCardHealthDate = tvCardHealthDate;
    this.tvCardHealthNoValue = tvCardHealthNoValue;
    this.tvCardHealthNormal = tvCardHealthNormal;
    this.tvCardHealthValue = tvCardHealthValue;
    this.tvCardWeight = tvCardWeight;
    this.tvCardWeightDate = tvCardWeightDate;
    this.tvCardWeightLevel = tvCardWeightLevel;
    this.tvCardWeightUnit = tvCardWeightUnit;
    this.tvCardWeightValue = tvCardWeightValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Same LinearLayout that bind cast and passed in; callers use it to add the card to a
    // container or set it as content.
    return rootView;
  }

  @NonNull
  public static ViewCardHealthBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places getRoot in a container afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attach stays false so the
    // root of view_card_health, not the parent, comes back for bind.
    View root = inflater.inflate(R.layout.view_card_health, parent, false);
    // Needs a non-null parent when true, or addView throws NullPointerException; since attaching
    // precedes bind, a bind failure leaves the view already added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardHealthBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported by resource name.
    int id;
    // Lookups follow field order, and the first null stops the search, so constraint_card_health
    // is reported ahead of any later absent id.
    missingId: {
      id = R.id.constraint_card_health;
      ConstraintLayout constraintCardHealth = ViewBindings.findChildViewById(rootView, id);
      if (constraintCardHealth == null) {
        break missingId;
      }

      id = R.id.constraint_card_health_no_value;
      ConstraintLayout constraintCardHealthNoValue = ViewBindings.findChildViewById(rootView, id);
      if (constraintCardHealthNoValue == null) {
        break missingId;
      }

      id = R.id.constraint_card_health_value;
      ConstraintLayout constraintCardHealthValue = ViewBindings.findChildViewById(rootView, id);
      if (constraintCardHealthValue == null) {
        break missingId;
      }

      id = R.id.constraint_card_weight;
      ConstraintLayout constraintCardWeight = ViewBindings.findChildViewById(rootView, id);
      if (constraintCardWeight == null) {
        break missingId;
      }

      id = R.id.constraint_card_weight_value;
      ConstraintLayout constraintCardWeightValue = ViewBindings.findChildViewById(rootView, id);
      if (constraintCardWeightValue == null) {
        break missingId;
      }

      id = R.id.linear_card_health_abnormal;
      LinearLayout linearCardHealthAbnormal = ViewBindings.findChildViewById(rootView, id);
      if (linearCardHealthAbnormal == null) {
        break missingId;
      }

      id = R.id.linear_card_health_normal;
      LinearLayout linearCardHealthNormal = ViewBindings.findChildViewById(rootView, id);
      if (linearCardHealthNormal == null) {
        break missingId;
      }

      id = R.id.linear_card_weight_value;
      LinearLayout linearCardWeightValue = ViewBindings.findChildViewById(rootView, id);
      if (linearCardWeightValue == null) {
        break missingId;
      }

      id = R.id.progress_card_weight;
      LineProgressBar progressCardWeight = ViewBindings.findChildViewById(rootView, id);
      if (progressCardWeight == null) {
        break missingId;
      }

      // The text views from here accept any TextView subclass placed in the layout under these
      // ids.
      id = R.id.tv_card_health;
      TextView tvCardHealth = ViewBindings.findChildViewById(rootView, id);
      if (tvCardHealth == null) {
        break missingId;
      }

      id = R.id.tv_card_health_abnormal;
      TextView tvCardHealthAbnormal = ViewBindings.findChildViewById(rootView, id);
      if (tvCardHealthAbnormal == null) {
        break missingId;
      }

      id = R.id.tv_card_health_date;
      TextView tvCardHealthDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCardHealthDate == null) {
        break missingId;
      }

      id = R.id.tv_card_health_no_value;
      TextView tvCardHealthNoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCardHealthNoValue == null) {
        break missingId;
      }

      id = R.id.tv_card_health_normal;
      TextView tvCardHealthNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvCardHealthNormal == null) {
        break missingId;
      }

      id = R.id.tv_card_health_value;
      TextView tvCardHealthValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCardHealthValue == null) {
        break missingId;
      }

      id = R.id.tv_card_weight;
      TextView tvCardWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvCardWeight == null) {
        break missingId;
      }

      id = R.id.tv_card_weight_date;
      TextView tvCardWeightDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCardWeightDate == null) {
        break missingId;
      }

      id = R.id.tv_card_weight_level;
      TextView tvCardWeightLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvCardWeightLevel == null) {
        break missingId;
      }

      id = R.id.tv_card_weight_unit;
      TextView tvCardWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCardWeightUnit == null) {
        break missingId;
      }

      id = R.id.tv_card_weight_value;
      TextView tvCardWeightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCardWeightValue == null) {
        break missingId;
      }

      // Arguments are positional and many share a type, so a reordering here would compile yet
      // bind views to the wrong fields.
      return new ViewCardHealthBinding((LinearLayout) rootView, constraintCardHealth,
          constraintCardHealthNoValue, constraintCardHealthValue, constraintCardWeight,
          constraintCardWeightValue, linearCardHealthAbnormal, linearCardHealthNormal,
          linearCardWeightValue, progressCardWeight, tvCardHealth, tvCardHealthAbnormal,
          tvCardHealthDate, tvCardHealthNoValue, tvCardHealthNormal, tvCardHealthValue,
          tvCardWeight, tvCardWeightDate, tvCardWeightLevel, tvCardWeightUnit, tvCardWeightValue);
    }
    // Example: with tv_card_weight_unit absent but all earlier children present, id still holds
    // R.id.tv_card_weight_unit, the later tv_card_weight_value is never looked up, and
    // getResourceName gives its package:id/tv_card_weight_unit name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind from ever returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
