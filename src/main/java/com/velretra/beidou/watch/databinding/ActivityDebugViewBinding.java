/*
 * Binds the views of the activity_debug_view layout to typed fields, so callers can reach them
 * without repeated lookups. Either inflate overload creates the view tree and hands its root to
 * bind. bind finds each required child by id, wraps the included header in its own binding, and
 * passes everything to the private constructor. bind can also be called on a tree that already
 * exists. All fields are final and set once, so a binding shows the tree it was built from and is
 * not refreshed if views are later replaced.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

/**
 * Instances come only from bind, because the constructor is private. Each one holds the root plus
 * nineteen child references.
 */
public final class ActivityDebugViewBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to LinearLayout, so it is the layout's
   * root and never its parent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView flashView;

  /**
   * Holds a binding for the included header rather than a View; the header's children are reached
   * through that binding's own fields.
   */
  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final Switch highModeSwitch;

  @NonNull
  public final LinearLayout highModeView;

  @NonNull
  public final Switch kalmanView;

  @NonNull
  public final TextView logDebugView;

  @NonNull
  public final TextView logView;

  @NonNull
  public final TextView mapConnectView;

  @NonNull
  public final TextView mapFormatTv;

  @NonNull
  public final TextView msgView;

  @NonNull
  public final Switch switchAiAssistant;

  @NonNull
  public final TextView tvBaiduMapVerify;

  @NonNull
  public final TextView tvDealData700;

  @NonNull
  public final TextView tvGomore;

  @NonNull
  public final TextView tvLog;

  @NonNull
  public final TextView tvMusicPlayer;

  @NonNull
  public final TextView tvSleepApnea;

  @NonNull
  public final TextView tvSleepLog;

  @NonNull
  public final TextView tvTestUpgradeDfu;

  /**
   * Only stores references; every check happens in bind, so each argument is already known to be
   * non-null when this runs.
   */
  private ActivityDebugViewBinding(@NonNull LinearLayout rootView, @NonNull TextView flashView,
      @NonNull ViewPageHeaderBinding header, @NonNull Switch highModeSwitch,
      @NonNull LinearLayout highModeView, @NonNull Switch kalmanView, @NonNull TextView logDebugView,
      @NonNull TextView logView, @NonNull TextView mapConnectView, @NonNull TextView mapFormatTv,
      @NonNull TextView msgView, @NonNull Switch switchAiAssistant,
      @NonNull TextView tvBaiduMapVerify, @NonNull TextView tvDealData700,
      @NonNull TextView tvGomore, @NonNull TextView tvLog, @NonNull TextView tvMusicPlayer,
      @NonNull TextView tvSleepApnea, @NonNull TextView tvSleepLog,
      @NonNull TextView tvTestUpgradeDfu) {
    this.rootView = rootView;
    this.flashView = flashView;
    this.header = header;
    this.highModeSwitch = highModeSwitch;
    this.highModeView = highModeView;
    this.kalmanView = kalmanView;
    this.logDebugView = logDebugView;
    this.logView = logView;
    this.mapConnectView = mapConnectView;
    this.mapFormatTv = mapFormatTv;
    this.msgView = msgView;
    this.switchAiAssistant = switchAiAssistant;
    this.tvBaiduMapVerify = tvBaiduMapVerify;
    this.tvDealData700 = tvDealData700;
    this.tvGomore = tvGomore;
    this.tvLog = tvLog;
    this.tvMusicPlayer = tvMusicPlayer;
    this.tvSleepApnea = tvSleepApnea;
    this.tvSleepLog = tvSleepLog;
    this.tvTestUpgradeDfu = tvTestUpgradeDfu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root itself; no lookup is repeated and nothing new is created.
    return rootView;
  }

  @NonNull
  public static ActivityDebugViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not turn the root's layout attributes into layout
    // params, so those come from whatever container the root is later added to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so here parent only supplies layout
    // params. The add happens separately below, and bind always receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_debug_view, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step assigns id before its lookup, so after a break id still names the view that was
    // absent. Reaching the return inside the block is the only way out without an exception.
    missingId: {
      id = R.id.flashView;
      // findChildViewById searches below rootView and returns null when the id is absent. The
      // result is assigned to the declared type without a check, so a view of another class
      // carrying this id fails with ClassCastException.
      TextView flashView = ViewBindings.findChildViewById(rootView, id);
      if (flashView == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header's own children are resolved by ViewPageHeaderBinding.bind on the found view,
      // not by this method, which only checks that the include's id is present.
      ViewPageHeaderBinding headerBinding = ViewPageHeaderBinding.bind(header);

      id = R.id.highModeSwitch;
      Switch highModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (highModeSwitch == null) {
        break missingId;
      }

      id = R.id.highModeView;
      LinearLayout highModeView = ViewBindings.findChildViewById(rootView, id);
      if (highModeView == null) {
        break missingId;
      }

      id = R.id.kalmanView;
      Switch kalmanView = ViewBindings.findChildViewById(rootView, id);
      if (kalmanView == null) {
        break missingId;
      }

      id = R.id.logDebugView;
      TextView logDebugView = ViewBindings.findChildViewById(rootView, id);
      if (logDebugView == null) {
        break missingId;
      }

      id = R.id.logView;
      TextView logView = ViewBindings.findChildViewById(rootView, id);
      if (logView == null) {
        break missingId;
      }

      id = R.id.mapConnectView;
      TextView mapConnectView = ViewBindings.findChildViewById(rootView, id);
      if (mapConnectView == null) {
        break missingId;
      }

      id = R.id.mapFormatTv;
      TextView mapFormatTv = ViewBindings.findChildViewById(rootView, id);
      if (mapFormatTv == null) {
        break missingId;
      }

      id = R.id.msgView;
      TextView msgView = ViewBindings.findChildViewById(rootView, id);
      if (msgView == null) {
        break missingId;
      }

      id = R.id.switch_ai_assistant;
      Switch switchAiAssistant = ViewBindings.findChildViewById(rootView, id);
      if (switchAiAssistant == null) {
        break missingId;
      }

      id = R.id.tv_baidu_map_verify;
      TextView tvBaiduMapVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvBaiduMapVerify == null) {
        break missingId;
      }

      id = R.id.tv_deal_data_700;
      TextView tvDealData700 = ViewBindings.findChildViewById(rootView, id);
      if (tvDealData700 == null) {
        break missingId;
      }

      id = R.id.tv_gomore;
      TextView tvGomore = ViewBindings.findChildViewById(rootView, id);
      if (tvGomore == null) {
        break missingId;
      }

      id = R.id.tv_log;
      TextView tvLog = ViewBindings.findChildViewById(rootView, id);
      if (tvLog == null) {
        break missingId;
      }

      id = R.id.tv_music_player;
      TextView tvMusicPlayer = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicPlayer == null) {
        break missingId;
      }

      id = R.id.tv_sleep_apnea;
      TextView tvSleepApnea = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepApnea == null) {
        break missingId;
      }

      id = R.id.tv_sleep_log;
      TextView tvSleepLog = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepLog == null) {
        break missingId;
      }

      id = R.id.tv_test_upgrade_dfu;
      TextView tvTestUpgradeDfu = ViewBindings.findChildViewById(rootView, id);
      if (tvTestUpgradeDfu == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here even though every child was found.
      return new ActivityDebugViewBinding((LinearLayout) rootView, flashView, headerBinding,
          highModeSwitch, highModeView, kalmanView, logDebugView, logView, mapConnectView,
          mapFormatTv, msgView, switchAiAssistant, tvBaiduMapVerify, tvDealData700, tvGomore, tvLog,
          tvMusicPlayer, tvSleepApnea, tvSleepLog, tvTestUpgradeDfu);
    }
    // getResourceName turns the int id back into its package:type/entry name, so the message shows
    // the id as written in the layout. For example, a missing tv_log gives a message ending in
    // id/tv_log.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers need no try block, and a missing view surfaces at
    // inflate or bind time rather than at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
