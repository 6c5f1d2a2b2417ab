/*
 * Binds the activity_debug_sleep layout, rooted in a LinearLayout, to typed final fields for a
 * button, two text views and the shared page header. The inflate overloads create the tree and
 * pass its root to bind. bind resolves the four children by id in a fixed order and constructs the
 * binding only if every one exists. The first absent id stops the lookup and is reported in a
 * NullPointerException, so no instance ever holds a null field.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class ActivityDebugSleepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSleepLog;

  /**
   * Nested binding for the child with id header; its inner views are reached through this object.
   */
  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final TextView logTextView;

  @NonNull
  public final TextView logtipTV;

  private ActivityDebugSleepBinding(@NonNull LinearLayout rootView, @NonNull Button btnSleepLog,
      @NonNull ViewPageHeaderBinding header, @NonNull TextView logTextView,
      @NonNull TextView logtipTV) {
    this.rootView = rootView;
    this.btnSleepLog = btnSleepLog;
    this.header = header;
    this.logTextView = logTextView;
    this.logtipTV = logtipTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugSleepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent while
    // leaving attachment to the caller's flag.
    View root = inflater.inflate(R.layout.activity_debug_sleep, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugSleepBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.btn_sleep_log;
      Button btnSleepLog = ViewBindings.findChildViewById(rootView, id);
      if (btnSleepLog == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested binding is created as soon as the header view is found; if a later lookup
      // fails, it is simply discarded along with the other locals.
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      id = R.id.logTextView;
      TextView logTextView = ViewBindings.findChildViewById(rootView, id);
      if (logTextView == null) {
        break missingId;
      }

      id = R.id.logtipTV;
      TextView logtipTV = ViewBindings.findChildViewById(rootView, id);
      if (logtipTV == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or a ClassCastException is
      // thrown.
      return new ActivityDebugSleepBinding((LinearLayout) rootView, btnSleepLog, binding_header,
          logTextView, logtipTV);
    }
    // id holds the first failed id. For example, with btn_sleep_log and header present but
    // logTextView absent, the logTextView lookup breaks out and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
