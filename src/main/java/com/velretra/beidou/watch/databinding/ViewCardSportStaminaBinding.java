/*
 * Wraps an inflated view_card_sport_stamina layout, a LinearLayout root holding one ImageView and
 * three TextViews, as typed fields. Both inflate overloads pass the root to bind, and callers may
 * also call bind on a view they inflated themselves. The first id that bind cannot find stops the
 * lookups and throws, so a returned binding always has all four views.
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
 * Holds the views of view_card_sport_stamina, found once in bind.
 */
public final class ViewCardSportStaminaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSportStatisticsPhysicalAbout;

  @NonNull
  public final TextView tvSportStatisticsFinalPhysicalValue;

  @NonNull
  public final TextView tvSportStatisticsInitialPhysicalValue;

  @NonNull
  public final TextView tvSportStatisticsStaminaLossValue;

  /**
   * Private, so an instance only comes from bind, and only after every lookup has returned a view.
   */
  private ViewCardSportStaminaBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSportStatisticsPhysicalAbout,
      @NonNull TextView tvSportStatisticsFinalPhysicalValue,
      @NonNull TextView tvSportStatisticsInitialPhysicalValue,
      @NonNull TextView tvSportStatisticsStaminaLossValue) {
    this.rootView = rootView;
    this.ivSportStatisticsPhysicalAbout = ivSportStatisticsPhysicalAbout;
    this.tvSportStatisticsFinalPhysicalValue = tvSportStatisticsFinalPhysicalValue;
    this.tvSportStatisticsInitialPhysicalValue = tvSportStatisticsInitialPhysicalValue;
    this.tvSportStatisticsStaminaLossValue = tvSportStatisticsStaminaLossValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardSportStaminaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes have no parent to build layout params
    // from, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardSportStaminaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the result is the layout's own root and not the parent
    // that an attached inflate would return. parent only supplies layout params here. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_card_sport_stamina, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardSportStaminaBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.iv_sport_statistics_physical_about;
      ImageView ivSportStatisticsPhysicalAbout = ViewBindings.findChildViewById(rootView, id);
      if (ivSportStatisticsPhysicalAbout == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_final_physical_value;
      TextView tvSportStatisticsFinalPhysicalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsFinalPhysicalValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_initial_physical_value;
      TextView tvSportStatisticsInitialPhysicalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsInitialPhysicalValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_stamina_loss_value;
      TextView tvSportStatisticsStaminaLossValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsStaminaLossValue == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root fails here with
      // ClassCastException, even though every lookup passed.
      return new ViewCardSportStaminaBinding((LinearLayout) rootView, ivSportStatisticsPhysicalAbout, tvSportStatisticsFinalPhysicalValue, tvSportStatisticsInitialPhysicalValue, tvSportStatisticsStaminaLossValue);
    }
    // id still holds the lookup that failed. If the third find returns null, id is
    // R.id.tv_sport_statistics_initial_physical_value, and the message ends with its full name in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
