/*
 * Wraps a LinearLayout-rooted view that contains a RecyclerView, an inner LinearLayout and six
 * text views. inflate creates the view and passes it to bind, which can also wrap a view inflated
 * elsewhere. bind first casts the root into a field. It then finds eight children by ID in a fixed
 * order and throws on the first missing one, naming its resource. Otherwise it returns an instance
 * whose fields are all set.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

/**
 * 运动详情，区间分段视图。
 */
public final class ViewSportDetailSegmentIntervalBinding implements ViewBinding {
  /**
   * This is the same object as intervalLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is filled by casting the root in bind, not by an ID lookup.
   */
  @NonNull
  public final LinearLayout intervalLayout;

  @NonNull
  public final RecyclerView intervalRecyclerView;

  @NonNull
  public final LinearLayout linearIntervalTitle;

  @NonNull
  public final TextView title1TextView;

  @NonNull
  public final TextView title2TextView;

  @NonNull
  public final TextView title3TextView;

  @NonNull
  public final TextView title4TextView;

  @NonNull
  public final TextView title5TextView;

  @NonNull
  public final TextView titleIntervalTextView;

  /**
   * The constructor is private and is called only by bind, after every lookup has succeeded.
   */
  private ViewSportDetailSegmentIntervalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout intervalLayout, @NonNull RecyclerView intervalRecyclerView,
      @NonNull LinearLayout linearIntervalTitle, @NonNull TextView title1TextView,
      @NonNull TextView title2TextView, @NonNull TextView title3TextView,
      @NonNull TextView title4TextView, @NonNull TextView title5TextView,
      @NonNull TextView titleIntervalTextView) {
    this.rootView = rootView;
    this.intervalLayout = intervalLayout;
    this.intervalRecyclerView = intervalRecyclerView;
    this.linearIntervalTitle = linearIntervalTitle;
    this.title1TextView = title1TextView;
    this.title2TextView = title2TextView;
    this.title3TextView = title3TextView;
    this.title4TextView = title4TextView;
    this.title5TextView = title5TextView;
    this.titleIntervalTextView = titleIntervalTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSportDetailSegmentIntervalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSportDetailSegmentIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the explicit addView below, while a non-null parent still
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.view_sport_detail_segment_interval, parent, false);
    // attachToParent true needs a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSportDetailSegmentIntervalBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the error path after the block can name the view that was
    // missing.
    int id;
    missingId: {
      // The cast comes before any lookup here. A root that is not a LinearLayout therefore throws
      // ClassCastException even when children are also missing.
      LinearLayout intervalLayout = (LinearLayout) rootView;

      // When several IDs are absent, only the first one in this order is reported.
      id = R.id.intervalRecyclerView;
      RecyclerView intervalRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (intervalRecyclerView == null) {
        break missingId;
      }

      id = R.id.linear_interval_title;
      LinearLayout linearIntervalTitle = ViewBindings.findChildViewById(rootView, id);
      if (linearIntervalTitle == null) {
        break missingId;
      }

      id = R.id.title1TextView;
      TextView title1TextView = ViewBindings.findChildViewById(rootView, id);
      if (title1TextView == null) {
        break missingId;
      }

      id = R.id.title2TextView;
      TextView title2TextView = ViewBindings.findChildViewById(rootView, id);
      if (title2TextView == null) {
        break missingId;
      }

      id = R.id.title3TextView;
      TextView title3TextView = ViewBindings.findChildViewById(rootView, id);
      if (title3TextView == null) {
        break missingId;
      }

      id = R.id.title4TextView;
      TextView title4TextView = ViewBindings.findChildViewById(rootView, id);
      if (title4TextView == null) {
        break missingId;
      }

      id = R.id.title5TextView;
      TextView title5TextView = ViewBindings.findChildViewById(rootView, id);
      if (title5TextView == null) {
        break missingId;
      }

      id = R.id.titleIntervalTextView;
      TextView titleIntervalTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleIntervalTextView == null) {
        break missingId;
      }

      // rootView and intervalLayout receive the same object.
      return new ViewSportDetailSegmentIntervalBinding((LinearLayout) rootView, intervalLayout,
          intervalRecyclerView, linearIntervalTitle, title1TextView, title2TextView,
          title3TextView, title4TextView, title5TextView, titleIntervalTextView);
    }
    // This is reached only through a break, with id holding the ID of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
