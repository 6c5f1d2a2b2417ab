/*
 * Wraps the fragment_episodes1 layout, whose only view is a RecyclerView, so the root itself is
 * the one bound field. inflate creates that view and passes it to bind, which needs no child
 * lookup: it only null-checks and casts.
 */
package com.velretra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velretra.base.R;

public final class FragmentEpisodes1Binding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object as rootView; both names refer to the single RecyclerView, so an adapter set
   * through either one applies to the root.
   */
  @NonNull
  public final RecyclerView recyclerContacts;

  private FragmentEpisodes1Binding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerContacts) {
    this.rootView = rootView;
    this.recyclerContacts = recyclerContacts;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpisodes1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpisodes1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_episodes1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpisodes1Binding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" instead of later, inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not a RecyclerView throws ClassCastException here.
    RecyclerView recyclerContacts = (RecyclerView) rootView;

    return new FragmentEpisodes1Binding((RecyclerView) rootView, recyclerContacts);
  }
}
