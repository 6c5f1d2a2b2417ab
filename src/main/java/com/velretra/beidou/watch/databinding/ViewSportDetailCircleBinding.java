/*
 * Binds the children of the view_sport_detail_circle layout to typed fields, so callers do not
 * repeat id lookups. Both inflate overloads build the view tree and hand its root to bind. bind
 * finds each required child by id and throws a NullPointerException naming the first missing id;
 * when every child is found, it passes all the views to the private constructor. The root must be
 * a LinearLayout, and it is stored twice: as the private root and as circleLayout.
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

public final class ViewSportDetailCircleBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the same object as circleLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: bind fills it with the root view cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout circleLayout;

  @NonNull
  public final RecyclerView circleRecyclerView;

  @NonNull
  public final LinearLayout linearCircleTitle;

  @NonNull
  public final TextView title1TextView;

  @NonNull
  public final TextView title2TextView;

  @NonNull
  public final TextView title3TextView;

  @NonNull
  public final TextView title4TextView;

  @NonNull
  public final TextView titleCircleTextView;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, so each public
   * field is non-null.
   */
  private ViewSportDetailCircleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout circleLayout, @NonNull RecyclerView circleRecyclerView,
      @NonNull LinearLayout linearCircleTitle, @NonNull TextView title1TextView,
      @NonNull TextView title2TextView, @NonNull TextView title3TextView,
      @NonNull TextView title4TextView, @NonNull TextView titleCircleTextView) {
    this.rootView = rootView;
    this.circleLayout = circleLayout;
    this.circleRecyclerView = circleRecyclerView;
    this.linearCircleTitle = linearCircleTitle;
    this.title1TextView = title1TextView;
    this.title2TextView = title2TextView;
    this.title3TextView = title3TextView;
    this.title4TextView = title4TextView;
    this.titleCircleTextView = titleCircleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSportDetailCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSportDetailCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build matching LayoutParams for the root;
    // attaching is done below, so the value handed to bind is the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.view_sport_detail_circle, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSportDetailCircleBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with a
      // ClassCastException instead of the missing-view message.
      LinearLayout circleLayout = (LinearLayout) rootView;

      id = R.id.circleRecyclerView;
      // findChildViewById searches the root's descendants, and the order of these checks decides
      // which id is reported; with both title1TextView and title3TextView absent, only
      // title1TextView is named.
      RecyclerView circleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (circleRecyclerView == null) {
        break missingId;
      }

      id = R.id.linear_circle_title;
      LinearLayout linearCircleTitle = ViewBindings.findChildViewById(rootView, id);
      if (linearCircleTitle == null) {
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

      id = R.id.titleCircleTextView;
      TextView titleCircleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleCircleTextView == null) {
        break missingId;
      }

      return new ViewSportDetailCircleBinding((LinearLayout) rootView, circleLayout,
          circleRecyclerView, linearCircleTitle, title1TextView, title2TextView, title3TextView,
          title4TextView, titleCircleTextView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view as it appears in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
