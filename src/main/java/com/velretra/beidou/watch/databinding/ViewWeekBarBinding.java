/*
 * Inflates the view_week_bar layout directly into a caller-supplied container and binds that
 * container as its root, exposing no child fields.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velretra.beidou.watch.R;

public final class ViewWeekBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewWeekBarBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at run time because @NonNull alone does not reject null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so bind receives parent itself, not the
    // inflated view.
    inflater.inflate(R.layout.view_week_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewWeekBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewWeekBarBinding(rootView);
  }
}
