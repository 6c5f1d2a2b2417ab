/*
 * Keeps typed references to the views of the activity_app_list layout, built by bind after either
 * inflate overload loads the layout. bind checks each required id under the root in turn and
 * builds the instance only when all are found. Otherwise it throws a NullPointerException naming
 * the first absent id.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

/**
 * 运用列表
 */
public final class ActivityAppListBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; bind casts the incoming view, so the layout's top element
   * must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAppList;

  @NonNull
  public final Button btnAppListManager;

  @NonNull
  public final ViewPageHeaderBinding header;

  /**
   * Typed as plain View, so bind accepts any view class for line_app_list.
   */
  @NonNull
  public final View lineAppList;

  @NonNull
  public final ConstraintLayout linearSegmentAppList;

  @NonNull
  public final RecyclerView recyclerAppList;

  private ActivityAppListBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAppList,
      @NonNull Button btnAppListManager, @NonNull ViewPageHeaderBinding header,
      @NonNull View lineAppList, @NonNull ConstraintLayout linearSegmentAppList,
      @NonNull RecyclerView recyclerAppList) {
    this.rootView = rootView;
    this.btnAppList = btnAppList;
    this.btnAppListManager = btnAppListManager;
    this.header = header;
    this.lineAppList = lineAppList;
    this.linearSegmentAppList = linearSegmentAppList;
    this.recyclerAppList = recyclerAppList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the addView below; with attachToParent true and a null
    // parent, that addView call fails.
    View root = inflater.inflate(R.layout.activity_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_app_list;
      Button btnAppList = ViewBindings.findChildViewById(rootView, id);
      if (btnAppList == null) {
        break missingId;
      }

      id = R.id.btn_app_list_manager;
      Button btnAppListManager = ViewBindings.findChildViewById(rootView, id);
      if (btnAppListManager == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header view is replaced by its own binding, so its children are reached through
      // header.
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      id = R.id.line_app_list;
      View lineAppList = ViewBindings.findChildViewById(rootView, id);
      if (lineAppList == null) {
        break missingId;
      }

      id = R.id.linear_segment_app_list;
      ConstraintLayout linearSegmentAppList = ViewBindings.findChildViewById(rootView, id);
      if (linearSegmentAppList == null) {
        break missingId;
      }

      id = R.id.recycler_app_list;
      RecyclerView recyclerAppList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAppList == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed.
      return new ActivityAppListBinding((ConstraintLayout) rootView, btnAppList, btnAppListManager,
          binding_header, lineAppList, linearSegmentAppList, recyclerAppList);
    }
    // Converts the last stored id into its resource name, for example package:id/recycler_app_list
    // when only the list is absent, and throws with it so no partial binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
