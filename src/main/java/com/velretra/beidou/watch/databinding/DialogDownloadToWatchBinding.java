/*
 * Binds the dialog_download_to_watch layout, a ConstraintLayout root with a
 * RoundProgressBarWidthNumber and a text view. bind finds both by id, the progress view first, and
 * throws naming the first one absent. Otherwise it wraps them together with the root.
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
import com.velretra.beidou.watch.widgets.progress.RoundProgressBarWidthNumber;

public final class DialogDownloadToWatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is typed as the project's RoundProgressBarWidthNumber widget. The layout's view with this
   * id must be that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundProgressBarWidthNumber downloadCircleProgress;

  @NonNull
  public final TextView downloadTipTextView;

  private DialogDownloadToWatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundProgressBarWidthNumber downloadCircleProgress,
      @NonNull TextView downloadTipTextView) {
    this.rootView = rootView;
    this.downloadCircleProgress = downloadCircleProgress;
    this.downloadTipTextView = downloadTipTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadToWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadToWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the result is this layout's root even when a parent is
    // given.
    View root = inflater.inflate(R.layout.dialog_download_to_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadToWatchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.downloadCircleProgress;
      RoundProgressBarWidthNumber downloadCircleProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadCircleProgress == null) {
        break missingId;
      }

      id = R.id.downloadTipTextView;
      TextView downloadTipTextView = ViewBindings.findChildViewById(rootView, id);
      if (downloadTipTextView == null) {
        break missingId;
      }

      return new DialogDownloadToWatchBinding((ConstraintLayout) rootView, downloadCircleProgress,
          downloadTipTextView);
    }
    // Reached only when a lookup returned null; the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
