/*
 * Binds the menu management layout, whose root is a LinearLayout, into typed fields for its lists,
 * labels, scroll container and header. Inflation uses R.layout.activity_menu_manager and always
 * ends in bind. bind checks every required id in order and wraps the header view in a
 * ViewPageHeaderBinding before the private constructor runs. A missing id makes bind throw rather
 * than return. The class only holds references and sets no adapters, listeners or data on any
 * view.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class ActivityMenuManagerBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, matching the cast in bind; getRoot therefore returns a LinearLayout
   * here, unlike the ConstraintLayout-rooted login and main bindings.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintMenuDisplay;

  /**
   * A nested binding built from the header view, not a View, so header widgets are reached through
   * this object.
   */
  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final LinearLayout linearMenu700;

  /**
   * One of three RecyclerViews held here; none gets a layout manager or adapter from this class,
   * so they show nothing until other code supplies them.
   */
  @NonNull
  public final RecyclerView recyclerMenuAdd;

  @NonNull
  public final RecyclerView recyclerMenuDisplay;

  @NonNull
  public final RecyclerView recyclerMenuSelected;

  @NonNull
  public final NestedScrollView scrollMenu700;

  @NonNull
  public final TextView tvMenu700Select;

  @NonNull
  public final TextView tvMenuAdd;

  /**
   * Private, so all nine views and the header binding arrive from bind, already checked for null.
   */
  private ActivityMenuManagerBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintMenuDisplay, @NonNull ViewPageHeaderBinding header,
      @NonNull LinearLayout linearMenu700, @NonNull RecyclerView recyclerMenuAdd,
      @NonNull RecyclerView recyclerMenuDisplay, @NonNull RecyclerView recyclerMenuSelected,
      @NonNull NestedScrollView scrollMenu700, @NonNull TextView tvMenu700Select,
      @NonNull TextView tvMenuAdd) {
    this.rootView = rootView;
    this.constraintMenuDisplay = constraintMenuDisplay;
    this.header = header;
    this.linearMenu700 = linearMenu700;
    this.recyclerMenuAdd = recyclerMenuAdd;
    this.recyclerMenuDisplay = recyclerMenuDisplay;
    this.recyclerMenuSelected = recyclerMenuSelected;
    this.scrollMenu700 = scrollMenu700;
    this.tvMenu700Select = tvMenu700Select;
    this.tvMenuAdd = tvMenuAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenuManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds to parent by hand when asked, so the returned root is always
    // this layout's own view. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_menu_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuManagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Nine ids are checked in field order; the first that resolves to null breaks out with id
    // still naming it, and the remaining ones are not looked up.
    missingId: {
      id = R.id.constraint_menu_display;
      ConstraintLayout constraintMenuDisplay = ViewBindings.findChildViewById(rootView, id);
      if (constraintMenuDisplay == null) {
        break missingId;
      }

      id = R.id.header;
      // Only null-checked as a plain View; its concrete type matters only to the nested binding
      // built next.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs before the list and label lookups, so if it throws, those later ids are never checked
      // and its exception passes straight out of this method.
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      id = R.id.linear_menu_700;
      LinearLayout linearMenu700 = ViewBindings.findChildViewById(rootView, id);
      if (linearMenu700 == null) {
        break missingId;
      }

      id = R.id.recycler_menu_add;
      RecyclerView recyclerMenuAdd = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMenuAdd == null) {
        break missingId;
      }

      id = R.id.recycler_menu_display;
      RecyclerView recyclerMenuDisplay = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMenuDisplay == null) {
        break missingId;
      }

      id = R.id.recycler_menu_selected;
      RecyclerView recyclerMenuSelected = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMenuSelected == null) {
        break missingId;
      }

      id = R.id.scroll_menu_700;
      NestedScrollView scrollMenu700 = ViewBindings.findChildViewById(rootView, id);
      if (scrollMenu700 == null) {
        break missingId;
      }

      id = R.id.tv_menu_700_select;
      TextView tvMenu700Select = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu700Select == null) {
        break missingId;
      }

      id = R.id.tv_menu_add;
      TextView tvMenuAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuAdd == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; binding any other root type fails
      // here with a ClassCastException.
      return new ActivityMenuManagerBinding((LinearLayout) rootView, constraintMenuDisplay,
          binding_header, linearMenu700, recyclerMenuAdd, recyclerMenuDisplay, recyclerMenuSelected,
          scrollMenu700, tvMenu700Select, tvMenuAdd);
    }
    // Maps the failed id to a package:id/entry name, so a missing add list reports
    // ":id/recycler_menu_add".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
