/*
 * Holds typed references to the views of the activity_testing_result layout, rooted at a
 * ConstraintLayout: a button, the shared page header, an image, two RecyclerViews, a ScrollView
 * and four TextViews. The inflate overloads load the layout and hand its root to bind. bind
 * resolves the ten children one at a time in a fixed order, and either returns a fully populated
 * binding or throws naming the first ID it could not find. Fields are final and set once in the
 * private constructor, so a binding always reflects the tree it was bound to.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class ActivityTestingResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnWatchRepair;

  /**
   * Wraps the view found under R.id.header, so the header's inner views are reached through this
   * binding rather than through a View field.
   */
  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final ImageView ivDeviceTestingResult;

  @NonNull
  public final RecyclerView recyclerTestingRightResult;

  @NonNull
  public final RecyclerView recyclerTestingWrongResult;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvDeviceTestingResult;

  @NonNull
  public final TextView tvDeviceTestingResultTip;

  @NonNull
  public final TextView tvDeviceTestingRightResult;

  @NonNull
  public final TextView tvDeviceTestingWrongResult;

  private ActivityTestingResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnWatchRepair, @NonNull ViewPageHeaderBinding header,
      @NonNull ImageView ivDeviceTestingResult, @NonNull RecyclerView recyclerTestingRightResult,
      @NonNull RecyclerView recyclerTestingWrongResult, @NonNull ScrollView scrollView,
      @NonNull TextView tvDeviceTestingResult, @NonNull TextView tvDeviceTestingResultTip,
      @NonNull TextView tvDeviceTestingRightResult, @NonNull TextView tvDeviceTestingWrongResult) {
    this.rootView = rootView;
    this.btnWatchRepair = btnWatchRepair;
    this.header = header;
    this.ivDeviceTestingResult = ivDeviceTestingResult;
    this.recyclerTestingRightResult = recyclerTestingRightResult;
    this.recyclerTestingWrongResult = recyclerTestingWrongResult;
    this.scrollView = scrollView;
    this.tvDeviceTestingResult = tvDeviceTestingResult;
    this.tvDeviceTestingResultTip = tvDeviceTestingResultTip;
    this.tvDeviceTestingRightResult = tvDeviceTestingRightResult;
    this.tvDeviceTestingWrongResult = tvDeviceTestingWrongResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestingResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout params from the XML until the view is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestingResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root manually, so the returned binding wraps the layout root
    // even when attaching; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_testing_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestingResultBinding bind(@NonNull View rootView) {
    int id;
    // The ten lookups run in field order; the first null breaks out, leaving id set to the failed
    // ID for the message below.
    missingId: {
      id = R.id.btn_watch_repair;
      Button btnWatchRepair = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchRepair == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header is found as a plain View and then handed to ViewPageHeaderBinding.bind; only
      // the raw view's presence is checked here.
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      id = R.id.iv_device_testing_result;
      ImageView ivDeviceTestingResult = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceTestingResult == null) {
        break missingId;
      }

      id = R.id.recycler_testing_right_result;
      RecyclerView recyclerTestingRightResult = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTestingRightResult == null) {
        break missingId;
      }

      id = R.id.recycler_testing_wrong_result;
      RecyclerView recyclerTestingWrongResult = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTestingWrongResult == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_device_testing_result;
      TextView tvDeviceTestingResult = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTestingResult == null) {
        break missingId;
      }

      id = R.id.tv_device_testing_result_tip;
      TextView tvDeviceTestingResultTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTestingResultTip == null) {
        break missingId;
      }

      id = R.id.tv_device_testing_right_result;
      TextView tvDeviceTestingRightResult = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTestingRightResult == null) {
        break missingId;
      }

      id = R.id.tv_device_testing_wrong_result;
      TextView tvDeviceTestingWrongResult = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTestingWrongResult == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a root of another type passed to
      // bind throws ClassCastException here, after all ten lookups succeed.
      return new ActivityTestingResultBinding((ConstraintLayout) rootView, btnWatchRepair,
          binding_header, ivDeviceTestingResult, recyclerTestingRightResult,
          recyclerTestingWrongResult, scrollView, tvDeviceTestingResult, tvDeviceTestingResultTip,
          tvDeviceTestingRightResult, tvDeviceTestingWrongResult);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so a missing scroll
    // view, for example, is reported by a name ending in id/scrollView instead of as a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
