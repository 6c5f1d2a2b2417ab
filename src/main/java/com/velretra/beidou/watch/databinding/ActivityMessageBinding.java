/*
 * Binds the message screen layout, rooted in a LinearLayout, into a header binding and a single
 * list. inflate builds it from R.layout.activity_message and always finishes in bind. bind checks
 * each id and throws a NullPointerException on the first one missing. The list gets no adapter
 * here.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class ActivityMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Stores the nested binding built from the header view, so the header's widgets are reached
   * through this object rather than a View field.
   */
  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final RecyclerView recyclerMessage;

  private ActivityMessageBinding(@NonNull LinearLayout rootView, @NonNull ViewPageHeaderBinding header,
      @NonNull RecyclerView recyclerMessage) {
    this.rootView = rootView;
    this.header = header;
    this.recyclerMessage = recyclerMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand after inflating detached, so the result is always this layout's root.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only two lookups; the header is checked first, so if both ids were absent, the header would
    // be the one reported.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Called only after the null check, so it never receives null; if it throws, recyclerMessage
      // is never looked up.
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      id = R.id.recycler_message;
      RecyclerView recyclerMessage = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMessage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityMessageBinding((LinearLayout) rootView, binding_header, recyclerMessage);
    }
    // Turns the failed id into its package:id/entry name, so the exception names the exact missing
    // view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
