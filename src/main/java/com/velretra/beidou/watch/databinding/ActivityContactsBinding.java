/*
 * Binds the views of the activity_contacts layout, a LinearLayout root with five required
 * children, to final fields. inflate builds the tree and calls bind, which looks up each child by
 * id in declaration order and throws at the first one that is absent. The included header is not
 * stored as a raw view. It is wrapped in its own ViewPageHeaderBinding, so its inner views are
 * reached through that nested binding.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;
import com.velretra.beidou.watch.widgets.sidebar.SideBar;

public final class ActivityContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialog;

  @NonNull
  public final EditText editContactFilter;

  /**
   * Holds a nested binding, not a view, because the header comes from an included layout with its
   * own generated binding.
   */
  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final RecyclerView recyclerContacts;

  @NonNull
  public final SideBar sideBar;

  private ActivityContactsBinding(@NonNull LinearLayout rootView, @NonNull TextView dialog,
      @NonNull EditText editContactFilter, @NonNull ViewPageHeaderBinding header,
      @NonNull RecyclerView recyclerContacts, @NonNull SideBar sideBar) {
    this.rootView = rootView;
    this.dialog = dialog;
    this.editContactFilter = editContactFilter;
    this.header = header;
    this.recyclerContacts = recyclerContacts;
    this.sideBar = sideBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off during inflation and the root is added manually only on request, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactsBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.dialog;
      TextView dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.edit_contact_filter;
      EditText editContactFilter = ViewBindings.findChildViewById(rootView, id);
      if (editContactFilter == null) {
        break missingId;
      }

      id = R.id.header;
      // Looked up as a plain View and passed to ViewPageHeaderBinding.bind only after the null
      // check.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the header is bound even if a later child such as
      // sideBar is missing and the method then throws.
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      id = R.id.recycler_contacts;
      RecyclerView recyclerContacts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContacts == null) {
        break missingId;
      }

      id = R.id.sideBar;
      SideBar sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      // Reached only after all five children are found. The cast fails with ClassCastException if
      // the layout root is not a LinearLayout.
      return new ActivityContactsBinding((LinearLayout) rootView, dialog, editContactFilter,
          binding_header, recyclerContacts, sideBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
