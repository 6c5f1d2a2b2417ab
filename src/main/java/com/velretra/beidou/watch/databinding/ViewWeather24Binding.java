/*
 * Binds the view_weather_24 layout, a ConstraintLayout with one ImageView and two TextViews.
 * inflate creates the hierarchy and passes it to bind, which resolves iv_24_icon, tv_24_temp and
 * tv_24_time in that order; all three must exist or bind throws, so callers can set text and
 * images on the fields without null checks.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class ViewWeather24Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv24Icon;

  @NonNull
  public final TextView tv24Temp;

  @NonNull
  public final TextView tv24Time;

  private ViewWeather24Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv24Icon,
      @NonNull TextView tv24Temp, @NonNull TextView tv24Time) {
    this.rootView = rootView;
    this.iv24Icon = iv24Icon;
    this.tv24Temp = tv24Temp;
    this.tv24Time = tv24Time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWeather24Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes that need a parent are dropped, so a caller
    // adding the view later should supply its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWeather24Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_weather_24, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWeather24Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_24_icon;
      ImageView iv24Icon = ViewBindings.findChildViewById(rootView, id);
      if (iv24Icon == null) {
        break missingId;
      }

      id = R.id.tv_24_temp;
      TextView tv24Temp = ViewBindings.findChildViewById(rootView, id);
      if (tv24Temp == null) {
        break missingId;
      }

      id = R.id.tv_24_time;
      TextView tv24Time = ViewBindings.findChildViewById(rootView, id);
      if (tv24Time == null) {
        break missingId;
      }

      return new ViewWeather24Binding((ConstraintLayout) rootView, iv24Icon, tv24Temp, tv24Time);
    }
    // Reached only by a break; id then holds the first unresolved id, e.g. R.id.tv_24_temp when
    // the icon exists but that text view does not, and getResourceName turns it into a
    // package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
