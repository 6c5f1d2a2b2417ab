/*
 * Binds the activity_device_details layout: a button, the included page header, a LinearLayout, a
 * ScrollView and three included sections, each include wrapped in its own binding class. inflate
 * creates the tree and calls bind. bind looks up the children by id in a fixed order and stops at
 * the first absent one, naming it by resource name; otherwise it builds the binding through the
 * private constructor. Fields are final and set once per bind.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class ActivityDeviceDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSetMaster;

  @NonNull
  public final ViewPageHeaderBinding headerDetails;

  @NonNull
  public final LinearLayout linearDeviceDetails;

  @NonNull
  public final ScrollView scrollDevice;

  /**
   * One of three fields typed as another binding; that section's inner views are reached through
   * it, for example viewDetailsFunction followed by one of that binding's fields.
   */
  @NonNull
  public final ViewFragmentDeviceFunctionBinding viewDetailsFunction;

  @NonNull
  public final ViewFragmentDeviceHeaderBinding viewDetailsHeader;

  @NonNull
  public final ViewFragmentDeviceOtherBinding viewDetailsOther;

  /**
   * Private, so the only route to an instance is bind, which has already checked every argument.
   */
  private ActivityDeviceDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSetMaster, @NonNull ViewPageHeaderBinding headerDetails,
      @NonNull LinearLayout linearDeviceDetails, @NonNull ScrollView scrollDevice,
      @NonNull ViewFragmentDeviceFunctionBinding viewDetailsFunction,
      @NonNull ViewFragmentDeviceHeaderBinding viewDetailsHeader,
      @NonNull ViewFragmentDeviceOtherBinding viewDetailsOther) {
    this.rootView = rootView;
    this.btnSetMaster = btnSetMaster;
    this.headerDetails = headerDetails;
    this.linearDeviceDetails = linearDeviceDetails;
    this.scrollDevice = scrollDevice;
    this.viewDetailsFunction = viewDetailsFunction;
    this.viewDetailsHeader = viewDetailsHeader;
    this.viewDetailsOther = viewDetailsOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; attaching is done separately
    // below, and bind gets the layout's root, not the parent.
    View root = inflater.inflate(R.layout.activity_device_details, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The order of the steps below decides which id is reported when several are absent. A layout
    // lacking both scroll_device and viewDetailsOther reports scroll_device.
    missingId: {
      id = R.id.btn_set_master;
      Button btnSetMaster = ViewBindings.findChildViewById(rootView, id);
      if (btnSetMaster == null) {
        break missingId;
      }

      id = R.id.header_details;
      View headerDetails = ViewBindings.findChildViewById(rootView, id);
      if (headerDetails == null) {
        break missingId;
      }
      // Only the include's own id is checked here; the header's children are resolved by
      // ViewPageHeaderBinding.bind.
      ViewPageHeaderBinding headerDetailsBinding = ViewPageHeaderBinding.bind(headerDetails);

      id = R.id.linear_device_details;
      LinearLayout linearDeviceDetails = ViewBindings.findChildViewById(rootView, id);
      if (linearDeviceDetails == null) {
        break missingId;
      }

      id = R.id.scroll_device;
      ScrollView scrollDevice = ViewBindings.findChildViewById(rootView, id);
      if (scrollDevice == null) {
        break missingId;
      }

      id = R.id.viewDetailsFunction;
      View viewDetailsFunction = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailsFunction == null) {
        break missingId;
      }
      // The lookup is typed as a plain View because what gets stored is the binding, not the view;
      // calling bind on it resolves that section's own children.
      ViewFragmentDeviceFunctionBinding viewDetailsFunctionBinding = ViewFragmentDeviceFunctionBinding.bind(viewDetailsFunction);

      id = R.id.viewDetailsHeader;
      View viewDetailsHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailsHeader == null) {
        break missingId;
      }
      ViewFragmentDeviceHeaderBinding viewDetailsHeaderBinding = ViewFragmentDeviceHeaderBinding.bind(viewDetailsHeader);

      id = R.id.viewDetailsOther;
      View viewDetailsOther = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailsOther == null) {
        break missingId;
      }
      ViewFragmentDeviceOtherBinding viewDetailsOtherBinding = ViewFragmentDeviceOtherBinding.bind(viewDetailsOther);

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException even when all children were found.
      return new ActivityDeviceDetailsBinding((LinearLayout) rootView, btnSetMaster,
          headerDetailsBinding, linearDeviceDetails, scrollDevice, viewDetailsFunctionBinding,
          viewDetailsHeaderBinding, viewDetailsOtherBinding);
    }
    // Converts the numeric id to its package:type/entry name, so a missing btn_set_master gives a
    // message ending in id/btn_set_master.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
