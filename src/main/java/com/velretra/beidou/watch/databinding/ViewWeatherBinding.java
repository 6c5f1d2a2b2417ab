/*
 * Binds the view_weather layout, a ConstraintLayout root with two TextViews and an ImageView.
 * Construction always goes through bind, whether from inflate or from an existing view; bind finds
 * the three children in declaration order and returns an instance only when all are present,
 * otherwise it throws naming the first missing id.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class ViewWeatherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView weatherDateView;

  @NonNull
  public final ImageView weatherIconView;

  @NonNull
  public final TextView weatherTemperatureView;

  private ViewWeatherBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView weatherDateView, @NonNull ImageView weatherIconView,
      @NonNull TextView weatherTemperatureView) {
    this.rootView = rootView;
    this.weatherDateView = weatherDateView;
    this.weatherIconView = weatherIconView;
    this.weatherTemperatureView = weatherTemperatureView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the result stays detached until the caller adds
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the inflater build layout params from it without
    // attaching; attaching happens in the addView step, only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWeatherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.weatherDateView;
      TextView weatherDateView = ViewBindings.findChildViewById(rootView, id);
      if (weatherDateView == null) {
        break missingId;
      }

      id = R.id.weatherIconView;
      ImageView weatherIconView = ViewBindings.findChildViewById(rootView, id);
      if (weatherIconView == null) {
        break missingId;
      }

      id = R.id.weatherTemperatureView;
      TextView weatherTemperatureView = ViewBindings.findChildViewById(rootView, id);
      if (weatherTemperatureView == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout top view; any other type throws
      // ClassCastException here, after all three children were found.
      return new ViewWeatherBinding((ConstraintLayout) rootView, weatherDateView, weatherIconView,
          weatherTemperatureView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
