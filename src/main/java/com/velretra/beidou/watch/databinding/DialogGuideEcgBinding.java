/*
 * Binds the views of the ECG guide dialog layout to typed fields, so callers reach its two images
 * and its button without repeated lookups. Both inflate overloads create the layout and hand the
 * root to bind. bind resolves each required child and builds the immutable holder. The private
 * constructor is reached only through bind, so an instance exists only once every child was found.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class DialogGuideEcgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ecgView;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final Button knowBtn;

  private DialogGuideEcgBinding(@NonNull LinearLayout rootView, @NonNull ImageView ecgView,
      @NonNull ImageView imageView4, @NonNull Button knowBtn) {
    this.rootView = rootView;
    this.ecgView = ecgView;
    this.imageView4 = imageView4;
    this.knowBtn = knowBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideEcgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideEcgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root the parent's layout params, while false keeps
    // it detached until the explicit addView below; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_guide_ecg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideEcgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so after a break it names the first child not found; a
    // layout lacking knowBtn, for example, reports that id.
    missingId: {
      id = R.id.ecgView;
      ImageView ecgView = ViewBindings.findChildViewById(rootView, id);
      if (ecgView == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.knowBtn;
      Button knowBtn = ViewBindings.findChildViewById(rootView, id);
      if (knowBtn == null) {
        break missingId;
      }

      return new DialogGuideEcgBinding((LinearLayout) rootView, ecgView, imageView4, knowBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
