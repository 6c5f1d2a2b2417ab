package com.velretra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.R;

/**
 * Typed holder for the views of dialog_code_base. An instance exists only after bind found every
 * one of them, so no field is ever null.
 */
public final class DialogCodeBaseBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button btnDialogLeft;

    public final Button btnDialogRight;

    public final AppCompatEditText dialogEdit1;

    public final AppCompatEditText dialogEdit2;

    public final ImageView ivDialogIcon;

    public final TextView tvDialogMessage;

    public final TextView tvDialogTitle;

    private DialogCodeBaseBinding(LinearLayout rootView, Button btnDialogLeft, Button btnDialogRight,
            AppCompatEditText dialogEdit1, AppCompatEditText dialogEdit2, ImageView ivDialogIcon,
            TextView tvDialogMessage, TextView tvDialogTitle) {
        this.rootView = rootView;
        this.btnDialogLeft = btnDialogLeft;
        this.btnDialogRight = btnDialogRight;
        this.dialogEdit1 = dialogEdit1;
        this.dialogEdit2 = dialogEdit2;
        this.ivDialogIcon = ivDialogIcon;
        this.tvDialogMessage = tvDialogMessage;
        this.tvDialogTitle = tvDialogTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogCodeBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogCodeBaseBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false still lets the parent supply layout params. The view is
        // added separately below.
        View root = inflater.inflate(R.layout.dialog_code_base, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogCodeBaseBinding bind(View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // A break leaves the block with id holding the view that was not found. The order of
        // lookups decides which name is reported when several are absent.
        missingId: {
            id = R.id.btn_dialogLeft;
            Button btnDialogLeft = ViewBindings.findChildViewById(rootView, id);
            if (btnDialogLeft == null) {
                break missingId;
            }

            id = R.id.btn_dialogRight;
            Button btnDialogRight = ViewBindings.findChildViewById(rootView, id);
            if (btnDialogRight == null) {
                break missingId;
            }

            id = R.id.dialogEdit1;
            AppCompatEditText dialogEdit1 = ViewBindings.findChildViewById(rootView, id);
            if (dialogEdit1 == null) {
                break missingId;
            }

            id = R.id.dialogEdit2;
            AppCompatEditText dialogEdit2 = ViewBindings.findChildViewById(rootView, id);
            if (dialogEdit2 == null) {
                break missingId;
            }

            id = R.id.iv_dialogIcon;
            ImageView ivDialogIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivDialogIcon == null) {
                break missingId;
            }

            id = R.id.tv_dialogMessage;
            TextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogMessage == null) {
                break missingId;
            }

            id = R.id.tv_dialogTitle;
            TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a LinearLayout.
            return new DialogCodeBaseBinding((LinearLayout) rootView, btnDialogLeft, btnDialogRight,
                    dialogEdit1, dialogEdit2, ivDialogIcon, tvDialogMessage, tvDialogTitle);
        }
        // getResourceName turns the numeric id into a package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
