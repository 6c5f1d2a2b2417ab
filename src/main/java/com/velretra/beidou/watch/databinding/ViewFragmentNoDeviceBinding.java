/*
 * Wraps the no-device screen's view tree in a binding that holds its root ConstraintLayout and two
 * required children, an inner ConstraintLayout and the add-device TextView. Both inflate overloads
 * build the tree from the layout resource and pass it to bind. bind is the only route to the
 * private constructor: it looks up each child in turn and throws if one is absent, so every public
 * field is non-null once a binding exists.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class ViewFragmentNoDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintFragmentNoDevice;

  @NonNull
  public final TextView tvAddDevice;

  private ViewFragmentNoDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintFragmentNoDevice, @NonNull TextView tvAddDevice) {
    this.rootView = rootView;
    this.constraintFragmentNoDevice = constraintFragmentNoDevice;
    this.tvAddDevice = tvAddDevice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFragmentNoDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFragmentNoDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attaching, so parent only supplies layout parameters
    // here and the explicit addView below does the attaching; attachToParent true with a null
    // parent fails at that addView call.
    View root = inflater.inflate(R.layout.view_fragment_no_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFragmentNoDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still names the view that was not
      // found; checking stops at the first missing child.
      id = R.id.constraint_fragment_no_device;
      ConstraintLayout constraintFragmentNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (constraintFragmentNoDevice == null) {
        break missingId;
      }

      id = R.id.tv_add_device;
      TextView tvAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDevice == null) {
        break missingId;
      }

      // Casting the root itself means a root that is not a ConstraintLayout throws
      // ClassCastException here, not the missing-view error below.
      return new ViewFragmentNoDeviceBinding((ConstraintLayout) rootView,
          constraintFragmentNoDevice, tvAddDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example message: "Missing required view with ID:
    // com.velretra.beidou.watch:id/tv_add_device".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
