/*
 * Binds the activity_debug_baidu layout, whose root is a ConstraintLayout holding one required
 * button. Both inflate overloads build the view tree and pass it to bind, which checks for the
 * button and then creates the binding through the private constructor.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class ActivityDebugBaiduBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStartLocation;

  private ActivityDebugBaiduBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnStartLocation) {
    this.rootView = rootView;
    this.btnStartLocation = btnStartLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugBaiduBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugBaiduBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false keeps the parent's layout parameters but
    // leaves attaching to the check below. That check needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_debug_baidu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugBaiduBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.btn_start_location;
      // If a view with this id exists but is not a Button, the assignment throws
      // ClassCastException rather than breaking to the missing-id error.
      Button btnStartLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnStartLocation == null) {
        break missingId;
      }

      return new ActivityDebugBaiduBinding((ConstraintLayout) rootView, btnStartLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
