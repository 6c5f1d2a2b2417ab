/*
 * Wraps the activity_gnss layout in typed fields. inflate builds the view tree and hands its root
 * to bind. bind looks up each required child by ID in a fixed order; it throws at the first one
 * absent, or else passes every view to the private constructor. The header child is wrapped in its
 * own ViewPageHeaderBinding, and gnssView is the same object as the root returned by getRoot.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class ActivityGnssBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final Button btnClearGnss;

  @NonNull
  public final ConstraintLayout constraintGnssTip;

  @NonNull
  public final ConstraintLayout constraintTime;

  @NonNull
  public final ConstraintLayout gnssView;

  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final ImageView ivGnss;

  @NonNull
  public final ProgressBar progressGnssUpdate;

  @NonNull
  public final TextView tvGnssTip;

  @NonNull
  public final TextView tvGnssUpdate;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind, which supplies non-null views; gnssView and
   * rootView receive the same root object.
   */
  private ActivityGnssBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAction,
      @NonNull Button btnClearGnss, @NonNull ConstraintLayout constraintGnssTip,
      @NonNull ConstraintLayout constraintTime, @NonNull ConstraintLayout gnssView,
      @NonNull ViewPageHeaderBinding header, @NonNull ImageView ivGnss,
      @NonNull ProgressBar progressGnssUpdate, @NonNull TextView tvGnssTip,
      @NonNull TextView tvGnssUpdate, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnClearGnss = btnClearGnss;
    this.constraintGnssTip = constraintGnssTip;
    this.constraintTime = constraintTime;
    this.gnssView = gnssView;
    this.header = header;
    this.ivGnss = ivGnss;
    this.progressGnssUpdate = progressGnssUpdate;
    this.tvGnssTip = tvGnssTip;
    this.tvGnssUpdate = tvGnssUpdate;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGnssBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGnssBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout parameters, while
    // keeping the return value as the layout root, which bind needs; attaching is then done by
    // hand.
    View root = inflater.inflate(R.layout.activity_gnss, parent, false);
    // A true flag needs a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGnssBinding bind(@NonNull View rootView) {
    // id always holds the ID of the latest lookup, so after a break it names the first view found
    // missing; the checks run in the order written, e.g. with both btn_action and tv_time absent,
    // the error names btn_action.
    int id;
    missingId: {
      id = R.id.btn_action;
      // findChildViewById's result type is taken from the assignment, so a view with this ID but
      // another class throws ClassCastException here rather than reaching the missing-view path.
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_clear_gnss;
      Button btnClearGnss = ViewBindings.findChildViewById(rootView, id);
      if (btnClearGnss == null) {
        break missingId;
      }

      id = R.id.constraint_gnss_tip;
      ConstraintLayout constraintGnssTip = ViewBindings.findChildViewById(rootView, id);
      if (constraintGnssTip == null) {
        break missingId;
      }

      id = R.id.constraint_time;
      ConstraintLayout constraintTime = ViewBindings.findChildViewById(rootView, id);
      if (constraintTime == null) {
        break missingId;
      }

      // The root is cast, not looked up, so no null check applies; a root that is not a
      // ConstraintLayout fails with ClassCastException instead of the missing-ID message.
      ConstraintLayout gnssView = (ConstraintLayout) rootView;

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header view comes from a nested layout, so its own binding resolves the header's
      // children; that bind can itself throw if one is absent.
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      id = R.id.iv_gnss;
      ImageView ivGnss = ViewBindings.findChildViewById(rootView, id);
      if (ivGnss == null) {
        break missingId;
      }

      id = R.id.progress_gnss_update;
      ProgressBar progressGnssUpdate = ViewBindings.findChildViewById(rootView, id);
      if (progressGnssUpdate == null) {
        break missingId;
      }

      id = R.id.tv_gnss_tip;
      TextView tvGnssTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGnssTip == null) {
        break missingId;
      }

      id = R.id.tv_gnss_update;
      TextView tvGnssUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvGnssUpdate == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root is cast a second time for the rootView
      // field.
      return new ActivityGnssBinding((ConstraintLayout) rootView, btnAction, btnClearGnss,
          constraintGnssTip, constraintTime, gnssView, binding_header, ivGnss, progressGnssUpdate,
          tvGnssTip, tvGnssUpdate, tvTime);
    }
    // Reached only through a break. getResourceName gives the full name, e.g.
    // "com.velretra.beidou.watch:id/btn_action".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
