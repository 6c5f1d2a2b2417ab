/*
 * Wraps view_episodes_item2_1, whose single view is a Button, and exposes it both as the root and
 * as episode. inflate passes the new Button to bind, which only null-checks and casts it.
 */
package com.velretra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velretra.base.R;

public final class ViewEpisodesItem21Binding implements ViewBinding {
  @NonNull
  private final Button rootView;

  /**
   * The same Button as rootView, not a child of it.
   */
  @NonNull
  public final Button episode;

  private ViewEpisodesItem21Binding(@NonNull Button rootView, @NonNull Button episode) {
    this.rootView = rootView;
    this.episode = episode;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEpisodesItem21Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEpisodesItem21Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, because addView is called on it below.
    View root = inflater.inflate(R.layout.view_episodes_item2_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEpisodesItem21Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view of another type passed to bind throws ClassCastException here.
    Button episode = (Button) rootView;

    return new ViewEpisodesItem21Binding((Button) rootView, episode);
  }
}
