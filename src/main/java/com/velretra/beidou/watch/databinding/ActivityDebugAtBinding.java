/*
 * Holds typed references to the views of the activity_debug_at layout, so callers use fields
 * instead of id lookups. Callers get an instance from inflate, which inflates the layout and
 * passes the root to bind, or from bind on a root that is already inflated. bind looks up each
 * required child by id in a fixed order and wraps the header view in its own binding. Only then
 * does it call the private constructor, so every public field is set once and is non-null.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class ActivityDebugAtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAtSave;

  @NonNull
  public final Button btnAtSend;

  @NonNull
  public final EditText etAt;

  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final Spinner spinnerAtCommand;

  @NonNull
  public final Spinner spinnerAtType;

  @NonNull
  public final TextView tvAt;

  @NonNull
  public final TextView tvPath;

  /**
   * Private, so only bind can create an instance, after every view has been found.
   */
  private ActivityDebugAtBinding(@NonNull LinearLayout rootView, @NonNull Button btnAtSave,
      @NonNull Button btnAtSend, @NonNull EditText etAt, @NonNull ViewPageHeaderBinding header,
      @NonNull LinearLayout main, @NonNull Spinner spinnerAtCommand,
      @NonNull Spinner spinnerAtType, @NonNull TextView tvAt, @NonNull TextView tvPath) {
    this.rootView = rootView;
    this.btnAtSave = btnAtSave;
    this.btnAtSend = btnAtSend;
    this.etAt = etAt;
    this.header = header;
    this.main = main;
    this.spinnerAtCommand = spinnerAtCommand;
    this.spinnerAtType = spinnerAtType;
    this.tvAt = tvAt;
    this.tvPath = tvPath;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugAtBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters.
    // Attaching happens just below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_debug_at, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugAtBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.btn_at_save;
      // If a view with this id exists but is not a Button, the assignment throws
      // ClassCastException instead of reaching the missing-id error.
      Button btnAtSave = ViewBindings.findChildViewById(rootView, id);
      if (btnAtSave == null) {
        break missingId;
      }

      id = R.id.btn_at_send;
      Button btnAtSend = ViewBindings.findChildViewById(rootView, id);
      if (btnAtSend == null) {
        break missingId;
      }

      id = R.id.et_at;
      EditText etAt = ViewBindings.findChildViewById(rootView, id);
      if (etAt == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header is found as a plain View and then passed to ViewPageHeaderBinding.bind to get
      // the nested binding stored in header.
      ViewPageHeaderBinding headerBinding = ViewPageHeaderBinding.bind(header);

      // There is no lookup here. The root must be a LinearLayout, or this cast throws
      // ClassCastException before the spinners are checked.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.spinner_at_command;
      Spinner spinnerAtCommand = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAtCommand == null) {
        break missingId;
      }

      id = R.id.spinner_at_type;
      Spinner spinnerAtType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAtType == null) {
        break missingId;
      }

      id = R.id.tv_at;
      TextView tvAt = ViewBindings.findChildViewById(rootView, id);
      if (tvAt == null) {
        break missingId;
      }

      id = R.id.tv_path;
      TextView tvPath = ViewBindings.findChildViewById(rootView, id);
      if (tvPath == null) {
        break missingId;
      }

      return new ActivityDebugAtBinding((LinearLayout) rootView, btnAtSave, btnAtSend, etAt,
          headerBinding, main, spinnerAtCommand, spinnerAtType, tvAt, tvPath);
    }
    // Reached only through a break. At that point id holds the first id, in lookup order, that was
    // not found. For example, if both tv_at and tv_path are absent, the message names tv_at.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
