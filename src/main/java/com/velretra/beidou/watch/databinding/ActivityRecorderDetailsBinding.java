/*
 * Binds the recorder details screen layout to typed references for its header, image buttons,
 * progress views, seek bar and text labels. inflate creates the tree from
 * R.layout.activity_recorder_details, detached from any parent, and hands the top view to bind.
 * bind resolves all sixteen children in a fixed order and stops at the first one that is absent.
 * Every public field is final and non-null once construction succeeds, so callers can use them
 * without checks. The header is held as a nested ViewPageHeaderBinding built from its view.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class ActivityRecorderDetailsBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts it to ConstraintLayout, so that must be
   * the top element's type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintAudioPlay;

  @NonNull
  public final ConstraintLayout constraintAudioProgress;

  /**
   * Built by ViewPageHeaderBinding.bind from the view with id header, after that view is known to
   * exist.
   */
  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final ImageView ivAudioDelete;

  @NonNull
  public final ImageView ivAudioDetailsIcon;

  @NonNull
  public final ImageView ivAudioShare;

  @NonNull
  public final ImageView ivPlayOrStop;

  @NonNull
  public final ProgressBar progressAudioValue;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvAudioDetailsDuration;

  @NonNull
  public final TextView tvAudioDetailsStartTime;

  @NonNull
  public final TextView tvAudioProgress;

  @NonNull
  public final TextView tvAudioTip;

  @NonNull
  public final AppCompatTextView tvSeekBarDuration;

  @NonNull
  public final AppCompatTextView tvSeekBarProgress;

  @NonNull
  public final TextView tvTransferToPhone;

  /**
   * Private, so bind is the only way to obtain an instance, and it passes only views it has
   * confirmed non-null.
   */
  private ActivityRecorderDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintAudioPlay,
      @NonNull ConstraintLayout constraintAudioProgress, @NonNull ViewPageHeaderBinding header,
      @NonNull ImageView ivAudioDelete, @NonNull ImageView ivAudioDetailsIcon,
      @NonNull ImageView ivAudioShare, @NonNull ImageView ivPlayOrStop,
      @NonNull ProgressBar progressAudioValue, @NonNull SeekBar seekBar,
      @NonNull TextView tvAudioDetailsDuration, @NonNull TextView tvAudioDetailsStartTime,
      @NonNull TextView tvAudioProgress, @NonNull TextView tvAudioTip,
      @NonNull AppCompatTextView tvSeekBarDuration, @NonNull AppCompatTextView tvSeekBarProgress,
      @NonNull TextView tvTransferToPhone) {
    this.rootView = rootView;
    this.constraintAudioPlay = constraintAudioPlay;
    this.constraintAudioProgress = constraintAudioProgress;
    this.header = header;
    this.ivAudioDelete = ivAudioDelete;
    this.ivAudioDetailsIcon = ivAudioDetailsIcon;
    this.ivAudioShare = ivAudioShare;
    this.ivPlayOrStop = ivPlayOrStop;
    this.progressAudioValue = progressAudioValue;
    this.seekBar = seekBar;
    this.tvAudioDetailsDuration = tvAudioDetailsDuration;
    this.tvAudioDetailsStartTime = tvAudioDetailsStartTime;
    this.tvAudioProgress = tvAudioProgress;
    this.tvAudioTip = tvAudioTip;
    this.tvSeekBarDuration = tvSeekBarDuration;
    this.tvSeekBarProgress = tvSeekBarProgress;
    this.tvTransferToPhone = tvTransferToPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecorderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned tree is detached and the caller must add getRoot to
    // a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecorderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose. With true, the inflater would return the parent, and bind
    // would receive the wrong root. A non-null parent here only contributes layout params.
    View root = inflater.inflate(R.layout.activity_recorder_details, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecorderDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, and the first failure ends the block. If both
      // constraint_audio_play and seekBar were absent, only constraint_audio_play would be
      // reported.
      id = R.id.constraint_audio_play;
      ConstraintLayout constraintAudioPlay = ViewBindings.findChildViewById(rootView, id);
      if (constraintAudioPlay == null) {
        break missingId;
      }

      id = R.id.constraint_audio_progress;
      ConstraintLayout constraintAudioProgress = ViewBindings.findChildViewById(rootView, id);
      if (constraintAudioProgress == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Reached only after the null check above, so the nested bind never receives null.
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      id = R.id.iv_audio_delete;
      ImageView ivAudioDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioDelete == null) {
        break missingId;
      }

      id = R.id.iv_audio_details_icon;
      ImageView ivAudioDetailsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioDetailsIcon == null) {
        break missingId;
      }

      id = R.id.iv_audio_share;
      ImageView ivAudioShare = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioShare == null) {
        break missingId;
      }

      id = R.id.iv_play_or_stop;
      ImageView ivPlayOrStop = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayOrStop == null) {
        break missingId;
      }

      id = R.id.progress_audio_value;
      ProgressBar progressAudioValue = ViewBindings.findChildViewById(rootView, id);
      if (progressAudioValue == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_audio_details_duration;
      TextView tvAudioDetailsDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioDetailsDuration == null) {
        break missingId;
      }

      id = R.id.tv_audio_details_start_time;
      TextView tvAudioDetailsStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioDetailsStartTime == null) {
        break missingId;
      }

      id = R.id.tv_audio_progress;
      TextView tvAudioProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioProgress == null) {
        break missingId;
      }

      id = R.id.tv_audio_tip;
      TextView tvAudioTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioTip == null) {
        break missingId;
      }

      id = R.id.tv_seekBar_duration;
      // The generic lookup is cast to the declared type at assignment. A view with this id that is
      // not an AppCompatTextView raises a ClassCastException rather than the missing-view error.
      AppCompatTextView tvSeekBarDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekBarDuration == null) {
        break missingId;
      }

      id = R.id.tv_seekBar_progress;
      AppCompatTextView tvSeekBarProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekBarProgress == null) {
        break missingId;
      }

      id = R.id.tv_transfer_to_phone;
      TextView tvTransferToPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferToPhone == null) {
        break missingId;
      }

      // Arguments are matched to the constructor by position. Several share a type (four
      // ImageViews, five TextViews), so swapping two of them would still compile but attach the
      // wrong view to a field.
      return new ActivityRecorderDetailsBinding((ConstraintLayout) rootView, constraintAudioPlay,
          constraintAudioProgress, binding_header, ivAudioDelete, ivAudioDetailsIcon, ivAudioShare,
          ivPlayOrStop, progressAudioValue, seekBar, tvAudioDetailsDuration,
          tvAudioDetailsStartTime, tvAudioProgress, tvAudioTip, tvSeekBarDuration,
          tvSeekBarProgress, tvTransferToPhone);
    }
    // id still holds the value set just before the failed lookup, so the name is that of the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying the resource name, not as a null
    // return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
