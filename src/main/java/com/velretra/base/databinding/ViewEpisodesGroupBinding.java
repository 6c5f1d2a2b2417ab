/*
 * Wraps view_episodes_group, a layout made of a single CheckedTextView, so rootView and
 * episodeGroupName are the same view. inflate creates it, and bind only null-checks and casts it
 * without any child lookup.
 */
package com.velretra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velretra.base.R;

public final class ViewEpisodesGroupBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  /**
   * Identical reference to rootView, so setting its checked state or text changes the root itself.
   */
  @NonNull
  public final CheckedTextView episodeGroupName;

  private ViewEpisodesGroupBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView episodeGroupName) {
    this.rootView = rootView;
    this.episodeGroupName = episodeGroupName;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEpisodesGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEpisodesGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_episodes_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEpisodesGroupBinding bind(@NonNull View rootView) {
    // Rejects a null root with the message "rootView" before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a CheckedTextView.
    CheckedTextView episodeGroupName = (CheckedTextView) rootView;

    return new ViewEpisodesGroupBinding((CheckedTextView) rootView, episodeGroupName);
  }
}
