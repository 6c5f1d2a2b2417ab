/*
 * Wraps a LinearLayout-rooted view that holds a ConstraintLayout, three inner LinearLayouts, a
 * RecyclerView and nine text views. inflate creates the view and hands it to bind, and bind can
 * also wrap a view inflated elsewhere. bind fills fifteen public fields: fourteen by ID lookup in
 * a fixed order, and one by casting the root itself. On the first ID it cannot find, it throws
 * with that ID's resource name. Otherwise it returns an instance whose fields are all set.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

/**
 * 运动详情的分段视图。
 */
public final class ViewSportDetailSegmentBinding implements ViewBinding {
  /**
   * This is the same object as segmentLayout; getRoot exposes it as the binding's root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintSportSegmentCardValue;

  @NonNull
  public final LinearLayout linearSegmentTitle;

  @NonNull
  public final LinearLayout linearSportSegmentAvgValue;

  @NonNull
  public final LinearLayout linearSportSegmentFastestValue;

  /**
   * This field is not found by ID; bind casts the root view into it.
   */
  @NonNull
  public final LinearLayout segmentLayout;

  @NonNull
  public final RecyclerView segmentRecyclerView;

  @NonNull
  public final TextView title1TextView;

  @NonNull
  public final TextView title2TextView;

  @NonNull
  public final TextView title3TextView;

  @NonNull
  public final TextView title4TextView;

  @NonNull
  public final TextView titleSegmentTextView;

  @NonNull
  public final TextView tvSportSegmentAvg;

  @NonNull
  public final TextView tvSportSegmentAvgValue;

  @NonNull
  public final TextView tvSportSegmentFastest;

  @NonNull
  public final TextView tvSportSegmentFastestValue;

  /**
   * The constructor is private: bind is its only caller and passes only views it has already
   * checked for null.
   */
  private ViewSportDetailSegmentBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintSportSegmentCardValue,
      @NonNull LinearLayout linearSegmentTitle, @NonNull LinearLayout linearSportSegmentAvgValue,
      @NonNull LinearLayout linearSportSegmentFastestValue, @NonNull LinearLayout segmentLayout,
      @NonNull RecyclerView segmentRecyclerView, @NonNull TextView title1TextView,
      @NonNull TextView title2TextView, @NonNull TextView title3TextView,
      @NonNull TextView title4TextView, @NonNull TextView titleSegmentTextView,
      @NonNull TextView tvSportSegmentAvg, @NonNull TextView tvSportSegmentAvgValue,
      @NonNull TextView tvSportSegmentFastest, @NonNull TextView tvSportSegmentFastestValue) {
    this.rootView = rootView;
    this.constraintSportSegmentCardValue = constraintSportSegmentCardValue;
    this.linearSegmentTitle = linearSegmentTitle;
    this.linearSportSegmentAvgValue = linearSportSegmentAvgValue;
    this.linearSportSegmentFastestValue = linearSportSegmentFastestValue;
    this.segmentLayout = segmentLayout;
    this.segmentRecyclerView = segmentRecyclerView;
    this.title1TextView = title1TextView;
    this.title2TextView = title2TextView;
    this.title3TextView = title3TextView;
    this.title4TextView = title4TextView;
    this.titleSegmentTextView = titleSegmentTextView;
    this.tvSportSegmentAvg = tvSportSegmentAvg;
    this.tvSportSegmentAvgValue = tvSportSegmentAvgValue;
    this.tvSportSegmentFastest = tvSportSegmentFastest;
    this.tvSportSegmentFastestValue = tvSportSegmentFastestValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSportDetailSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned view is detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSportDetailSegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view. A given parent only provides
    // layout params, and the attach happens below.
    View root = inflater.inflate(R.layout.view_sport_detail_segment, parent, false);
    // With a null parent and attachToParent true, parent.addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSportDetailSegmentBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; the missing-view path reads it to name the view that
    // was not found.
    int id;
    // A break from any check below jumps straight to the throw after this block, so no binding is
    // constructed.
    missingId: {
      id = R.id.constraint_sport_segment_card_value;
      ConstraintLayout constraintSportSegmentCardValue = ViewBindings.findChildViewById(rootView, id);
      if (constraintSportSegmentCardValue == null) {
        break missingId;
      }

      id = R.id.linear_segment_title;
      LinearLayout linearSegmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (linearSegmentTitle == null) {
        break missingId;
      }

      id = R.id.linear_sport_segment_avg_value;
      LinearLayout linearSportSegmentAvgValue = ViewBindings.findChildViewById(rootView, id);
      if (linearSportSegmentAvgValue == null) {
        break missingId;
      }

      id = R.id.linear_sport_segment_fastest_value;
      LinearLayout linearSportSegmentFastestValue = ViewBindings.findChildViewById(rootView, id);
      if (linearSportSegmentFastestValue == null) {
        break missingId;
      }

      // The cast sits among the lookups. A root that is not a LinearLayout throws
      // ClassCastException only once the four IDs above have all been found; a missing one of
      // those is reported first.
      LinearLayout segmentLayout = (LinearLayout) rootView;

      // The lookup order decides which ID is named when several are absent: the earliest one in
      // this sequence is reported.
      id = R.id.segmentRecyclerView;
      RecyclerView segmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (segmentRecyclerView == null) {
        break missingId;
      }

      // The four numbered title views are looked up one by one, each with its own null check.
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

      id = R.id.titleSegmentTextView;
      TextView titleSegmentTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleSegmentTextView == null) {
        break missingId;
      }

      id = R.id.tv_sport_segment_avg;
      TextView tvSportSegmentAvg = ViewBindings.findChildViewById(rootView, id);
      if (tvSportSegmentAvg == null) {
        break missingId;
      }

      id = R.id.tv_sport_segment_avg_value;
      TextView tvSportSegmentAvgValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportSegmentAvgValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_segment_fastest;
      TextView tvSportSegmentFastest = ViewBindings.findChildViewById(rootView, id);
      if (tvSportSegmentFastest == null) {
        break missingId;
      }

      id = R.id.tv_sport_segment_fastest_value;
      TextView tvSportSegmentFastestValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportSegmentFastestValue == null) {
        break missingId;
      }

      // The root is cast again for rootView, which gives the same object already stored in
      // segmentLayout.
      return new ViewSportDetailSegmentBinding((LinearLayout) rootView,
          constraintSportSegmentCardValue, linearSegmentTitle, linearSportSegmentAvgValue,
          linearSportSegmentFastestValue, segmentLayout, segmentRecyclerView, title1TextView,
          title2TextView, title3TextView, title4TextView, titleSegmentTextView, tvSportSegmentAvg,
          tvSportSegmentAvgValue, tvSportSegmentFastest, tvSportSegmentFastestValue);
    }
    // This runs only after a break, when id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown instead of returning a partial binding, so no field of a returned
    // instance is ever null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
