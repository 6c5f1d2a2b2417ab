/*
 * Wraps the inflated sport statistics screen and keeps direct references to its header, scroll
 * container, detail column and twenty-one card views, so callers never call findViewById
 * themselves. Both inflate overloads build the view tree from R.layout.activity_sport_statistics
 * and pass it to bind. bind checks each required ID in a fixed order, wraps each included card in
 * that card's own binding, and then calls the private constructor. If any lookup fails, no binding
 * is returned and bind throws instead. Once an instance exists, every field refers to a view
 * inside the tree returned by getRoot.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

/**
 * Instances come only from bind, so a caller holding one can rely on every public field having
 * been found. The fields are final, so a binding stays tied to one view tree; inflating again
 * produces a new binding.
 */
public final class ActivitySportStatisticsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to LinearLayout
   * because bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding for the included page header rather than the raw View, so the header's own
   * child views are reachable through it.
   */
  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final ScrollView scrollView;

  /**
   * A plain LinearLayout found by ID, not a nested binding, unlike the card fields below it.
   */
  @NonNull
  public final LinearLayout sportDetailRoot;

  /**
   * Each viewCard field from here on is the binding of one included card layout, created by that
   * card binding's own bind method inside bind below.
   */
  @NonNull
  public final ViewCardSportAltitudeBinding viewCardAltitude;

  @NonNull
  public final ViewCardSportComprehensiveBinding viewCardComprehensive;

  @NonNull
  public final ViewCardSportComprehensiveRockClimbingBinding viewCardComprehensiveRockClimbing;

  @NonNull
  public final ViewCardSportComprehensiveSwimBinding viewCardComprehensiveSwim;

  @NonNull
  public final ViewCardSportComprehensiveTrainingBinding viewCardComprehensiveTraining;

  @NonNull
  public final ViewCardSportComprehensiveTriathlonBinding viewCardComprehensiveTriathlon;

  @NonNull
  public final ViewCardSportConsumptionBinding viewCardConsumption;

  @NonNull
  public final ViewCardSportFrequencyBinding viewCardFrequency;

  @NonNull
  public final ViewCardSportHrBinding viewCardHr;

  @NonNull
  public final ViewCardSportMaxVoBinding viewCardMaxVo;

  @NonNull
  public final ViewCardSportPaceBinding viewCardPace;

  @NonNull
  public final ViewCardSportPowerBinding viewCardPower;

  @NonNull
  public final ViewCardSportRespiratoryBinding viewCardRespiratory;

  @NonNull
  public final ViewCardSportRidingBinding viewCardRiding;

  /**
   * Uses the same binding class as viewCardRiding, so the view with ID view_card_run is bound
   * through ViewCardSportRidingBinding.bind.
   */
  @NonNull
  public final ViewCardSportRidingBinding viewCardRun;

  @NonNull
  public final ViewCardSportSpeedBinding viewCardSpeed;

  @NonNull
  public final ViewCardSportStaminaBinding viewCardStamina;

  @NonNull
  public final ViewCardSportStepBinding viewCardStep;

  @NonNull
  public final ViewCardSportSwimBinding viewCardSwim;

  @NonNull
  public final ViewCardSportSwimSpeedBinding viewCardSwimSpeed;

  @NonNull
  public final ViewCardSportSwipeFrequencyBinding viewCardSwipeFrequency;

  @NonNull
  public final ViewCardSportTrainingEffectBinding viewCardTrainingEffect;

  @NonNull
  public final ViewCardSportVerticalBinding viewCardVertical;

  /**
   * Private so that bind is the only way to build an instance; its arguments follow the same order
   * as the field declarations and the argument list in bind.
   */
  private ActivitySportStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPageHeaderBinding header, @NonNull ScrollView scrollView,
      @NonNull LinearLayout sportDetailRoot, @NonNull ViewCardSportAltitudeBinding viewCardAltitude,
      @NonNull ViewCardSportComprehensiveBinding viewCardComprehensive,
      @NonNull ViewCardSportComprehensiveRockClimbingBinding viewCardComprehensiveRockClimbing,
      @NonNull ViewCardSportComprehensiveSwimBinding viewCardComprehensiveSwim,
      @NonNull ViewCardSportComprehensiveTrainingBinding viewCardComprehensiveTraining,
      @NonNull ViewCardSportComprehensiveTriathlonBinding viewCardComprehensiveTriathlon,
      @NonNull ViewCardSportConsumptionBinding viewCardConsumption,
      @NonNull ViewCardSportFrequencyBinding viewCardFrequency,
      @NonNull ViewCardSportHrBinding viewCardHr, @NonNull ViewCardSportMaxVoBinding viewCardMaxVo,
      @NonNull ViewCardSportPaceBinding viewCardPace,
      @NonNull ViewCardSportPowerBinding viewCardPower,
      @NonNull ViewCardSportRespiratoryBinding viewCardRespiratory,
      @NonNull ViewCardSportRidingBinding viewCardRiding,
      @NonNull ViewCardSportRidingBinding viewCardRun,
      @NonNull ViewCardSportSpeedBinding viewCardSpeed,
      @NonNull ViewCardSportStaminaBinding viewCardStamina,
      @NonNull ViewCardSportStepBinding viewCardStep, @NonNull ViewCardSportSwimBinding viewCardSwim,
      @NonNull ViewCardSportSwimSpeedBinding viewCardSwimSpeed,
      @NonNull ViewCardSportSwipeFrequencyBinding viewCardSwipeFrequency,
      @NonNull ViewCardSportTrainingEffectBinding viewCardTrainingEffect,
      @NonNull ViewCardSportVerticalBinding viewCardVertical) {
    this.rootView = rootView;
    this.header = header;
    this.scrollView = scrollView;
    this.sportDetailRoot = sportDetailRoot;
    this.viewCardAltitude = viewCardAltitude;
    this.viewCardComprehensive = viewCardComprehensive;
    this.viewCardComprehensiveRockClimbing = viewCardComprehensiveRockClimbing;
    this.viewCardComprehensiveSwim = viewCardComprehensiveSwim;
    this.viewCardComprehensiveTraining = viewCardComprehensiveTraining;
    this.viewCardComprehensiveTriathlon = viewCardComprehensiveTriathlon;
    this.viewCardConsumption = viewCardConsumption;
    this.viewCardFrequency = viewCardFrequency;
    this.viewCardHr = viewCardHr;
    this.viewCardMaxVo = viewCardMaxVo;
    this.viewCardPace = viewCardPace;
    this.viewCardPower = viewCardPower;
    this.viewCardRespiratory = viewCardRespiratory;
    this.viewCardRiding = viewCardRiding;
    this.viewCardRun = viewCardRun;
    this.viewCardSpeed = viewCardSpeed;
    this.viewCardStamina = viewCardStamina;
    this.viewCardStep = viewCardStep;
    this.viewCardSwim = viewCardSwim;
    this.viewCardSwimSpeed = viewCardSwimSpeed;
    this.viewCardSwipeFrequency = viewCardSwipeFrequency;
    this.viewCardTrainingEffect = viewCardTrainingEffect;
    this.viewCardVertical = viewCardVertical;
  }

  /**
   * Returns the same LinearLayout that bind received, for use as an activity's content view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's XML layout parameters cannot be resolved against a container
   * and the result is left unattached.
   */
  @NonNull
  public static ActivitySportStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only to produce layout parameters for the root; attachToParent decides whether
   * it is also added as a child.
   */
  @NonNull
  public static ActivitySportStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the inflated root itself rather than parent,
    // which is the view bind must receive.
    View root = inflater.inflate(R.layout.activity_sport_statistics, parent, false);
    // A true attachToParent with a null parent fails on this call, so callers that pass true must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so a missing ID throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Accepts an already inflated tree as well as the result of inflate; rootView must be a
   * LinearLayout and must contain every required ID, or this throws.
   */
  @NonNull
  public static ActivitySportStatisticsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each successful lookup falls through to the next; any failed lookup breaks out of the block,
    // skipping the return, with id still holding the ID that failed.
    missingId: {
      // id is assigned before each lookup so that after a break it names the view that was not
      // found.
      id = R.id.header;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested bind validates the header's own children and can throw its own missing-view
      // exception before the remaining IDs here are checked.
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      id = R.id.scrollView;
      // The result is assigned straight to ScrollView, so a view with this ID but of another class
      // causes a ClassCastException rather than the missing-ID exception.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sportDetailRoot;
      LinearLayout sportDetailRoot = ViewBindings.findChildViewById(rootView, id);
      if (sportDetailRoot == null) {
        break missingId;
      }

      id = R.id.view_card_altitude;
      View viewCardAltitude = ViewBindings.findChildViewById(rootView, id);
      if (viewCardAltitude == null) {
        break missingId;
      }
      // Every card follows this pattern: look up the included root as a plain View, stop if it is
      // absent, then let the card binding locate its inner views.
      ViewCardSportAltitudeBinding binding_viewCardAltitude = ViewCardSportAltitudeBinding.bind(viewCardAltitude);

      id = R.id.view_card_comprehensive;
      View viewCardComprehensive = ViewBindings.findChildViewById(rootView, id);
      if (viewCardComprehensive == null) {
        break missingId;
      }
      ViewCardSportComprehensiveBinding binding_viewCardComprehensive = ViewCardSportComprehensiveBinding.bind(viewCardComprehensive);

      id = R.id.view_card_comprehensive_rock_climbing;
      View viewCardComprehensiveRockClimbing = ViewBindings.findChildViewById(rootView, id);
      if (viewCardComprehensiveRockClimbing == null) {
        break missingId;
      }
      ViewCardSportComprehensiveRockClimbingBinding binding_viewCardComprehensiveRockClimbing = ViewCardSportComprehensiveRockClimbingBinding.bind(viewCardComprehensiveRockClimbing);

      id = R.id.view_card_comprehensive_swim;
      View viewCardComprehensiveSwim = ViewBindings.findChildViewById(rootView, id);
      if (viewCardComprehensiveSwim == null) {
        break missingId;
      }
      ViewCardSportComprehensiveSwimBinding binding_viewCardComprehensiveSwim = ViewCardSportComprehensiveSwimBinding.bind(viewCardComprehensiveSwim);

      id = R.id.view_card_comprehensive_training;
      View viewCardComprehensiveTraining = ViewBindings.findChildViewById(rootView, id);
      if (viewCardComprehensiveTraining == null) {
        break missingId;
      }
      ViewCardSportComprehensiveTrainingBinding binding_viewCardComprehensiveTraining = ViewCardSportComprehensiveTrainingBinding.bind(viewCardComprehensiveTraining);

      id = R.id.view_card_comprehensive_triathlon;
      View viewCardComprehensiveTriathlon = ViewBindings.findChildViewById(rootView, id);
      if (viewCardComprehensiveTriathlon == null) {
        break missingId;
      }
      ViewCardSportComprehensiveTriathlonBinding binding_viewCardComprehensiveTriathlon = ViewCardSportComprehensiveTriathlonBinding.bind(viewCardComprehensiveTriathlon);

      id = R.id.view_card_consumption;
      View viewCardConsumption = ViewBindings.findChildViewById(rootView, id);
      if (viewCardConsumption == null) {
        break missingId;
      }
      ViewCardSportConsumptionBinding binding_viewCardConsumption = ViewCardSportConsumptionBinding.bind(viewCardConsumption);

      id = R.id.view_card_frequency;
      View viewCardFrequency = ViewBindings.findChildViewById(rootView, id);
      if (viewCardFrequency == null) {
        break missingId;
      }
      ViewCardSportFrequencyBinding binding_viewCardFrequency = ViewCardSportFrequencyBinding.bind(viewCardFrequency);

      id = R.id.view_card_hr;
      View viewCardHr = ViewBindings.findChildViewById(rootView, id);
      if (viewCardHr == null) {
        break missingId;
      }
      ViewCardSportHrBinding binding_viewCardHr = ViewCardSportHrBinding.bind(viewCardHr);

      id = R.id.view_card_max_vo;
      View viewCardMaxVo = ViewBindings.findChildViewById(rootView, id);
      if (viewCardMaxVo == null) {
        break missingId;
      }
      ViewCardSportMaxVoBinding binding_viewCardMaxVo = ViewCardSportMaxVoBinding.bind(viewCardMaxVo);

      id = R.id.view_card_pace;
      View viewCardPace = ViewBindings.findChildViewById(rootView, id);
      if (viewCardPace == null) {
        break missingId;
      }
      ViewCardSportPaceBinding binding_viewCardPace = ViewCardSportPaceBinding.bind(viewCardPace);

      id = R.id.view_card_power;
      View viewCardPower = ViewBindings.findChildViewById(rootView, id);
      if (viewCardPower == null) {
        break missingId;
      }
      ViewCardSportPowerBinding binding_viewCardPower = ViewCardSportPowerBinding.bind(viewCardPower);

      id = R.id.view_card_respiratory;
      View viewCardRespiratory = ViewBindings.findChildViewById(rootView, id);
      if (viewCardRespiratory == null) {
        break missingId;
      }
      ViewCardSportRespiratoryBinding binding_viewCardRespiratory = ViewCardSportRespiratoryBinding.bind(viewCardRespiratory);

      id = R.id.view_card_riding;
      View viewCardRiding = ViewBindings.findChildViewById(rootView, id);
      if (viewCardRiding == null) {
        break missingId;
      }
      ViewCardSportRidingBinding binding_viewCardRiding = ViewCardSportRidingBinding.bind(viewCardRiding);

      id = R.id.view_card_run;
      View viewCardRun = ViewBindings.findChildViewById(rootView, id);
      if (viewCardRun == null) {
        break missingId;
      }
      // Bound with the riding card's binding class, so the layout under view_card_run must contain
      // the views that ViewCardSportRidingBinding.bind requires.
      ViewCardSportRidingBinding binding_viewCardRun = ViewCardSportRidingBinding.bind(viewCardRun);

      id = R.id.view_card_speed;
      View viewCardSpeed = ViewBindings.findChildViewById(rootView, id);
      if (viewCardSpeed == null) {
        break missingId;
      }
      ViewCardSportSpeedBinding binding_viewCardSpeed = ViewCardSportSpeedBinding.bind(viewCardSpeed);

      id = R.id.view_card_stamina;
      View viewCardStamina = ViewBindings.findChildViewById(rootView, id);
      if (viewCardStamina == null) {
        break missingId;
      }
      ViewCardSportStaminaBinding binding_viewCardStamina = ViewCardSportStaminaBinding.bind(viewCardStamina);

      id = R.id.view_card_step;
      View viewCardStep = ViewBindings.findChildViewById(rootView, id);
      if (viewCardStep == null) {
        break missingId;
      }
      ViewCardSportStepBinding binding_viewCardStep = ViewCardSportStepBinding.bind(viewCardStep);

      id = R.id.view_card_swim;
      View viewCardSwim = ViewBindings.findChildViewById(rootView, id);
      if (viewCardSwim == null) {
        break missingId;
      }
      ViewCardSportSwimBinding binding_viewCardSwim = ViewCardSportSwimBinding.bind(viewCardSwim);

      id = R.id.view_card_swim_speed;
      View viewCardSwimSpeed = ViewBindings.findChildViewById(rootView, id);
      if (viewCardSwimSpeed == null) {
        break missingId;
      }
      ViewCardSportSwimSpeedBinding binding_viewCardSwimSpeed = ViewCardSportSwimSpeedBinding.bind(viewCardSwimSpeed);

      id = R.id.view_card_swipe_frequency;
      View viewCardSwipeFrequency = ViewBindings.findChildViewById(rootView, id);
      if (viewCardSwipeFrequency == null) {
        break missingId;
      }
      ViewCardSportSwipeFrequencyBinding binding_viewCardSwipeFrequency = ViewCardSportSwipeFrequencyBinding.bind(viewCardSwipeFrequency);

      id = R.id.view_card_training_effect;
      View viewCardTrainingEffect = ViewBindings.findChildViewById(rootView, id);
      if (viewCardTrainingEffect == null) {
        break missingId;
      }
      ViewCardSportTrainingEffectBinding binding_viewCardTrainingEffect = ViewCardSportTrainingEffectBinding.bind(viewCardTrainingEffect);

      id = R.id.view_card_vertical;
      View viewCardVertical = ViewBindings.findChildViewById(rootView, id);
      if (viewCardVertical == null) {
        break missingId;
      }
      // This is the last check, so when several IDs are absent only the first in this sequence is
      // reported.
      ViewCardSportVerticalBinding binding_viewCardVertical = ViewCardSportVerticalBinding.bind(viewCardVertical);

      // Reached only when all twenty-four lookups succeeded; the cast assumes the layout root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new ActivitySportStatisticsBinding((LinearLayout) rootView, binding_header, scrollView,
          sportDetailRoot, binding_viewCardAltitude, binding_viewCardComprehensive,
          binding_viewCardComprehensiveRockClimbing, binding_viewCardComprehensiveSwim,
          binding_viewCardComprehensiveTraining, binding_viewCardComprehensiveTriathlon,
          binding_viewCardConsumption, binding_viewCardFrequency, binding_viewCardHr,
          binding_viewCardMaxVo, binding_viewCardPace, binding_viewCardPower, binding_viewCardRespiratory,
          binding_viewCardRiding, binding_viewCardRun, binding_viewCardSpeed, binding_viewCardStamina,
          binding_viewCardStep, binding_viewCardSwim, binding_viewCardSwimSpeed,
          binding_viewCardSwipeFrequency, binding_viewCardTrainingEffect, binding_viewCardVertical);
    }
    // Turns the numeric ID into its resource name in package:type/entry form, for example a
    // missing view_card_hr is reported by its full id/view_card_hr name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resolved resource name, so the failing ID can be identified without
    // looking up the number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
