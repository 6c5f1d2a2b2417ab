// Stand-in for Android-PickerView's BasePickerView: a bottom sheet (contentContainer) inside a
// full-screen frame, shown in a Dialog when isDialog() or laid over the activity's content;
// a tap outside the sheet dismisses it when cancelable.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bigkoo.pickerview.configure.PickerOptions;

public class BasePickerView {
    protected Context context;
    protected ViewGroup contentContainer;
    protected PickerOptions mPickerOptions;
    protected FrameLayout rootView;
    private Dialog mDialog;
    private boolean cancelable = true;
    private boolean showing;

    public BasePickerView(Context context) {
        this.context = context;
    }

    protected void initViews() {
        rootView = new FrameLayout(context);
        contentContainer = new FrameLayout(context);
        contentContainer.setClickable(true);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // A context that is not an Activity also gets a Dialog in this stub. Without isDialog(),
        // the library always casts the context to Activity and lays the picker over that window's
        // decor view.
        if (isDialog() || !(context instanceof Activity)) {
            mDialog = new Dialog(context);
            mDialog.setContentView(rootView);
            mDialog.setCancelable(cancelable);
            mDialog.setOnDismissListener(d -> showing = false);
        } else {
            rootView.setBackgroundColor(0x60000000);
        }
        setOutSideCancelable(cancelable);
    }

    /**
     * Empty in this stub, so show() and dismiss() happen at once. The library loads slide-in and
     * slide-out animations here and plays them on show and dismiss.
     */
    protected void initAnim() {
    }

    protected void initEvents() {
    }

    public void setDialogOutSideCancelable() {
        cancelable = mPickerOptions == null || mPickerOptions.cancelable;
        if (mDialog != null) mDialog.setCancelable(cancelable);
    }

    public BasePickerView setOutSideCancelable(boolean isCancelable) {
        cancelable = isCancelable;
        if (rootView != null) rootView.setOnClickListener(isCancelable ? v -> dismiss() : null);
        return this;
    }

    public boolean isDialog() {
        return false;
    }

    public boolean isShowing() {
        return mDialog != null ? mDialog.isShowing() : showing;
    }

    public void show() {
        if (isShowing()) return;
        if (mDialog != null) {
            mDialog.show();
        } else {
            ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
            content.addView(rootView);
        }
        showing = true;
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        } else if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        showing = false;
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    public <T extends View> T findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    /** The library's own sheet: a title bar with Cancel and Confirm over the given wheels. */
    TextView[] buildSheet(View wheels, View.OnClickListener onButton) {
        PickerOptions o = mPickerOptions;
        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(o.bgColorTitle);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(context);
        cancel.setText(o.textContentCancel);
        cancel.setTextColor(o.textColorCancel);
        cancel.setBackgroundColor(Color.TRANSPARENT);
        cancel.setTag("cancel");
        cancel.setOnClickListener(onButton);
        TextView title = new TextView(context);
        title.setText(o.textContentTitle);
        title.setTextColor(o.textColorTitle);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, o.textSizeTitle);
        title.setGravity(Gravity.CENTER);
        Button submit = new Button(context);
        submit.setText(o.textContentConfirm);
        submit.setTextColor(o.textColorConfirm);
        submit.setBackgroundColor(Color.TRANSPARENT);
        submit.setTag("submit");
        submit.setOnClickListener(onButton);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        sheet.addView(bar);
        wheels.setBackgroundColor(o.bgColorWheel);
        sheet.addView(wheels);
        contentContainer.addView(sheet);
        return new TextView[] {cancel, title, submit};
    }
}
