/*
 * Binds the view_card_sport_training_effect layout: a LinearLayout root, one ImageView and six
 * TextViews that pair each value with its own unit text. Either inflate overload creates the views
 * and delegates to bind, which callers may also use on a view they already have. bind looks the
 * seven children up by id in a fixed order and calls the private constructor only when all are
 * found. The first id that is missing stops the lookups with a NullPointerException naming it, so
 * a built binding never holds a null view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

/**
 * Holds the views of view_card_sport_training_effect, found once in bind.
 */
public final class ViewCardSportTrainingEffectBinding implements ViewBinding {
  /**
   * Private, reached through getRoot, which returns it as LinearLayout rather than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSportStatisticsTrainingLoadAbout;

  @NonNull
  public final TextView tvSportStatisticsAerobicEffectValue;

  /**
   * Unit text has its own TextView, so a unit can be set or styled apart from its value field
   * above.
   */
  @NonNull
  public final TextView tvSportStatisticsAerobicEffectUnit;

  @NonNull
  public final TextView tvSportStatisticsAnaerobicEffectValue;

  @NonNull
  public final TextView tvSportStatisticsAnaerobicEffectUnit;

  @NonNull
  public final TextView tvSportStatisticsTrainingLoadValue;

  @NonNull
  public final TextView tvSportStatisticsTrainingLoadUnit;

  /**
   * Private, so only bind can build a binding, and only after all seven lookups returned views;
   * the constructor just stores them.
   */
  private ViewCardSportTrainingEffectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSportStatisticsTrainingLoadAbout,
      @NonNull TextView tvSportStatisticsAerobicEffectValue,
      @NonNull TextView tvSportStatisticsAerobicEffectUnit,
      @NonNull TextView tvSportStatisticsAnaerobicEffectValue,
      @NonNull TextView tvSportStatisticsAnaerobicEffectUnit,
      @NonNull TextView tvSportStatisticsTrainingLoadValue,
      @NonNull TextView tvSportStatisticsTrainingLoadUnit) {
    this.rootView = rootView;
    this.ivSportStatisticsTrainingLoadAbout = ivSportStatisticsTrainingLoadAbout;
    this.tvSportStatisticsAerobicEffectValue = tvSportStatisticsAerobicEffectValue;
    this.tvSportStatisticsAerobicEffectUnit = tvSportStatisticsAerobicEffectUnit;
    this.tvSportStatisticsAnaerobicEffectValue = tvSportStatisticsAnaerobicEffectValue;
    this.tvSportStatisticsAnaerobicEffectUnit = tvSportStatisticsAnaerobicEffectUnit;
    this.tvSportStatisticsTrainingLoadValue = tvSportStatisticsTrainingLoadValue;
    this.tvSportStatisticsTrainingLoadUnit = tvSportStatisticsTrainingLoadUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardSportTrainingEffectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root is returned detached, and its layout_ attributes
    // give no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardSportTrainingEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return the layout root, which bind needs,
    // instead of parent. parent is still used for layout params, and the manual addView attaches
    // it on request. If attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_card_sport_training_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardSportTrainingEffectBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.iv_sport_statistics_training_load_about;
      ImageView ivSportStatisticsTrainingLoadAbout = ViewBindings.findChildViewById(rootView, id);
      if (ivSportStatisticsTrainingLoadAbout == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_aerobic_effect_value;
      TextView tvSportStatisticsAerobicEffectValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsAerobicEffectValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_aerobic_effect_unit;
      TextView tvSportStatisticsAerobicEffectUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsAerobicEffectUnit == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_anaerobic_effect_value;
      TextView tvSportStatisticsAnaerobicEffectValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsAnaerobicEffectValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_anaerobic_effect_unit;
      TextView tvSportStatisticsAnaerobicEffectUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsAnaerobicEffectUnit == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_training_load_value;
      TextView tvSportStatisticsTrainingLoadValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsTrainingLoadValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_training_load_unit;
      TextView tvSportStatisticsTrainingLoadUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsTrainingLoadUnit == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; a different root type throws ClassCastException even
      // though all seven views were found.
      return new ViewCardSportTrainingEffectBinding((LinearLayout) rootView, ivSportStatisticsTrainingLoadAbout, tvSportStatisticsAerobicEffectValue, tvSportStatisticsAerobicEffectUnit, tvSportStatisticsAnaerobicEffectValue, tvSportStatisticsAnaerobicEffectUnit, tvSportStatisticsTrainingLoadValue, tvSportStatisticsTrainingLoadUnit);
    }
    // id still holds the failed lookup. If the fifth find returns null, id is
    // R.id.tv_sport_statistics_anaerobic_effect_unit, and the message ends with its full resource
    // name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
