/*
 * Wraps the fragment_state tree in a holder for its ConstraintLayout root and nineteen views.
 * These are text and image views, three CardViews, a ProgressBar, a RecyclerView, a title
 * ConstraintLayout, the refresh header and layout from the SmartRefreshLayout library, and the
 * root again as rootLayout. inflate creates the tree without attaching it, adds it to parent if
 * asked, and hands it to bind. bind searches eighteen ids in a fixed order and builds the holder
 * only when every one resolves. The first miss ends the search and becomes the exception message.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView boundTextView;

  @NonNull
  public final CardView cvEcgTip1;

  @NonNull
  public final CardView cvEcgTip2;

  @NonNull
  public final ImageView deviceImageView;

  @NonNull
  public final ImageView ivFragmentDeviceFirmwareRedPoint;

  @NonNull
  public final ImageView ivGnssRedPoint;

  @NonNull
  public final ImageView ivResourceRedPoint;

  /**
   * This is typed as the library's ClassicsHeader. The view under refresh_header must be of that
   * class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ClassicsHeader refreshHeader;

  /**
   * This is the same object as rootView. bind fills it by casting the root, with no id search, so
   * it can never cause a missing-id error.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView stateRecyclerView;

  @NonNull
  public final ConstraintLayout stateTitleView;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ProgressBar syncProgressView;

  @NonNull
  public final TextView tipBleTextView;

  @NonNull
  public final TextView tipTextView;

  @NonNull
  public final CardView tipView;

  @NonNull
  public final TextView tvEcgMeasureTime;

  @NonNull
  public final TextView tvEcgMeasuring;

  @NonNull
  public final TextView tvStateTitle;

  /**
   * bind's final call passes the views positionally, so this parameter order must match it. Runs
   * of same-typed parameters, such as the four ImageViews, would still compile if swapped, but the
   * fields would then hold the wrong views.
   */
  private FragmentStateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView boundTextView,
      @NonNull CardView cvEcgTip1, @NonNull CardView cvEcgTip2, @NonNull ImageView deviceImageView,
      @NonNull ImageView ivFragmentDeviceFirmwareRedPoint, @NonNull ImageView ivGnssRedPoint,
      @NonNull ImageView ivResourceRedPoint, @NonNull ClassicsHeader refreshHeader,
      @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView stateRecyclerView,
      @NonNull ConstraintLayout stateTitleView, @NonNull SmartRefreshLayout swipeRefreshLayout,
      @NonNull ProgressBar syncProgressView, @NonNull TextView tipBleTextView,
      @NonNull TextView tipTextView, @NonNull CardView tipView, @NonNull TextView tvEcgMeasureTime,
      @NonNull TextView tvEcgMeasuring, @NonNull TextView tvStateTitle) {
    this.rootView = rootView;
    this.boundTextView = boundTextView;
    this.cvEcgTip1 = cvEcgTip1;
    this.cvEcgTip2 = cvEcgTip2;
    this.deviceImageView = deviceImageView;
    this.ivFragmentDeviceFirmwareRedPoint = ivFragmentDeviceFirmwareRedPoint;
    this.ivGnssRedPoint = ivGnssRedPoint;
    this.ivResourceRedPoint = ivResourceRedPoint;
    this.refreshHeader = refreshHeader;
    this.rootLayout = rootLayout;
    this.stateRecyclerView = stateRecyclerView;
    this.stateTitleView = stateTitleView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.syncProgressView = syncProgressView;
    this.tipBleTextView = tipBleTextView;
    this.tipTextView = tipTextView;
    this.tipView = tipView;
    this.tvEcgMeasureTime = tvEcgMeasureTime;
    this.tvEcgMeasuring = tvEcgMeasuring;
    this.tvStateTitle = tvStateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout parameters. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStateBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Lookups run in field-name order. Worked case: if cv_ecg_tip2 and tipView are both missing,
    // the block breaks at cv_ecg_tip2. The fifteen lookups after it never run, and the message
    // names only id/cv_ecg_tip2.
    missingId: {
      id = R.id.boundTextView;
      TextView boundTextView = ViewBindings.findChildViewById(rootView, id);
      if (boundTextView == null) {
        break missingId;
      }

      id = R.id.cv_ecg_tip1;
      CardView cvEcgTip1 = ViewBindings.findChildViewById(rootView, id);
      if (cvEcgTip1 == null) {
        break missingId;
      }

      id = R.id.cv_ecg_tip2;
      CardView cvEcgTip2 = ViewBindings.findChildViewById(rootView, id);
      if (cvEcgTip2 == null) {
        break missingId;
      }

      id = R.id.deviceImageView;
      ImageView deviceImageView = ViewBindings.findChildViewById(rootView, id);
      if (deviceImageView == null) {
        break missingId;
      }

      id = R.id.iv_fragment_device_firmware_red_point;
      ImageView ivFragmentDeviceFirmwareRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivFragmentDeviceFirmwareRedPoint == null) {
        break missingId;
      }

      id = R.id.iv_gnss_red_point;
      ImageView ivGnssRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivGnssRedPoint == null) {
        break missingId;
      }

      id = R.id.iv_resource_red_point;
      ImageView ivResourceRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivResourceRedPoint == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      // The header is resolved separately from swipeRefreshLayout, which is searched later. So a
      // missing header is reported even when the refresh layout is also absent.
      ClassicsHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      // This casts the root rather than looking it up, so it cannot break the block. A root of
      // another type throws ClassCastException here, after the eight lookups above have succeeded.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.stateRecyclerView;
      RecyclerView stateRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (stateRecyclerView == null) {
        break missingId;
      }

      id = R.id.state_title_view;
      ConstraintLayout stateTitleView = ViewBindings.findChildViewById(rootView, id);
      if (stateTitleView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.syncProgressView;
      ProgressBar syncProgressView = ViewBindings.findChildViewById(rootView, id);
      if (syncProgressView == null) {
        break missingId;
      }

      id = R.id.tipBleTextView;
      TextView tipBleTextView = ViewBindings.findChildViewById(rootView, id);
      if (tipBleTextView == null) {
        break missingId;
      }

      id = R.id.tipTextView;
      TextView tipTextView = ViewBindings.findChildViewById(rootView, id);
      if (tipTextView == null) {
        break missingId;
      }

      id = R.id.tipView;
      // tipView is a CardView, unlike tipTextView and tipBleTextView just above. A view of a
      // different class under this id throws ClassCastException at this assignment.
      CardView tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }

      id = R.id.tv_ecg_measure_time;
      TextView tvEcgMeasureTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEcgMeasureTime == null) {
        break missingId;
      }

      id = R.id.tv_ecg_measuring;
      TextView tvEcgMeasuring = ViewBindings.findChildViewById(rootView, id);
      if (tvEcgMeasuring == null) {
        break missingId;
      }

      id = R.id.tv_state_title;
      TextView tvStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStateTitle == null) {
        break missingId;
      }

      // The arguments are positional and must keep the constructor's order. rootLayout is passed
      // as the same object as the first argument.
      return new FragmentStateBinding((ConstraintLayout) rootView, boundTextView, cvEcgTip1,
          cvEcgTip2, deviceImageView, ivFragmentDeviceFirmwareRedPoint, ivGnssRedPoint,
          ivResourceRedPoint, refreshHeader, rootLayout, stateRecyclerView, stateTitleView,
          swipeRefreshLayout, syncProgressView, tipBleTextView, tipTextView, tipView,
          tvEcgMeasureTime, tvEcgMeasuring, tvStateTitle);
    }
    // This line is reached only through a break, so id is the first of the eighteen ids that had
    // no view. getResourceName renders it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
