/*
 * Gives typed access to the view_export_option layout: a Button and three TextViews under a
 * LinearLayout root. inflate creates the tree, and bind confirms each of the four ids in order
 * before building the binding. It throws for the first id it cannot find.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class ViewExportOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed Button, so the view under R.id.cancelView in this layout must be a Button. The
   * assignment in bind casts it and throws ClassCastException for any other widget.
   */
  @NonNull
  public final Button cancelView;

  @NonNull
  public final TextView exportFITView;

  @NonNull
  public final TextView exportGPXView;

  @NonNull
  public final TextView exportKMLView;

  private ViewExportOptionBinding(@NonNull LinearLayout rootView, @NonNull Button cancelView,
      @NonNull TextView exportFITView, @NonNull TextView exportGPXView,
      @NonNull TextView exportKMLView) {
    this.rootView = rootView;
    this.cancelView = cancelView;
    this.exportFITView = exportFITView;
    this.exportGPXView = exportGPXView;
    this.exportKMLView = exportKMLView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExportOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExportOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns this layout's root, which bind needs. Attaching to
    // parent, if requested, follows.
    View root = inflater.inflate(R.layout.view_export_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExportOptionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view for the message
    // below.
    missingId: {
      id = R.id.cancelView;
      Button cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.exportFITView;
      TextView exportFITView = ViewBindings.findChildViewById(rootView, id);
      if (exportFITView == null) {
        break missingId;
      }

      id = R.id.exportGPXView;
      TextView exportGPXView = ViewBindings.findChildViewById(rootView, id);
      if (exportGPXView == null) {
        break missingId;
      }

      // Example: with only exportKMLView absent, the three earlier lookups succeed and the break
      // here fires. The exception then names exportKMLView's resource.
      id = R.id.exportKMLView;
      TextView exportKMLView = ViewBindings.findChildViewById(rootView, id);
      if (exportKMLView == null) {
        break missingId;
      }

      return new ViewExportOptionBinding((LinearLayout) rootView, cancelView, exportFITView,
          exportGPXView, exportKMLView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
