/*
 * Wraps the activity_debug_sleep_apnea layout, whose root is a ConstraintLayout, in a ViewBinding
 * that exposes only that root. The inflate overloads build the view tree and pass it to bind,
 * which looks up no child views and only casts the root into the private constructor.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velretra.beidou.watch.R;

public final class ActivityDebugSleepApneaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityDebugSleepApneaBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugSleepApneaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugSleepApneaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_debug_sleep_apnea, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugSleepApneaBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so a null root is the only input rejected
    // here before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityDebugSleepApneaBinding((ConstraintLayout) rootView);
  }
}
