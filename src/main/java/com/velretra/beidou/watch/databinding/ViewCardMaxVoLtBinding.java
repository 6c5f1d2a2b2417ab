/*
 * Holds typed references to the views of layout view_card_max_vo_lt, so callers can use them
 * without repeated id lookups. Callers either inflate the layout through an inflate method, which
 * then calls bind, or pass an already inflated root straight to bind. bind resolves 19 required
 * descendants by id in a fixed order and only then calls the private constructor, so every field
 * of a returned instance refers to a found view. A missing id ends the lookups with a
 * NullPointerException naming that id.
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
import com.velretra.beidou.watch.widgets.progress.SemicircleMultistageProgressBar;

public final class ViewCardMaxVoLtBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the view handed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintCardLt;

  @NonNull
  public final ConstraintLayout constraintCardLtNoValue;

  @NonNull
  public final ConstraintLayout constraintCardLtValue;

  @NonNull
  public final ConstraintLayout constraintCardMaxVo;

  @NonNull
  public final ImageView ivLtNoValue;

  @NonNull
  public final LinearLayout linearLtHr;

  @NonNull
  public final LinearLayout linearLtSpeedPace;

  @NonNull
  public final SemicircleMultistageProgressBar progressCardVo2max;

  @NonNull
  public final TextView tvCardLt;

  @NonNull
  public final TextView tvCardLtDate;

  @NonNull
  public final TextView tvCardLtHr;

  @NonNull
  public final TextView tvCardLtHrUnit;

  @NonNull
  public final TextView tvCardLtHrValue;

  @NonNull
  public final TextView tvCardLtNoValue;

  @NonNull
  public final TextView tvCardLtSpeedPace;

  @NonNull
  public final TextView tvCardLtSpeedPaceUnit;

  @NonNull
  public final TextView tvCardLtSpeedPaceValue;

  @NonNull
  public final TextView tvCardMaxVo;

  @NonNull
  public final TextView tvCardMaxVoDate;

  /**
   * Only bind calls this, after every lookup has succeeded; it stores the references as given and
   * checks nothing, so the non-null promise of the fields rests on bind.
   */
  private ViewCardMaxVoLtBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintCardLt, @NonNull ConstraintLayout constraintCardLtNoValue,
      @NonNull ConstraintLayout constraintCardLtValue,
      @NonNull ConstraintLayout constraintCardMaxVo, @NonNull ImageView ivLtNoValue,
      @NonNull LinearLayout linearLtHr, @NonNull LinearLayout linearLtSpeedPace,
      @NonNull SemicircleMultistageProgressBar progressCardVo2max, @NonNull TextView tvCardLt,
      @NonNull TextView tvCardLtDate, @NonNull TextView tvCardLtHr,
      @NonNull TextView tvCardLtHrUnit, @NonNull TextView tvCardLtHrValue,
      @NonNull TextView tvCardLtNoValue, @NonNull TextView tvCardLtSpeedPace,
      @NonNull TextView tvCardLtSpeedPaceUnit, @NonNull TextView tvCardLtSpeedPaceValue,
      @NonNull TextView tvCardMaxVo, @NonNull TextView tvCardMaxVoDate) {
    this.rootView = rootView;
    this.constraintCardLt = constraintCardLt;
    this.constraintCardLtNoValue = constraintCardLtNoValue;
    this.constraintCardLtValue = constraintCardLtValue;
    this.constraintCardMaxVo = constraintCardMaxVo;
    this.ivLtNoValue = ivLtNoValue;
    this.linearLtHr = linearLtHr;
    this.linearLtSpeedPace = linearLtSpeedPace;
    this.progressCardVo2max = progressCardVo2max;
    this.tvCardLt = tvCardLt;
    this.tvCardLtDate = tvCardLtDate;
    this.tvCardLtHr = tvCardLtHr;
    this.tvCardLtHrUnit = tvCardLtHrUnit;
    this.tvCardLtHrValue = tvCardLtHrValue;
    this.tvCardLtNoValue = tvCardLtNoValue;
    this.tvCardLtSpeedPace = tvCardLtSpeedPace;
    this.tvCardLtSpeedPaceUnit = tvCardLtSpeedPaceUnit;
    this.tvCardLtSpeedPaceValue = tvCardLtSpeedPaceValue;
    this.tvCardMaxVo = tvCardMaxVo;
    this.tvCardMaxVoDate = tvCardMaxVoDate;
  }

  /**
   * Returns the card's outermost view, which a caller must add to a container itself when inflate
   * was asked not to attach.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater builds no layout params for the root, so the root's layout_
   * attributes from the XML are dropped and the container that later adds it supplies defaults.
   */
  @NonNull
  public static ViewCardMaxVoLtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent only lets the inflater build matching layout params, because attaching is done
   * by the explicit addView below; attachToParent set to true requires a non-null parent, since
   * addView is called on it directly.
   */
  @NonNull
  public static ViewCardMaxVoLtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from returning the parent instead of the inflated view,
    // so root is always the card's own root to hand to bind.
    View root = inflater.inflate(R.layout.view_card_max_vo_lt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches only the descendants of rootView, never rootView itself, and builds a binding only if
   * all lookups succeed. Example: if iv_lt_no_value is absent, the four ConstraintLayout lookups
   * succeed, id is left at iv_lt_no_value, the break skips the rest and the message names that id.
   */
  @NonNull
  public static ViewCardMaxVoLtBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.constraint_card_lt;
      ConstraintLayout constraintCardLt = ViewBindings.findChildViewById(rootView, id);
      if (constraintCardLt == null) {
        break missingId;
      }

      id = R.id.constraint_card_lt_no_value;
      ConstraintLayout constraintCardLtNoValue = ViewBindings.findChildViewById(rootView, id);
      if (constraintCardLtNoValue == null) {
        break missingId;
      }

      id = R.id.constraint_card_lt_value;
      ConstraintLayout constraintCardLtValue = ViewBindings.findChildViewById(rootView, id);
      if (constraintCardLtValue == null) {
        break missingId;
      }

      id = R.id.constraint_card_max_vo;
      ConstraintLayout constraintCardMaxVo = ViewBindings.findChildViewById(rootView, id);
      if (constraintCardMaxVo == null) {
        break missingId;
      }

      id = R.id.iv_lt_no_value;
      ImageView ivLtNoValue = ViewBindings.findChildViewById(rootView, id);
      if (ivLtNoValue == null) {
        break missingId;
      }

      id = R.id.linear_lt_hr;
      LinearLayout linearLtHr = ViewBindings.findChildViewById(rootView, id);
      if (linearLtHr == null) {
        break missingId;
      }

      id = R.id.linear_lt_speed_pace;
      LinearLayout linearLtSpeedPace = ViewBindings.findChildViewById(rootView, id);
      if (linearLtSpeedPace == null) {
        break missingId;
      }

      id = R.id.progress_card_vo2max;
      // The generic lookup result is cast to SemicircleMultistageProgressBar on assignment, so a
      // view of another class under this id fails here with ClassCastException rather than
      // returning null.
      SemicircleMultistageProgressBar progressCardVo2max = ViewBindings.findChildViewById(rootView, id);
      if (progressCardVo2max == null) {
        break missingId;
      }

      id = R.id.tv_card_lt;
      TextView tvCardLt = ViewBindings.findChildViewById(rootView, id);
      if (tvCardLt == null) {
        break missingId;
      }

      id = R.id.tv_card_lt_date;
      TextView tvCardLtDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCardLtDate == null) {
        break missingId;
      }

      id = R.id.tv_card_lt_hr;
      TextView tvCardLtHr = ViewBindings.findChildViewById(rootView, id);
      if (tvCardLtHr == null) {
        break missingId;
      }

      id = R.id.tv_card_lt_hr_unit;
      TextView tvCardLtHrUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCardLtHrUnit == null) {
        break missingId;
      }

      id = R.id.tv_card_lt_hr_value;
      TextView tvCardLtHrValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCardLtHrValue == null) {
        break missingId;
      }

      id = R.id.tv_card_lt_no_value;
      TextView tvCardLtNoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCardLtNoValue == null) {
        break missingId;
      }

      id = R.id.tv_card_lt_speed_pace;
      TextView tvCardLtSpeedPace = ViewBindings.findChildViewById(rootView, id);
      if (tvCardLtSpeedPace == null) {
        break missingId;
      }

      id = R.id.tv_card_lt_speed_pace_unit;
      TextView tvCardLtSpeedPaceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCardLtSpeedPaceUnit == null) {
        break missingId;
      }

      id = R.id.tv_card_lt_speed_pace_value;
      TextView tvCardLtSpeedPaceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCardLtSpeedPaceValue == null) {
        break missingId;
      }

      id = R.id.tv_card_max_vo;
      TextView tvCardMaxVo = ViewBindings.findChildViewById(rootView, id);
      if (tvCardMaxVo == null) {
        break missingId;
      }

      id = R.id.tv_card_max_vo_date;
      TextView tvCardMaxVoDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCardMaxVoDate == null) {
        break missingId;
      }

      // The root's type is checked only by this cast, so a root that is not a LinearLayout passes
      // every id lookup before failing with ClassCastException.
      return new ViewCardMaxVoLtBinding((LinearLayout) rootView, constraintCardLt,
          constraintCardLtNoValue, constraintCardLtValue, constraintCardMaxVo, ivLtNoValue,
          linearLtHr, linearLtSpeedPace, progressCardVo2max, tvCardLt, tvCardLtDate, tvCardLtHr,
          tvCardLtHrUnit, tvCardLtHrValue, tvCardLtNoValue, tvCardLtSpeedPace, tvCardLtSpeedPaceUnit,
          tvCardLtSpeedPaceValue, tvCardMaxVo, tvCardMaxVoDate);
    }
    // getResourceName turns the numeric id into its full resource name for the message; id still
    // holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
