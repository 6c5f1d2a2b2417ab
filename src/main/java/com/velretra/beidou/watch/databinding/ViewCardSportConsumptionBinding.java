/*
 * Binds view_card_sport_consumption. inflate builds the tree, and bind looks up one ImageView and
 * four TextViews under its root, then passes them to the private constructor. The fields are final
 * and set once, so a binding always refers to the views found at bind time.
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
 * Holds the views of view_card_sport_consumption, found once in bind.
 */
public final class ViewCardSportConsumptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageView, unlike the other public fields here, which are TextViews.
   */
  @NonNull
  public final ImageView ivSportStatisticsConsumptionAbout;

  @NonNull
  public final TextView tvSportStatisticsCarbohydrateConsumptionValue;

  @NonNull
  public final TextView tvSportStatisticsExerciseConsumptionValue;

  @NonNull
  public final TextView tvSportStatisticsFatConsumptionValue;

  @NonNull
  public final TextView tvSportStatisticsSweatLossValue;

  /**
   * Only bind calls this, after all five lookups have succeeded.
   */
  private ViewCardSportConsumptionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSportStatisticsConsumptionAbout,
      @NonNull TextView tvSportStatisticsCarbohydrateConsumptionValue,
      @NonNull TextView tvSportStatisticsExerciseConsumptionValue,
      @NonNull TextView tvSportStatisticsFatConsumptionValue,
      @NonNull TextView tvSportStatisticsSweatLossValue) {
    this.rootView = rootView;
    this.ivSportStatisticsConsumptionAbout = ivSportStatisticsConsumptionAbout;
    this.tvSportStatisticsCarbohydrateConsumptionValue = tvSportStatisticsCarbohydrateConsumptionValue;
    this.tvSportStatisticsExerciseConsumptionValue = tvSportStatisticsExerciseConsumptionValue;
    this.tvSportStatisticsFatConsumptionValue = tvSportStatisticsFatConsumptionValue;
    this.tvSportStatisticsSweatLossValue = tvSportStatisticsSweatLossValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardSportConsumptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params and an optional addView after inflation. The
   * inflater itself never attaches, so the returned root is the layout's own LinearLayout.
   */
  @NonNull
  public static ViewCardSportConsumptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_card_sport_consumption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches descendants of rootView in field order, starting with the ImageView. The first absent
   * id ends the search and is reported.
   */
  @NonNull
  public static ViewCardSportConsumptionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.iv_sport_statistics_consumption_about;
      ImageView ivSportStatisticsConsumptionAbout = ViewBindings.findChildViewById(rootView, id);
      if (ivSportStatisticsConsumptionAbout == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_carbohydrate_consumption_value;
      TextView tvSportStatisticsCarbohydrateConsumptionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsCarbohydrateConsumptionValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_exercise_consumption_value;
      TextView tvSportStatisticsExerciseConsumptionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsExerciseConsumptionValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_fat_consumption_value;
      TextView tvSportStatisticsFatConsumptionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsFatConsumptionValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_sweat_loss_value;
      TextView tvSportStatisticsSweatLossValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsSweatLossValue == null) {
        break missingId;
      }

      return new ViewCardSportConsumptionBinding((LinearLayout) rootView, ivSportStatisticsConsumptionAbout, tvSportStatisticsCarbohydrateConsumptionValue, tvSportStatisticsExerciseConsumptionValue, tvSportStatisticsFatConsumptionValue, tvSportStatisticsSweatLossValue);
    }
    // Converts the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
