/*
 * Wraps view_episodes_item, a layout consisting of one CheckedTextView, so episodeName and the
 * root are the same view. inflate builds that view and passes it to bind, which does a null check
 * and a cast and performs no id lookup.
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

public final class ViewEpisodesItemBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  /**
   * Same reference as rootView; toggling its checked state toggles the root.
   */
  @NonNull
  public final CheckedTextView episodeName;

  private ViewEpisodesItemBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView episodeName) {
    this.rootView = rootView;
    this.episodeName = episodeName;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEpisodesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attachToParent is false, so the caller must add the returned root to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEpisodesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_episodes_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEpisodesItemBinding bind(@NonNull View rootView) {
    // A null root is rejected with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the view is a CheckedTextView.
    CheckedTextView episodeName = (CheckedTextView) rootView;

    return new ViewEpisodesItemBinding((CheckedTextView) rootView, episodeName);
  }
}
