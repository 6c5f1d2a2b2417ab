/*
 * Wraps view_episodes_item2_2, whose one view is a Button that serves as both the root and the
 * episode field. inflate creates that Button and hands it to bind, which checks it for null and
 * casts it.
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

public final class ViewEpisodesItem22Binding implements ViewBinding {
  @NonNull
  private final Button rootView;

  /**
   * Refers to the root Button itself; there is no child view to look up.
   */
  @NonNull
  public final Button episode;

  private ViewEpisodesItem22Binding(@NonNull Button rootView, @NonNull Button episode) {
    this.rootView = rootView;
    this.episode = episode;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEpisodesItem22Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEpisodesItem22Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation; when attachToParent is true, the addView call
    // below attaches it, and that call needs a parent.
    View root = inflater.inflate(R.layout.view_episodes_item2_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEpisodesItem22Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not a Button throws ClassCastException here.
    Button episode = (Button) rootView;

    return new ViewEpisodesItem22Binding((Button) rootView, episode);
  }
}
