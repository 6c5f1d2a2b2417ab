/*
 * Gives typed access to the views of the activity_debug_change_model layout: two text fields, a
 * send button for each, and the page header. bind checks the four widgets and then the header, in
 * that order. It turns the header into its nested binding and passes everything to the private
 * constructor. Both inflate overloads end in bind.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class ActivityDebugChangeModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnModelSend;

  @NonNull
  public final Button btnSnSend;

  @NonNull
  public final EditText etModel;

  @NonNull
  public final EditText etSn;

  @NonNull
  public final ViewPageHeaderBinding header;

  private ActivityDebugChangeModelBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnModelSend, @NonNull Button btnSnSend, @NonNull EditText etModel,
      @NonNull EditText etSn, @NonNull ViewPageHeaderBinding header) {
    this.rootView = rootView;
    this.btnModelSend = btnModelSend;
    this.btnSnSend = btnSnSend;
    this.etModel = etModel;
    this.etSn = etSn;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugChangeModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugChangeModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_debug_change_model, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true. The one-argument overload always
      // passes false, so its null parent is never used here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugChangeModelBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.btn_model_send;
      Button btnModelSend = ViewBindings.findChildViewById(rootView, id);
      if (btnModelSend == null) {
        break missingId;
      }

      id = R.id.btn_sn_send;
      Button btnSnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSnSend == null) {
        break missingId;
      }

      id = R.id.et_model;
      EditText etModel = ViewBindings.findChildViewById(rootView, id);
      if (etModel == null) {
        break missingId;
      }

      id = R.id.et_sn;
      EditText etSn = ViewBindings.findChildViewById(rootView, id);
      if (etSn == null) {
        break missingId;
      }

      id = R.id.header;
      // Looked up as a plain View because only the nested binding built from it is stored.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ViewPageHeaderBinding headerBinding = ViewPageHeaderBinding.bind(header);

      // rootView must be a LinearLayout. The cast runs only after all five lookups have succeeded.
      return new ActivityDebugChangeModelBinding((LinearLayout) rootView, btnModelSend, btnSnSend,
          etModel, etSn, headerBinding);
    }
    // id holds the first missing id in lookup order. For example, if et_model and et_sn are both
    // absent, the message names et_model.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
