/*
 * Wraps the fragment_sport tree in a holder for its ConstraintLayout root and eight views. These
 * are two ConstraintLayouts (constraintFragmentHeaderTitle and ivNoSport), two ImageViews, two
 * TextViews, a RecyclerView, and the root again as rootLayoutOfSport. inflate builds the tree
 * unattached, adds it to parent if asked, then calls bind. bind resolves seven ids in a fixed
 * order and builds the holder only when all seven yield a view. Otherwise it throws, naming the
 * first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class FragmentSportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintFragmentHeaderTitle;

  /**
   * This field is typed as a ConstraintLayout, and bind looks it up as one, so the view under
   * iv_no_sport must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout ivNoSport;

  @NonNull
  public final ImageView ivSportStatistics;

  @NonNull
  public final ImageView noDataImageView;

  @NonNull
  public final TextView noDataTextView;

  /**
   * This refers to the root view itself; bind assigns it without an id search.
   */
  @NonNull
  public final ConstraintLayout rootLayoutOfSport;

  @NonNull
  public final RecyclerView sportCardRecyclerView;

  @NonNull
  public final TextView tvSportTitle;

  private FragmentSportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintFragmentHeaderTitle, @NonNull ConstraintLayout ivNoSport,
      @NonNull ImageView ivSportStatistics, @NonNull ImageView noDataImageView,
      @NonNull TextView noDataTextView, @NonNull ConstraintLayout rootLayoutOfSport,
      @NonNull RecyclerView sportCardRecyclerView, @NonNull TextView tvSportTitle) {
    this.rootView = rootView;
    this.constraintFragmentHeaderTitle = constraintFragmentHeaderTitle;
    this.ivNoSport = ivNoSport;
    this.ivSportStatistics = ivSportStatistics;
    this.noDataImageView = noDataImageView;
    this.noDataTextView = noDataTextView;
    this.rootLayoutOfSport = rootLayoutOfSport;
    this.sportCardRecyclerView = sportCardRecyclerView;
    this.tvSportTitle = tvSportTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater never attaches, so parent only shapes the layout
    // parameters. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSportBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.constraint_fragment_header_title;
      ConstraintLayout constraintFragmentHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (constraintFragmentHeaderTitle == null) {
        break missingId;
      }

      id = R.id.iv_no_sport;
      // findChildViewById returns its generic type unchecked. So a view of another class under
      // iv_no_sport throws ClassCastException at this assignment, not a missing-id error.
      ConstraintLayout ivNoSport = ViewBindings.findChildViewById(rootView, id);
      if (ivNoSport == null) {
        break missingId;
      }

      id = R.id.iv_sport_statistics;
      ImageView ivSportStatistics = ViewBindings.findChildViewById(rootView, id);
      if (ivSportStatistics == null) {
        break missingId;
      }

      id = R.id.noDataImageView;
      ImageView noDataImageView = ViewBindings.findChildViewById(rootView, id);
      if (noDataImageView == null) {
        break missingId;
      }

      id = R.id.noDataTextView;
      TextView noDataTextView = ViewBindings.findChildViewById(rootView, id);
      if (noDataTextView == null) {
        break missingId;
      }

      // This is a cast rather than a lookup, so it cannot break the block. A root of another type
      // throws ClassCastException before sportCardRecyclerView is searched.
      ConstraintLayout rootLayoutOfSport = (ConstraintLayout) rootView;

      id = R.id.sportCardRecyclerView;
      RecyclerView sportCardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sportCardRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_sport_title;
      TextView tvSportTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSportTitle == null) {
        break missingId;
      }

      return new FragmentSportBinding((ConstraintLayout) rootView, constraintFragmentHeaderTitle,
          ivNoSport, ivSportStatistics, noDataImageView, noDataTextView, rootLayoutOfSport,
          sportCardRecyclerView, tvSportTitle);
    }
    // Worked case: if noDataTextView and tv_sport_title are both missing, the break comes at
    // noDataTextView, so the message names only id/noDataTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
