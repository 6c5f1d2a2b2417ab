/*
 * Holds typed references to the views of item_audio, a layout whose LinearLayout root contains two
 * ConstraintLayout containers, an icon and two text views. inflate builds the tree and passes the
 * root to bind. bind resolves each child by id in turn and returns an instance only when all five
 * exist; otherwise it throws, naming the first missing id. Fields are final and assigned once in
 * the private constructor, so they stay tied to this one inflated tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class ItemAudioBinding implements ViewBinding {
  /**
   * Unlike the ConstraintLayout-rooted bindings, this root is a LinearLayout, so getRoot and the
   * cast in bind use that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintAudioDelete;

  @NonNull
  public final ConstraintLayout constraintAudioShare;

  @NonNull
  public final ImageView ivAudioIcon;

  @NonNull
  public final TextView tvAudioDuration;

  @NonNull
  public final TextView tvAudioStartTime;

  private ItemAudioBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintAudioDelete,
      @NonNull ConstraintLayout constraintAudioShare, @NonNull ImageView ivAudioIcon,
      @NonNull TextView tvAudioDuration, @NonNull TextView tvAudioStartTime) {
    this.rootView = rootView;
    this.constraintAudioDelete = constraintAudioDelete;
    this.constraintAudioShare = constraintAudioShare;
    this.ivAudioIcon = ivAudioIcon;
    this.tvAudioDuration = tvAudioDuration;
    this.tvAudioStartTime = tvAudioStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView attaches the view only on request;
    // parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.item_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.constraint_audio_delete;
      ConstraintLayout constraintAudioDelete = ViewBindings.findChildViewById(rootView, id);
      if (constraintAudioDelete == null) {
        break missingId;
      }

      id = R.id.constraint_audio_share;
      ConstraintLayout constraintAudioShare = ViewBindings.findChildViewById(rootView, id);
      if (constraintAudioShare == null) {
        break missingId;
      }

      id = R.id.iv_audio_icon;
      ImageView ivAudioIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioIcon == null) {
        break missingId;
      }

      id = R.id.tv_audio_duration;
      TextView tvAudioDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioDuration == null) {
        break missingId;
      }

      id = R.id.tv_audio_start_time;
      TextView tvAudioStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioStartTime == null) {
        break missingId;
      }

      // The cast to LinearLayout requires the root passed to bind to be of that type; a root of
      // another type throws ClassCastException after all lookups succeed.
      return new ItemAudioBinding((LinearLayout) rootView, constraintAudioDelete,
          constraintAudioShare, ivAudioIcon, tvAudioDuration, tvAudioStartTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
