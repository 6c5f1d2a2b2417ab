/*
 * Wraps the fragment_device tree, whose root is a LinearLayout. The holder keeps that root, a
 * title ConstraintLayout, an add ImageView, a RecyclerView and a title TextView. inflate builds
 * the tree unattached, adds it to parent if asked, and calls bind. bind resolves four ids in order
 * and stores the root under a second field, building the holder only if every lookup succeeds.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class FragmentDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintFragmentDeviceTitle;

  @NonNull
  public final ImageView ivDeviceAdd;

  @NonNull
  public final RecyclerView recyclerFragmentDevice;

  /**
   * This is the same object as rootView: bind assigns the root here rather than searching for an
   * id.
   */
  @NonNull
  public final LinearLayout rootLayoutOfDevice;

  @NonNull
  public final TextView tvDeviceTitle;

  private FragmentDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintFragmentDeviceTitle, @NonNull ImageView ivDeviceAdd,
      @NonNull RecyclerView recyclerFragmentDevice, @NonNull LinearLayout rootLayoutOfDevice,
      @NonNull TextView tvDeviceTitle) {
    this.rootView = rootView;
    this.constraintFragmentDeviceTitle = constraintFragmentDeviceTitle;
    this.ivDeviceAdd = ivDeviceAdd;
    this.recyclerFragmentDevice = recyclerFragmentDevice;
    this.rootLayoutOfDevice = rootLayoutOfDevice;
    this.tvDeviceTitle = tvDeviceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only informs the layout parameters. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.constraint_fragment_device_title;
      // If both iv_device_add and tv_device_title are missing, the break happens at iv_device_add,
      // so only that name reaches the message.
      ConstraintLayout constraintFragmentDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (constraintFragmentDeviceTitle == null) {
        break missingId;
      }

      id = R.id.iv_device_add;
      ImageView ivDeviceAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceAdd == null) {
        break missingId;
      }

      id = R.id.recycler_fragment_device;
      RecyclerView recyclerFragmentDevice = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFragmentDevice == null) {
        break missingId;
      }

      // The root is cast, not looked up, so this step never breaks the block. A root that is not a
      // LinearLayout throws ClassCastException here, before tv_device_title is searched.
      LinearLayout rootLayoutOfDevice = (LinearLayout) rootView;

      id = R.id.tv_device_title;
      TextView tvDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTitle == null) {
        break missingId;
      }

      return new FragmentDeviceBinding((LinearLayout) rootView, constraintFragmentDeviceTitle,
          ivDeviceAdd, recyclerFragmentDevice, rootLayoutOfDevice, tvDeviceTitle);
    }
    // getResourceName gives the package:type/entry form; for example, it ends in
    // id/tv_device_title when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
