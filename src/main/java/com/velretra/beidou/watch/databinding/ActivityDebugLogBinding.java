/*
 * Wraps the activity_debug_log layout: a page header, one button and two text views, held as final
 * fields. bind looks up the header first, wraps it in its nested binding, then checks the button
 * and both text views. The first absent view stops the lookup and ends in an exception that names
 * its id.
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

public final class ActivityDebugLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final Button logButton;

  @NonNull
  public final TextView logTextView;

  @NonNull
  public final TextView logtipTV;

  private ActivityDebugLogBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPageHeaderBinding header, @NonNull Button logButton,
      @NonNull TextView logTextView, @NonNull TextView logtipTV) {
    this.rootView = rootView;
    this.header = header;
    this.logButton = logButton;
    this.logTextView = logTextView;
    this.logtipTV = logtipTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, because addView is called on it
    // otherwise.
    View root = inflater.inflate(R.layout.activity_debug_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugLogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs before the remaining views are looked up, so the nested header binding is built even
      // on a call that later fails on logButton.
      ViewPageHeaderBinding headerBinding = ViewPageHeaderBinding.bind(header);

      id = R.id.logButton;
      // A view of another class under this id fails the assignment with ClassCastException, not
      // with the missing-id error.
      Button logButton = ViewBindings.findChildViewById(rootView, id);
      if (logButton == null) {
        break missingId;
      }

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

      return new ActivityDebugLogBinding((LinearLayout) rootView, headerBinding, logButton,
          logTextView, logtipTV);
    }
    // Turns the numeric id left in id into its resource name for the exception message. Because
    // header is checked first, a layout missing both header and logButton reports header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
