/*
 * Gives typed, final references to the views of the activity_sport_detail layout, so callers do
 * not have to look views up by id themselves. A caller either inflates the layout through one of
 * the inflate methods or passes an existing view tree to bind. Both paths end in bind, which finds
 * each required child by id and wraps each included sub-layout in its own binding class. It then
 * passes all the results to the private constructor. The finished object never changes, because
 * every field is final and set once. If any required view is absent, bind throws instead of
 * returning a half-filled binding.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.TextureMapView;
import com.velretra.beidou.watch.R;
import com.velretra.beidou.watch.widgets.map.MapContainer;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; the layout's
 * outermost view must be a RelativeLayout, because bind casts the root to that type.
 */
public final class ActivitySportDetailBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same View object that bind received, cast
   * to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatarView;

  /**
   * Fields typed as binding classes rather than views stand for included sub-layouts; their inner
   * views are reached through the nested binding, not through this class.
   */
  @NonNull
  public final ViewSportDetailHrBinding chart1;

  @NonNull
  public final ViewSportDetailCommonChartBinding chart2;

  @NonNull
  public final ViewSportDetailScatterChartBinding chart3;

  @NonNull
  public final ViewSportDetailCommonChartBinding chart5;

  @NonNull
  public final ViewSportDetailCommonChartBinding chart6;

  @NonNull
  public final ViewSportDetailCommonChartBinding chart7;

  @NonNull
  public final ViewSportDetailCommonChartBinding chart8;

  @NonNull
  public final ViewSportDetailHrRecoveryBinding chart9;

  @NonNull
  public final ConstraintLayout constraintSportCardInfo;

  @NonNull
  public final ConstraintLayout constraintSportDetailStatistics;

  @NonNull
  public final ConstraintLayout constraintSportWeather;

  @NonNull
  public final TextView fastSlowView;

  @NonNull
  public final TextView fastView;

  @NonNull
  public final ImageView ivPlayRoute;

  @NonNull
  public final ImageView ivSportDetailIndoorRunCover;

  @NonNull
  public final ImageView ivSportWeatherIcon;

  @NonNull
  public final ImageView ivSportWindIcon;

  @NonNull
  public final ConstraintLayout linearSportWatchInfo;

  @NonNull
  public final MapContainer mapContainer;

  @NonNull
  public final TextureMapView mapView;

  @NonNull
  public final RadioButton rbSportDetailRide;

  @NonNull
  public final RadioButton rbSportDetailRun;

  @NonNull
  public final RadioButton rbSportDetailSwim;

  /**
   * The three RadioButton fields above are found by their own ids, not through this group, so
   * those references do not depend on the group's child order.
   */
  @NonNull
  public final RadioGroup rgSportDetailTypeSwitch;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView showLocusNumberView;

  @NonNull
  public final TextView slowView;

  /**
   * A LinearLayout inside the tree; despite its name it is not the binding's root, which is the
   * RelativeLayout held in rootView and returned by getRoot.
   */
  @NonNull
  public final LinearLayout sportDetailRoot;

  @NonNull
  public final TextView sportDistanceTextView;

  @NonNull
  public final TextView sportDistanceUnitView;

  @NonNull
  public final TextView sportTimeView;

  @NonNull
  public final ImageView switchMapView;

  @NonNull
  public final TextView tvSportTemp;

  @NonNull
  public final TextView tvSportTempUnit;

  @NonNull
  public final TextView tvSportWindDir;

  @NonNull
  public final TextView tvSportWindScale;

  @NonNull
  public final TextView tvSportWindScaleUnit;

  /**
   * Like the chart fields, the view_sport fields from here hold nested bindings, each created by
   * calling its own class's bind on the included view.
   */
  @NonNull
  public final ViewSportDetailCircleBinding viewSportCircle;

  /**
   * Uses a different binding class from viewSportCircle, so the two expose unrelated inner fields
   * despite their similar names.
   */
  @NonNull
  public final ViewSportDetailSpeedPerCircleBinding viewSportCircle806;

  @NonNull
  public final ViewSportDetailEffectBinding viewSportEffect;

  @NonNull
  public final ViewSportDetailSegmentBinding viewSportSegment;

  @NonNull
  public final ViewSportDetailSegmentIntervalBinding viewSportSegmentInterval;

  @NonNull
  public final ViewSportDetailStageBinding viewSportStage;

  @NonNull
  public final ViewSportDetailStatisticsBinding viewSportStatistics;

  @NonNull
  public final ImageView watchImgView;

  @NonNull
  public final TextView watchNameTextView;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument;
   * the constructor only stores references and adds no checks of its own, so the NonNull contract
   * rests entirely on bind.
   */
  private ActivitySportDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView avatarView, @NonNull ViewSportDetailHrBinding chart1,
      @NonNull ViewSportDetailCommonChartBinding chart2,
      @NonNull ViewSportDetailScatterChartBinding chart3,
      @NonNull ViewSportDetailCommonChartBinding chart5,
      @NonNull ViewSportDetailCommonChartBinding chart6,
      @NonNull ViewSportDetailCommonChartBinding chart7,
      @NonNull ViewSportDetailCommonChartBinding chart8,
      @NonNull ViewSportDetailHrRecoveryBinding chart9,
      @NonNull ConstraintLayout constraintSportCardInfo,
      @NonNull ConstraintLayout constraintSportDetailStatistics,
      @NonNull ConstraintLayout constraintSportWeather, @NonNull TextView fastSlowView,
      @NonNull TextView fastView, @NonNull ImageView ivPlayRoute,
      @NonNull ImageView ivSportDetailIndoorRunCover, @NonNull ImageView ivSportWeatherIcon,
      @NonNull ImageView ivSportWindIcon, @NonNull ConstraintLayout linearSportWatchInfo,
      @NonNull MapContainer mapContainer, @NonNull TextureMapView mapView,
      @NonNull RadioButton rbSportDetailRide, @NonNull RadioButton rbSportDetailRun,
      @NonNull RadioButton rbSportDetailSwim, @NonNull RadioGroup rgSportDetailTypeSwitch,
      @NonNull ScrollView scrollView, @NonNull ImageView showLocusNumberView,
      @NonNull TextView slowView, @NonNull LinearLayout sportDetailRoot,
      @NonNull TextView sportDistanceTextView, @NonNull TextView sportDistanceUnitView,
      @NonNull TextView sportTimeView, @NonNull ImageView switchMapView,
      @NonNull TextView tvSportTemp, @NonNull TextView tvSportTempUnit,
      @NonNull TextView tvSportWindDir, @NonNull TextView tvSportWindScale,
      @NonNull TextView tvSportWindScaleUnit, @NonNull ViewSportDetailCircleBinding viewSportCircle,
      @NonNull ViewSportDetailSpeedPerCircleBinding viewSportCircle806,
      @NonNull ViewSportDetailEffectBinding viewSportEffect,
      @NonNull ViewSportDetailSegmentBinding viewSportSegment,
      @NonNull ViewSportDetailSegmentIntervalBinding viewSportSegmentInterval,
      @NonNull ViewSportDetailStageBinding viewSportStage,
      @NonNull ViewSportDetailStatisticsBinding viewSportStatistics,
      @NonNull ImageView watchImgView, @NonNull TextView watchNameTextView) {
    // Plain one-to-one stores; adding a view to this binding means adding a field, a parameter and
    // an assignment here, plus a lookup and an argument in bind, with argument and parameter order
    // kept identical.
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.chart1 = chart1;
    this.chart2 = chart2;
    this.chart3 = chart3;
    this.chart5 = chart5;
    this.chart6 = chart6;
    this.chart7 = chart7;
    this.chart8 = chart8;
    this.chart9 = chart9;
    this.constraintSportCardInfo = constraintSportCardInfo;
    this.constraintSportDetailStatistics = constraintSportDetailStatistics;
    this.constraintSportWeather = constraintSportWeather;
    this.fastSlowView = fastSlowView;
    this.fastView = fastView;
    this.ivPlayRoute = ivPlayRoute;
    this.ivSportDetailIndoorRunCover = ivSportDetailIndoorRunCover;
    this.ivSportWeatherIcon = ivSportWeatherIcon;
    this.ivSportWindIcon = ivSportWindIcon;
    this.linearSportWatchInfo = linearSportWatchInfo;
    this.mapContainer = mapContainer;
    this.mapView = mapView;
    this.rbSportDetailRide = rbSportDetailRide;
    this.rbSportDetailRun = rbSportDetailRun;
    this.rbSportDetailSwim = rbSportDetailSwim;
    this.rgSportDetailTypeSwitch = rgSportDetailTypeSwitch;
    this.scrollView = scrollView;
    this.showLocusNumberView = showLocusNumberView;
    this.slowView = slowView;
    this.sportDetailRoot = sportDetailRoot;
    this.sportDistanceTextView = sportDistanceTextView;
    this.sportDistanceUnitView = sportDistanceUnitView;
    this.sportTimeView = sportTimeView;
    this.switchMapView = switchMapView;
    this.tvSportTemp = tvSportTemp;
    this.tvSportTempUnit = tvSportTempUnit;
    this.tvSportWindDir = tvSportWindDir;
    this.tvSportWindScale = tvSportWindScale;
    this.tvSportWindScaleUnit = tvSportWindScaleUnit;
    this.viewSportCircle = viewSportCircle;
    this.viewSportCircle806 = viewSportCircle806;
    this.viewSportEffect = viewSportEffect;
    this.viewSportSegment = viewSportSegment;
    this.viewSportSegmentInterval = viewSportSegmentInterval;
    this.viewSportStage = viewSportStage;
    this.viewSportStatistics = viewSportStatistics;
    this.watchImgView = watchImgView;
    this.watchNameTextView = watchNameTextView;
  }

  /**
   * Returns the exact RelativeLayout passed to bind, typed narrowly so callers can use
   * RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating without a parent means the root's layout attributes have no parent to build
   * LayoutParams against, so they only take effect once the root is added to some container.
   */
  @NonNull
  public static ActivitySportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false and, when asked, attaches by hand afterwards; that
   * way the inflater returns the layout's own root rather than the parent, which is the view bind
   * needs. When attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static ActivitySportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater resolve the root's layout parameters against it even though
    // attaching is left to the next step.
    View root = inflater.inflate(R.layout.activity_sport_detail, parent, false);
    // Attaching happens before bind runs, so if a required view is missing the root has already
    // been added to parent when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only finds and wraps views and inflates nothing, so it also works on a tree built elsewhere,
   * as long as the root is a RelativeLayout and every required id is present below it.
   */
  @NonNull
  public static ActivitySportDetailBinding bind(@NonNull View rootView) {
    // Looks up every required view in turn; the first one missing ends the lookup
    // and its id is reported in the exception below.
    int id;
    // The labeled block works as a single exit for failure: each break missingId jumps to the code
    // after the block, while full success returns from inside it, so the exception code runs only
    // when a lookup came back null.
    missingId: {
      // id is reassigned before every lookup so that at any break it holds exactly the id that
      // failed; for example, if avatarView is found but chart1 is not, the break happens with id
      // equal to R.id.chart1 and the message names that resource.
      id = R.id.avatarView;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.chart1;
      // An included sub-layout is fetched as a plain View, because only its nested binding class
      // knows the types inside it.
      View chart1 = ViewBindings.findChildViewById(rootView, id);
      if (chart1 == null) {
        break missingId;
      }
      // Nested bind is called only after the null check, so it never receives null; any exception
      // it throws is outside the break path and propagates unchanged rather than becoming this
      // method's missing-view message.
      ViewSportDetailHrBinding binding_chart1 = ViewSportDetailHrBinding.bind(chart1);

      id = R.id.chart2;
      View chart2 = ViewBindings.findChildViewById(rootView, id);
      if (chart2 == null) {
        break missingId;
      }
      // chart2, chart5, chart6, chart7 and chart8 share this binding class but are separate
      // included instances with different ids, so each one gets its own binding object over its
      // own subtree.
      ViewSportDetailCommonChartBinding binding_chart2 = ViewSportDetailCommonChartBinding.bind(chart2);

      id = R.id.chart3;
      View chart3 = ViewBindings.findChildViewById(rootView, id);
      if (chart3 == null) {
        break missingId;
      }
      ViewSportDetailScatterChartBinding binding_chart3 = ViewSportDetailScatterChartBinding.bind(chart3);

      id = R.id.chart5;
      View chart5 = ViewBindings.findChildViewById(rootView, id);
      if (chart5 == null) {
        break missingId;
      }
      ViewSportDetailCommonChartBinding binding_chart5 = ViewSportDetailCommonChartBinding.bind(chart5);

      id = R.id.chart6;
      View chart6 = ViewBindings.findChildViewById(rootView, id);
      if (chart6 == null) {
        break missingId;
      }
      ViewSportDetailCommonChartBinding binding_chart6 = ViewSportDetailCommonChartBinding.bind(chart6);

      id = R.id.chart7;
      View chart7 = ViewBindings.findChildViewById(rootView, id);
      if (chart7 == null) {
        break missingId;
      }
      ViewSportDetailCommonChartBinding binding_chart7 = ViewSportDetailCommonChartBinding.bind(chart7);

      id = R.id.chart8;
      View chart8 = ViewBindings.findChildViewById(rootView, id);
      if (chart8 == null) {
        break missingId;
      }
      ViewSportDetailCommonChartBinding binding_chart8 = ViewSportDetailCommonChartBinding.bind(chart8);

      id = R.id.chart9;
      View chart9 = ViewBindings.findChildViewById(rootView, id);
      if (chart9 == null) {
        break missingId;
      }
      ViewSportDetailHrRecoveryBinding binding_chart9 = ViewSportDetailHrRecoveryBinding.bind(chart9);

      id = R.id.constraint_sport_card_info;
      // The generic lookup result is cast when assigned to the typed local, so a view that has
      // this id but an unrelated class throws ClassCastException here instead of reaching the
      // missing-view message.
      ConstraintLayout constraintSportCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (constraintSportCardInfo == null) {
        break missingId;
      }

      id = R.id.constraint_sport_detail_statistics;
      ConstraintLayout constraintSportDetailStatistics = ViewBindings.findChildViewById(rootView, id);
      if (constraintSportDetailStatistics == null) {
        break missingId;
      }

      id = R.id.constraint_sport_weather;
      ConstraintLayout constraintSportWeather = ViewBindings.findChildViewById(rootView, id);
      if (constraintSportWeather == null) {
        break missingId;
      }

      id = R.id.fastSlowView;
      TextView fastSlowView = ViewBindings.findChildViewById(rootView, id);
      if (fastSlowView == null) {
        break missingId;
      }

      id = R.id.fastView;
      TextView fastView = ViewBindings.findChildViewById(rootView, id);
      if (fastView == null) {
        break missingId;
      }

      id = R.id.iv_play_route;
      ImageView ivPlayRoute = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayRoute == null) {
        break missingId;
      }

      id = R.id.ivSportDetailIndoorRunCover;
      ImageView ivSportDetailIndoorRunCover = ViewBindings.findChildViewById(rootView, id);
      if (ivSportDetailIndoorRunCover == null) {
        break missingId;
      }

      id = R.id.iv_sport_weather_icon;
      ImageView ivSportWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSportWeatherIcon == null) {
        break missingId;
      }

      id = R.id.iv_sport_wind_icon;
      ImageView ivSportWindIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSportWindIcon == null) {
        break missingId;
      }

      id = R.id.linear_sport_watch_info;
      ConstraintLayout linearSportWatchInfo = ViewBindings.findChildViewById(rootView, id);
      if (linearSportWatchInfo == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      // The container and the map view are each looked up from the root on their own, so bind does
      // not check how they are nested relative to each other.
      MapContainer mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.mapView;
      TextureMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.rbSportDetailRide;
      // Each radio button is looked up by its own id, independently of the group found a few steps
      // later; the order of these lookups only decides which id is reported when several views are
      // absent.
      RadioButton rbSportDetailRide = ViewBindings.findChildViewById(rootView, id);
      if (rbSportDetailRide == null) {
        break missingId;
      }

      id = R.id.rbSportDetailRun;
      RadioButton rbSportDetailRun = ViewBindings.findChildViewById(rootView, id);
      if (rbSportDetailRun == null) {
        break missingId;
      }

      id = R.id.rbSportDetailSwim;
      RadioButton rbSportDetailSwim = ViewBindings.findChildViewById(rootView, id);
      if (rbSportDetailSwim == null) {
        break missingId;
      }

      id = R.id.rgSportDetailTypeSwitch;
      RadioGroup rgSportDetailTypeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rgSportDetailTypeSwitch == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.showLocusNumberView;
      ImageView showLocusNumberView = ViewBindings.findChildViewById(rootView, id);
      if (showLocusNumberView == null) {
        break missingId;
      }

      id = R.id.slowView;
      TextView slowView = ViewBindings.findChildViewById(rootView, id);
      if (slowView == null) {
        break missingId;
      }

      id = R.id.sportDetailRoot;
      LinearLayout sportDetailRoot = ViewBindings.findChildViewById(rootView, id);
      if (sportDetailRoot == null) {
        break missingId;
      }

      id = R.id.sportDistanceTextView;
      TextView sportDistanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (sportDistanceTextView == null) {
        break missingId;
      }

      id = R.id.sportDistanceUnitView;
      TextView sportDistanceUnitView = ViewBindings.findChildViewById(rootView, id);
      if (sportDistanceUnitView == null) {
        break missingId;
      }

      id = R.id.sportTimeView;
      TextView sportTimeView = ViewBindings.findChildViewById(rootView, id);
      if (sportTimeView == null) {
        break missingId;
      }

      id = R.id.switchMapView;
      ImageView switchMapView = ViewBindings.findChildViewById(rootView, id);
      if (switchMapView == null) {
        break missingId;
      }

      id = R.id.tv_sport_temp;
      TextView tvSportTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvSportTemp == null) {
        break missingId;
      }

      id = R.id.tv_sport_temp_unit;
      TextView tvSportTempUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSportTempUnit == null) {
        break missingId;
      }

      id = R.id.tv_sport_wind_dir;
      TextView tvSportWindDir = ViewBindings.findChildViewById(rootView, id);
      if (tvSportWindDir == null) {
        break missingId;
      }

      id = R.id.tv_sport_wind_scale;
      TextView tvSportWindScale = ViewBindings.findChildViewById(rootView, id);
      if (tvSportWindScale == null) {
        break missingId;
      }

      id = R.id.tv_sport_wind_scale_unit;
      TextView tvSportWindScaleUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSportWindScaleUnit == null) {
        break missingId;
      }

      id = R.id.view_sport_circle;
      // The remaining view_sport included layouts follow the same pattern as the charts: a null
      // check on the included view, then that layout's own bind.
      View viewSportCircle = ViewBindings.findChildViewById(rootView, id);
      if (viewSportCircle == null) {
        break missingId;
      }
      ViewSportDetailCircleBinding binding_viewSportCircle = ViewSportDetailCircleBinding.bind(viewSportCircle);

      id = R.id.view_sport_circle_806;
      View viewSportCircle806 = ViewBindings.findChildViewById(rootView, id);
      if (viewSportCircle806 == null) {
        break missingId;
      }
      ViewSportDetailSpeedPerCircleBinding binding_viewSportCircle806 = ViewSportDetailSpeedPerCircleBinding.bind(viewSportCircle806);

      id = R.id.view_sport_effect;
      View viewSportEffect = ViewBindings.findChildViewById(rootView, id);
      if (viewSportEffect == null) {
        break missingId;
      }
      ViewSportDetailEffectBinding binding_viewSportEffect = ViewSportDetailEffectBinding.bind(viewSportEffect);

      id = R.id.view_sport_segment;
      View viewSportSegment = ViewBindings.findChildViewById(rootView, id);
      if (viewSportSegment == null) {
        break missingId;
      }
      ViewSportDetailSegmentBinding binding_viewSportSegment = ViewSportDetailSegmentBinding.bind(viewSportSegment);

      id = R.id.view_sport_segment_interval;
      View viewSportSegmentInterval = ViewBindings.findChildViewById(rootView, id);
      if (viewSportSegmentInterval == null) {
        break missingId;
      }
      ViewSportDetailSegmentIntervalBinding binding_viewSportSegmentInterval = ViewSportDetailSegmentIntervalBinding.bind(viewSportSegmentInterval);

      id = R.id.view_sport_stage;
      View viewSportStage = ViewBindings.findChildViewById(rootView, id);
      if (viewSportStage == null) {
        break missingId;
      }
      ViewSportDetailStageBinding binding_viewSportStage = ViewSportDetailStageBinding.bind(viewSportStage);

      id = R.id.view_sport_statistics;
      View viewSportStatistics = ViewBindings.findChildViewById(rootView, id);
      if (viewSportStatistics == null) {
        break missingId;
      }
      ViewSportDetailStatisticsBinding binding_viewSportStatistics = ViewSportDetailStatisticsBinding.bind(viewSportStatistics);

      id = R.id.watchImgView;
      ImageView watchImgView = ViewBindings.findChildViewById(rootView, id);
      if (watchImgView == null) {
        break missingId;
      }

      id = R.id.watchNameTextView;
      // Last lookup; if this succeeds, every local passed to the constructor below is known to be
      // non-null.
      TextView watchNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (watchNameTextView == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The arguments must follow the constructor's
      // parameter order exactly, because many neighbours share a type and a swap, such as fastView
      // with slowView, would still compile but wire the wrong views. The cast of rootView throws
      // ClassCastException if the root is not a RelativeLayout.
      return new ActivitySportDetailBinding((RelativeLayout) rootView, avatarView,
          binding_chart1, binding_chart2, binding_chart3, binding_chart5, binding_chart6,
          binding_chart7, binding_chart8, binding_chart9, constraintSportCardInfo,
          constraintSportDetailStatistics, constraintSportWeather, fastSlowView, fastView,
          ivPlayRoute, ivSportDetailIndoorRunCover, ivSportWeatherIcon, ivSportWindIcon,
          linearSportWatchInfo, mapContainer, mapView, rbSportDetailRide, rbSportDetailRun,
          rbSportDetailSwim, rgSportDetailTypeSwitch, scrollView, showLocusNumberView, slowView,
          sportDetailRoot, sportDistanceTextView, sportDistanceUnitView, sportTimeView,
          switchMapView, tvSportTemp, tvSportTempUnit, tvSportWindDir, tvSportWindScale,
          tvSportWindScaleUnit, binding_viewSportCircle, binding_viewSportCircle806,
          binding_viewSportEffect, binding_viewSportSegment, binding_viewSportSegmentInterval,
          binding_viewSportStage, binding_viewSportStatistics, watchImgView, watchNameTextView);
    }
    // Reached only through a break, with id still holding the lookup that failed; getResourceName
    // turns the number into a readable package:id/name string, for example one ending in id/chart1
    // when chart1 was the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to tolerate an absent view must catch NullPointerException, because this
    // method never returns a partly built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
