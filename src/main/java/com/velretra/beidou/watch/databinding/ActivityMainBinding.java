/*
 * Gives typed access to the main screen's widgets, inflated from R.layout.activity_main and
 * checked by bind. bind throws a NullPointerException naming the first id it cannot find, so an
 * instance exists only when all three views are present.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.velretra.beidou.watch.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Only looked up here; this class does not connect the TabLayout to this pager or set any
   * adapter on it.
   */
  @NonNull
  public final ViewPager2 pagerMain;

  @NonNull
  public final TabLayout tabLayoutMain;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ViewPager2 pagerMain, @NonNull TabLayout tabLayoutMain) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.pagerMain = pagerMain;
    this.tabLayoutMain = tabLayoutMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false and attachment is done with addView instead, so the returned
    // root is this layout's own view. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups proceed in field order; the first null breaks out with id naming that view, and only
    // when all three succeed does the return run.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.pager_main;
      ViewPager2 pagerMain = ViewBindings.findChildViewById(rootView, id);
      if (pagerMain == null) {
        break missingId;
      }

      id = R.id.tabLayout_main;
      TabLayout tabLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutMain == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; binding any other root type fails with
      // a ClassCastException at this cast.
      return new ActivityMainBinding((ConstraintLayout) rootView, imageView, pagerMain,
          tabLayoutMain);
    }
    // Resolves the failed id into a package:id/entry name, so a missing pager reports
    // ":id/pager_main" instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
