/*
 * Binds the view_episodes layout: a ConstraintLayout root holding two RecyclerViews and a title
 * TextView. The inflate overloads create the tree and pass its root to bind. bind resolves the
 * three children in a fixed order and stops at the first absent one, so a constructed instance
 * always has all three fields set. The root is reachable through getRoot for adding it to a parent
 * or window.
 */
package com.velretra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.R;

public final class ViewEpisodesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView episodesGroup;

  @NonNull
  public final RecyclerView episodesList;

  @NonNull
  public final TextView episodesTitle;

  private ViewEpisodesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView episodesGroup, @NonNull RecyclerView episodesList,
      @NonNull TextView episodesTitle) {
    this.rootView = rootView;
    this.episodesGroup = episodesGroup;
    this.episodesList = episodesList;
    this.episodesTitle = episodesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes have no parent to build layout params from,
    // so the caller supplies params when adding the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_episodes, parent, false);
    // Attaching needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEpisodesBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.episodesGroup;
      // episodesGroup and episodesList share a type, so only their ids tell them apart; ids
      // swapped in the layout would swap the fields without any error.
      RecyclerView episodesGroup = ViewBindings.findChildViewById(rootView, id);
      if (episodesGroup == null) {
        break missingId;
      }

      id = R.id.episodesList;
      RecyclerView episodesList = ViewBindings.findChildViewById(rootView, id);
      if (episodesList == null) {
        break missingId;
      }

      id = R.id.episodesTitle;
      TextView episodesTitle = ViewBindings.findChildViewById(rootView, id);
      if (episodesTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException
      // after all children were already found.
      return new ViewEpisodesBinding((ConstraintLayout) rootView, episodesGroup, episodesList,
          episodesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
