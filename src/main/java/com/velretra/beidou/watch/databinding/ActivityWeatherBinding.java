/*
 * Inflates the weather layout and binds twenty-six of its views into public final fields, among
 * them two lists and an included header. The inflate overloads produce a detached LinearLayout
 * root, or attach it by hand, and hand it to bind. bind searches beneath that root for each id in
 * a fixed order (alphabetical by id name), stops at the first absent one and throws, and otherwise
 * builds the instance through the private constructor. The header view is turned into its own
 * nested binding during that walk. Nothing here sets text, images, adapters or visibility; the
 * class only resolves and keeps references.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class ActivityWeatherBinding implements ViewBinding {
  /**
   * The root is a LinearLayout here, and getRoot returns it with that narrower type so no cast is
   * needed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Air quality, sunrise, sunset and wind each expose both a row container and the text view
   * inside it, so a caller can reach the row as a whole or just its text.
   */
  @NonNull
  public final LinearLayout airQualityLayout;

  @NonNull
  public final TextView airQualityTextView;

  @NonNull
  public final ConstraintLayout constraintTemperature;

  /**
   * Holds the nested binding built from the header view in bind, not the view itself.
   */
  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final ImageView ivPhaseOfTheMoon;

  @NonNull
  public final LinearLayout linearPhaseOfTheMoon;

  @NonNull
  public final LinearLayout linearUvIndex;

  /**
   * Stored as found; nothing in this class attaches an adapter or layout manager to either list.
   */
  @NonNull
  public final RecyclerView recycler24Temp;

  @NonNull
  public final RecyclerView recycler7Weather;

  @NonNull
  public final LinearLayout sunriseLayout;

  @NonNull
  public final TextView sunriseTextView;

  @NonNull
  public final LinearLayout sunsetLayout;

  @NonNull
  public final TextView sunsetTextView;

  @NonNull
  public final TextView temperatureTextView;

  @NonNull
  public final ConstraintLayout todayWeatherDetailLayout;

  @NonNull
  public final ConstraintLayout todayWeatherLayout;

  @NonNull
  public final TextView tvLunarCalendar;

  @NonNull
  public final TextView tvPhaseOfTheMoon;

  @NonNull
  public final TextView tvTempRange;

  @NonNull
  public final TextView tvUvIndex;

  @NonNull
  public final TextView updateTimeTextView;

  @NonNull
  public final ImageView weatherIconView;

  @NonNull
  public final TextView weatherNameView;

  @NonNull
  public final TextView windDirTextView;

  @NonNull
  public final LinearLayout windLevelLayout;

  @NonNull
  public final TextView windScaleTextView;

  /**
   * Many parameters share a type, such as the TextViews and LinearLayouts, so the compiler cannot
   * catch two swapped arguments. The call in bind must keep this exact order, or fields would
   * point at the wrong views.
   */
  private ActivityWeatherBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout airQualityLayout, @NonNull TextView airQualityTextView,
      @NonNull ConstraintLayout constraintTemperature, @NonNull ViewPageHeaderBinding header,
      @NonNull ImageView ivPhaseOfTheMoon, @NonNull LinearLayout linearPhaseOfTheMoon,
      @NonNull LinearLayout linearUvIndex, @NonNull RecyclerView recycler24Temp,
      @NonNull RecyclerView recycler7Weather, @NonNull LinearLayout sunriseLayout,
      @NonNull TextView sunriseTextView, @NonNull LinearLayout sunsetLayout,
      @NonNull TextView sunsetTextView, @NonNull TextView temperatureTextView,
      @NonNull ConstraintLayout todayWeatherDetailLayout,
      @NonNull ConstraintLayout todayWeatherLayout, @NonNull TextView tvLunarCalendar,
      @NonNull TextView tvPhaseOfTheMoon, @NonNull TextView tvTempRange,
      @NonNull TextView tvUvIndex, @NonNull TextView updateTimeTextView,
      @NonNull ImageView weatherIconView, @NonNull TextView weatherNameView,
      @NonNull TextView windDirTextView, @NonNull LinearLayout windLevelLayout,
      @NonNull TextView windScaleTextView) {
    this.rootView = rootView;
    this.airQualityLayout = airQualityLayout;
    this.airQualityTextView = airQualityTextView;
    this.constraintTemperature = constraintTemperature;
    this.header = header;
    this.ivPhaseOfTheMoon = ivPhaseOfTheMoon;
    this.linearPhaseOfTheMoon = linearPhaseOfTheMoon;
    this.linearUvIndex = linearUvIndex;
    this.recycler24Temp = recycler24Temp;
    this.recycler7Weather = recycler7Weather;
    this.sunriseLayout = sunriseLayout;
    this.sunriseTextView = sunriseTextView;
    this.sunsetLayout = sunsetLayout;
    this.sunsetTextView = sunsetTextView;
    this.temperatureTextView = temperatureTextView;
    this.todayWeatherDetailLayout = todayWeatherDetailLayout;
    this.todayWeatherLayout = todayWeatherLayout;
    this.tvLunarCalendar = tvLunarCalendar;
    this.tvPhaseOfTheMoon = tvPhaseOfTheMoon;
    this.tvTempRange = tvTempRange;
    this.tvUvIndex = tvUvIndex;
    this.updateTimeTextView = updateTimeTextView;
    this.weatherIconView = weatherIconView;
    this.weatherNameView = weatherNameView;
    this.windDirTextView = windDirTextView;
    this.windLevelLayout = windLevelLayout;
    this.windScaleTextView = windScaleTextView;
  }

  /**
   * Covariant override: ViewBinding declares View, and narrowing to LinearLayout spares callers a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the result is a detached root with no parent to
    // generate layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here even when attaching, because with true the inflater returns
    // the parent instead of the layout root that bind must search.
    View root = inflater.inflate(R.layout.activity_weather, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or addView on null throws
      // NullPointerException.
      parent.addView(root);
    }
    // Both the detached and the attached paths bind from the layout root, so a missing view is
    // reported the same way in either case.
    return bind(root);
  }

  @NonNull
  public static ActivityWeatherBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and leaving id set
    // to the failed id for the throw below. Order decides which id is reported: if
    // todayWeatherLayout and windScaleTextView are both absent, the message names
    // todayWeatherLayout, because it is looked up first.
    missingId: {
      id = R.id.airQualityLayout;
      LinearLayout airQualityLayout = ViewBindings.findChildViewById(rootView, id);
      if (airQualityLayout == null) {
        break missingId;
      }

      id = R.id.airQualityTextView;
      TextView airQualityTextView = ViewBindings.findChildViewById(rootView, id);
      if (airQualityTextView == null) {
        break missingId;
      }

      id = R.id.constraint_temperature;
      ConstraintLayout constraintTemperature = ViewBindings.findChildViewById(rootView, id);
      if (constraintTemperature == null) {
        break missingId;
      }

      id = R.id.header;
      // Looked up as a plain View; only the nested binding cares about its type, and that binding,
      // not this view, is what the constructor receives.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Built right after the null check, so the header binding exists before the lookups that
      // follow.
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      id = R.id.iv_phase_of_the_moon;
      ImageView ivPhaseOfTheMoon = ViewBindings.findChildViewById(rootView, id);
      if (ivPhaseOfTheMoon == null) {
        break missingId;
      }

      id = R.id.linear_phase_of_the_moon;
      LinearLayout linearPhaseOfTheMoon = ViewBindings.findChildViewById(rootView, id);
      if (linearPhaseOfTheMoon == null) {
        break missingId;
      }

      id = R.id.linear_uv_index;
      LinearLayout linearUvIndex = ViewBindings.findChildViewById(rootView, id);
      if (linearUvIndex == null) {
        break missingId;
      }

      id = R.id.recycler_24_temp;
      RecyclerView recycler24Temp = ViewBindings.findChildViewById(rootView, id);
      if (recycler24Temp == null) {
        break missingId;
      }

      id = R.id.recycler_7_weather;
      RecyclerView recycler7Weather = ViewBindings.findChildViewById(rootView, id);
      if (recycler7Weather == null) {
        break missingId;
      }

      id = R.id.sunriseLayout;
      LinearLayout sunriseLayout = ViewBindings.findChildViewById(rootView, id);
      if (sunriseLayout == null) {
        break missingId;
      }

      id = R.id.sunriseTextView;
      TextView sunriseTextView = ViewBindings.findChildViewById(rootView, id);
      if (sunriseTextView == null) {
        break missingId;
      }

      id = R.id.sunsetLayout;
      LinearLayout sunsetLayout = ViewBindings.findChildViewById(rootView, id);
      if (sunsetLayout == null) {
        break missingId;
      }

      id = R.id.sunsetTextView;
      TextView sunsetTextView = ViewBindings.findChildViewById(rootView, id);
      if (sunsetTextView == null) {
        break missingId;
      }

      id = R.id.temperatureTextView;
      TextView temperatureTextView = ViewBindings.findChildViewById(rootView, id);
      if (temperatureTextView == null) {
        break missingId;
      }

      id = R.id.todayWeatherDetailLayout;
      ConstraintLayout todayWeatherDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (todayWeatherDetailLayout == null) {
        break missingId;
      }

      id = R.id.todayWeatherLayout;
      ConstraintLayout todayWeatherLayout = ViewBindings.findChildViewById(rootView, id);
      if (todayWeatherLayout == null) {
        break missingId;
      }

      id = R.id.tv_lunar_calendar;
      TextView tvLunarCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvLunarCalendar == null) {
        break missingId;
      }

      id = R.id.tv_phase_of_the_moon;
      TextView tvPhaseOfTheMoon = ViewBindings.findChildViewById(rootView, id);
      if (tvPhaseOfTheMoon == null) {
        break missingId;
      }

      id = R.id.tv_temp_range;
      TextView tvTempRange = ViewBindings.findChildViewById(rootView, id);
      if (tvTempRange == null) {
        break missingId;
      }

      id = R.id.tv_uv_index;
      TextView tvUvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvUvIndex == null) {
        break missingId;
      }

      id = R.id.updateTimeTextView;
      TextView updateTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (updateTimeTextView == null) {
        break missingId;
      }

      id = R.id.weatherIconView;
      ImageView weatherIconView = ViewBindings.findChildViewById(rootView, id);
      if (weatherIconView == null) {
        break missingId;
      }

      id = R.id.weatherNameView;
      TextView weatherNameView = ViewBindings.findChildViewById(rootView, id);
      if (weatherNameView == null) {
        break missingId;
      }

      id = R.id.windDirTextView;
      TextView windDirTextView = ViewBindings.findChildViewById(rootView, id);
      if (windDirTextView == null) {
        break missingId;
      }

      id = R.id.windLevelLayout;
      LinearLayout windLevelLayout = ViewBindings.findChildViewById(rootView, id);
      if (windLevelLayout == null) {
        break missingId;
      }

      id = R.id.windScaleTextView;
      TextView windScaleTextView = ViewBindings.findChildViewById(rootView, id);
      if (windScaleTextView == null) {
        break missingId;
      }

      // Reached only after all 26 lookups succeed; the root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new ActivityWeatherBinding((LinearLayout) rootView, airQualityLayout,
          airQualityTextView, constraintTemperature, binding_header, ivPhaseOfTheMoon,
          linearPhaseOfTheMoon, linearUvIndex, recycler24Temp, recycler7Weather, sunriseLayout,
          sunriseTextView, sunsetLayout, sunsetTextView, temperatureTextView,
          todayWeatherDetailLayout, todayWeatherLayout, tvLunarCalendar, tvPhaseOfTheMoon,
          tvTempRange, tvUvIndex, updateTimeTextView, weatherIconView, weatherNameView,
          windDirTextView, windLevelLayout, windScaleTextView);
    }
    // Uses the resource name, not the integer, so the error names the view, for example
    // com.velretra.beidou.watch:id/windScaleTextView.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resolved resource name; id keeps the value from the lookup that
    // broke out of the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
