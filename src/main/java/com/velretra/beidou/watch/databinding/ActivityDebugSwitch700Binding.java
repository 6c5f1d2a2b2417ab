/*
 * Binds the activity_debug_switch700 layout to typed final fields: one button, the shared page
 * header as a nested binding, and seven Switch widgets. Both inflate overloads build the view tree
 * and route its root through bind. bind finds the nine children by id in declaration order and
 * calls the private constructor only when all of them are present. The first missing id ends the
 * search and is thrown as a NullPointerException naming that id, so every field of a constructed
 * binding is non-null. The fields are public and final, so callers use the widgets directly from
 * this object once it is built.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class ActivityDebugSwitch700Binding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSendSwitch700;

  /**
   * Nested binding created from the child with id header, not the raw header view.
   */
  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final Switch switchAlgoTrackLog;

  @NonNull
  public final Switch switchAssert;

  @NonNull
  public final Switch switchEcgLog;

  @NonNull
  public final Switch switchSleepLog;

  @NonNull
  public final Switch switchSpecialEvtLog;

  @NonNull
  public final Switch switchSportLog;

  @NonNull
  public final Switch switchTaskTrackLog;

  /**
   * Private, so instances come only from bind, which has already rejected any null argument.
   */
  private ActivityDebugSwitch700Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSendSwitch700, @NonNull ViewPageHeaderBinding header,
      @NonNull Switch switchAlgoTrackLog, @NonNull Switch switchAssert, @NonNull Switch switchEcgLog,
      @NonNull Switch switchSleepLog, @NonNull Switch switchSpecialEvtLog,
      @NonNull Switch switchSportLog, @NonNull Switch switchTaskTrackLog) {
    this.rootView = rootView;
    this.btnSendSwitch700 = btnSendSwitch700;
    this.header = header;
    this.switchAlgoTrackLog = switchAlgoTrackLog;
    this.switchAssert = switchAssert;
    this.switchEcgLog = switchEcgLog;
    this.switchSleepLog = switchSleepLog;
    this.switchSpecialEvtLog = switchSpecialEvtLog;
    this.switchSportLog = switchSportLog;
    this.switchTaskTrackLog = switchTaskTrackLog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugSwitch700Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugSwitch700Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still passed so the inflater can build the root's layout params from it;
    // attachment happens separately below.
    View root = inflater.inflate(R.layout.activity_debug_switch700, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugSwitch700Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      // The button is looked up before the header, so when both are absent the error names
      // btn_send_switch_700.
      id = R.id.btn_send_switch_700;
      Button btnSendSwitch700 = ViewBindings.findChildViewById(rootView, id);
      if (btnSendSwitch700 == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Only reached with a non-null header view, so the nested bind never receives null.
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      id = R.id.switch_algo_track_log;
      Switch switchAlgoTrackLog = ViewBindings.findChildViewById(rootView, id);
      if (switchAlgoTrackLog == null) {
        break missingId;
      }

      id = R.id.switch_assert;
      Switch switchAssert = ViewBindings.findChildViewById(rootView, id);
      if (switchAssert == null) {
        break missingId;
      }

      id = R.id.switch_ecg_log;
      Switch switchEcgLog = ViewBindings.findChildViewById(rootView, id);
      if (switchEcgLog == null) {
        break missingId;
      }

      id = R.id.switch_sleep_log;
      Switch switchSleepLog = ViewBindings.findChildViewById(rootView, id);
      if (switchSleepLog == null) {
        break missingId;
      }

      id = R.id.switch_special_evt_log;
      Switch switchSpecialEvtLog = ViewBindings.findChildViewById(rootView, id);
      if (switchSpecialEvtLog == null) {
        break missingId;
      }

      id = R.id.switch_sport_log;
      Switch switchSportLog = ViewBindings.findChildViewById(rootView, id);
      if (switchSportLog == null) {
        break missingId;
      }

      id = R.id.switch_task_track_log;
      Switch switchTaskTrackLog = ViewBindings.findChildViewById(rootView, id);
      if (switchTaskTrackLog == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; another root type throws
      // ClassCastException.
      return new ActivityDebugSwitch700Binding((ConstraintLayout) rootView, btnSendSwitch700,
          binding_header, switchAlgoTrackLog, switchAssert, switchEcgLog, switchSleepLog,
          switchSpecialEvtLog, switchSportLog, switchTaskTrackLog);
    }
    // For example, if every view up to switch_ecg_log exists but switch_sleep_log does not, id
    // still holds R.id.switch_sleep_log and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
