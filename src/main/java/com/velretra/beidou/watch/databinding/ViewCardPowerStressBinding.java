/*
 * Holds typed references to the views of layout view_card_power_stress, which has a power section
 * and a stress section built the same way. Each section has a container, a no-value and a value
 * ConstraintLayout, a LineProgressBar and text views, while power alone has a unit text and an
 * extra LinearLayout. inflate creates the layout and passes its root to bind, which finds 20
 * descendants by id and only then calls the private constructor. The first id not found stops bind
 * with a NullPointerException that names it, so no partly filled instance ever exists.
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

public final class ViewCardPowerStressBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout; callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The six section containers come first in bind, so a missing one is reported before any
   * progress bar or text view is checked.
   */
  @NonNull
  public final ConstraintLayout constraintCardPower;

  @NonNull
  public final ConstraintLayout constraintCardPowerNoValue;

  @NonNull
  public final ConstraintLayout constraintCardPowerValue;

  @NonNull
  public final ConstraintLayout constraintCardStress;

  @NonNull
  public final ConstraintLayout constraintCardStressNoValue;

  @NonNull
  public final ConstraintLayout constraintCardStressValue;

  /**
   * Only the power section has this LinearLayout and the tvCardPowerUnit text; the stress fields
   * have no counterpart for either.
   */
  @NonNull
  public final LinearLayout linearCardPowerValue;

  /**
   * Both progress bars are typed as LineProgressBar, so each of their ids must resolve to that
   * class or a subclass.
   */
  @NonNull
  public final LineProgressBar progressCardPower;

  @NonNull
  public final LineProgressBar progressCardStress;

  @NonNull
  public final TextView tvCardPower;

  @NonNull
  public final TextView tvCardPowerDate;

  @NonNull
  public final TextView tvCardPowerLevel;

  @NonNull
  public final TextView tvCardPowerNoValue;

  @NonNull
  public final TextView tvCardPowerUnit;

  @NonNull
  public final TextView tvCardPowerValue;

  @NonNull
  public final TextView tvCardStress;

  @NonNull
  public final TextView tvCardStressDate;

  @NonNull
  public final TextView tvCardStressLevel;

  @NonNull
  public final TextView tvCardStressNoValue;

  @NonNull
  public final TextView tvCardStressValue;

  /**
   * Reached only from bind once every lookup has returned a view; it assigns references and checks
   * nothing itself.
   */
  private ViewCardPowerStressBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintCardPower,
      @NonNull ConstraintLayout constraintCardPowerNoValue,
      @NonNull ConstraintLayout constraintCardPowerValue,
      @NonNull ConstraintLayout constraintCardStress,
      @NonNull ConstraintLayout constraintCardStressNoValue,
      @NonNull ConstraintLayout constraintCardStressValue,
      @NonNull LinearLayout linearCardPowerValue, @NonNull LineProgressBar progressCardPower,
      @NonNull LineProgressBar progressCardStress, @NonNull TextView tvCardPower,
      @NonNull TextView tvCardPowerDate, @NonNull TextView tvCardPowerLevel,
      @NonNull TextView tvCardPowerNoValue, @NonNull TextView tvCardPowerUnit,
      @NonNull TextView tvCardPowerValue, @NonNull TextView tvCardStress,
      @NonNull TextView tvCardStressDate, @NonNull TextView tvCardStressLevel,
      @NonNull TextView tvCardStressNoValue, @NonNull TextView tvCardStressValue) {
    this.rootView = rootView;
    this.constraintCardPower = constraintCardPower;
    this.constraintCardPowerNoValue = constraintCardPowerNoValue;
    this.constraintCardPowerValue = constraintCardPowerValue;
    this.constraintCardStress = constraintCardStress;
    this.constraintCardStressNoValue = constraintCardStressNoValue;
    this.constraintCardStressValue = constraintCardStressValue;
    this.linearCardPowerValue = linearCardPowerValue;
    this.progressCardPower = progressCardPower;
    this.progressCardStress = progressCardStress;
    this.tvCardPower = tvCardPower;
    this.tvCardPowerDate = tvCardPowerDate;
    this.tvCardPowerLevel = tvCardPowerLevel;
    this.tvCardPowerNoValue = tvCardPowerNoValue;
    this.tvCardPowerUnit = tvCardPowerUnit;
    this.tvCardPowerValue = tvCardPowerValue;
    this.tvCardStress = tvCardStress;
    this.tvCardStressDate = tvCardStressDate;
    this.tvCardStressLevel = tvCardStressLevel;
    this.tvCardStressNoValue = tvCardStressNoValue;
    this.tvCardStressValue = tvCardStressValue;
  }

  /**
   * Returns the same LinearLayout that bind received, so a caller that inflated without attaching
   * can add it to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardPowerStressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from its XML layout_ attributes until some
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardPowerStressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled below instead of by the inflater, because inflating with true would
    // return the parent rather than the card's root that bind needs.
    View root = inflater.inflate(R.layout.view_card_power_stress, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks descendants only, in field order, and returns a binding only if all 20 are present.
   * Example: if the container with id constraint_card_stress is missing, the three power
   * containers are found, id holds constraint_card_stress when the break happens, and the message
   * names it.
   */
  @NonNull
  public static ViewCardPowerStressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labelled block to the shared reporting code; the
    // block ends in a return, so the code after it runs only after a break.
    missingId: {
      id = R.id.constraint_card_power;
      ConstraintLayout constraintCardPower = ViewBindings.findChildViewById(rootView, id);
      if (constraintCardPower == null) {
        break missingId;
      }

      id = R.id.constraint_card_power_no_value;
      ConstraintLayout constraintCardPowerNoValue = ViewBindings.findChildViewById(rootView, id);
      if (constraintCardPowerNoValue == null) {
        break missingId;
      }

      id = R.id.constraint_card_power_value;
      ConstraintLayout constraintCardPowerValue = ViewBindings.findChildViewById(rootView, id);
      if (constraintCardPowerValue == null) {
        break missingId;
      }

      id = R.id.constraint_card_stress;
      ConstraintLayout constraintCardStress = ViewBindings.findChildViewById(rootView, id);
      if (constraintCardStress == null) {
        break missingId;
      }

      id = R.id.constraint_card_stress_no_value;
      ConstraintLayout constraintCardStressNoValue = ViewBindings.findChildViewById(rootView, id);
      if (constraintCardStressNoValue == null) {
        break missingId;
      }

      id = R.id.constraint_card_stress_value;
      ConstraintLayout constraintCardStressValue = ViewBindings.findChildViewById(rootView, id);
      if (constraintCardStressValue == null) {
        break missingId;
      }

      id = R.id.linear_card_power_value;
      LinearLayout linearCardPowerValue = ViewBindings.findChildViewById(rootView, id);
      if (linearCardPowerValue == null) {
        break missingId;
      }

      id = R.id.progress_card_power;
      // The lookup result is cast to LineProgressBar on assignment, so a view of the wrong class
      // under this id fails here with ClassCastException instead of being reported as missing.
      LineProgressBar progressCardPower = ViewBindings.findChildViewById(rootView, id);
      if (progressCardPower == null) {
        break missingId;
      }

      id = R.id.progress_card_stress;
      LineProgressBar progressCardStress = ViewBindings.findChildViewById(rootView, id);
      if (progressCardStress == null) {
        break missingId;
      }

      id = R.id.tv_card_power;
      TextView tvCardPower = ViewBindings.findChildViewById(rootView, id);
      if (tvCardPower == null) {
        break missingId;
      }

      id = R.id.tv_card_power_date;
      TextView tvCardPowerDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCardPowerDate == null) {
        break missingId;
      }

      id = R.id.tv_card_power_level;
      TextView tvCardPowerLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvCardPowerLevel == null) {
        break missingId;
      }

      id = R.id.tv_card_power_no_value;
      TextView tvCardPowerNoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCardPowerNoValue == null) {
        break missingId;
      }

      id = R.id.tv_card_power_unit;
      TextView tvCardPowerUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCardPowerUnit == null) {
        break missingId;
      }

      id = R.id.tv_card_power_value;
      TextView tvCardPowerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCardPowerValue == null) {
        break missingId;
      }

      id = R.id.tv_card_stress;
      TextView tvCardStress = ViewBindings.findChildViewById(rootView, id);
      if (tvCardStress == null) {
        break missingId;
      }

      id = R.id.tv_card_stress_date;
      TextView tvCardStressDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCardStressDate == null) {
        break missingId;
      }

      id = R.id.tv_card_stress_level;
      TextView tvCardStressLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvCardStressLevel == null) {
        break missingId;
      }

      id = R.id.tv_card_stress_no_value;
      TextView tvCardStressNoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCardStressNoValue == null) {
        break missingId;
      }

      id = R.id.tv_card_stress_value;
      TextView tvCardStressValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCardStressValue == null) {
        break missingId;
      }

      // The root's type is tested only here, after every id lookup has passed; a root that is not
      // a LinearLayout throws ClassCastException at this cast.
      return new ViewCardPowerStressBinding((LinearLayout) rootView, constraintCardPower,
          constraintCardPowerNoValue, constraintCardPowerValue, constraintCardStress,
          constraintCardStressNoValue, constraintCardStressValue, linearCardPowerValue,
          progressCardPower, progressCardStress, tvCardPower, tvCardPowerDate, tvCardPowerLevel,
          tvCardPowerNoValue, tvCardPowerUnit, tvCardPowerValue, tvCardStress, tvCardStressDate,
          tvCardStressLevel, tvCardStressNoValue, tvCardStressValue);
    }
    // id is still the id of the failed lookup; getResourceName converts it to its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
