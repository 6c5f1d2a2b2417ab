/*
 * Holds typed references to the views of the view_fragment_device_function layout, so callers can
 * reach them without doing their own id lookups. Callers get an instance from one of the two
 * inflate methods, which build the view tree, or from bind, when the tree already exists. Both
 * inflate paths end in bind. bind finds each of the 61 child views by id in a fixed order and
 * passes them, with the root, to the private constructor, which stores them in final fields. If
 * any one is absent, no instance is made and a NullPointerException names the first missing id.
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

/**
 * Implements ViewBinding, whose only required method here is getRoot. All state is fixed at
 * construction, so an instance never changes which views it points to and stays tied to the one
 * tree it was bound to. A new or re-inflated tree needs a new instance from bind or inflate.
 */
public final class ViewFragmentDeviceFunctionBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It is the same object bind received, cast to
   * ConstraintLayout, so a root of any other type fails at that cast and no instance is built.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The 22 ConstraintLayout fields start here. Each is non-null once the constructor returns,
   * because bind builds no instance if any lookup comes back null.
   */
  @NonNull
  public final ConstraintLayout constraintFragmentDeviceAppMarket;

  /**
   * The image and text fields that share this entry's prefix are named EcgUserManual rather than
   * Ecg, so pairing fields by exact name would miss them.
   */
  @NonNull
  public final ConstraintLayout constraintFragmentDeviceEcg;

  @NonNull
  public final ConstraintLayout constraintFragmentDeviceFrequentContact;

  @NonNull
  public final ConstraintLayout constraintFragmentDeviceGnssUpgrade;

  @NonNull
  public final ConstraintLayout constraintFragmentDeviceMenuManagement;

  @NonNull
  public final ConstraintLayout constraintFragmentDeviceMessageNotification;

  @NonNull
  public final ConstraintLayout constraintFragmentDeviceMusic;

  @NonNull
  public final ConstraintLayout constraintFragmentDeviceSecondaryScreenManagement;

  /**
   * This field and the two after it have no image or text field of a matching name in this class.
   * Any children they hold are not exposed here and need their own lookup.
   */
  @NonNull
  public final ConstraintLayout constraintFragmentDeviceSelect700;

  @NonNull
  public final ConstraintLayout constraintFragmentDeviceSelectCommon;

  @NonNull
  public final ConstraintLayout constraintFragmentDeviceSelectItem3;

  @NonNull
  public final ConstraintLayout constraintFragmentDeviceSleepSetting;

  @NonNull
  public final ConstraintLayout constraintFragmentDeviceSportSetting;

  @NonNull
  public final ConstraintLayout constraintFragmentDeviceTrack;

  @NonNull
  public final ConstraintLayout constraintFragmentDeviceTrainPlanOld;

  @NonNull
  public final ConstraintLayout constraintFragmentDeviceTrainingPlan;

  /**
   * Undetermined and Undetermined2 are separate ids, each with its own container, image and text.
   * Each of them is looked up and checked on its own, so either can be the one reported missing.
   */
  @NonNull
  public final ConstraintLayout constraintFragmentDeviceUndetermined;

  @NonNull
  public final ConstraintLayout constraintFragmentDeviceUndetermined2;

  @NonNull
  public final ConstraintLayout constraintFragmentDeviceUserManual;

  @NonNull
  public final ConstraintLayout constraintFragmentDeviceWatchSearch;

  @NonNull
  public final ConstraintLayout constraintFragmentDeviceWeather;

  /**
   * The only container whose name lacks the Device part; its image and text fields follow the same
   * naming, so it sorts after all the Device entries in every list.
   */
  @NonNull
  public final ConstraintLayout constraintFragmentSoundRecorder;

  /**
   * The 20 ImageView fields start here. bind looks each one up by its own id anywhere beneath the
   * root, not inside a particular container. A layout change that moves an image into another
   * container still binds, as long as the id stays in the tree.
   */
  @NonNull
  public final ImageView ivFragmentDeviceAppMarket;

  @NonNull
  public final ImageView ivFragmentDeviceEcgUserManual;

  @NonNull
  public final ImageView ivFragmentDeviceFrequentContact;

  /**
   * The only ImageView with no TextView of the same name. It accounts for the count of 20 images
   * against 19 texts.
   */
  @NonNull
  public final ImageView ivFragmentDeviceGnssRedPoint;

  @NonNull
  public final ImageView ivFragmentDeviceGnssUpgrade;

  @NonNull
  public final ImageView ivFragmentDeviceMenuManagement;

  @NonNull
  public final ImageView ivFragmentDeviceMessageNotification;

  @NonNull
  public final ImageView ivFragmentDeviceMusic;

  @NonNull
  public final ImageView ivFragmentDeviceSecondaryScreenManagement;

  @NonNull
  public final ImageView ivFragmentDeviceSleepSetting;

  @NonNull
  public final ImageView ivFragmentDeviceSportSetting;

  @NonNull
  public final ImageView ivFragmentDeviceTrack;

  @NonNull
  public final ImageView ivFragmentDeviceTrainPlanOld;

  @NonNull
  public final ImageView ivFragmentDeviceTrainingPlan;

  @NonNull
  public final ImageView ivFragmentDeviceUndetermined;

  @NonNull
  public final ImageView ivFragmentDeviceUndetermined2;

  @NonNull
  public final ImageView ivFragmentDeviceUserManual;

  @NonNull
  public final ImageView ivFragmentDeviceWatchSearch;

  @NonNull
  public final ImageView ivFragmentDeviceWeather;

  @NonNull
  public final ImageView ivFragmentSoundRecorder;

  /**
   * The 19 TextView fields start here, one for each ImageView name except GnssRedPoint. Like every
   * field here they are public and final. Callers may change a view's state, but cannot repoint a
   * field at another view.
   */
  @NonNull
  public final TextView tvFragmentDeviceAppMarket;

  @NonNull
  public final TextView tvFragmentDeviceEcgUserManual;

  @NonNull
  public final TextView tvFragmentDeviceFrequentContact;

  /**
   * Fields, constructor parameters and the argument list in bind all follow one order within each
   * view type. Adding or removing a view means changing all three places in step.
   */
  @NonNull
  public final TextView tvFragmentDeviceGnssUpgrade;

  @NonNull
  public final TextView tvFragmentDeviceMenuManagement;

  @NonNull
  public final TextView tvFragmentDeviceMessageNotification;

  @NonNull
  public final TextView tvFragmentDeviceMusic;

  @NonNull
  public final TextView tvFragmentDeviceSecondaryScreenManagement;

  @NonNull
  public final TextView tvFragmentDeviceSleepSetting;

  @NonNull
  public final TextView tvFragmentDeviceSportSetting;

  @NonNull
  public final TextView tvFragmentDeviceTrack;

  @NonNull
  public final TextView tvFragmentDeviceTrainPlanOld;

  @NonNull
  public final TextView tvFragmentDeviceTrainingPlan;

  @NonNull
  public final TextView tvFragmentDeviceUndetermined;

  @NonNull
  public final TextView tvFragmentDeviceUndetermined2;

  @NonNull
  public final TextView tvFragmentDeviceUserManual;

  @NonNull
  public final TextView tvFragmentDeviceWatchSearch;

  @NonNull
  public final TextView tvFragmentDeviceWeather;

  @NonNull
  public final TextView tvFragmentSoundRecorder;

  /**
   * Private, so bind is the only way to make an instance, and every instance has passed all 61
   * null checks. The parameters follow the field order exactly. Because so many share a type,
   * swapping two of the same type still compiles but wires each field to the other's view. Any
   * change here must be mirrored in the argument list inside bind.
   */
  private ViewFragmentDeviceFunctionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintFragmentDeviceAppMarket,
      @NonNull ConstraintLayout constraintFragmentDeviceEcg,
      @NonNull ConstraintLayout constraintFragmentDeviceFrequentContact,
      @NonNull ConstraintLayout constraintFragmentDeviceGnssUpgrade,
      @NonNull ConstraintLayout constraintFragmentDeviceMenuManagement,
      @NonNull ConstraintLayout constraintFragmentDeviceMessageNotification,
      @NonNull ConstraintLayout constraintFragmentDeviceMusic,
      @NonNull ConstraintLayout constraintFragmentDeviceSecondaryScreenManagement,
      @NonNull ConstraintLayout constraintFragmentDeviceSelect700,
      @NonNull ConstraintLayout constraintFragmentDeviceSelectCommon,
      @NonNull ConstraintLayout constraintFragmentDeviceSelectItem3,
      @NonNull ConstraintLayout constraintFragmentDeviceSleepSetting,
      @NonNull ConstraintLayout constraintFragmentDeviceSportSetting,
      @NonNull ConstraintLayout constraintFragmentDeviceTrack,
      @NonNull ConstraintLayout constraintFragmentDeviceTrainPlanOld,
      @NonNull ConstraintLayout constraintFragmentDeviceTrainingPlan,
      @NonNull ConstraintLayout constraintFragmentDeviceUndetermined,
      @NonNull ConstraintLayout constraintFragmentDeviceUndetermined2,
      @NonNull ConstraintLayout constraintFragmentDeviceUserManual,
      @NonNull ConstraintLayout constraintFragmentDeviceWatchSearch,
      @NonNull ConstraintLayout constraintFragmentDeviceWeather,
      @NonNull ConstraintLayout constraintFragmentSoundRecorder,
      @NonNull ImageView ivFragmentDeviceAppMarket, @NonNull ImageView ivFragmentDeviceEcgUserManual,
      @NonNull ImageView ivFragmentDeviceFrequentContact,
      @NonNull ImageView ivFragmentDeviceGnssRedPoint, @NonNull ImageView ivFragmentDeviceGnssUpgrade,
      @NonNull ImageView ivFragmentDeviceMenuManagement,
      @NonNull ImageView ivFragmentDeviceMessageNotification, @NonNull ImageView ivFragmentDeviceMusic,
      @NonNull ImageView ivFragmentDeviceSecondaryScreenManagement,
      @NonNull ImageView ivFragmentDeviceSleepSetting, @NonNull ImageView ivFragmentDeviceSportSetting,
      @NonNull ImageView ivFragmentDeviceTrack, @NonNull ImageView ivFragmentDeviceTrainPlanOld,
      @NonNull ImageView ivFragmentDeviceTrainingPlan,
      @NonNull ImageView ivFragmentDeviceUndetermined, @NonNull ImageView ivFragmentDeviceUndetermined2,
      @NonNull ImageView ivFragmentDeviceUserManual, @NonNull ImageView ivFragmentDeviceWatchSearch,
      @NonNull ImageView ivFragmentDeviceWeather, @NonNull ImageView ivFragmentSoundRecorder,
      @NonNull TextView tvFragmentDeviceAppMarket, @NonNull TextView tvFragmentDeviceEcgUserManual,
      @NonNull TextView tvFragmentDeviceFrequentContact,
      @NonNull TextView tvFragmentDeviceGnssUpgrade, @NonNull TextView tvFragmentDeviceMenuManagement,
      @NonNull TextView tvFragmentDeviceMessageNotification, @NonNull TextView tvFragmentDeviceMusic,
      @NonNull TextView tvFragmentDeviceSecondaryScreenManagement,
      @NonNull TextView tvFragmentDeviceSleepSetting,
      @NonNull TextView tvFragmentDeviceSportSetting, @NonNull TextView tvFragmentDeviceTrack,
      @NonNull TextView tvFragmentDeviceTrainPlanOld,
      @NonNull TextView tvFragmentDeviceTrainingPlan,
      @NonNull TextView tvFragmentDeviceUndetermined,
      @NonNull TextView tvFragmentDeviceUndetermined2,
      @NonNull TextView tvFragmentDeviceUserManual, @NonNull TextView tvFragmentDeviceWatchSearch,
      @NonNull TextView tvFragmentDeviceWeather, @NonNull TextView tvFragmentSoundRecorder) {
    // Plain assignments with no checks. The guarantee behind each NonNull annotation comes from
    // the null checks in bind, not from this constructor.
    this.rootView = rootView;
    this.constraintFragmentDeviceAppMarket = constraintFragmentDeviceAppMarket;
    this.constraintFragmentDeviceEcg = constraintFragmentDeviceEcg;
    this.constraintFragmentDeviceFrequentContact = constraintFragmentDeviceFrequentContact;
    this.constraintFragmentDeviceGnssUpgrade = constraintFragmentDeviceGnssUpgrade;
    this.constraintFragmentDeviceMenuManagement = constraintFragmentDeviceMenuManagement;
    this.constraintFragmentDeviceMessageNotification = constraintFragmentDeviceMessageNotification;
    this.constraintFragmentDeviceMusic = constraintFragmentDeviceMusic;
    this.constraintFragmentDeviceSecondaryScreenManagement = constraintFragmentDeviceSecondaryScreenManagement;
    this.constraintFragmentDeviceSelect700 = constraintFragmentDeviceSelect700;
    this.constraintFragmentDeviceSelectCommon = constraintFragmentDeviceSelectCommon;
    this.constraintFragmentDeviceSelectItem3 = constraintFragmentDeviceSelectItem3;
    this.constraintFragmentDeviceSleepSetting = constraintFragmentDeviceSleepSetting;
    this.constraintFragmentDeviceSportSetting = constraintFragmentDeviceSportSetting;
    this.constraintFragmentDeviceTrack = constraintFragmentDeviceTrack;
    this.constraintFragmentDeviceTrainPlanOld = constraintFragmentDeviceTrainPlanOld;
    this.constraintFragmentDeviceTrainingPlan = constraintFragmentDeviceTrainingPlan;
    this.constraintFragmentDeviceUndetermined = constraintFragmentDeviceUndetermined;
    this.constraintFragmentDeviceUndetermined2 = constraintFragmentDeviceUndetermined2;
    this.constraintFragmentDeviceUserManual = constraintFragmentDeviceUserManual;
    this.constraintFragmentDeviceWatchSearch = constraintFragmentDeviceWatchSearch;
    this.constraintFragmentDeviceWeather = constraintFragmentDeviceWeather;
    this.constraintFragmentSoundRecorder = constraintFragmentSoundRecorder;
    this.ivFragmentDeviceAppMarket = ivFragmentDeviceAppMarket;
    this.ivFragmentDeviceEcgUserManual = ivFragmentDeviceEcgUserManual;
    this.ivFragmentDeviceFrequentContact = ivFragmentDeviceFrequentContact;
    this.ivFragmentDeviceGnssRedPoint = ivFragmentDeviceGnssRedPoint;
    this.ivFragmentDeviceGnssUpgrade = ivFragmentDeviceGnssUpgrade;
    this.ivFragmentDeviceMenuManagement = ivFragmentDeviceMenuManagement;
    this.ivFragmentDeviceMessageNotification = ivFragmentDeviceMessageNotification;
    this.ivFragmentDeviceMusic = ivFragmentDeviceMusic;
    this.ivFragmentDeviceSecondaryScreenManagement = ivFragmentDeviceSecondaryScreenManagement;
    this.ivFragmentDeviceSleepSetting = ivFragmentDeviceSleepSetting;
    this.ivFragmentDeviceSportSetting = ivFragmentDeviceSportSetting;
    this.ivFragmentDeviceTrack = ivFragmentDeviceTrack;
    this.ivFragmentDeviceTrainPlanOld = ivFragmentDeviceTrainPlanOld;
    this.ivFragmentDeviceTrainingPlan = ivFragmentDeviceTrainingPlan;
    this.ivFragmentDeviceUndetermined = ivFragmentDeviceUndetermined;
    this.ivFragmentDeviceUndetermined2 = ivFragmentDeviceUndetermined2;
    this.ivFragmentDeviceUserManual = ivFragmentDeviceUserManual;
    this.ivFragmentDeviceWatchSearch = ivFragmentDeviceWatchSearch;
    this.ivFragmentDeviceWeather = ivFragmentDeviceWeather;
    this.ivFragmentSoundRecorder = ivFragmentSoundRecorder;
    this.tvFragmentDeviceAppMarket = tvFragmentDeviceAppMarket;
    this.tvFragmentDeviceEcgUserManual = tvFragmentDeviceEcgUserManual;
    this.tvFragmentDeviceFrequentContact = tvFragmentDeviceFrequentContact;
    this.tvFragmentDeviceGnssUpgrade = tvFragmentDeviceGnssUpgrade;
    this.tvFragmentDeviceMenuManagement = tvFragmentDeviceMenuManagement;
    this.tvFragmentDeviceMessageNotification = tvFragmentDeviceMessageNotification;
    this.tvFragmentDeviceMusic = tvFragmentDeviceMusic;
    this.tvFragmentDeviceSecondaryScreenManagement = tvFragmentDeviceSecondaryScreenManagement;
    this.tvFragmentDeviceSleepSetting = tvFragmentDeviceSleepSetting;
    this.tvFragmentDeviceSportSetting = tvFragmentDeviceSportSetting;
    this.tvFragmentDeviceTrack = tvFragmentDeviceTrack;
    this.tvFragmentDeviceTrainPlanOld = tvFragmentDeviceTrainPlanOld;
    this.tvFragmentDeviceTrainingPlan = tvFragmentDeviceTrainingPlan;
    this.tvFragmentDeviceUndetermined = tvFragmentDeviceUndetermined;
    this.tvFragmentDeviceUndetermined2 = tvFragmentDeviceUndetermined2;
    this.tvFragmentDeviceUserManual = tvFragmentDeviceUserManual;
    this.tvFragmentDeviceWatchSearch = tvFragmentDeviceWatchSearch;
    this.tvFragmentDeviceWeather = tvFragmentDeviceWeather;
    // Once this line runs, all 62 fields are set. No method in this class writes them again.
    this.tvFragmentSoundRecorder = tvFragmentSoundRecorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root rather than looking it up again, so it gives back the same view
    // passed to bind or produced by inflate. The typed fields all point into this same tree.
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment. With a null parent the inflater has
   * no container to build layout parameters for the root, so the root's layout_ attributes from
   * the file are not applied. A later addView without explicit parameters gives the root the new
   * parent's default parameters instead.
   */
  @NonNull
  public static ViewFragmentDeviceFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // The root starts with no parent. bind still checks the full tree, exactly as in the
    // three-argument form.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout using parent as the source of layout parameters, then optionally adds the
   * root to that parent. parent must be non-null whenever attachToParent is true, because the
   * method then calls parent.addView directly.
   */
  @NonNull
  public static ViewFragmentDeviceFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater on purpose. With true, inflate would return the parent
    // instead of the layout's root, and bind would then search from the wrong view. Passing parent
    // still lets the inflater build layout parameters from the root's layout_ attributes.
    View root = inflater.inflate(R.layout.view_fragment_device_function, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout's own root view,
    // whichever way attachToParent is set. addView without parameters appends root after the
    // parent's existing children and keeps the parameters the inflater already set on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends here, so an inflated layout that lacks a required id fails the same
    // way as a direct bind call.
    return bind(root);
  }

  /**
   * Builds an instance from a view tree that already exists. rootView must be the layout's root,
   * of type ConstraintLayout, and every one of the 61 ids must be found beneath it. Otherwise no
   * instance is returned. Calling bind twice on the same tree yields two instances that point to
   * the same view objects.
   */
  @NonNull
  public static ViewFragmentDeviceFunctionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception below.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call with one break,
    // instead of nesting 61 ifs. The code after the block runs only after such a break, because
    // the block otherwise ends in a return.
    missingId: {
      // Lookups run in a fixed order: containers first, then images, then texts. Only the first
      // missing id is reported. If both constraint_fragment_device_ecg and
      // tv_fragment_device_music were absent, id would hold the ecg id at the break, the message
      // would name it, and the music lookup would never run.
      id = R.id.constraint_fragment_device_app_market;
      // findChildViewById returns null when no view with this id is found under rootView. Its
      // result is assigned straight to the declared type, so a view found under this id but of an
      // unrelated class fails here with a ClassCastException rather than being reported as
      // missing.
      ConstraintLayout constraintFragmentDeviceAppMarket = ViewBindings.findChildViewById(rootView, id);
      if (constraintFragmentDeviceAppMarket == null) {
        break missingId;
      }

      id = R.id.constraint_fragment_device_ecg;
      ConstraintLayout constraintFragmentDeviceEcg = ViewBindings.findChildViewById(rootView, id);
      if (constraintFragmentDeviceEcg == null) {
        break missingId;
      }

      id = R.id.constraint_fragment_device_frequent_contact;
      ConstraintLayout constraintFragmentDeviceFrequentContact = ViewBindings.findChildViewById(rootView, id);
      if (constraintFragmentDeviceFrequentContact == null) {
        break missingId;
      }

      id = R.id.constraint_fragment_device_gnss_upgrade;
      ConstraintLayout constraintFragmentDeviceGnssUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (constraintFragmentDeviceGnssUpgrade == null) {
        break missingId;
      }

      id = R.id.constraint_fragment_device_menu_management;
      ConstraintLayout constraintFragmentDeviceMenuManagement = ViewBindings.findChildViewById(rootView, id);
      if (constraintFragmentDeviceMenuManagement == null) {
        break missingId;
      }

      id = R.id.constraint_fragment_device_message_notification;
      ConstraintLayout constraintFragmentDeviceMessageNotification = ViewBindings.findChildViewById(rootView, id);
      if (constraintFragmentDeviceMessageNotification == null) {
        break missingId;
      }

      id = R.id.constraint_fragment_device_music;
      ConstraintLayout constraintFragmentDeviceMusic = ViewBindings.findChildViewById(rootView, id);
      if (constraintFragmentDeviceMusic == null) {
        break missingId;
      }

      id = R.id.constraint_fragment_device_secondary_screen_management;
      ConstraintLayout constraintFragmentDeviceSecondaryScreenManagement = ViewBindings.findChildViewById(rootView, id);
      if (constraintFragmentDeviceSecondaryScreenManagement == null) {
        break missingId;
      }

      // This lookup and the next two fetch the containers that have no image or text lookup of a
      // matching name later in this method.
      id = R.id.constraint_fragment_device_select_700;
      ConstraintLayout constraintFragmentDeviceSelect700 = ViewBindings.findChildViewById(rootView, id);
      if (constraintFragmentDeviceSelect700 == null) {
        break missingId;
      }

      id = R.id.constraint_fragment_device_select_common;
      ConstraintLayout constraintFragmentDeviceSelectCommon = ViewBindings.findChildViewById(rootView, id);
      if (constraintFragmentDeviceSelectCommon == null) {
        break missingId;
      }

      id = R.id.constraint_fragment_device_select_item3;
      ConstraintLayout constraintFragmentDeviceSelectItem3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintFragmentDeviceSelectItem3 == null) {
        break missingId;
      }

      id = R.id.constraint_fragment_device_sleep_setting;
      ConstraintLayout constraintFragmentDeviceSleepSetting = ViewBindings.findChildViewById(rootView, id);
      if (constraintFragmentDeviceSleepSetting == null) {
        break missingId;
      }

      id = R.id.constraint_fragment_device_sport_setting;
      ConstraintLayout constraintFragmentDeviceSportSetting = ViewBindings.findChildViewById(rootView, id);
      if (constraintFragmentDeviceSportSetting == null) {
        break missingId;
      }

      id = R.id.constraint_fragment_device_track;
      ConstraintLayout constraintFragmentDeviceTrack = ViewBindings.findChildViewById(rootView, id);
      if (constraintFragmentDeviceTrack == null) {
        break missingId;
      }

      id = R.id.constraint_fragment_device_train_plan_old;
      ConstraintLayout constraintFragmentDeviceTrainPlanOld = ViewBindings.findChildViewById(rootView, id);
      if (constraintFragmentDeviceTrainPlanOld == null) {
        break missingId;
      }

      id = R.id.constraint_fragment_device_training_plan;
      ConstraintLayout constraintFragmentDeviceTrainingPlan = ViewBindings.findChildViewById(rootView, id);
      if (constraintFragmentDeviceTrainingPlan == null) {
        break missingId;
      }

      id = R.id.constraint_fragment_device_undetermined;
      ConstraintLayout constraintFragmentDeviceUndetermined = ViewBindings.findChildViewById(rootView, id);
      if (constraintFragmentDeviceUndetermined == null) {
        break missingId;
      }

      id = R.id.constraint_fragment_device_undetermined2;
      ConstraintLayout constraintFragmentDeviceUndetermined2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintFragmentDeviceUndetermined2 == null) {
        break missingId;
      }

      id = R.id.constraint_fragment_device_user_manual;
      ConstraintLayout constraintFragmentDeviceUserManual = ViewBindings.findChildViewById(rootView, id);
      if (constraintFragmentDeviceUserManual == null) {
        break missingId;
      }

      id = R.id.constraint_fragment_device_watch_search;
      ConstraintLayout constraintFragmentDeviceWatchSearch = ViewBindings.findChildViewById(rootView, id);
      if (constraintFragmentDeviceWatchSearch == null) {
        break missingId;
      }

      id = R.id.constraint_fragment_device_weather;
      ConstraintLayout constraintFragmentDeviceWeather = ViewBindings.findChildViewById(rootView, id);
      if (constraintFragmentDeviceWeather == null) {
        break missingId;
      }

      id = R.id.constraint_fragment_sound_recorder;
      ConstraintLayout constraintFragmentSoundRecorder = ViewBindings.findChildViewById(rootView, id);
      if (constraintFragmentSoundRecorder == null) {
        break missingId;
      }

      // Image lookups start here. A failure from this point on means every container was already
      // found, which narrows the search for the mismatch in the layout.
      id = R.id.iv_fragment_device_app_market;
      ImageView ivFragmentDeviceAppMarket = ViewBindings.findChildViewById(rootView, id);
      if (ivFragmentDeviceAppMarket == null) {
        break missingId;
      }

      id = R.id.iv_fragment_device_ecg_user_manual;
      ImageView ivFragmentDeviceEcgUserManual = ViewBindings.findChildViewById(rootView, id);
      if (ivFragmentDeviceEcgUserManual == null) {
        break missingId;
      }

      id = R.id.iv_fragment_device_frequent_contact;
      ImageView ivFragmentDeviceFrequentContact = ViewBindings.findChildViewById(rootView, id);
      if (ivFragmentDeviceFrequentContact == null) {
        break missingId;
      }

      // Looked up only as an ImageView. Unlike the other images, no text lookup with a matching
      // name follows.
      id = R.id.iv_fragment_device_gnss_red_point;
      ImageView ivFragmentDeviceGnssRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivFragmentDeviceGnssRedPoint == null) {
        break missingId;
      }

      id = R.id.iv_fragment_device_gnss_upgrade;
      ImageView ivFragmentDeviceGnssUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (ivFragmentDeviceGnssUpgrade == null) {
        break missingId;
      }

      id = R.id.iv_fragment_device_menu_management;
      ImageView ivFragmentDeviceMenuManagement = ViewBindings.findChildViewById(rootView, id);
      if (ivFragmentDeviceMenuManagement == null) {
        break missingId;
      }

      id = R.id.iv_fragment_device_message_notification;
      ImageView ivFragmentDeviceMessageNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivFragmentDeviceMessageNotification == null) {
        break missingId;
      }

      id = R.id.iv_fragment_device_music;
      ImageView ivFragmentDeviceMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivFragmentDeviceMusic == null) {
        break missingId;
      }

      id = R.id.iv_fragment_device_secondary_screen_management;
      ImageView ivFragmentDeviceSecondaryScreenManagement = ViewBindings.findChildViewById(rootView, id);
      if (ivFragmentDeviceSecondaryScreenManagement == null) {
        break missingId;
      }

      id = R.id.iv_fragment_device_sleep_setting;
      ImageView ivFragmentDeviceSleepSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivFragmentDeviceSleepSetting == null) {
        break missingId;
      }

      id = R.id.iv_fragment_device_sport_setting;
      ImageView ivFragmentDeviceSportSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivFragmentDeviceSportSetting == null) {
        break missingId;
      }

      id = R.id.iv_fragment_device_track;
      ImageView ivFragmentDeviceTrack = ViewBindings.findChildViewById(rootView, id);
      if (ivFragmentDeviceTrack == null) {
        break missingId;
      }

      id = R.id.iv_fragment_device_train_plan_old;
      ImageView ivFragmentDeviceTrainPlanOld = ViewBindings.findChildViewById(rootView, id);
      if (ivFragmentDeviceTrainPlanOld == null) {
        break missingId;
      }

      id = R.id.iv_fragment_device_training_plan;
      ImageView ivFragmentDeviceTrainingPlan = ViewBindings.findChildViewById(rootView, id);
      if (ivFragmentDeviceTrainingPlan == null) {
        break missingId;
      }

      id = R.id.iv_fragment_device_undetermined;
      ImageView ivFragmentDeviceUndetermined = ViewBindings.findChildViewById(rootView, id);
      if (ivFragmentDeviceUndetermined == null) {
        break missingId;
      }

      id = R.id.iv_fragment_device_undetermined2;
      ImageView ivFragmentDeviceUndetermined2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFragmentDeviceUndetermined2 == null) {
        break missingId;
      }

      id = R.id.iv_fragment_device_user_manual;
      ImageView ivFragmentDeviceUserManual = ViewBindings.findChildViewById(rootView, id);
      if (ivFragmentDeviceUserManual == null) {
        break missingId;
      }

      id = R.id.iv_fragment_device_watch_search;
      ImageView ivFragmentDeviceWatchSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivFragmentDeviceWatchSearch == null) {
        break missingId;
      }

      id = R.id.iv_fragment_device_weather;
      ImageView ivFragmentDeviceWeather = ViewBindings.findChildViewById(rootView, id);
      if (ivFragmentDeviceWeather == null) {
        break missingId;
      }

      id = R.id.iv_fragment_sound_recorder;
      ImageView ivFragmentSoundRecorder = ViewBindings.findChildViewById(rootView, id);
      if (ivFragmentSoundRecorder == null) {
        break missingId;
      }

      // Text lookups start here. A failure at one of these means all 22 containers and all 20
      // images were found first.
      id = R.id.tv_fragment_device_app_market;
      TextView tvFragmentDeviceAppMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentDeviceAppMarket == null) {
        break missingId;
      }

      id = R.id.tv_fragment_device_ecg_user_manual;
      TextView tvFragmentDeviceEcgUserManual = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentDeviceEcgUserManual == null) {
        break missingId;
      }

      id = R.id.tv_fragment_device_frequent_contact;
      TextView tvFragmentDeviceFrequentContact = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentDeviceFrequentContact == null) {
        break missingId;
      }

      id = R.id.tv_fragment_device_gnss_upgrade;
      TextView tvFragmentDeviceGnssUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentDeviceGnssUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_fragment_device_menu_management;
      TextView tvFragmentDeviceMenuManagement = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentDeviceMenuManagement == null) {
        break missingId;
      }

      id = R.id.tv_fragment_device_message_notification;
      TextView tvFragmentDeviceMessageNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentDeviceMessageNotification == null) {
        break missingId;
      }

      id = R.id.tv_fragment_device_music;
      TextView tvFragmentDeviceMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentDeviceMusic == null) {
        break missingId;
      }

      id = R.id.tv_fragment_device_secondary_screen_management;
      TextView tvFragmentDeviceSecondaryScreenManagement = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentDeviceSecondaryScreenManagement == null) {
        break missingId;
      }

      id = R.id.tv_fragment_device_sleep_setting;
      TextView tvFragmentDeviceSleepSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentDeviceSleepSetting == null) {
        break missingId;
      }

      id = R.id.tv_fragment_device_sport_setting;
      TextView tvFragmentDeviceSportSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentDeviceSportSetting == null) {
        break missingId;
      }

      id = R.id.tv_fragment_device_track;
      TextView tvFragmentDeviceTrack = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentDeviceTrack == null) {
        break missingId;
      }

      id = R.id.tv_fragment_device_train_plan_old;
      TextView tvFragmentDeviceTrainPlanOld = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentDeviceTrainPlanOld == null) {
        break missingId;
      }

      id = R.id.tv_fragment_device_training_plan;
      TextView tvFragmentDeviceTrainingPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentDeviceTrainingPlan == null) {
        break missingId;
      }

      id = R.id.tv_fragment_device_undetermined;
      TextView tvFragmentDeviceUndetermined = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentDeviceUndetermined == null) {
        break missingId;
      }

      id = R.id.tv_fragment_device_undetermined2;
      TextView tvFragmentDeviceUndetermined2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentDeviceUndetermined2 == null) {
        break missingId;
      }

      id = R.id.tv_fragment_device_user_manual;
      TextView tvFragmentDeviceUserManual = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentDeviceUserManual == null) {
        break missingId;
      }

      id = R.id.tv_fragment_device_watch_search;
      TextView tvFragmentDeviceWatchSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentDeviceWatchSearch == null) {
        break missingId;
      }

      id = R.id.tv_fragment_device_weather;
      TextView tvFragmentDeviceWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentDeviceWeather == null) {
        break missingId;
      }

      // Last lookup. Once it passes, every local in this block is non-null, which is what lets the
      // constructor's NonNull parameters hold without further checks.
      id = R.id.tv_fragment_sound_recorder;
      TextView tvFragmentSoundRecorder = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentSoundRecorder == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all 61 lookups pass. A root of another
      // type is therefore detected last, and with a ClassCastException rather than the
      // missing-view exception. The arguments must stay in the constructor's parameter order.
      return new ViewFragmentDeviceFunctionBinding((ConstraintLayout) rootView,
          constraintFragmentDeviceAppMarket, constraintFragmentDeviceEcg,
          constraintFragmentDeviceFrequentContact, constraintFragmentDeviceGnssUpgrade,
          constraintFragmentDeviceMenuManagement, constraintFragmentDeviceMessageNotification,
          constraintFragmentDeviceMusic, constraintFragmentDeviceSecondaryScreenManagement,
          constraintFragmentDeviceSelect700, constraintFragmentDeviceSelectCommon,
          constraintFragmentDeviceSelectItem3, constraintFragmentDeviceSleepSetting,
          constraintFragmentDeviceSportSetting, constraintFragmentDeviceTrack,
          constraintFragmentDeviceTrainPlanOld, constraintFragmentDeviceTrainingPlan,
          constraintFragmentDeviceUndetermined, constraintFragmentDeviceUndetermined2,
          constraintFragmentDeviceUserManual, constraintFragmentDeviceWatchSearch,
          constraintFragmentDeviceWeather, constraintFragmentSoundRecorder, ivFragmentDeviceAppMarket,
          ivFragmentDeviceEcgUserManual, ivFragmentDeviceFrequentContact, ivFragmentDeviceGnssRedPoint,
          ivFragmentDeviceGnssUpgrade, ivFragmentDeviceMenuManagement, ivFragmentDeviceMessageNotification,
          ivFragmentDeviceMusic, ivFragmentDeviceSecondaryScreenManagement, ivFragmentDeviceSleepSetting,
          ivFragmentDeviceSportSetting, ivFragmentDeviceTrack, ivFragmentDeviceTrainPlanOld,
          ivFragmentDeviceTrainingPlan, ivFragmentDeviceUndetermined, ivFragmentDeviceUndetermined2,
          ivFragmentDeviceUserManual, ivFragmentDeviceWatchSearch, ivFragmentDeviceWeather,
          ivFragmentSoundRecorder, tvFragmentDeviceAppMarket, tvFragmentDeviceEcgUserManual,
          tvFragmentDeviceFrequentContact, tvFragmentDeviceGnssUpgrade, tvFragmentDeviceMenuManagement,
          tvFragmentDeviceMessageNotification, tvFragmentDeviceMusic, tvFragmentDeviceSecondaryScreenManagement,
          tvFragmentDeviceSleepSetting, tvFragmentDeviceSportSetting, tvFragmentDeviceTrack,
          tvFragmentDeviceTrainPlanOld, tvFragmentDeviceTrainingPlan, tvFragmentDeviceUndetermined,
          tvFragmentDeviceUndetermined2, tvFragmentDeviceUserManual, tvFragmentDeviceWatchSearch,
          tvFragmentDeviceWeather, tvFragmentSoundRecorder);
    }
    // Reached only through a break, with id still holding the failed lookup's id. getResourceName
    // turns that integer into its package:type/entry form, so the message shows a readable id
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is thrown rather than returned as null, so callers never receive a partly bound
    // instance. A caller that must survive a mismatched layout has to catch this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
