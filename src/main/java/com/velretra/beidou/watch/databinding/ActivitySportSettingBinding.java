/*
 * Binds the activity_sport_setting layout to a header binding and the recyclerSportSetting list.
 * inflate creates the tree, and bind finds both children by id, failing with the missing view's
 * name if either is absent.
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

public final class ActivitySportSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final RecyclerView recyclerSportSetting;

  private ActivitySportSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPageHeaderBinding header, @NonNull RecyclerView recyclerSportSetting) {
    this.rootView = rootView;
    this.header = header;
    this.recyclerSportSetting = recyclerSportSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when non-null, only provides layout params here; attaching happens below via
    // addView, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sport_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportSettingBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // header is looked up before recycler_sport_setting, so it is the one named when both are
    // missing.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Wraps the header view in its own binding, which the header field keeps instead of the raw
      // view.
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      id = R.id.recycler_sport_setting;
      RecyclerView recyclerSportSetting = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSportSetting == null) {
        break missingId;
      }

      return new ActivitySportSettingBinding((ConstraintLayout) rootView, binding_header,
          recyclerSportSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
