/*
 * Binds the views of the activity_cloud_locus layout to final, typed fields so callers avoid
 * repeated id lookups. Both inflate overloads build the view tree and pass it to bind. bind finds
 * ten child views by id in a fixed order and constructs the binding only if every one is found.
 * Otherwise it throws at the first absent child. The fields never change after construction, so a
 * binding refers to the same view objects for its whole life.
 */
package com.velretra.beidou.watch.databinding;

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

import com.velretra.beidou.watch.R;

public final class ActivityCloudLocusBinding implements ViewBinding {
  /**
   * Private and read only through getRoot, which returns it typed as ConstraintLayout to match the
   * cast made in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLocusDetailDownload;

  @NonNull
  public final TextView distanceTextView;

  @NonNull
  public final TextView distanceUnitView;

  @NonNull
  public final Button downloadButton;

  @NonNull
  public final ImageView ivLocusDetailPublish;

  @NonNull
  public final ImageView ivLocusDetailPublishBg;

  @NonNull
  public final ImageView ivLocusDetailTypeIcon;

  @NonNull
  public final ImageView ivNavigation;

  @NonNull
  public final TextView sportTypeTextView;

  @NonNull
  public final ImageView switchMapView;

  /**
   * Private, so every instance comes from bind, which has already null-checked each argument.
   */
  private ActivityCloudLocusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLocusDetailDownload, @NonNull TextView distanceTextView,
      @NonNull TextView distanceUnitView, @NonNull Button downloadButton,
      @NonNull ImageView ivLocusDetailPublish, @NonNull ImageView ivLocusDetailPublishBg,
      @NonNull ImageView ivLocusDetailTypeIcon, @NonNull ImageView ivNavigation,
      @NonNull TextView sportTypeTextView, @NonNull ImageView switchMapView) {
    this.rootView = rootView;
    this.constraintLocusDetailDownload = constraintLocusDetailDownload;
    this.distanceTextView = distanceTextView;
    this.distanceUnitView = distanceUnitView;
    this.downloadButton = downloadButton;
    this.ivLocusDetailPublish = ivLocusDetailPublish;
    this.ivLocusDetailPublishBg = ivLocusDetailPublishBg;
    this.ivLocusDetailTypeIcon = ivLocusDetailTypeIcon;
    this.ivNavigation = ivNavigation;
    this.sportTypeTextView = sportTypeTextView;
    this.switchMapView = switchMapView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is attached nowhere.
   * The caller must place it in a window or view itself.
   */
  @NonNull
  public static ActivityCloudLocusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudLocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // stays off here and is done by addView below, so bind receives the same root view in both
    // cases.
    View root = inflater.inflate(R.layout.activity_cloud_locus, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in declaration order and stops at the first missing one. For example, if
   * both distanceTextView and switchMapView are absent, the exception names the distanceTextView
   * id because it is checked first and switchMapView is never looked up.
   */
  @NonNull
  public static ActivityCloudLocusBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // A break from this labeled block skips the constructor and falls through to the exception
    // below.
    missingId: {
      id = R.id.constraint_locus_detail_download;
      ConstraintLayout constraintLocusDetailDownload = ViewBindings.findChildViewById(rootView, id);
      if (constraintLocusDetailDownload == null) {
        break missingId;
      }

      id = R.id.distanceTextView;
      TextView distanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (distanceTextView == null) {
        break missingId;
      }

      id = R.id.distanceUnitView;
      TextView distanceUnitView = ViewBindings.findChildViewById(rootView, id);
      if (distanceUnitView == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      Button downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.iv_locus_detail_publish;
      ImageView ivLocusDetailPublish = ViewBindings.findChildViewById(rootView, id);
      if (ivLocusDetailPublish == null) {
        break missingId;
      }

      id = R.id.iv_locus_detail_publish_bg;
      ImageView ivLocusDetailPublishBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLocusDetailPublishBg == null) {
        break missingId;
      }

      id = R.id.iv_locus_detail_type_icon;
      ImageView ivLocusDetailTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLocusDetailTypeIcon == null) {
        break missingId;
      }

      id = R.id.iv_navigation;
      ImageView ivNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigation == null) {
        break missingId;
      }

      id = R.id.sportTypeTextView;
      TextView sportTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (sportTypeTextView == null) {
        break missingId;
      }

      id = R.id.switchMapView;
      ImageView switchMapView = ViewBindings.findChildViewById(rootView, id);
      if (switchMapView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ActivityCloudLocusBinding((ConstraintLayout) rootView,
          constraintLocusDetailDownload, distanceTextView, distanceUnitView, downloadButton,
          ivLocusDetailPublish, ivLocusDetailPublishBg, ivLocusDetailTypeIcon, ivNavigation,
          sportTypeTextView, switchMapView);
    }
    // getResourceName turns the numeric id into its package-qualified name, so the message shows a
    // readable identifier instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
