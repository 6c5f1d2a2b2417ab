/*
 * Binds the activity_choice_device layout: a LinearLayout root with an included page header and a
 * device RecyclerView. Both inflate overloads pass the inflated root to bind. bind looks up the
 * two children, wraps the header in its own binding, and throws naming the first missing ID if
 * either is absent.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class ActivityChoiceDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final RecyclerView recyclerChoiceDevice;

  /**
   * Private; bind is the only caller and has already null-checked both views.
   */
  private ActivityChoiceDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPageHeaderBinding header, @NonNull RecyclerView recyclerChoiceDevice) {
    this.rootView = rootView;
    this.header = header;
    this.recyclerChoiceDevice = recyclerChoiceDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChoiceDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoiceDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root; parent only shapes its layout
    // params.
    View root = inflater.inflate(R.layout.activity_choice_device, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChoiceDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // A null lookup breaks out of this block with id still set to that lookup's ID.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Built only after the header view is confirmed non-null.
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      id = R.id.recycler_choice_device;
      RecyclerView recyclerChoiceDevice = ViewBindings.findChildViewById(rootView, id);
      if (recyclerChoiceDevice == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ActivityChoiceDeviceBinding((LinearLayout) rootView, binding_header,
          recyclerChoiceDevice);
    }
    // For example, a missing recycler_choice_device is reported by its full
    // package:id/recycler_choice_device name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
