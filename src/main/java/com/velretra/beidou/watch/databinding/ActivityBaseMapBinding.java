/*
 * Binds the activity_base_map layout, a ConstraintLayout root holding a header and a Baidu
 * TextureMapView. It follows the same inflate-then-bind path as the other bindings here: bind
 * looks up two ids and throws a NullPointerException naming the first one that is absent.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.TextureMapView;
import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class ActivityBaseMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final TextureMapView mapView;

  /**
   * Not looked up: bind sets it to the root itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayoutOfBaseMap;

  private ActivityBaseMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPageHeaderBinding header, @NonNull TextureMapView mapView,
      @NonNull ConstraintLayout rootLayoutOfBaseMap) {
    this.rootView = rootView;
    this.header = header;
    this.mapView = mapView;
    this.rootLayoutOfBaseMap = rootLayoutOfBaseMap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_base_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseMapBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Kept as a nested binding, so the header's children are reached through header rather than
      // through this class.
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      id = R.id.mapView;
      // bind only stores this map reference; no map method is called here.
      TextureMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // Taken straight from rootView instead of through a lookup, so this field and getRoot()
      // share one object and this step cannot fail.
      ConstraintLayout rootLayoutOfBaseMap = (ConstraintLayout) rootView;

      return new ActivityBaseMapBinding((ConstraintLayout) rootView, binding_header, mapView,
          rootLayoutOfBaseMap);
    }
    // A failed lookup of header or mapView ends here, and the message is the prefix plus that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
