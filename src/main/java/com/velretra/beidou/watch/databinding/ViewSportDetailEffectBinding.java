/*
 * Binds the children of the view_sport_detail_effect layout to typed fields. These are two
 * RoundProgressBarWidthNumber widgets, two LineProgressBar widgets, three ConstraintLayout groups,
 * one LinearLayout group and many text views. inflate produces the tree and hands its root to
 * bind. bind fetches twenty-five children by id in a fixed order, casts the root to LinearLayout
 * partway through, and throws a NullPointerException naming the first missing id. When all lookups
 * succeed, every view is handed positionally to the private constructor, which only copies
 * references, so each public field is non-null for the life of the binding.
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

public final class ViewSportDetailEffectBinding implements ViewBinding {
  /**
   * The root returned by getRoot; bind also stores the same view in constraintTrainingEffect.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundProgressBarWidthNumber aerobicProgressBar;

  @NonNull
  public final TextView aerobicTv;

  @NonNull
  public final RoundProgressBarWidthNumber anaerobicProgressBar;

  @NonNull
  public final TextView anaerobicTv;

  /**
   * Typed as LinearLayout and looked up by id, so the element with this id in the layout must be a
   * LinearLayout or a subclass; the implicit cast after the generic lookup throws a
   * ClassCastException otherwise.
   */
  @NonNull
  public final LinearLayout constraintStaminaTrainingLoadRecovery;

  /**
   * Not an id lookup: bind fills this with the root itself, so it is the view getRoot returns.
   */
  @NonNull
  public final LinearLayout constraintTrainingEffect;

  @NonNull
  public final LineProgressBar progressStaminaLoss;

  @NonNull
  public final LineProgressBar progressTrainingLoad;

  @NonNull
  public final TextView recoverHourTextView;

  @NonNull
  public final TextView recoverMinuteTextView;

  /**
   * recoveryView, staminaLossView and trainingLoadView must be ConstraintLayout elements in the
   * layout for their lookups to succeed without a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout recoveryView;

  @NonNull
  public final ImageView sportDetailChartTitleDescImageView;

  @NonNull
  public final TextView sportEffectTitleView;

  @NonNull
  public final ConstraintLayout staminaLossView;

  @NonNull
  public final TextView staminaTextView;

  @NonNull
  public final ConstraintLayout trainingLoadView;

  @NonNull
  public final TextView tvAerobicLevel;

  @NonNull
  public final TextView tvAnaerobicLevel;

  @NonNull
  public final TextView tvRecoverHour;

  @NonNull
  public final TextView tvRecoverTime;

  @NonNull
  public final TextView tvSportAdvice;

  @NonNull
  public final TextView tvStaminaLossUnit;

  @NonNull
  public final TextView tvStaminaTitle;

  @NonNull
  public final TextView tvTrainingLoad;

  @NonNull
  public final TextView tvTrainingLoadLevel;

  @NonNull
  public final TextView tvTrainingLoadTitle;

  /**
   * Only bind reaches this, with all twenty-five looked-up views non-null and the root passed
   * twice, as rootView and as constraintTrainingEffect. Most parameters are TextView, so the
   * argument order in bind must match this list exactly; swapping two of them still compiles but
   * wires text to the wrong view.
   */
  private ViewSportDetailEffectBinding(@NonNull LinearLayout rootView,
      @NonNull RoundProgressBarWidthNumber aerobicProgressBar, @NonNull TextView aerobicTv,
      @NonNull RoundProgressBarWidthNumber anaerobicProgressBar, @NonNull TextView anaerobicTv,
      @NonNull LinearLayout constraintStaminaTrainingLoadRecovery,
      @NonNull LinearLayout constraintTrainingEffect, @NonNull LineProgressBar progressStaminaLoss,
      @NonNull LineProgressBar progressTrainingLoad, @NonNull TextView recoverHourTextView,
      @NonNull TextView recoverMinuteTextView, @NonNull ConstraintLayout recoveryView,
      @NonNull ImageView sportDetailChartTitleDescImageView,
      @NonNull TextView sportEffectTitleView, @NonNull ConstraintLayout staminaLossView,
      @NonNull TextView staminaTextView, @NonNull ConstraintLayout trainingLoadView,
      @NonNull TextView tvAerobicLevel, @NonNull TextView tvAnaerobicLevel,
      @NonNull TextView tvRecoverHour, @NonNull TextView tvRecoverTime,
      @NonNull TextView tvSportAdvice, @NonNull TextView tvStaminaLossUnit,
      @NonNull TextView tvStaminaTitle, @NonNull TextView tvTrainingLoad,
      @NonNull TextView tvTrainingLoadLevel, @NonNull TextView tvTrainingLoadTitle) {
    this.rootView = rootView;
    this.aerobicProgressBar = aerobicProgressBar;
    this.aerobicTv = aerobicTv;
    this.anaerobicProgressBar = anaerobicProgressBar;
    this.anaerobicTv = anaerobicTv;
    this.constraintStaminaTrainingLoadRecovery = constraintStaminaTrainingLoadRecovery;
    this.constraintTrainingEffect = constraintTrainingEffect;
    this.progressStaminaLoss = progressStaminaLoss;
    this.progressTrainingLoad = progressTrainingLoad;
    this.recoverHourTextView = recoverHourTextView;
    this.recoverMinuteTextView = recoverMinuteTextView;
    this.recoveryView = recoveryView;
    this.sportDetailChartTitleDescImageView = sportDetailChartTitleDescImageView;
    this.sportEffectTitleView = sportEffectTitleView;
    this.staminaLossView = staminaLossView;
    this.staminaTextView = staminaTextView;
    this.trainingLoadView = trainingLoadView;
    this.tvAerobicLevel = tvAerobicLevel;
    this.tvAnaerobicLevel = tvAnaerobicLevel;
    this.tvRecoverHour = tvRecoverHour;
    this.tvRecoverTime = tvRecoverTime;
    this.tvSportAdvice = tvSportAdvice;
    this.tvStaminaLossUnit = tvStaminaLossUnit;
    this.tvStaminaTitle = tvStaminaTitle;
    this.tvTrainingLoad = tvTrainingLoad;
    this.tvTrainingLoadLevel = tvTrainingLoadLevel;
    this.tvTrainingLoadTitle = tvTrainingLoadTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSportDetailEffectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given LayoutParams from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSportDetailEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create LayoutParams for the root; attaching here would make the
    // inflater return the parent, and bind would then look for the children under the wrong view.
    View root = inflater.inflate(R.layout.view_sport_detail_effect, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSportDetailEffectBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    // Lookups run top to bottom, and id is reassigned before each one. Adding a required child
    // therefore needs a lookup here, a field and a constructor parameter, all in matching order.
    missingId: {
      id = R.id.aerobicProgressBar;
      RoundProgressBarWidthNumber aerobicProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (aerobicProgressBar == null) {
        break missingId;
      }

      id = R.id.aerobicTv;
      TextView aerobicTv = ViewBindings.findChildViewById(rootView, id);
      if (aerobicTv == null) {
        break missingId;
      }

      id = R.id.anaerobicProgressBar;
      RoundProgressBarWidthNumber anaerobicProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (anaerobicProgressBar == null) {
        break missingId;
      }

      id = R.id.anaerobicTv;
      TextView anaerobicTv = ViewBindings.findChildViewById(rootView, id);
      if (anaerobicTv == null) {
        break missingId;
      }

      id = R.id.constraint_stamina_trainingLoad_recovery;
      LinearLayout constraintStaminaTrainingLoadRecovery = ViewBindings.findChildViewById(rootView, id);
      if (constraintStaminaTrainingLoadRecovery == null) {
        break missingId;
      }

      // The root cast sits between lookups and runs only after the first five children are found.
      // With aerobicProgressBar absent, the failure is the missing-view message; with all five
      // present but a root that is not a LinearLayout, it is a ClassCastException here.
      LinearLayout constraintTrainingEffect = (LinearLayout) rootView;

      id = R.id.progress_stamina_loss;
      LineProgressBar progressStaminaLoss = ViewBindings.findChildViewById(rootView, id);
      if (progressStaminaLoss == null) {
        break missingId;
      }

      id = R.id.progress_training_load;
      LineProgressBar progressTrainingLoad = ViewBindings.findChildViewById(rootView, id);
      if (progressTrainingLoad == null) {
        break missingId;
      }

      id = R.id.recoverHourTextView;
      TextView recoverHourTextView = ViewBindings.findChildViewById(rootView, id);
      if (recoverHourTextView == null) {
        break missingId;
      }

      id = R.id.recoverMinuteTextView;
      TextView recoverMinuteTextView = ViewBindings.findChildViewById(rootView, id);
      if (recoverMinuteTextView == null) {
        break missingId;
      }

      // The variable's declared type decides the cast applied to the lookup result, so changing
      // the element type in the layout also requires changing this type and the field's type.
      id = R.id.recoveryView;
      ConstraintLayout recoveryView = ViewBindings.findChildViewById(rootView, id);
      if (recoveryView == null) {
        break missingId;
      }

      id = R.id.sportDetailChartTitleDescImageView;
      ImageView sportDetailChartTitleDescImageView = ViewBindings.findChildViewById(rootView, id);
      if (sportDetailChartTitleDescImageView == null) {
        break missingId;
      }

      id = R.id.sportEffectTitleView;
      TextView sportEffectTitleView = ViewBindings.findChildViewById(rootView, id);
      if (sportEffectTitleView == null) {
        break missingId;
      }

      id = R.id.staminaLossView;
      ConstraintLayout staminaLossView = ViewBindings.findChildViewById(rootView, id);
      if (staminaLossView == null) {
        break missingId;
      }

      id = R.id.staminaTextView;
      TextView staminaTextView = ViewBindings.findChildViewById(rootView, id);
      if (staminaTextView == null) {
        break missingId;
      }

      id = R.id.trainingLoadView;
      ConstraintLayout trainingLoadView = ViewBindings.findChildViewById(rootView, id);
      if (trainingLoadView == null) {
        break missingId;
      }

      id = R.id.tv_aerobic_level;
      TextView tvAerobicLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvAerobicLevel == null) {
        break missingId;
      }

      id = R.id.tv_anaerobic_level;
      TextView tvAnaerobicLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvAnaerobicLevel == null) {
        break missingId;
      }

      id = R.id.tv_recover_hour;
      TextView tvRecoverHour = ViewBindings.findChildViewById(rootView, id);
      if (tvRecoverHour == null) {
        break missingId;
      }

      id = R.id.tv_recover_time;
      TextView tvRecoverTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecoverTime == null) {
        break missingId;
      }

      id = R.id.tv_sport_advice;
      TextView tvSportAdvice = ViewBindings.findChildViewById(rootView, id);
      if (tvSportAdvice == null) {
        break missingId;
      }

      id = R.id.tv_stamina_loss_unit;
      TextView tvStaminaLossUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvStaminaLossUnit == null) {
        break missingId;
      }

      id = R.id.tv_stamina_title;
      TextView tvStaminaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStaminaTitle == null) {
        break missingId;
      }

      id = R.id.tv_training_load;
      TextView tvTrainingLoad = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainingLoad == null) {
        break missingId;
      }

      id = R.id.tv_training_load_level;
      TextView tvTrainingLoadLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainingLoadLevel == null) {
        break missingId;
      }

      id = R.id.tv_training_load_title;
      TextView tvTrainingLoadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainingLoadTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout a second time for rootView; it is the same object already
      // in constraintTrainingEffect, so both fields refer to one view.
      return new ViewSportDetailEffectBinding((LinearLayout) rootView, aerobicProgressBar,
          aerobicTv, anaerobicProgressBar, anaerobicTv, constraintStaminaTrainingLoadRecovery,
          constraintTrainingEffect, progressStaminaLoss, progressTrainingLoad, recoverHourTextView,
          recoverMinuteTextView, recoveryView, sportDetailChartTitleDescImageView,
          sportEffectTitleView, staminaLossView, staminaTextView, trainingLoadView, tvAerobicLevel,
          tvAnaerobicLevel, tvRecoverHour, tvRecoverTime, tvSportAdvice, tvStaminaLossUnit,
          tvStaminaTitle, tvTrainingLoad, tvTrainingLoadLevel, tvTrainingLoadTitle);
    }
    // id still holds the value set just before the lookup that returned null. If tv_sport_advice
    // is missing, for example, the nineteen earlier lookups succeed, the break leaves id as
    // R.id.tv_sport_advice, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers that catch missing views must catch that type;
    // no binding object is created and no field is left half filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
