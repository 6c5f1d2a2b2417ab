/*
 * Wraps the fragment_cloud_locus tree: a ConstraintLayout root, a nested header holder and a
 * RecyclerView. bind finds the header view, hands it to ViewPageHeaderBinding.bind, then finds the
 * RecyclerView. inflate builds the tree and funnels it into bind.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class FragmentCloudLocusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPageHeaderBinding header;

  /**
   * bind sets this to the root view itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayoutOfCloudLocus;

  @NonNull
  public final RecyclerView trackRecyclerView;

  private FragmentCloudLocusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPageHeaderBinding header, @NonNull ConstraintLayout rootLayoutOfCloudLocus,
      @NonNull RecyclerView trackRecyclerView) {
    this.rootView = rootView;
    this.header = header;
    this.rootLayoutOfCloudLocus = rootLayoutOfCloudLocus;
    this.trackRecyclerView = trackRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloudLocusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudLocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the tree. When attachToParent is true, parent must be non-null
    // for the addView call below.
    View root = inflater.inflate(R.layout.fragment_cloud_locus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudLocusBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header view becomes its own holder before trackRecyclerView is searched. So the header
      // is resolved first even when the list is missing.
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      // There is no id lookup here: the root is reused, so this step cannot break the block. A
      // root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout rootLayoutOfCloudLocus = (ConstraintLayout) rootView;

      id = R.id.trackRecyclerView;
      RecyclerView trackRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (trackRecyclerView == null) {
        break missingId;
      }

      return new FragmentCloudLocusBinding((ConstraintLayout) rootView, binding_header, rootLayoutOfCloudLocus, trackRecyclerView);
    }
    // id still holds R.id.header or R.id.trackRecyclerView, whichever lookup found nothing, and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
