/*
 * Binds the view_page_header layout, a ConstraintLayout holding a back image, a right button with
 * a background image, and a title text. The inflate overloads create the tree and pass its root to
 * bind. bind looks up four children in order and treats the root itself as header, so a
 * constructed instance has all five fields set. Because header is the root, it and getRoot return
 * the same object.
 */
package com.velretra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.R;

public final class ViewPageHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backView;

  /**
   * Same object as rootView; it comes from casting the root, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final ImageView rightButtonBackground;

  @NonNull
  public final TextView titleView;

  private ViewPageHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backView,
      @NonNull ConstraintLayout header, @NonNull Button rightButton,
      @NonNull ImageView rightButtonBackground, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.backView = backView;
    this.header = header;
    this.rightButton = rightButton;
    this.rightButtonBackground = rightButtonBackground;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached header, so the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_page_header, parent, false);
    // parent must be non-null here, since attaching is a direct addView on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPageHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.backView;
      // backView is checked first, so a layout missing both backView and titleView reports
      // backView.
      ImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      // header is taken from the root itself with no id lookup, so it can never be the cause of
      // the missing-view exception, and a non-ConstraintLayout root throws ClassCastException
      // here, after backView was already found.
      ConstraintLayout header = (ConstraintLayout) rootView;

      id = R.id.rightButton;
      Button rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.rightButtonBackground;
      // rightButton and rightButtonBackground are separate views with their own ids; both must
      // exist even if only one is used.
      ImageView rightButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (rightButtonBackground == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside header, so the two arguments are the same
      // object.
      return new ViewPageHeaderBinding((ConstraintLayout) rootView, backView, header, rightButton,
          rightButtonBackground, titleView);
    }
    // getResourceName gives the package:type/entry name of whichever id was last assigned, which
    // is the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
