/*
 * Binds a small layout whose root is itself a ConstraintLayout holding one required TextView.
 * inflate builds the tree, and bind checks it and fills the fields.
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

public final class ViewFragmentDeviceMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintFragmentDeviceMore;

  @NonNull
  public final TextView tvFragmentDeviceMore;

  private ViewFragmentDeviceMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintFragmentDeviceMore, @NonNull TextView tvFragmentDeviceMore) {
    this.rootView = rootView;
    this.constraintFragmentDeviceMore = constraintFragmentDeviceMore;
    this.tvFragmentDeviceMore = tvFragmentDeviceMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFragmentDeviceMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFragmentDeviceMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating never attaches here, so attachToParent true needs a non-null parent for the
    // addView call below.
    View root = inflater.inflate(R.layout.view_fragment_device_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFragmentDeviceMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Taken from the root rather than looked up, so this field and rootView are the same object.
      // A root of another class fails here with ClassCastException before any child lookup.
      ConstraintLayout constraintFragmentDeviceMore = (ConstraintLayout) rootView;

      // The only child that is checked. If it is missing, id still holds this value when the block
      // is left, and the thrown message names tv_fragment_device_more.
      id = R.id.tv_fragment_device_more;
      TextView tvFragmentDeviceMore = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentDeviceMore == null) {
        break missingId;
      }

      return new ViewFragmentDeviceMoreBinding((ConstraintLayout) rootView,
          constraintFragmentDeviceMore, tvFragmentDeviceMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
