/*
 * Gives typed access to the views of the activity_body_status layout. Under its LinearLayout root
 * are a stamina line chart, stamina value, unit and advice texts, an icon, two inner layouts and
 * an included page header. The inflate overloads create the view tree and hand its root to bind.
 * bind looks up each child in a fixed order and builds the binding only when all eight are
 * present. A missing view ends bind with an exception naming its ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class ActivityBodyStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout boStaticView;

  /**
   * The included header is wrapped in its own binding, built by ViewPageHeaderBinding.bind from
   * the view found at R.id.header.
   */
  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final ImageView ivStaminaValue;

  @NonNull
  public final LinearLayout linearStaminaValue;

  @NonNull
  public final LineChart staminaChart;

  @NonNull
  public final TextView tvStaminaAdvice;

  @NonNull
  public final TextView tvStaminaUnit;

  @NonNull
  public final TextView tvStaminaValue;

  private ActivityBodyStatusBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout boStaticView, @NonNull ViewPageHeaderBinding header,
      @NonNull ImageView ivStaminaValue, @NonNull LinearLayout linearStaminaValue,
      @NonNull LineChart staminaChart, @NonNull TextView tvStaminaAdvice,
      @NonNull TextView tvStaminaUnit, @NonNull TextView tvStaminaValue) {
    this.rootView = rootView;
    this.boStaticView = boStaticView;
    this.header = header;
    this.ivStaminaValue = ivStaminaValue;
    this.linearStaminaValue = linearStaminaValue;
    this.staminaChart = staminaChart;
    this.tvStaminaAdvice = tvStaminaAdvice;
    this.tvStaminaUnit = tvStaminaUnit;
    this.tvStaminaValue = tvStaminaValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBodyStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent and no attachment, delegating to the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBodyStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned value the layout root, which bind needs.
    // Attach true would return parent.
    View root = inflater.inflate(R.layout.activity_body_status, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this addView call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBodyStatusBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // Lookups run in the field order shown. Only the first missing view is reported; views after
    // it are never checked.
    missingId: {
      id = R.id.boStaticView;
      LinearLayout boStaticView = ViewBindings.findChildViewById(rootView, id);
      if (boStaticView == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above, so it always receives a non-null
      // view.
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      id = R.id.iv_stamina_value;
      ImageView ivStaminaValue = ViewBindings.findChildViewById(rootView, id);
      if (ivStaminaValue == null) {
        break missingId;
      }

      id = R.id.linear_stamina_value;
      LinearLayout linearStaminaValue = ViewBindings.findChildViewById(rootView, id);
      if (linearStaminaValue == null) {
        break missingId;
      }

      id = R.id.staminaChart;
      // LineChart is taken from the call site's declared type; a differently typed view under
      // staminaChart would throw ClassCastException here.
      LineChart staminaChart = ViewBindings.findChildViewById(rootView, id);
      if (staminaChart == null) {
        break missingId;
      }

      id = R.id.tv_stamina_advice;
      TextView tvStaminaAdvice = ViewBindings.findChildViewById(rootView, id);
      if (tvStaminaAdvice == null) {
        break missingId;
      }

      id = R.id.tv_stamina_unit;
      TextView tvStaminaUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvStaminaUnit == null) {
        break missingId;
      }

      id = R.id.tv_stamina_value;
      TextView tvStaminaValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStaminaValue == null) {
        break missingId;
      }

      // Requires a LinearLayout root; another root type throws ClassCastException at this cast.
      return new ActivityBodyStatusBinding((LinearLayout) rootView, boStaticView, binding_header,
          ivStaminaValue, linearStaminaValue, staminaChart, tvStaminaAdvice, tvStaminaUnit,
          tvStaminaValue);
    }
    // For example, a missing tv_stamina_unit leaves id at R.id.tv_stamina_unit, reported in its
    // full package:id/tv_stamina_unit form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
