/*
 * Binds the device search screen to typed references for its device list, header, search button
 * and hint views. Both inflate overloads build the tree from R.layout.activity_search_device
 * without attaching it themselves, then call bind. bind finds each child by id in a fixed order
 * and wraps the header view in a ViewPageHeaderBinding. bind returns a fully populated binding or
 * throws naming the first id it could not find.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class ActivitySearchDeviceBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind's cast requires the layout's top element to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView deviceRecyclerView;

  /**
   * Holds the nested binding for the header child, created in bind once that child is found.
   */
  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final Button searchBtn;

  @NonNull
  public final LinearLayout searchDeviceView;

  @NonNull
  public final ImageView searchImageView;

  @NonNull
  public final TextView searchTextView;

  @NonNull
  public final TextView tipBleTextView;

  @NonNull
  public final ImageView watchImageView;

  private ActivitySearchDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView deviceRecyclerView, @NonNull ViewPageHeaderBinding header,
      @NonNull Button searchBtn, @NonNull LinearLayout searchDeviceView,
      @NonNull ImageView searchImageView, @NonNull TextView searchTextView,
      @NonNull TextView tipBleTextView, @NonNull ImageView watchImageView) {
    this.rootView = rootView;
    this.deviceRecyclerView = deviceRecyclerView;
    this.header = header;
    this.searchBtn = searchBtn;
    this.searchDeviceView = searchDeviceView;
    this.searchImageView = searchImageView;
    this.searchTextView = searchTextView;
    this.tipBleTextView = tipBleTextView;
    this.watchImageView = watchImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the result is a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own top view even when a parent is given, which
    // bind depends on. The parent is used only for layout params.
    View root = inflater.inflate(R.layout.activity_search_device, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes this throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup stores its id first so the code after the block can name whichever view was
      // missing. If deviceRecyclerView and searchBtn exist but searchDeviceView does not, the
      // message names searchDeviceView.
      id = R.id.deviceRecyclerView;
      RecyclerView deviceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (deviceRecyclerView == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested binding is never built from a missing view.
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      id = R.id.searchBtn;
      Button searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.searchDeviceView;
      LinearLayout searchDeviceView = ViewBindings.findChildViewById(rootView, id);
      if (searchDeviceView == null) {
        break missingId;
      }

      id = R.id.searchImageView;
      ImageView searchImageView = ViewBindings.findChildViewById(rootView, id);
      if (searchImageView == null) {
        break missingId;
      }

      id = R.id.searchTextView;
      TextView searchTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchTextView == null) {
        break missingId;
      }

      id = R.id.tipBleTextView;
      TextView tipBleTextView = ViewBindings.findChildViewById(rootView, id);
      if (tipBleTextView == null) {
        break missingId;
      }

      id = R.id.watchImageView;
      ImageView watchImageView = ViewBindings.findChildViewById(rootView, id);
      if (watchImageView == null) {
        break missingId;
      }

      // The cast of rootView throws a ClassCastException if a view of another type was passed to
      // bind directly.
      return new ActivitySearchDeviceBinding((ConstraintLayout) rootView, deviceRecyclerView,
          binding_header, searchBtn, searchDeviceView, searchImageView, searchTextView,
          tipBleTextView, watchImageView);
    }
    // Converts the saved numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
