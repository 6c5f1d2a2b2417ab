/*
 * Binds the view_card_ecg_bo layout, whose LinearLayout root holds two card groups with ids
 * prefixed ecg and bo, each with containers, value and no-value sub-layouts and text views, plus a
 * custom curve view, an image and a progress bar. inflate creates the tree and hands its root to
 * bind, which looks up all twenty-two children by id in a fixed order and stops at the first one
 * absent. The binding is built only when every lookup succeeds, so each public field is non-null.
 * Callers then read or change the views through those fields; the class keeps no other state.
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
import com.velretra.beidou.watch.widgets.EcgLineView;
import com.velretra.beidou.watch.widgets.progress.LineProgressBar;

public final class ViewCardEcgBoBinding implements ViewBinding {
  /**
   * The inflated root, handed back by getRoot; bind casts the view it receives to LinearLayout
   * only after all twenty-two child lookups succeed, so a wrong root type throws
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below holds the child that bind found under the matching R.id constant, for
   * example constraintCardBo under R.id.constraint_card_bo; none is null once the binding exists.
   */
  @NonNull
  public final ConstraintLayout constraintCardBo;

  @NonNull
  public final ConstraintLayout constraintCardBoNoValue;

  @NonNull
  public final ConstraintLayout constraintCardBoValue;

  @NonNull
  public final ConstraintLayout constraintCardEcg;

  @NonNull
  public final ConstraintLayout constraintCardEcgNoValue;

  @NonNull
  public final ConstraintLayout constraintCardEcgValue;

  /**
   * Found under R.id.ecgLineView_card_ecg_curve, the one id in this layout written in mixed case;
   * the layout element must be an EcgLineView or a subclass, or the typed assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final EcgLineView ecgLineViewCardEcgCurve;

  @NonNull
  public final ImageView ivHrNoValueMain;

  @NonNull
  public final LinearLayout linearCardBoValue;

  @NonNull
  public final LinearLayout linearCardEcgValue;

  /**
   * Same type rule as the curve view: the element with R.id.progress_card_bo must be a
   * LineProgressBar or a subclass.
   */
  @NonNull
  public final LineProgressBar progressCardBo;

  @NonNull
  public final TextView tvCardBo;

  @NonNull
  public final TextView tvCardBoDate;

  @NonNull
  public final TextView tvCardBoLevel;

  @NonNull
  public final TextView tvCardBoNoValue;

  @NonNull
  public final TextView tvCardBoUnit;

  @NonNull
  public final TextView tvCardBoValue;

  @NonNull
  public final TextView tvCardEcg;

  @NonNull
  public final TextView tvCardEcgDate;

  @NonNull
  public final TextView tvCardEcgLevel;

  @NonNull
  public final TextView tvCardEcgNoValue;

  @NonNull
  public final TextView tvCardEcgScore;

  /**
   * Private, so instances come only from bind, which passes in views it has already checked for
   * null.
   */
  private ViewCardEcgBoBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintCardBo,
      @NonNull ConstraintLayout constraintCardBoNoValue,
      @NonNull ConstraintLayout constraintCardBoValue,
      @NonNull ConstraintLayout constraintCardEcg,
      @NonNull ConstraintLayout constraintCardEcgNoValue,
      @NonNull ConstraintLayout constraintCardEcgValue,
      @NonNull EcgLineView ecgLineViewCardEcgCurve, @NonNull ImageView ivHrNoValueMain,
      @NonNull LinearLayout linearCardBoValue, @NonNull LinearLayout linearCardEcgValue,
      @NonNull LineProgressBar progressCardBo, @NonNull TextView tvCardBo,
      @NonNull TextView tvCardBoDate, @NonNull TextView tvCardBoLevel,
      @NonNull TextView tvCardBoNoValue, @NonNull TextView tvCardBoUnit,
      @NonNull TextView tvCardBoValue, @NonNull TextView tvCardEcg,
      @NonNull TextView tvCardEcgDate, @NonNull TextView tvCardEcgLevel,
      @NonNull TextView tvCardEcgNoValue, @NonNull TextView tvCardEcgScore) {
    this.rootView = rootView;
    this.constraintCardBo = constraintCardBo;
    this.constraintCardBoNoValue = constraintCardBoNoValue;
    this.constraintCardBoValue = constraintCardBoValue;
    this.constraintCardEcg = constraintCardEcg;
    this.constraintCardEcgNoValue = constraintCardEcgNoValue;
    this.constraintCardEcgValue = constraintCardEcgValue;
    this.ecgLineViewCardEcgCurve = ecgLineViewCardEcgCurve;
    this.ivHrNoValueMain = ivHrNoValueMain;
    this.linearCardBoValue = linearCardBoValue;
    this.linearCardEcgValue = linearCardEcgValue;
    this.progressCardBo = progressCardBo;
    this.tvCardBo = tvCardBo;
    this.tvCardBoDate = tvCardBoDate;
    this.tvCardBoLevel = tvCardBoLevel;
    this.tvCardBoNoValue = tvCardBoNoValue;
    this.tvCardBoUnit = tvCardBoUnit;
    this.tvCardBoValue = tvCardBoValue;
    this.tvCardEcg = tvCardEcg;
    this.tvCardEcgDate = tvCardEcgDate;
    this.tvCardEcgLevel = tvCardEcgLevel;
    this.tvCardEcgNoValue = tvCardEcgNoValue;
    this.tvCardEcgScore = tvCardEcgScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardEcgBoBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree without a parent, leaving the caller to add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardEcgBoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent so it can supply layout params, but not attached, so the call
    // returns the layout root that bind expects rather than the parent.
    View root = inflater.inflate(R.layout.view_card_ecg_bo, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException; the view is
    // added before bind checks its children, so a failing bind leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardEcgBoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported by resource name.
    int id;
    // Lookups run in field order and stop at the first absent child, so with several missing only
    // the earliest, counting from constraint_card_bo, is named in the error.
    missingId: {
      id = R.id.constraint_card_bo;
      ConstraintLayout constraintCardBo = ViewBindings.findChildViewById(rootView, id);
      if (constraintCardBo == null) {
        break missingId;
      }

      id = R.id.constraint_card_bo_no_value;
      ConstraintLayout constraintCardBoNoValue = ViewBindings.findChildViewById(rootView, id);
      if (constraintCardBoNoValue == null) {
        break missingId;
      }

      id = R.id.constraint_card_bo_value;
      ConstraintLayout constraintCardBoValue = ViewBindings.findChildViewById(rootView, id);
      if (constraintCardBoValue == null) {
        break missingId;
      }

      id = R.id.constraint_card_ecg;
      ConstraintLayout constraintCardEcg = ViewBindings.findChildViewById(rootView, id);
      if (constraintCardEcg == null) {
        break missingId;
      }

      id = R.id.constraint_card_ecg_no_value;
      ConstraintLayout constraintCardEcgNoValue = ViewBindings.findChildViewById(rootView, id);
      if (constraintCardEcgNoValue == null) {
        break missingId;
      }

      id = R.id.constraint_card_ecg_value;
      ConstraintLayout constraintCardEcgValue = ViewBindings.findChildViewById(rootView, id);
      if (constraintCardEcgValue == null) {
        break missingId;
      }

      id = R.id.ecgLineView_card_ecg_curve;
      EcgLineView ecgLineViewCardEcgCurve = ViewBindings.findChildViewById(rootView, id);
      if (ecgLineViewCardEcgCurve == null) {
        break missingId;
      }

      id = R.id.iv_hr_no_value_main;
      ImageView ivHrNoValueMain = ViewBindings.findChildViewById(rootView, id);
      if (ivHrNoValueMain == null) {
        break missingId;
      }

      id = R.id.linear_card_bo_value;
      LinearLayout linearCardBoValue = ViewBindings.findChildViewById(rootView, id);
      if (linearCardBoValue == null) {
        break missingId;
      }

      id = R.id.linear_card_ecg_value;
      LinearLayout linearCardEcgValue = ViewBindings.findChildViewById(rootView, id);
      if (linearCardEcgValue == null) {
        break missingId;
      }

      id = R.id.progress_card_bo;
      LineProgressBar progressCardBo = ViewBindings.findChildViewById(rootView, id);
      if (progressCardBo == null) {
        break missingId;
      }

      // The TextView lookups from here on accept any TextView subclass placed in the layout under
      // these ids.
      id = R.id.tv_card_bo;
      TextView tvCardBo = ViewBindings.findChildViewById(rootView, id);
      if (tvCardBo == null) {
        break missingId;
      }

      id = R.id.tv_card_bo_date;
      TextView tvCardBoDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCardBoDate == null) {
        break missingId;
      }

      id = R.id.tv_card_bo_level;
      TextView tvCardBoLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvCardBoLevel == null) {
        break missingId;
      }

      id = R.id.tv_card_bo_no_value;
      TextView tvCardBoNoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCardBoNoValue == null) {
        break missingId;
      }

      id = R.id.tv_card_bo_unit;
      TextView tvCardBoUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCardBoUnit == null) {
        break missingId;
      }

      id = R.id.tv_card_bo_value;
      TextView tvCardBoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCardBoValue == null) {
        break missingId;
      }

      id = R.id.tv_card_ecg;
      TextView tvCardEcg = ViewBindings.findChildViewById(rootView, id);
      if (tvCardEcg == null) {
        break missingId;
      }

      id = R.id.tv_card_ecg_date;
      TextView tvCardEcgDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCardEcgDate == null) {
        break missingId;
      }

      id = R.id.tv_card_ecg_level;
      TextView tvCardEcgLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvCardEcgLevel == null) {
        break missingId;
      }

      id = R.id.tv_card_ecg_no_value;
      TextView tvCardEcgNoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCardEcgNoValue == null) {
        break missingId;
      }

      id = R.id.tv_card_ecg_score;
      TextView tvCardEcgScore = ViewBindings.findChildViewById(rootView, id);
      if (tvCardEcgScore == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order exactly, since many parameters
      // share a type and a swap would still compile.
      return new ViewCardEcgBoBinding((LinearLayout) rootView, constraintCardBo,
          constraintCardBoNoValue, constraintCardBoValue, constraintCardEcg,
          constraintCardEcgNoValue, constraintCardEcgValue, ecgLineViewCardEcgCurve,
          ivHrNoValueMain, linearCardBoValue, linearCardEcgValue, progressCardBo, tvCardBo,
          tvCardBoDate, tvCardBoLevel, tvCardBoNoValue, tvCardBoUnit, tvCardBoValue, tvCardEcg,
          tvCardEcgDate, tvCardEcgLevel, tvCardEcgNoValue, tvCardEcgScore);
    }
    // For example, if tv_card_ecg_score alone is absent, every earlier lookup passes, id holds
    // R.id.tv_card_ecg_score, and the message ends with its full name in
    // package:id/tv_card_ecg_score form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers get either a complete binding or an
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
