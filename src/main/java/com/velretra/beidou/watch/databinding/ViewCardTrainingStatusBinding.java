/*
 * Binds the four typed child views of the training-status card layout, whose root is a
 * LinearLayout. inflate produces the view tree and passes its root to bind. bind resolves each
 * child by id in declaration order and throws a NullPointerException naming the first id it cannot
 * find. The LinearLayout cast of the root happens only after every lookup has succeeded.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;
import com.velretra.beidou.watch.widgets.progress.ColumnarProgressBar;

public final class ViewCardTrainingStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintCardTrainingStatus;

  @NonNull
  public final ColumnarProgressBar progressTrainingStatus;

  @NonNull
  public final TextView tvCardTrainingStatus;

  @NonNull
  public final TextView tvCardTrainingStatusDate;

  /**
   * Private; bind calls it only after all four lookups returned non-null views.
   */
  private ViewCardTrainingStatusBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintCardTrainingStatus,
      @NonNull ColumnarProgressBar progressTrainingStatus,
      @NonNull TextView tvCardTrainingStatus, @NonNull TextView tvCardTrainingStatusDate) {
    this.rootView = rootView;
    this.constraintCardTrainingStatus = constraintCardTrainingStatus;
    this.progressTrainingStatus = progressTrainingStatus;
    this.tvCardTrainingStatus = tvCardTrainingStatus;
    this.tvCardTrainingStatusDate = tvCardTrainingStatusDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent, so the returned root is detached and the caller must place it in a
   * container.
   */
  @NonNull
  public static ViewCardTrainingStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardTrainingStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params and never attaches, so the step below is the
    // only place the view joins parent; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_card_training_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardTrainingStatusBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    // Example: if tv_card_training_status is missing, the first two lookups pass, id is set to
    // that resource when the third returns null, and the date text is never looked up.
    missingId: {
      id = R.id.constraint_card_training_status;
      ConstraintLayout constraintCardTrainingStatus = ViewBindings.findChildViewById(rootView, id);
      if (constraintCardTrainingStatus == null) {
        break missingId;
      }

      id = R.id.progress_training_status;
      // The generic result is cast to ColumnarProgressBar on assignment, so a view of another
      // class with this id fails here with ClassCastException.
      ColumnarProgressBar progressTrainingStatus = ViewBindings.findChildViewById(rootView, id);
      if (progressTrainingStatus == null) {
        break missingId;
      }

      id = R.id.tv_card_training_status;
      TextView tvCardTrainingStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTrainingStatus == null) {
        break missingId;
      }

      id = R.id.tv_card_training_status_date;
      TextView tvCardTrainingStatusDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTrainingStatusDate == null) {
        break missingId;
      }

      return new ViewCardTrainingStatusBinding((LinearLayout) rootView,
          constraintCardTrainingStatus, progressTrainingStatus, tvCardTrainingStatus,
          tvCardTrainingStatusDate);
    }
    // Converts the id assigned just before the failing check into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
