/*
 * Holds typed references to the views of the view_sport_detail_heart_rate_range layout: a
 * ConstraintLayout root, two text views and five HorizontalProgressBarWithText bars. Both inflate
 * overloads create the layout and pass its root to bind. bind looks up each child by id in a fixed
 * order and builds an instance only once all seven are found. The instance keeps nothing beyond
 * these final references, so the same binding can come from a fresh inflation or from an already
 * inflated view handed to bind.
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
import com.velretra.beidou.watch.widgets.progress.HorizontalProgressBarWithText;

public final class ViewSportDetailHeartRateRangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aboutHRImgView;

  @NonNull
  public final TextView heartRateRangeTitle;

  /**
   * The five bars are bound one by one, each through its own id. Removing or renaming any one of
   * them in the layout makes bind fail.
   */
  @NonNull
  public final HorizontalProgressBarWithText progress1;

  @NonNull
  public final HorizontalProgressBarWithText progress2;

  @NonNull
  public final HorizontalProgressBarWithText progress3;

  @NonNull
  public final HorizontalProgressBarWithText progress4;

  @NonNull
  public final HorizontalProgressBarWithText progress5;

  private ViewSportDetailHeartRateRangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aboutHRImgView, @NonNull TextView heartRateRangeTitle,
      @NonNull HorizontalProgressBarWithText progress1,
      @NonNull HorizontalProgressBarWithText progress2,
      @NonNull HorizontalProgressBarWithText progress3,
      @NonNull HorizontalProgressBarWithText progress4,
      @NonNull HorizontalProgressBarWithText progress5) {
    this.rootView = rootView;
    this.aboutHRImgView = aboutHRImgView;
    this.heartRateRangeTitle = heartRateRangeTitle;
    this.progress1 = progress1;
    this.progress2 = progress2;
    this.progress3 = progress3;
    this.progress4 = progress4;
    this.progress5 = progress5;
  }

  /**
   * Returns the same ConstraintLayout that bind received, with the return type narrowed from View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSportDetailHeartRateRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated without parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSportDetailHeartRateRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so inflate returns the layout's own
    // root rather than the parent. addView then attaches it, which means bind always receives the
    // layout root.
    View root = inflater.inflate(R.layout.view_sport_detail_heart_rate_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSportDetailHeartRateRangeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is set before each search so that a break leaves it naming the view that failed. For
      // example, if aboutHRImgView exists but heartRateRangeTitle does not, id holds
      // R.id.heartRateRangeTitle and progress1 to progress5 are never searched.
      id = R.id.aboutHRImgView;
      TextView aboutHRImgView = ViewBindings.findChildViewById(rootView, id);
      if (aboutHRImgView == null) {
        break missingId;
      }

      id = R.id.heartRateRangeTitle;
      TextView heartRateRangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (heartRateRangeTitle == null) {
        break missingId;
      }

      id = R.id.progress1;
      HorizontalProgressBarWithText progress1 = ViewBindings.findChildViewById(rootView, id);
      if (progress1 == null) {
        break missingId;
      }

      id = R.id.progress2;
      HorizontalProgressBarWithText progress2 = ViewBindings.findChildViewById(rootView, id);
      if (progress2 == null) {
        break missingId;
      }

      id = R.id.progress3;
      HorizontalProgressBarWithText progress3 = ViewBindings.findChildViewById(rootView, id);
      if (progress3 == null) {
        break missingId;
      }

      id = R.id.progress4;
      HorizontalProgressBarWithText progress4 = ViewBindings.findChildViewById(rootView, id);
      if (progress4 == null) {
        break missingId;
      }

      id = R.id.progress5;
      HorizontalProgressBarWithText progress5 = ViewBindings.findChildViewById(rootView, id);
      if (progress5 == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new ViewSportDetailHeartRateRangeBinding((ConstraintLayout) rootView, aboutHRImgView,
          heartRateRangeTitle, progress1, progress2, progress3, progress4, progress5);
    }
    // getResourceName yields the full package:type/entry name, so the message points at the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
