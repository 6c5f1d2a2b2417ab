/*
 * Gives typed access to the six TextViews of the view_chart_detail_more_option layout, whose root
 * is a ConstraintLayout. inflate produces the tree and passes it to bind. bind verifies each id in
 * order and calls the private constructor only when all six exist; otherwise it throws, naming the
 * first missing one.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class ViewChartDetailMoreOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * cancelView is typed TextView here, while ViewExportOptionBinding reads the same
   * R.id.cancelView as a Button. Each binding casts to its own field type, so the two layouts may
   * use different widgets under one id.
   */
  @NonNull
  public final TextView cancelView;

  @NonNull
  public final TextView subOneDataTextView;

  @NonNull
  public final TextView subThreeDataTextView;

  @NonNull
  public final TextView subThreeDataTextView1;

  @NonNull
  public final TextView subThreeDataTextView2;

  @NonNull
  public final TextView subTwoDataTextView;

  private ViewChartDetailMoreOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelView, @NonNull TextView subOneDataTextView,
      @NonNull TextView subThreeDataTextView, @NonNull TextView subThreeDataTextView1,
      @NonNull TextView subThreeDataTextView2, @NonNull TextView subTwoDataTextView) {
    this.rootView = rootView;
    this.cancelView = cancelView;
    this.subOneDataTextView = subOneDataTextView;
    this.subThreeDataTextView = subThreeDataTextView;
    this.subThreeDataTextView1 = subThreeDataTextView1;
    this.subThreeDataTextView2 = subThreeDataTextView2;
    this.subTwoDataTextView = subTwoDataTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChartDetailMoreOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without container layout parameters; the caller adds getRoot to
    // a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChartDetailMoreOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always this layout's ConstraintLayout and not
    // parent. A true attachToParent requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.view_chart_detail_more_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChartDetailMoreOptionBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves the block with id still set to the lookup that failed. The code after the
    // block turns that id into the exception message.
    missingId: {
      id = R.id.cancelView;
      TextView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.subOneDataTextView;
      TextView subOneDataTextView = ViewBindings.findChildViewById(rootView, id);
      if (subOneDataTextView == null) {
        break missingId;
      }

      id = R.id.subThreeDataTextView;
      TextView subThreeDataTextView = ViewBindings.findChildViewById(rootView, id);
      if (subThreeDataTextView == null) {
        break missingId;
      }

      // Example: if subThreeDataTextView1 is absent, id equals R.id.subThreeDataTextView1 at this
      // break. The two later lookups are skipped, and the message names that resource.
      id = R.id.subThreeDataTextView1;
      TextView subThreeDataTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (subThreeDataTextView1 == null) {
        break missingId;
      }

      id = R.id.subThreeDataTextView2;
      TextView subThreeDataTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (subThreeDataTextView2 == null) {
        break missingId;
      }

      id = R.id.subTwoDataTextView;
      TextView subTwoDataTextView = ViewBindings.findChildViewById(rootView, id);
      if (subTwoDataTextView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all six children were found.
      return new ViewChartDetailMoreOptionBinding((ConstraintLayout) rootView, cancelView,
          subOneDataTextView, subThreeDataTextView, subThreeDataTextView1, subThreeDataTextView2,
          subTwoDataTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
