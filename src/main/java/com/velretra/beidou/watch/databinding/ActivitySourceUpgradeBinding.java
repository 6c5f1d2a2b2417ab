/*
 * Binds the activity_source_upgrade layout, with a ConstraintLayout root, to one field per
 * required view. inflate builds the tree and hands it to bind. bind finds each child by ID in a
 * fixed order, wraps the header include in its own binding and only then calls the private
 * constructor. Any child that cannot be found ends binding with a NullPointerException naming the
 * first missing ID, so every field of a returned binding is set. The field view is the root
 * itself, not a separate child.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class ActivitySourceUpgradeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind also passes the same object in as the public field view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final ImageView ivResourceRefresh;

  @NonNull
  public final LinearLayout linearResourceUpdate;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressTextView;

  /**
   * A ConstraintLayout child found by ID, distinct from the root even though both have the same
   * class.
   */
  @NonNull
  public final ConstraintLayout progressView;

  @NonNull
  public final TextView tipTextView;

  @NonNull
  public final TextView tvResourceUpdate;

  /**
   * Alias of the root, set in bind by casting rootView rather than by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout view;

  /**
   * Private and reached only from bind once all lookups succeed, so no field here is ever null.
   */
  private ActivitySourceUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentTextView, @NonNull ViewPageHeaderBinding header,
      @NonNull ImageView ivResourceRefresh, @NonNull LinearLayout linearResourceUpdate,
      @NonNull ProgressBar progressBar, @NonNull TextView progressTextView,
      @NonNull ConstraintLayout progressView, @NonNull TextView tipTextView,
      @NonNull TextView tvResourceUpdate, @NonNull ConstraintLayout view) {
    this.rootView = rootView;
    this.contentTextView = contentTextView;
    this.header = header;
    this.ivResourceRefresh = ivResourceRefresh;
    this.linearResourceUpdate = linearResourceUpdate;
    this.progressBar = progressBar;
    this.progressTextView = progressTextView;
    this.progressView = progressView;
    this.tipTextView = tipTextView;
    this.tvResourceUpdate = tvResourceUpdate;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySourceUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot create layout params for the root, and the root is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySourceUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params for that parent while
    // still returning the root itself; addView below then attaches it. attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_source_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySourceUpgradeBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.contentTextView;
      // Each lookup is cast to its declared widget type at assignment, so a view with this ID but
      // a different class throws ClassCastException rather than the missing-view error.
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Only the header view's presence was checked above; the header binding then looks up its
      // own children.
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      id = R.id.iv_resource_refresh;
      ImageView ivResourceRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivResourceRefresh == null) {
        break missingId;
      }

      id = R.id.linear_resource_update;
      // Must be a LinearLayout child, separate from the ConstraintLayout root.
      LinearLayout linearResourceUpdate = ViewBindings.findChildViewById(rootView, id);
      if (linearResourceUpdate == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressTextView;
      TextView progressTextView = ViewBindings.findChildViewById(rootView, id);
      if (progressTextView == null) {
        break missingId;
      }

      id = R.id.progressView;
      ConstraintLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tipTextView;
      TextView tipTextView = ViewBindings.findChildViewById(rootView, id);
      if (tipTextView == null) {
        break missingId;
      }

      id = R.id.tv_resource_update;
      TextView tvResourceUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvResourceUpdate == null) {
        break missingId;
      }

      // The root needs no lookup; this is the same reference passed as rootView to the constructor
      // just below.
      ConstraintLayout view = (ConstraintLayout) rootView;

      return new ActivitySourceUpgradeBinding((ConstraintLayout) rootView, contentTextView,
          binding_header, ivResourceRefresh, linearResourceUpdate, progressBar, progressTextView,
          progressView, tipTextView, tvResourceUpdate, view);
    }
    // Reachable only by break. For example, if only tipTextView is missing, all views before it
    // were found and the message ends with tipTextView's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
