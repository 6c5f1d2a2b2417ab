/*
 * Binds the activity_debug_log_upload layout, a LinearLayout root with buttons, ConstraintLayout
 * containers, tip text views, a header, a child LinearLayout and a Switch. Both inflate overloads
 * end in bind. bind looks up fourteen child views in a fixed order and converts the header into
 * its nested binding. Only when all are found does it pass fifteen references, root included, to
 * the private constructor. The first absent view stops the lookup and produces an exception naming
 * its id.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class ActivityDebugLogUploadBinding implements ViewBinding {
  /**
   * The root returned by getRoot, which bind casts to LinearLayout. It is a different object from
   * watchLogLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAppUpload;

  @NonNull
  public final Button btnSleepUpload;

  @NonNull
  public final Button btnSynTime3CrashUpload;

  @NonNull
  public final ConstraintLayout constraintAppLog;

  @NonNull
  public final ConstraintLayout constraintSleepLog;

  @NonNull
  public final ConstraintLayout constraintSynTime3CrashLog;

  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final TextView tvAppTip;

  @NonNull
  public final TextView tvSleepTip;

  @NonNull
  public final TextView tvSynTime3Crash;

  @NonNull
  public final TextView tvSynTime3CrashLogTip;

  @NonNull
  public final TextView tvSynTime3CrashTip;

  @NonNull
  public final LinearLayout watchLogLayout;

  @NonNull
  public final Switch watchLogSwitch;

  /**
   * Takes fifteen arguments in the order bind passes them. Neighbouring parameters share types
   * (three Buttons, three ConstraintLayouts, five TextViews), so a swapped argument still compiles
   * and binds the wrong view to a field.
   */
  private ActivityDebugLogUploadBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAppUpload, @NonNull Button btnSleepUpload,
      @NonNull Button btnSynTime3CrashUpload, @NonNull ConstraintLayout constraintAppLog,
      @NonNull ConstraintLayout constraintSleepLog,
      @NonNull ConstraintLayout constraintSynTime3CrashLog, @NonNull ViewPageHeaderBinding header,
      @NonNull TextView tvAppTip, @NonNull TextView tvSleepTip, @NonNull TextView tvSynTime3Crash,
      @NonNull TextView tvSynTime3CrashLogTip, @NonNull TextView tvSynTime3CrashTip,
      @NonNull LinearLayout watchLogLayout, @NonNull Switch watchLogSwitch) {
    this.rootView = rootView;
    this.btnAppUpload = btnAppUpload;
    this.btnSleepUpload = btnSleepUpload;
    this.btnSynTime3CrashUpload = btnSynTime3CrashUpload;
    this.constraintAppLog = constraintAppLog;
    this.constraintSleepLog = constraintSleepLog;
    this.constraintSynTime3CrashLog = constraintSynTime3CrashLog;
    this.header = header;
    this.tvAppTip = tvAppTip;
    this.tvSleepTip = tvSleepTip;
    this.tvSynTime3Crash = tvSynTime3Crash;
    this.tvSynTime3CrashLogTip = tvSynTime3CrashLogTip;
    this.tvSynTime3CrashTip = tvSynTime3CrashTip;
    this.watchLogLayout = watchLogLayout;
    this.watchLogSwitch = watchLogSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugLogUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugLogUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false. The attach below calls addView on parent, which must then
    // be non-null.
    View root = inflater.inflate(R.layout.activity_debug_log_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugLogUploadBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.btn_app_upload;
      Button btnAppUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnAppUpload == null) {
        break missingId;
      }

      id = R.id.btn_sleep_upload;
      Button btnSleepUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnSleepUpload == null) {
        break missingId;
      }

      id = R.id.btn_synTime3_crash_upload;
      Button btnSynTime3CrashUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnSynTime3CrashUpload == null) {
        break missingId;
      }

      id = R.id.constraint_app_log;
      ConstraintLayout constraintAppLog = ViewBindings.findChildViewById(rootView, id);
      if (constraintAppLog == null) {
        break missingId;
      }

      id = R.id.constraint_sleep_log;
      ConstraintLayout constraintSleepLog = ViewBindings.findChildViewById(rootView, id);
      if (constraintSleepLog == null) {
        break missingId;
      }

      id = R.id.constraint_synTime3_crash_log;
      ConstraintLayout constraintSynTime3CrashLog = ViewBindings.findChildViewById(rootView, id);
      if (constraintSynTime3CrashLog == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Wraps the header view in the nested binding kept in header. The header lookup sits between
      // the containers and the tip texts in the checking order.
      ViewPageHeaderBinding headerBinding = ViewPageHeaderBinding.bind(header);

      id = R.id.tv_app_tip;
      TextView tvAppTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAppTip == null) {
        break missingId;
      }

      id = R.id.tv_sleep_tip;
      TextView tvSleepTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepTip == null) {
        break missingId;
      }

      id = R.id.tv_synTime3_crash;
      TextView tvSynTime3Crash = ViewBindings.findChildViewById(rootView, id);
      if (tvSynTime3Crash == null) {
        break missingId;
      }

      id = R.id.tv_synTime3_crash_log_tip;
      TextView tvSynTime3CrashLogTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSynTime3CrashLogTip == null) {
        break missingId;
      }

      id = R.id.tv_synTime3_crash_tip;
      TextView tvSynTime3CrashTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSynTime3CrashTip == null) {
        break missingId;
      }

      id = R.id.watch_log_layout;
      LinearLayout watchLogLayout = ViewBindings.findChildViewById(rootView, id);
      if (watchLogLayout == null) {
        break missingId;
      }

      id = R.id.watchLogSwitch;
      Switch watchLogSwitch = ViewBindings.findChildViewById(rootView, id);
      if (watchLogSwitch == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view, so no field of the new binding is
      // null.
      return new ActivityDebugLogUploadBinding((LinearLayout) rootView, btnAppUpload,
          btnSleepUpload, btnSynTime3CrashUpload, constraintAppLog, constraintSleepLog,
          constraintSynTime3CrashLog, headerBinding, tvAppTip, tvSleepTip, tvSynTime3Crash,
          tvSynTime3CrashLogTip, tvSynTime3CrashTip, watchLogLayout, watchLogSwitch);
    }
    // Names the first id found missing. For example, if constraint_sleep_log and tv_sleep_tip are
    // both absent, the message names constraint_sleep_log, which is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
