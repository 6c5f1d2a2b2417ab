/*
 * Binds a layout whose root is itself the date TextView, so the binding exposes one view both as
 * its root and as dateTextView. Inflation follows the usual path: inflate, optionally add to the
 * parent, then bind.
 */
package com.velretra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velretra.base.R;

public final class ViewWeekMonthViewpagerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView dateTextView;

  private ViewWeekMonthViewpagerBinding(@NonNull TextView rootView,
      @NonNull TextView dateTextView) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWeekMonthViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWeekMonthViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the TextView itself, not the parent.
    View root = inflater.inflate(R.layout.view_week_month_viewpager, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWeekMonthViewpagerBinding bind(@NonNull View rootView) {
    // With no child lookup, this explicit check is what rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is needed, because the root is the date view; a non-TextView root throws
    // ClassCastException.
    TextView dateTextView = (TextView) rootView;

    return new ViewWeekMonthViewpagerBinding((TextView) rootView, dateTextView);
  }
}
