/*
 * Binds the dialog_watch_search layout on a ConstraintLayout root, holding a plain separator View,
 * two text views and two image views. Callers get a binding from inflate or by passing an existing
 * view to bind. bind resolves the five children in declaration order and throws
 * NullPointerException with the resource name of the first one it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class DialogWatchSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View because bind asks for no narrower type for this id, so any view class at
   * that id in the layout satisfies it.
   */
  @NonNull
  public final View bottomSeparatorView;

  @NonNull
  public final TextView foundWatchTextView;

  @NonNull
  public final ImageView ivFindWatch;

  @NonNull
  public final ImageView ivFindWatchBg;

  @NonNull
  public final TextView searchWatchTitleTextView;

  private DialogWatchSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSeparatorView, @NonNull TextView foundWatchTextView,
      @NonNull ImageView ivFindWatch, @NonNull ImageView ivFindWatchBg,
      @NonNull TextView searchWatchTitleTextView) {
    this.rootView = rootView;
    this.bottomSeparatorView = bottomSeparatorView;
    this.foundWatchTextView = foundWatchTextView;
    this.ivFindWatch = ivFindWatch;
    this.ivFindWatchBg = ivFindWatchBg;
    this.searchWatchTitleTextView = searchWatchTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWatchSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWatchSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView below does, and it requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_watch_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWatchSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before looking it up, so after a break id names the missing view;
    // for example, with foundWatchTextView absent, id equals R.id.foundWatchTextView and the
    // remaining three lookups are skipped.
    missingId: {
      id = R.id.bottomSeparatorView;
      View bottomSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparatorView == null) {
        break missingId;
      }

      id = R.id.foundWatchTextView;
      TextView foundWatchTextView = ViewBindings.findChildViewById(rootView, id);
      if (foundWatchTextView == null) {
        break missingId;
      }

      id = R.id.iv_find_watch;
      ImageView ivFindWatch = ViewBindings.findChildViewById(rootView, id);
      if (ivFindWatch == null) {
        break missingId;
      }

      id = R.id.iv_find_watch_bg;
      ImageView ivFindWatchBg = ViewBindings.findChildViewById(rootView, id);
      if (ivFindWatchBg == null) {
        break missingId;
      }

      id = R.id.searchWatchTitleTextView;
      TextView searchWatchTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchWatchTitleTextView == null) {
        break missingId;
      }

      return new DialogWatchSearchBinding((ConstraintLayout) rootView, bottomSeparatorView,
          foundWatchTextView, ivFindWatch, ivFindWatchBg, searchWatchTitleTextView);
    }
    // getResourceName turns the numeric id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
