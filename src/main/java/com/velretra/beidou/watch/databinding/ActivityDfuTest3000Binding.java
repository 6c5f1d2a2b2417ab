/*
 * Binds the activity_dfu_test3000 layout, whose root is a ConstraintLayout, to typed fields. These
 * are four buttons, two EditTexts, the included page header, a switch, a custom progress widget, a
 * ScrollView and four TextViews. inflate creates the tree and passes its root to bind. bind
 * resolves every child by id, stopping at the first one absent, and only then calls the private
 * constructor, so a binding object never exists with a missing view. All fields are final and
 * fixed at bind time.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;
import com.velretra.beidou.watch.widgets.progress.RoundProgressBarWidthNumber;

public final class ActivityDfuTest3000Binding implements ViewBinding {
  /**
   * The root is a ConstraintLayout, unlike the LinearLayout roots of the other bindings, and
   * getRoot returns that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSelectFile3000;

  @NonNull
  public final Button btnUpgradeBt3000;

  @NonNull
  public final Button btnUpgradeDial3000;

  @NonNull
  public final Button btnUpgradeFirmware3000;

  @NonNull
  public final EditText etVersion;

  @NonNull
  public final EditText etWifiVersion;

  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final Switch loopSwitch;

  /**
   * A custom widget type: bind looks it up by id like the platform views, and the view found under
   * that id must be of this class or the assignment in bind fails.
   */
  @NonNull
  public final RoundProgressBarWidthNumber progressUpgradeTest3000;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tvLog;

  @NonNull
  public final TextView tvTestTip3000;

  /**
   * Private, so instances only come from bind, after all fourteen child references have been
   * checked for null.
   */
  private ActivityDfuTest3000Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSelectFile3000, @NonNull Button btnUpgradeBt3000,
      @NonNull Button btnUpgradeDial3000, @NonNull Button btnUpgradeFirmware3000,
      @NonNull EditText etVersion, @NonNull EditText etWifiVersion,
      @NonNull ViewPageHeaderBinding header, @NonNull Switch loopSwitch,
      @NonNull RoundProgressBarWidthNumber progressUpgradeTest3000, @NonNull ScrollView scrollView2,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView tvLog,
      @NonNull TextView tvTestTip3000) {
    this.rootView = rootView;
    this.btnSelectFile3000 = btnSelectFile3000;
    this.btnUpgradeBt3000 = btnUpgradeBt3000;
    this.btnUpgradeDial3000 = btnUpgradeDial3000;
    this.btnUpgradeFirmware3000 = btnUpgradeFirmware3000;
    this.etVersion = etVersion;
    this.etWifiVersion = etWifiVersion;
    this.header = header;
    this.loopSwitch = loopSwitch;
    this.progressUpgradeTest3000 = progressUpgradeTest3000;
    this.scrollView2 = scrollView2;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.tvLog = tvLog;
    this.tvTestTip3000 = tvTestTip3000;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received.
    return rootView;
  }

  @NonNull
  public static ActivityDfuTest3000Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not turned into layout params until the
    // view is attached to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDfuTest3000Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so parent only provides layout params
    // here; the add is done below, and bind receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_dfu_test3000, parent, false);
    // Passing true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDfuTest3000Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in the order written below. If several views are absent, only the first is
    // reported; a layout missing both et_version and tv_log reports et_version.
    missingId: {
      id = R.id.btn_select_file_3000;
      Button btnSelectFile3000 = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectFile3000 == null) {
        break missingId;
      }

      id = R.id.btn_upgrade_bt_3000;
      Button btnUpgradeBt3000 = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgradeBt3000 == null) {
        break missingId;
      }

      id = R.id.btn_upgrade_dial_3000;
      Button btnUpgradeDial3000 = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgradeDial3000 == null) {
        break missingId;
      }

      id = R.id.btn_upgrade_firmware_3000;
      Button btnUpgradeFirmware3000 = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgradeFirmware3000 == null) {
        break missingId;
      }

      id = R.id.et_version;
      EditText etVersion = ViewBindings.findChildViewById(rootView, id);
      if (etVersion == null) {
        break missingId;
      }

      id = R.id.et_wifi_version;
      EditText etWifiVersion = ViewBindings.findChildViewById(rootView, id);
      if (etWifiVersion == null) {
        break missingId;
      }

      id = R.id.header;
      // The include is fetched as a plain View, because only its binding is stored.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header's inner views are resolved by ViewPageHeaderBinding.bind, not here; this method
      // only checks that the include's id exists.
      ViewPageHeaderBinding headerBinding = ViewPageHeaderBinding.bind(header);

      id = R.id.loopSwitch;
      Switch loopSwitch = ViewBindings.findChildViewById(rootView, id);
      if (loopSwitch == null) {
        break missingId;
      }

      id = R.id.progress_upgrade_test_3000;
      // The lookup returns whatever view carries this id. If it is not a
      // RoundProgressBarWidthNumber, the assignment throws ClassCastException rather than breaking
      // to the missing-view path.
      RoundProgressBarWidthNumber progressUpgradeTest3000 = ViewBindings.findChildViewById(rootView, id);
      if (progressUpgradeTest3000 == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tv_log;
      TextView tvLog = ViewBindings.findChildViewById(rootView, id);
      if (tvLog == null) {
        break missingId;
      }

      id = R.id.tv_test_tip_3000;
      TextView tvTestTip3000 = ViewBindings.findChildViewById(rootView, id);
      if (tvTestTip3000 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires a ConstraintLayout root, and
      // any other root type throws ClassCastException here.
      return new ActivityDfuTest3000Binding((ConstraintLayout) rootView, btnSelectFile3000,
          btnUpgradeBt3000, btnUpgradeDial3000, btnUpgradeFirmware3000, etVersion, etWifiVersion,
          headerBinding, loopSwitch, progressUpgradeTest3000, scrollView2, textView4, textView5,
          tvLog, tvTestTip3000);
    }
    // getResourceName turns the int id into its package:type/entry name, so a missing loopSwitch
    // gives a message ending in id/loopSwitch.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked exception makes a missing view surface as soon as inflate or bind runs, and
    // callers are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
