/*
 * Binds the general settings layout and exposes its views as typed fields. These cover account
 * binding, cache size and clearing, a system-settings row with its arrow, theme text, a sport
 * entry, and a logout button. Callers reach it through inflate, which inflates the layout and
 * passes the root to bind, or through bind on a view they already have. bind resolves twelve child
 * ids in a fixed order and creates the object only when all are present. A missing id raises a
 * NullPointerException naming the first one not found, and anything after it goes unchecked.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

/**
 * Every public field is final and non-null once bind returns, so holders can read them without
 * checks.
 */
public final class ActivityOtherSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountBindView;

  @NonNull
  public final TextView cacheSizeView;

  @NonNull
  public final TextView cleanCacheView;

  @NonNull
  public final ConstraintLayout constraintSystem;

  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final ImageView ivSystemNext;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final TextView tvSettingSystem;

  @NonNull
  public final TextView tvSettingSystemTip;

  @NonNull
  public final TextView tvThemeMode;

  @NonNull
  public final TextView tvThemeSet;

  @NonNull
  public final TextView wechatSportView;

  /**
   * Private: instances come only from bind, which supplies the root cast to LinearLayout as the
   * first argument.
   */
  private ActivityOtherSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountBindView, @NonNull TextView cacheSizeView,
      @NonNull TextView cleanCacheView, @NonNull ConstraintLayout constraintSystem,
      @NonNull ViewPageHeaderBinding header, @NonNull ImageView ivSystemNext,
      @NonNull Button logoutButton, @NonNull TextView tvSettingSystem,
      @NonNull TextView tvSettingSystemTip, @NonNull TextView tvThemeMode,
      @NonNull TextView tvThemeSet, @NonNull TextView wechatSportView) {
    this.rootView = rootView;
    this.accountBindView = accountBindView;
    this.cacheSizeView = cacheSizeView;
    this.cleanCacheView = cleanCacheView;
    this.constraintSystem = constraintSystem;
    this.header = header;
    this.ivSystemNext = ivSystemNext;
    this.logoutButton = logoutButton;
    this.tvSettingSystem = tvSettingSystem;
    this.tvSettingSystemTip = tvSettingSystemTip;
    this.tvThemeMode = tvThemeMode;
    this.tvThemeSet = tvThemeSet;
    this.wechatSportView = wechatSportView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the caller asks, so attaching happens separately below,
    // and bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.activity_other_setting, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherSettingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each one sets id before searching, so id always names the
    // view being checked when a break occurs.
    missingId: {
      id = R.id.accountBindView;
      TextView accountBindView = ViewBindings.findChildViewById(rootView, id);
      if (accountBindView == null) {
        break missingId;
      }

      id = R.id.cacheSizeView;
      TextView cacheSizeView = ViewBindings.findChildViewById(rootView, id);
      if (cacheSizeView == null) {
        break missingId;
      }

      id = R.id.cleanCacheView;
      TextView cleanCacheView = ViewBindings.findChildViewById(rootView, id);
      if (cleanCacheView == null) {
        break missingId;
      }

      // The field name drops the underscore form of the id.
      id = R.id.constraint_system;
      ConstraintLayout constraintSystem = ViewBindings.findChildViewById(rootView, id);
      if (constraintSystem == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header sub-layout is bound through its own class, so its inner views are validated
      // there, not here.
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      id = R.id.iv_system_next;
      ImageView ivSystemNext = ViewBindings.findChildViewById(rootView, id);
      if (ivSystemNext == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      Button logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.tv_setting_system;
      TextView tvSettingSystem = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingSystem == null) {
        break missingId;
      }

      id = R.id.tv_setting_system_tip;
      TextView tvSettingSystemTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingSystemTip == null) {
        break missingId;
      }

      id = R.id.tv_theme_mode;
      TextView tvThemeMode = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeMode == null) {
        break missingId;
      }

      id = R.id.tv_theme_set;
      TextView tvThemeSet = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeSet == null) {
        break missingId;
      }

      id = R.id.wechatSportView;
      TextView wechatSportView = ViewBindings.findChildViewById(rootView, id);
      if (wechatSportView == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast fails with ClassCastException if
      // the root is not a LinearLayout.
      return new ActivityOtherSettingBinding((LinearLayout) rootView, accountBindView, cacheSizeView,
          cleanCacheView, constraintSystem, binding_header, ivSystemNext, logoutButton,
          tvSettingSystem, tvSettingSystemTip, tvThemeMode, tvThemeSet, wechatSportView);
    }
    // getResourceName turns the integer id into a readable resource name for the message. For
    // example, a missing logoutButton yields a message ending in that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
