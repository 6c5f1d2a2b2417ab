/*
 * Binds the views of the activity_contacts_frequent layout, a ConstraintLayout root with seven
 * required children, to final fields. inflate creates the tree and calls bind. bind looks up each
 * child by id in a fixed order, wraps the included header in a ViewPageHeaderBinding, and builds
 * the binding only when every lookup succeeds. A missing child ends the sequence at once, and the
 * resource name of its id goes into a NullPointerException. Both constraintSomeContacts and
 * linearNoContacts are required, so the layout must declare both.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class ActivityContactsFrequentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintSomeContacts;

  /**
   * A nested binding for the included header layout. Its inner views are reached through this
   * object, not through separate fields here.
   */
  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final LinearLayout linearNoContacts;

  @NonNull
  public final RecyclerView recyclerContactsFrequent;

  @NonNull
  public final TextView tvAddContacts;

  @NonNull
  public final TextView tvAddContacts2;

  @NonNull
  public final TextView tvContactsFrequentTip;

  /**
   * Private, so instances come only from bind, which has already null-checked each argument.
   */
  private ActivityContactsFrequentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintSomeContacts, @NonNull ViewPageHeaderBinding header,
      @NonNull LinearLayout linearNoContacts, @NonNull RecyclerView recyclerContactsFrequent,
      @NonNull TextView tvAddContacts, @NonNull TextView tvAddContacts2,
      @NonNull TextView tvContactsFrequentTip) {
    this.rootView = rootView;
    this.constraintSomeContacts = constraintSomeContacts;
    this.header = header;
    this.linearNoContacts = linearNoContacts;
    this.recyclerContactsFrequent = recyclerContactsFrequent;
    this.tvAddContacts = tvAddContacts;
    this.tvAddContacts2 = tvAddContacts2;
    this.tvContactsFrequentTip = tvContactsFrequentTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactsFrequentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactsFrequentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. When attachToParent is true, parent must be non-null
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_contacts_frequent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Worked case: if tvAddContacts2 is absent, the first five lookups succeed and id is left at
   * R.id.tv_add_contacts2. The message carries that id's resource name, and tvContactsFrequentTip
   * is never looked up.
   */
  @NonNull
  public static ActivityContactsFrequentBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.constraint_some_contacts;
      ConstraintLayout constraintSomeContacts = ViewBindings.findChildViewById(rootView, id);
      if (constraintSomeContacts == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // If the nested bind throws, that exception propagates from this call rather than as this
      // method's missing-view message.
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      id = R.id.linear_no_contacts;
      LinearLayout linearNoContacts = ViewBindings.findChildViewById(rootView, id);
      if (linearNoContacts == null) {
        break missingId;
      }

      id = R.id.recycler_contacts_frequent;
      RecyclerView recyclerContactsFrequent = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContactsFrequent == null) {
        break missingId;
      }

      id = R.id.tv_add_contacts;
      TextView tvAddContacts = ViewBindings.findChildViewById(rootView, id);
      if (tvAddContacts == null) {
        break missingId;
      }

      id = R.id.tv_add_contacts2;
      TextView tvAddContacts2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAddContacts2 == null) {
        break missingId;
      }

      id = R.id.tv_contacts_frequent_tip;
      TextView tvContactsFrequentTip = ViewBindings.findChildViewById(rootView, id);
      if (tvContactsFrequentTip == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type fails here
      // with ClassCastException after all lookups have passed.
      return new ActivityContactsFrequentBinding((ConstraintLayout) rootView, constraintSomeContacts,
          binding_header, linearNoContacts, recyclerContactsFrequent, tvAddContacts, tvAddContacts2,
          tvContactsFrequentTip);
    }
    // Reached only through a break, because the success path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
