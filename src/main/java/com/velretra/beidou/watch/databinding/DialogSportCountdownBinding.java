/*
 * Holds the single TextView of the dialog_sport_countdown layout alongside its ConstraintLayout
 * root. inflate builds the tree and bind finds tv_sport_countdown by id, throwing
 * NullPointerException if it is absent.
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

public final class DialogSportCountdownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSportCountdown;

  private DialogSportCountdownBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSportCountdown) {
    this.rootView = rootView;
    this.tvSportCountdown = tvSportCountdown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSportCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller places getRoot() wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSportCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sport_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSportCountdownBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      // The only required view, so it is the only id the failure path can report.
      id = R.id.tv_sport_countdown;
      TextView tvSportCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvSportCountdown == null) {
        break missingId;
      }

      // The ConstraintLayout cast is applied to the view passed in, not to the found child.
      return new DialogSportCountdownBinding((ConstraintLayout) rootView, tvSportCountdown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
