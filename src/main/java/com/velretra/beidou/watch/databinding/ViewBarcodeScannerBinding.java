/*
 * Binds the view_barcode_scanner layout, a FrameLayout with a BarcodeView surface, a status
 * TextView and a CustomViewfinderView. inflate builds the tree and hands the root to bind. bind
 * looks up the three children in order and either returns a binding with all three set or throws
 * naming the first id it could not find.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.BarcodeView;
import com.velretra.beidou.watch.R;
import com.velretra.beidou.watch.widgets.codes.CustomViewfinderView;

public final class ViewBarcodeScannerBinding implements ViewBinding {
  /**
   * Root of this layout is a FrameLayout, unlike the other bindings here, so getRoot and the cast
   * in bind use that type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * BarcodeView comes from the journeyapps barcodescanner library; the binding only stores the
   * reference.
   */
  @NonNull
  public final BarcodeView zxingBarcodeSurface;

  @NonNull
  public final TextView zxingStatusView;

  @NonNull
  public final CustomViewfinderView zxingViewfinderView;

  /**
   * Only bind creates instances, once all three views are found.
   */
  private ViewBarcodeScannerBinding(@NonNull FrameLayout rootView,
      @NonNull BarcodeView zxingBarcodeSurface, @NonNull TextView zxingStatusView,
      @NonNull CustomViewfinderView zxingViewfinderView) {
    this.rootView = rootView;
    this.zxingBarcodeSurface = zxingBarcodeSurface;
    this.zxingStatusView = zxingStatusView;
    this.zxingViewfinderView = zxingViewfinderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the FrameLayout root itself, which bind needs; attaching is left to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.view_barcode_scanner, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBarcodeScannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The barcode surface is looked up first, then the status view and the viewfinder; whichever
      // is missing first decides the error.
      id = R.id.zxing_barcode_surface;
      BarcodeView zxingBarcodeSurface = ViewBindings.findChildViewById(rootView, id);
      if (zxingBarcodeSurface == null) {
        break missingId;
      }

      id = R.id.zxing_status_view;
      TextView zxingStatusView = ViewBindings.findChildViewById(rootView, id);
      if (zxingStatusView == null) {
        break missingId;
      }

      id = R.id.zxing_viewfinder_view;
      CustomViewfinderView zxingViewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (zxingViewfinderView == null) {
        break missingId;
      }

      // All three views exist here; the root must be a FrameLayout or the cast throws
      // ClassCastException.
      return new ViewBarcodeScannerBinding((FrameLayout) rootView, zxingBarcodeSurface,
          zxingStatusView, zxingViewfinderView);
    }
    // For a missing viewfinder the message ends with id/zxing_viewfinder_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
