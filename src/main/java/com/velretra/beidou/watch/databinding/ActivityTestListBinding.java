/*
 * Holds typed references to the views of the activity_test_list layout, a LinearLayout root
 * holding a page header, a Switch and a TextView. Both inflate overloads end in bind, and bind can
 * also be called directly on a root view inflated elsewhere. bind looks up every required child by
 * ID before constructing, so a returned binding has no null field, and a layout missing any of
 * them fails with an exception instead.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class ActivityTestListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final Switch switchAutoSync;

  @NonNull
  public final TextView tvBle3000;

  private ActivityTestListBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPageHeaderBinding header, @NonNull Switch switchAutoSync,
      @NonNull TextView tvBle3000) {
    this.rootView = rootView;
    this.header = header;
    this.switchAutoSync = switchAutoSync;
    this.tvBle3000 = tvBle3000;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact view that was given to bind, cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityTestListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the result is the inflated root rather than parent; parent
    // still supplies layout params, and addView then attaches the root, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_test_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID that failed, so
    // only the first missing view is named: if switch_auto_sync is absent, tv_ble_3000 is never
    // searched.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      id = R.id.switch_auto_sync;
      Switch switchAutoSync = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoSync == null) {
        break missingId;
      }

      id = R.id.tv_ble_3000;
      TextView tvBle3000 = ViewBindings.findChildViewById(rootView, id);
      if (tvBle3000 == null) {
        break missingId;
      }

      return new ActivityTestListBinding((LinearLayout) rootView, binding_header, switchAutoSync,
          tvBle3000);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
