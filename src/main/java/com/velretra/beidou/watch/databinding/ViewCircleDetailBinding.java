/*
 * Gives typed access to the four value TextViews of the view_circle_detail layout, under a
 * LinearLayout root. inflate creates the tree, and bind checks the ids in order from
 * value1TextView to value4TextView, building the binding only when all four are present.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class ViewCircleDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView value1TextView;

  @NonNull
  public final TextView value2TextView;

  @NonNull
  public final TextView value3TextView;

  @NonNull
  public final TextView value4TextView;

  private ViewCircleDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView value1TextView, @NonNull TextView value2TextView,
      @NonNull TextView value3TextView, @NonNull TextView value4TextView) {
    this.rootView = rootView;
    this.value1TextView = value1TextView;
    this.value2TextView = value2TextView;
    this.value3TextView = value3TextView;
    this.value4TextView = value4TextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCircleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root stays detached and the caller attaches getRoot where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCircleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. This keeps the returned view this layout's own
    // root, so bind searches it rather than parent.
    View root = inflater.inflate(R.layout.view_circle_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCircleDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so after a break the code below reports exactly the
    // child that was missing.
    missingId: {
      id = R.id.value1TextView;
      TextView value1TextView = ViewBindings.findChildViewById(rootView, id);
      if (value1TextView == null) {
        break missingId;
      }

      id = R.id.value2TextView;
      TextView value2TextView = ViewBindings.findChildViewById(rootView, id);
      if (value2TextView == null) {
        break missingId;
      }

      // Example: with value3TextView absent, the first two lookups succeed, and the break here
      // skips value4TextView. The exception then names value3TextView.
      id = R.id.value3TextView;
      TextView value3TextView = ViewBindings.findChildViewById(rootView, id);
      if (value3TextView == null) {
        break missingId;
      }

      id = R.id.value4TextView;
      TextView value4TextView = ViewBindings.findChildViewById(rootView, id);
      if (value4TextView == null) {
        break missingId;
      }

      return new ViewCircleDetailBinding((LinearLayout) rootView, value1TextView, value2TextView,
          value3TextView, value4TextView);
    }
    // getResourceName gives the package-qualified name of the id, so the NullPointerException
    // points at the layout entry that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
