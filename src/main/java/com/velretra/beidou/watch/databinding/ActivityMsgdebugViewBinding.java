/*
 * Inflates the R.layout.activity_msgdebug_view layout and exposes typed references to its widgets:
 * one Switch, four EditTexts, nine RadioButtons, one RadioGroup and one Button. Both inflate
 * overloads end in bind, and bind is the only caller of the private constructor. As a result, a
 * binding exists only after every one of the sixteen widgets has been found under the root. Each
 * field is final and set once, so callers read widgets from the fields without any further
 * lookups.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class ActivityMsgdebugViewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the root it is given to
   * LinearLayout, so any other root type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch autoSendSwitch;

  @NonNull
  public final EditText autoTimeEditText;

  @NonNull
  public final RadioButton callRadioBtn;

  @NonNull
  public final EditText contentEditText;

  @NonNull
  public final RadioButton dingRadioBtn;

  @NonNull
  public final RadioButton flyRadioBtn;

  @NonNull
  public final RadioButton meituanRadioBtn;

  @NonNull
  public final RadioButton qqRadioBtn;

  /**
   * Looked up by its own id, separately from the radio buttons. This binding does not tie the
   * group to its buttons in any way.
   */
  @NonNull
  public final RadioGroup radioGroup1;

  @NonNull
  public final Button sendBtn;

  @NonNull
  public final RadioButton smsRadioBtn;

  @NonNull
  public final EditText subtitleEditText;

  @NonNull
  public final RadioButton tiktokRadioBtn;

  @NonNull
  public final EditText titleEditText;

  @NonNull
  public final RadioButton weiboRadioBtn;

  @NonNull
  public final RadioButton wxRadioBtn;

  private ActivityMsgdebugViewBinding(@NonNull LinearLayout rootView,
      @NonNull Switch autoSendSwitch, @NonNull EditText autoTimeEditText,
      @NonNull RadioButton callRadioBtn, @NonNull EditText contentEditText,
      @NonNull RadioButton dingRadioBtn, @NonNull RadioButton flyRadioBtn,
      @NonNull RadioButton meituanRadioBtn, @NonNull RadioButton qqRadioBtn,
      @NonNull RadioGroup radioGroup1, @NonNull Button sendBtn, @NonNull RadioButton smsRadioBtn,
      @NonNull EditText subtitleEditText, @NonNull RadioButton tiktokRadioBtn,
      @NonNull EditText titleEditText, @NonNull RadioButton weiboRadioBtn,
      @NonNull RadioButton wxRadioBtn) {
    this.rootView = rootView;
    this.autoSendSwitch = autoSendSwitch;
    this.autoTimeEditText = autoTimeEditText;
    this.callRadioBtn = callRadioBtn;
    this.contentEditText = contentEditText;
    this.dingRadioBtn = dingRadioBtn;
    this.flyRadioBtn = flyRadioBtn;
    this.meituanRadioBtn = meituanRadioBtn;
    this.qqRadioBtn = qqRadioBtn;
    this.radioGroup1 = radioGroup1;
    this.sendBtn = sendBtn;
    this.smsRadioBtn = smsRadioBtn;
    this.subtitleEditText = subtitleEditText;
    this.tiktokRadioBtn = tiktokRadioBtn;
    this.titleEditText = titleEditText;
    this.weiboRadioBtn = weiboRadioBtn;
    this.wxRadioBtn = wxRadioBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgdebugViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to resolve the root's layout_ attributes
    // against, and the returned root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgdebugViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams for the root.
    // Attaching is always done separately by the lines below, never by the inflater.
    View root = inflater.inflate(R.layout.activity_msgdebug_view, parent, false);
    // When attachToParent is true the caller must pass a non-null parent, otherwise parent.addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere, for example by an activity's setContentView. It either
   * returns a binding with all sixteen widgets found or throws.
   */
  @NonNull
  public static ActivityMsgdebugViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is assigned before its lookup, so a break leaves id holding the first missing view
    // in check order. For example, if callRadioBtn and sendBtn are both absent, the break at
    // callRadioBtn exits first and the error names callRadioBtn.
    missingId: {
      id = R.id.autoSendSwitch;
      Switch autoSendSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoSendSwitch == null) {
        break missingId;
      }

      id = R.id.autoTimeEditText;
      EditText autoTimeEditText = ViewBindings.findChildViewById(rootView, id);
      if (autoTimeEditText == null) {
        break missingId;
      }

      id = R.id.callRadioBtn;
      RadioButton callRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (callRadioBtn == null) {
        break missingId;
      }

      id = R.id.contentEditText;
      EditText contentEditText = ViewBindings.findChildViewById(rootView, id);
      if (contentEditText == null) {
        break missingId;
      }

      id = R.id.dingRadioBtn;
      RadioButton dingRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (dingRadioBtn == null) {
        break missingId;
      }

      id = R.id.flyRadioBtn;
      RadioButton flyRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (flyRadioBtn == null) {
        break missingId;
      }

      id = R.id.meituanRadioBtn;
      RadioButton meituanRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (meituanRadioBtn == null) {
        break missingId;
      }

      id = R.id.qqRadioBtn;
      RadioButton qqRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (qqRadioBtn == null) {
        break missingId;
      }

      id = R.id.radioGroup1;
      RadioGroup radioGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup1 == null) {
        break missingId;
      }

      id = R.id.sendBtn;
      Button sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.smsRadioBtn;
      RadioButton smsRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (smsRadioBtn == null) {
        break missingId;
      }

      id = R.id.subtitleEditText;
      EditText subtitleEditText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleEditText == null) {
        break missingId;
      }

      id = R.id.tiktokRadioBtn;
      RadioButton tiktokRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (tiktokRadioBtn == null) {
        break missingId;
      }

      id = R.id.titleEditText;
      EditText titleEditText = ViewBindings.findChildViewById(rootView, id);
      if (titleEditText == null) {
        break missingId;
      }

      id = R.id.weiboRadioBtn;
      RadioButton weiboRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (weiboRadioBtn == null) {
        break missingId;
      }

      id = R.id.wxRadioBtn;
      RadioButton wxRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (wxRadioBtn == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityMsgdebugViewBinding((LinearLayout) rootView, autoSendSwitch,
          autoTimeEditText, callRadioBtn, contentEditText, dingRadioBtn, flyRadioBtn,
          meituanRadioBtn, qqRadioBtn, radioGroup1, sendBtn, smsRadioBtn, subtitleEditText,
          tiktokRadioBtn, titleEditText, weiboRadioBtn, wxRadioBtn);
    }
    // Converts the numeric id into its resource name for the error message; no widget is looked up
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
