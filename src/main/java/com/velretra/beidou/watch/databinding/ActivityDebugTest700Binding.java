/*
 * Binds the activity_debug_test700 layout to typed final fields: the shared page header as a
 * nested binding, two Switch widgets and nine TextViews. Both inflate overloads build the tree
 * from that layout and hand its root to bind. bind resolves the twelve children by id, starting
 * with the header, and constructs the binding only when every lookup succeeds. The first missing
 * id aborts the bind with a NullPointerException carrying its resource name, so a constructed
 * instance never has a null field. Callers work with the public final fields directly after
 * inflation, and getRoot supplies the view to install.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class ActivityDebugTest700Binding implements ViewBinding {
  /**
   * Root of the inflated layout; private, and returned by getRoot as the view to place on screen.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the child with id header; the header's inner views are reached through it.
   */
  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final Switch switchHs;

  @NonNull
  public final Switch switchSpp;

  @NonNull
  public final TextView tvAppstore;

  @NonNull
  public final TextView tvAt3000;

  @NonNull
  public final TextView tvChangeModel;

  @NonNull
  public final TextView tvFile700;

  @NonNull
  public final TextView tvFix7000;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvSwitch700;

  @NonNull
  public final TextView tvTestData700;

  /**
   * Private, so instances come only from bind, after all twelve lookups have succeeded.
   */
  private ActivityDebugTest700Binding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPageHeaderBinding header, @NonNull Switch switchHs, @NonNull Switch switchSpp,
      @NonNull TextView tvAppstore, @NonNull TextView tvAt3000, @NonNull TextView tvChangeModel,
      @NonNull TextView tvFile700, @NonNull TextView tvFix7000, @NonNull TextView tvGroup,
      @NonNull TextView tvLocation, @NonNull TextView tvSwitch700,
      @NonNull TextView tvTestData700) {
    this.rootView = rootView;
    this.header = header;
    this.switchHs = switchHs;
    this.switchSpp = switchSpp;
    this.tvAppstore = tvAppstore;
    this.tvAt3000 = tvAt3000;
    this.tvChangeModel = tvChangeModel;
    this.tvFile700 = tvFile700;
    this.tvFix7000 = tvFix7000;
    this.tvGroup = tvGroup;
    this.tvLocation = tvLocation;
    this.tvSwitch700 = tvSwitch700;
    this.tvTestData700 = tvTestData700;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugTest700Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugTest700Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets parent supply the root's layout params
    // without attaching it yet.
    View root = inflater.inflate(R.layout.activity_debug_test700, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugTest700Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      // The header is the first lookup here, so a layout missing it fails on header before any
      // switch or text view is checked.
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Created right after the null check; if a later lookup fails, this nested binding is
      // discarded.
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      id = R.id.switch_hs;
      // findChildViewById searches only the descendants of rootView and returns null when none has
      // the id, which triggers the break.
      Switch switchHs = ViewBindings.findChildViewById(rootView, id);
      if (switchHs == null) {
        break missingId;
      }

      id = R.id.switch_spp;
      Switch switchSpp = ViewBindings.findChildViewById(rootView, id);
      if (switchSpp == null) {
        break missingId;
      }

      id = R.id.tv_appstore;
      TextView tvAppstore = ViewBindings.findChildViewById(rootView, id);
      if (tvAppstore == null) {
        break missingId;
      }

      id = R.id.tv_at_3000;
      TextView tvAt3000 = ViewBindings.findChildViewById(rootView, id);
      if (tvAt3000 == null) {
        break missingId;
      }

      id = R.id.tv_change_model;
      TextView tvChangeModel = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeModel == null) {
        break missingId;
      }

      id = R.id.tv_file_700;
      TextView tvFile700 = ViewBindings.findChildViewById(rootView, id);
      if (tvFile700 == null) {
        break missingId;
      }

      id = R.id.tv_fix_7000;
      TextView tvFix7000 = ViewBindings.findChildViewById(rootView, id);
      if (tvFix7000 == null) {
        break missingId;
      }

      id = R.id.tv_group;
      TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_switch_700;
      TextView tvSwitch700 = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch700 == null) {
        break missingId;
      }

      id = R.id.tv_test_data_700;
      TextView tvTestData700 = ViewBindings.findChildViewById(rootView, id);
      if (tvTestData700 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, or a ClassCastException is
      // thrown.
      return new ActivityDebugTest700Binding((ConstraintLayout) rootView, binding_header, switchHs,
          switchSpp, tvAppstore, tvAt3000, tvChangeModel, tvFile700, tvFix7000, tvGroup,
          tvLocation, tvSwitch700, tvTestData700);
    }
    // id holds the first unresolved id in lookup order. For example, with the header and both
    // switches present but tv_appstore absent, the message names tv_appstore even if later views
    // are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
