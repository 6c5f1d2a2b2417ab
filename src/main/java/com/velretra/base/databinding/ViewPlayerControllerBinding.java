/*
 * Binds the view_player_controller layout, whose views are inflated directly into a parent
 * supplied by the caller. inflate requires that parent, attaches the layout's views to it, and
 * then binds the parent. bind resolves nine children: top and bottom panels, two time texts, a
 * play indicator, a seek bar, a clock, a tips text and a video title. Lookups run in declaration
 * order and stop at the first one missing, so a constructed instance has every field set and
 * getRoot returns the parent rather than a view this class created.
 */
package com.velretra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.R;

public final class ViewPlayerControllerBinding implements ViewBinding {
  /**
   * Holds the container passed to inflate or bind; its type is plain View because no cast is
   * applied.
   */
  @NonNull
  private final View rootView;

  /**
   * bottomPanel and topPanel are ConstraintLayouts found by id under the root; they are children
   * of it, not the root itself.
   */
  @NonNull
  public final ConstraintLayout bottomPanel;

  @NonNull
  public final TextView leftTime;

  @NonNull
  public final ImageView playIndicator;

  @NonNull
  public final TextView rightTime;

  @NonNull
  public final SeekBar seekBar;

  /**
   * Typed as TextClock, so a plain TextView carrying the time id would throw ClassCastException in
   * bind instead of being reported missing.
   */
  @NonNull
  public final TextClock time;

  @NonNull
  public final TextView tips;

  @NonNull
  public final ConstraintLayout topPanel;

  @NonNull
  public final TextView videoTitle;

  private ViewPlayerControllerBinding(@NonNull View rootView,
      @NonNull ConstraintLayout bottomPanel, @NonNull TextView leftTime,
      @NonNull ImageView playIndicator, @NonNull TextView rightTime, @NonNull SeekBar seekBar,
      @NonNull TextClock time, @NonNull TextView tips, @NonNull ConstraintLayout topPanel,
      @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.leftTime = leftTime;
    this.playIndicator = playIndicator;
    this.rightTime = rightTime;
    this.seekBar = seekBar;
    this.time = time;
    this.tips = tips;
    this.topPanel = topPanel;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerControllerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message "parent"; nothing has been inflated yet at this
    // point.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This form of inflate attaches at once, so every call adds another set of controller views to
    // parent.
    inflater.inflate(R.layout.view_player_controller, parent);
    // Binding parent keeps the lookups and getRoot on the container that received the views; the
    // parent must be a ViewGroup for any child to be found.
    return bind(parent);
  }

  @NonNull
  public static ViewPlayerControllerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // Checks run in the order bottomPanel, leftTime, playIndicator, rightTime, seekBar, time,
      // tips, topPanel, videoTitle; with only topPanel and videoTitle absent, topPanel is
      // reported.
      id = R.id.bottomPanel;
      ConstraintLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.leftTime;
      TextView leftTime = ViewBindings.findChildViewById(rootView, id);
      if (leftTime == null) {
        break missingId;
      }

      id = R.id.playIndicator;
      ImageView playIndicator = ViewBindings.findChildViewById(rootView, id);
      if (playIndicator == null) {
        break missingId;
      }

      id = R.id.rightTime;
      TextView rightTime = ViewBindings.findChildViewById(rootView, id);
      if (rightTime == null) {
        break missingId;
      }

      id = R.id.seekBar;
      // A SeekBar is required here; a ProgressBar with this id fails the generic cast.
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.time;
      TextClock time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.topPanel;
      ConstraintLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.videoTitle;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // Every child has been found by this point, and the root is passed uncast, so any View type
      // is accepted.
      return new ViewPlayerControllerBinding(rootView, bottomPanel, leftTime, playIndicator,
          rightTime, seekBar, time, tips, topPanel, videoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
