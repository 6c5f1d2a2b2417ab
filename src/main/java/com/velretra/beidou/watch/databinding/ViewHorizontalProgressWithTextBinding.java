/*
 * Binds the horizontal progress-with-text layout, exposing its root ConstraintLayout, one
 * ProgressBar and four TextViews (left, percent, right and a section value) as public non-null
 * fields. Callers either inflate the layout through an inflate overload or hand an existing tree
 * to bind, and both routes end in bind. bind resolves the five children in a fixed order and fails
 * fast with a NullPointerException naming the first one absent. The binding only holds references
 * and sets no text or progress itself.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class ViewHorizontalProgressWithTextBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as ConstraintLayout rather
   * than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView leftTextView;

  @NonNull
  public final TextView percentTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView rightTextView;

  @NonNull
  public final TextView tvHrSectionValue;

  private ViewHorizontalProgressWithTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView leftTextView, @NonNull TextView percentTextView,
      @NonNull ProgressBar progressBar, @NonNull TextView rightTextView,
      @NonNull TextView tvHrSectionValue) {
    this.rootView = rootView;
    this.leftTextView = leftTextView;
    this.percentTextView = percentTextView;
    this.progressBar = progressBar;
    this.rightTextView = rightTextView;
    this.tvHrSectionValue = tvHrSectionValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHorizontalProgressWithTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's own layout attributes take effect only once a caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHorizontalProgressWithTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps one code path for both attach modes; a
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.view_horizontal_progress_with_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHorizontalProgressWithTextBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run leftTextView, percentTextView, progressBar, rightTextView, tv_hr_section_value;
    // if percentTextView and progressBar were both absent, only percentTextView would be reported,
    // because the block breaks on the first null.
    missingId: {
      id = R.id.leftTextView;
      TextView leftTextView = ViewBindings.findChildViewById(rootView, id);
      if (leftTextView == null) {
        break missingId;
      }

      id = R.id.percentTextView;
      TextView percentTextView = ViewBindings.findChildViewById(rootView, id);
      if (percentTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rightTextView;
      TextView rightTextView = ViewBindings.findChildViewById(rootView, id);
      if (rightTextView == null) {
        break missingId;
      }

      id = R.id.tv_hr_section_value;
      TextView tvHrSectionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHrSectionValue == null) {
        break missingId;
      }

      return new ViewHorizontalProgressWithTextBinding((ConstraintLayout) rootView, leftTextView,
          percentTextView, progressBar, rightTextView, tvHrSectionValue);
    }
    // getResourceName turns the int id held at the break into a package:type/entry string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
