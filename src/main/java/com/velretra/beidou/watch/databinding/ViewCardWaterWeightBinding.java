/*
 * Gives typed access to the eighteen child views of the view_card_water_weight layout, so callers
 * need no lookups of their own. Both inflate overloads inflate the layout and hand its root to
 * bind. bind checks every required id in a fixed order and only then calls the private
 * constructor, so an instance exists only when all children were found. The fields are final and
 * set once, which ties each binding to one inflated tree.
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
import com.velretra.beidou.watch.widgets.progress.LineProgressBar;
import com.velretra.beidou.watch.widgets.progress.RoundProgressBarWidthNumber;

public final class ViewCardWaterWeightBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot. bind casts the supplied root to LinearLayout, so a layout
   * whose top element is another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds one child that bind found under the matching R.id. None can be null
   * after construction, because bind leaves before the constructor on the first lookup that
   * returns null.
   */
  @NonNull
  public final ConstraintLayout constraintCardWater;

  @NonNull
  public final ConstraintLayout constraintCardWeight;

  @NonNull
  public final ConstraintLayout constraintCardWeightNoValue;

  @NonNull
  public final ConstraintLayout constraintCardWeightValue;

  @NonNull
  public final ImageView ivCardWaterAdd;

  @NonNull
  public final ImageView ivCardWaterMinus;

  @NonNull
  public final ImageView ivWeightNoValue;

  @NonNull
  public final LinearLayout linearCardWeightValue;

  @NonNull
  public final LineProgressBar progressCardWeight;

  @NonNull
  public final RoundProgressBarWidthNumber progressWater;

  @NonNull
  public final TextView tvCardWater;

  @NonNull
  public final TextView tvCardWaterDate;

  @NonNull
  public final TextView tvCardWeight;

  @NonNull
  public final TextView tvCardWeightDate;

  @NonNull
  public final TextView tvCardWeightLevel;

  @NonNull
  public final TextView tvCardWeightNoValue;

  @NonNull
  public final TextView tvCardWeightUnit;

  @NonNull
  public final TextView tvCardWeightValue;

  /**
   * Only stores views that bind has already checked; it does no lookups or validation of its own.
   */
  private ViewCardWaterWeightBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintCardWater,
      @NonNull ConstraintLayout constraintCardWeight,
      @NonNull ConstraintLayout constraintCardWeightNoValue,
      @NonNull ConstraintLayout constraintCardWeightValue, @NonNull ImageView ivCardWaterAdd,
      @NonNull ImageView ivCardWaterMinus, @NonNull ImageView ivWeightNoValue,
      @NonNull LinearLayout linearCardWeightValue, @NonNull LineProgressBar progressCardWeight,
      @NonNull RoundProgressBarWidthNumber progressWater, @NonNull TextView tvCardWater,
      @NonNull TextView tvCardWaterDate, @NonNull TextView tvCardWeight,
      @NonNull TextView tvCardWeightDate, @NonNull TextView tvCardWeightLevel,
      @NonNull TextView tvCardWeightNoValue, @NonNull TextView tvCardWeightUnit,
      @NonNull TextView tvCardWeightValue) {
    this.rootView = rootView;
    this.constraintCardWater = constraintCardWater;
    this.constraintCardWeight = constraintCardWeight;
    this.constraintCardWeightNoValue = constraintCardWeightNoValue;
    this.constraintCardWeightValue = constraintCardWeightValue;
    this.ivCardWaterAdd = ivCardWaterAdd;
    this.ivCardWaterMinus = ivCardWaterMinus;
    this.ivWeightNoValue = ivWeightNoValue;
    this.linearCardWeightValue = linearCardWeightValue;
    this.progressCardWeight = progressCardWeight;
    this.progressWater = progressWater;
    this.tvCardWater = tvCardWater;
    this.tvCardWaterDate = tvCardWaterDate;
    this.tvCardWeight = tvCardWeight;
    this.tvCardWeightDate = tvCardWeightDate;
    this.tvCardWeightLevel = tvCardWeightLevel;
    this.tvCardWeightNoValue = tvCardWeightNoValue;
    this.tvCardWeightUnit = tvCardWeightUnit;
    this.tvCardWeightValue = tvCardWeightValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is left
   * detached; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static ViewCardWaterWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build layout parameters for that container. Setting
   * attachToParent to true with a null parent throws NullPointerException at parent.addView.
   */
  @NonNull
  public static ViewCardWaterWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout's own root rather
    // than parent and bind searches the right tree. Attaching is done separately below.
    View root = inflater.inflate(R.layout.view_card_water_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required child is missing, bind throws after the root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout. Lookups run in declaration order, and the
   * first id not found is the one reported.
   */
  @NonNull
  public static ViewCardWaterWeightBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to the error code with break. id is set
    // before each lookup, so after the jump it still holds the id whose lookup returned null.
    missingId: {
      id = R.id.constraint_card_water;
      ConstraintLayout constraintCardWater = ViewBindings.findChildViewById(rootView, id);
      if (constraintCardWater == null) {
        break missingId;
      }

      id = R.id.constraint_card_weight;
      ConstraintLayout constraintCardWeight = ViewBindings.findChildViewById(rootView, id);
      if (constraintCardWeight == null) {
        break missingId;
      }

      id = R.id.constraint_card_weight_no_value;
      ConstraintLayout constraintCardWeightNoValue = ViewBindings.findChildViewById(rootView, id);
      if (constraintCardWeightNoValue == null) {
        break missingId;
      }

      id = R.id.constraint_card_weight_value;
      ConstraintLayout constraintCardWeightValue = ViewBindings.findChildViewById(rootView, id);
      if (constraintCardWeightValue == null) {
        break missingId;
      }

      id = R.id.iv_card_water_add;
      ImageView ivCardWaterAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivCardWaterAdd == null) {
        break missingId;
      }

      id = R.id.iv_card_water_minus;
      ImageView ivCardWaterMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivCardWaterMinus == null) {
        break missingId;
      }

      id = R.id.iv_weight_no_value;
      ImageView ivWeightNoValue = ViewBindings.findChildViewById(rootView, id);
      if (ivWeightNoValue == null) {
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

      // Example: if the layout has the first nine ids but lacks progress_water, id is
      // R.id.progress_water when findChildViewById returns null here. The break then skips the
      // remaining eight lookups, and the message names progress_water's resource.
      id = R.id.progress_water;
      RoundProgressBarWidthNumber progressWater = ViewBindings.findChildViewById(rootView, id);
      if (progressWater == null) {
        break missingId;
      }

      id = R.id.tv_card_water;
      TextView tvCardWater = ViewBindings.findChildViewById(rootView, id);
      if (tvCardWater == null) {
        break missingId;
      }

      id = R.id.tv_card_water_date;
      TextView tvCardWaterDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCardWaterDate == null) {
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

      id = R.id.tv_card_weight_no_value;
      TextView tvCardWeightNoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCardWeightNoValue == null) {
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

      // Reached only when all eighteen lookups succeeded. The root cast runs after them, so a
      // wrong root type shows up as ClassCastException rather than as the missing-id message.
      return new ViewCardWaterWeightBinding((LinearLayout) rootView, constraintCardWater,
          constraintCardWeight, constraintCardWeightNoValue, constraintCardWeightValue,
          ivCardWaterAdd, ivCardWaterMinus, ivWeightNoValue, linearCardWeightValue,
          progressCardWeight, progressWater, tvCardWater, tvCardWaterDate, tvCardWeight,
          tvCardWeightDate, tvCardWeightLevel, tvCardWeightNoValue, tvCardWeightUnit,
          tvCardWeightValue);
    }
    // Resolves the numeric id to its full resource name so the message is readable. This String
    // and the block label share a name but live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
