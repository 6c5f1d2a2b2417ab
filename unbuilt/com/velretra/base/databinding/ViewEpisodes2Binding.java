/*
 * Binds the view_episodes2 layout: a ConstraintLayout root with a title TextView and the custom
 * KLeanbackTabLayout and KLeanbackViewPager views from com.velretra.base.view. The inflate
 * overloads create the tree and pass its root to bind. bind resolves the title, the tab layout and
 * the pager in that order and stops at the first one missing, so a constructed instance has all
 * three fields. getRoot gives back the ConstraintLayout for placing it in a parent.
 */
package com.velretra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.R;
import com.velretra.base.view.KLeanbackTabLayout;
import com.velretra.base.view.KLeanbackViewPager;

public final class ViewEpisodes2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView episodesTitle;

  /**
   * Declared as the custom KLeanbackTabLayout type, so the view with this id must be that class or
   * a subclass of it.
   */
  @NonNull
  public final KLeanbackTabLayout tabLayout;

  @NonNull
  public final KLeanbackViewPager viewPager;

  private ViewEpisodes2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView episodesTitle,
      @NonNull KLeanbackTabLayout tabLayout, @NonNull KLeanbackViewPager viewPager) {
    this.rootView = rootView;
    this.episodesTitle = episodesTitle;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEpisodes2Binding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params; the caller attaches it
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEpisodes2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching happens in the addView call below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_episodes2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEpisodes2Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.episodesTitle;
      TextView episodesTitle = ViewBindings.findChildViewById(rootView, id);
      if (episodesTitle == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // The generic lookup casts to KLeanbackTabLayout, so a stock tab widget with this id throws
      // ClassCastException rather than being reported missing.
      KLeanbackTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // viewPager is checked last, so it is named only when the title and tab layout were both
      // found.
      KLeanbackViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root and fails only after all three children were found.
      return new ViewEpisodes2Binding((ConstraintLayout) rootView, episodesTitle, tabLayout,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
