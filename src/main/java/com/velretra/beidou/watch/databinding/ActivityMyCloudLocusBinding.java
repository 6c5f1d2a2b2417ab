/*
 * Binds the R.layout.activity_my_cloud_locus layout, whose root is a ConstraintLayout, to a check
 * box, a delete button, a LinearLayoutCompat, a RecyclerView and a nested header binding. The two
 * inflate overloads create the views and call bind. bind finds each widget by id and passes the
 * checked results to the private constructor. If any widget is absent, it throws a
 * NullPointerException naming the first one missing.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class ActivityMyCloudLocusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox allCheckBox;

  @NonNull
  public final Button deleteLocusBtn;

  @NonNull
  public final ViewPageHeaderBinding header;

  /**
   * Found by its own id as a child, unlike the root, which is only reachable through getRoot.
   */
  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  @NonNull
  public final RecyclerView recyclerTrack;

  private ActivityMyCloudLocusBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox allCheckBox, @NonNull Button deleteLocusBtn,
      @NonNull ViewPageHeaderBinding header, @NonNull LinearLayoutCompat linearLayoutCompat,
      @NonNull RecyclerView recyclerTrack) {
    this.rootView = rootView;
    this.allCheckBox = allCheckBox;
    this.deleteLocusBtn = deleteLocusBtn;
    this.header = header;
    this.linearLayoutCompat = linearLayoutCompat;
    this.recyclerTrack = recyclerTrack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCloudLocusBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, with its layout_ attributes unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCloudLocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams; the inflater never attaches the view.
    View root = inflater.inflate(R.layout.activity_my_cloud_locus, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCloudLocusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so if deleteLocusBtn and recycler_track are both missing,
    // the break at deleteLocusBtn reports deleteLocusBtn.
    missingId: {
      id = R.id.allCheckBox;
      CheckBox allCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (allCheckBox == null) {
        break missingId;
      }

      id = R.id.deleteLocusBtn;
      Button deleteLocusBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteLocusBtn == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header view found above is wrapped in its own binding before the remaining lookups.
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      id = R.id.linearLayoutCompat;
      LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      id = R.id.recycler_track;
      RecyclerView recyclerTrack = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTrack == null) {
        break missingId;
      }

      // All five lookups succeeded; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ActivityMyCloudLocusBinding((ConstraintLayout) rootView, allCheckBox,
          deleteLocusBtn, binding_header, linearLayoutCompat, recyclerTrack);
    }
    // Turns the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
