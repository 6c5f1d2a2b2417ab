/*
 * Holds typed references to the views of the activity_testing_start layout, rooted at a
 * ConstraintLayout: a button, three nested ConstraintLayouts, the shared page header, three images
 * and three TextViews. Each inflate overload loads the layout detached from any parent and passes
 * the root to bind. bind checks the eleven required children in a fixed order and constructs the
 * binding only when all of them exist, so every field is non-null for the binding's lifetime;
 * otherwise it throws with the name of the first absent ID.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class ActivityTestingStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDeviceTestingStart;

  /**
   * This field and the next two are ConstraintLayouts found below the root by ID, separate from
   * rootView itself.
   */
  @NonNull
  public final ConstraintLayout constraintFragmentDeviceTesting;

  @NonNull
  public final ConstraintLayout constraintFragmentDeviceTestingIng;

  @NonNull
  public final ConstraintLayout constraintFragmentDeviceTestingStart;

  /**
   * A binding object rather than a View, built from the child found under R.id.header.
   */
  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final ImageView ivDeviceTesting;

  @NonNull
  public final ImageView ivDeviceTestingRotate;

  @NonNull
  public final ImageView ivDeviceTestingWatch;

  @NonNull
  public final TextView tvAddDevice;

  @NonNull
  public final TextView tvTestTip;

  @NonNull
  public final TextView tvTesting;

  private ActivityTestingStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDeviceTestingStart,
      @NonNull ConstraintLayout constraintFragmentDeviceTesting,
      @NonNull ConstraintLayout constraintFragmentDeviceTestingIng,
      @NonNull ConstraintLayout constraintFragmentDeviceTestingStart,
      @NonNull ViewPageHeaderBinding header, @NonNull ImageView ivDeviceTesting,
      @NonNull ImageView ivDeviceTestingRotate, @NonNull ImageView ivDeviceTestingWatch,
      @NonNull TextView tvAddDevice, @NonNull TextView tvTestTip, @NonNull TextView tvTesting) {
    this.rootView = rootView;
    this.btnDeviceTestingStart = btnDeviceTestingStart;
    this.constraintFragmentDeviceTesting = constraintFragmentDeviceTesting;
    this.constraintFragmentDeviceTestingIng = constraintFragmentDeviceTestingIng;
    this.constraintFragmentDeviceTestingStart = constraintFragmentDeviceTestingStart;
    this.header = header;
    this.ivDeviceTesting = ivDeviceTesting;
    this.ivDeviceTestingRotate = ivDeviceTestingRotate;
    this.ivDeviceTestingWatch = ivDeviceTestingWatch;
    this.tvAddDevice = tvAddDevice;
    this.tvTestTip = tvTestTip;
    this.tvTesting = tvTesting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestingStartBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent and no attach, so the caller must add getRoot()
    // to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestingStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here; attachment happens on the next
    // line, so inflate always returns the layout root.
    View root = inflater.inflate(R.layout.activity_testing_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestingStartBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break leaves id naming the failed view. For
    // example, if constraint_fragment_device_testing_ing is missing, the later container, header,
    // images and texts are never looked up.
    missingId: {
      id = R.id.btn_device_testing_start;
      Button btnDeviceTestingStart = ViewBindings.findChildViewById(rootView, id);
      if (btnDeviceTestingStart == null) {
        break missingId;
      }

      id = R.id.constraint_fragment_device_testing;
      // The lookup result is cast to the declared type, so a view of another class under this ID
      // fails with ClassCastException rather than returning null.
      ConstraintLayout constraintFragmentDeviceTesting = ViewBindings.findChildViewById(rootView, id);
      if (constraintFragmentDeviceTesting == null) {
        break missingId;
      }

      id = R.id.constraint_fragment_device_testing_ing;
      ConstraintLayout constraintFragmentDeviceTestingIng = ViewBindings.findChildViewById(rootView, id);
      if (constraintFragmentDeviceTestingIng == null) {
        break missingId;
      }

      id = R.id.constraint_fragment_device_testing_start;
      ConstraintLayout constraintFragmentDeviceTestingStart = ViewBindings.findChildViewById(rootView, id);
      if (constraintFragmentDeviceTestingStart == null) {
        break missingId;
      }

      id = R.id.header;
      // Found as a plain View; only its presence is checked before ViewPageHeaderBinding.bind
      // wraps it.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      id = R.id.iv_device_testing;
      ImageView ivDeviceTesting = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceTesting == null) {
        break missingId;
      }

      id = R.id.iv_device_testing_rotate;
      ImageView ivDeviceTestingRotate = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceTestingRotate == null) {
        break missingId;
      }

      id = R.id.iv_device_testing_watch;
      ImageView ivDeviceTestingWatch = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceTestingWatch == null) {
        break missingId;
      }

      id = R.id.tv_add_device;
      TextView tvAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDevice == null) {
        break missingId;
      }

      id = R.id.tv_test_tip;
      TextView tvTestTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTestTip == null) {
        break missingId;
      }

      id = R.id.tv_testing;
      TextView tvTesting = ViewBindings.findChildViewById(rootView, id);
      if (tvTesting == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a root of another type fails after all
      // eleven children were found.
      return new ActivityTestingStartBinding((ConstraintLayout) rootView, btnDeviceTestingStart,
          constraintFragmentDeviceTesting, constraintFragmentDeviceTestingIng,
          constraintFragmentDeviceTestingStart, binding_header, ivDeviceTesting,
          ivDeviceTestingRotate, ivDeviceTestingWatch, tvAddDevice, tvTestTip, tvTesting);
    }
    // Reached only through a break; getResourceName gives the readable package:type/entry name of
    // id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
