/*
 * Binds the views of the activity_debug_request_test_data layout to typed final fields, so callers
 * reach them without repeated lookups. Either inflate overload builds the view tree and hands the
 * root to bind. bind looks up each of the eight required children by id in a fixed order and calls
 * the private constructor only when all of them are found. An empty lookup aborts the bind with a
 * NullPointerException naming the missing id, so a binding object never holds a null field. The
 * header child is wrapped in its own ViewPageHeaderBinding rather than held as a plain view.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class ActivityDebugRequestTestDataBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reachable only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSendRequest;

  @NonNull
  public final ConstraintLayout constraintRequestTestData;

  @NonNull
  public final EditText etRequestTestData;

  /**
   * Nested binding built from the child whose id is header; the header's own views are reached
   * through it, not through this class.
   */
  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final FrameLayout lineRequestTestData;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView tvInputRequestType;

  @NonNull
  public final TextView tvRequestTestData;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private ActivityDebugRequestTestDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSendRequest, @NonNull ConstraintLayout constraintRequestTestData,
      @NonNull EditText etRequestTestData, @NonNull ViewPageHeaderBinding header,
      @NonNull FrameLayout lineRequestTestData, @NonNull TextView textView13,
      @NonNull TextView tvInputRequestType, @NonNull TextView tvRequestTestData) {
    this.rootView = rootView;
    this.btnSendRequest = btnSendRequest;
    this.constraintRequestTestData = constraintRequestTestData;
    this.etRequestTestData = etRequestTestData;
    this.header = header;
    this.lineRequestTestData = lineRequestTestData;
    this.textView13 = textView13;
    this.tvInputRequestType = tvInputRequestType;
    this.tvRequestTestData = tvRequestTestData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugRequestTestDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugRequestTestDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for the
    // root from parent, and attachment is left to the step below.
    View root = inflater.inflate(R.layout.activity_debug_request_test_data, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugRequestTestDataBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.btn_send_request;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view carries the id.
      Button btnSendRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnSendRequest == null) {
        break missingId;
      }

      id = R.id.constraint_request_test_data;
      ConstraintLayout constraintRequestTestData = ViewBindings.findChildViewById(rootView, id);
      if (constraintRequestTestData == null) {
        break missingId;
      }

      id = R.id.et_request_test_data;
      EditText etRequestTestData = ViewBindings.findChildViewById(rootView, id);
      if (etRequestTestData == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a real view.
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      id = R.id.line_request_test_data;
      FrameLayout lineRequestTestData = ViewBindings.findChildViewById(rootView, id);
      if (lineRequestTestData == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.tv_input_request_type;
      TextView tvInputRequestType = ViewBindings.findChildViewById(rootView, id);
      if (tvInputRequestType == null) {
        break missingId;
      }

      id = R.id.tv_request_test_data;
      TextView tvRequestTestData = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestTestData == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityDebugRequestTestDataBinding((ConstraintLayout) rootView, btnSendRequest,
          constraintRequestTestData, etRequestTestData, binding_header, lineRequestTestData,
          textView13, tvInputRequestType, tvRequestTestData);
    }
    // Reached only through a break, so id holds the first id in lookup order that was not found.
    // For example, if the button and the ConstraintLayout exist but the EditText does not, the
    // message carries the full resource name ending in id/et_request_test_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
