package com.velretra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.R;

/**
 * Holds the dialog_edit_base views: two buttons, an AppCompatEditText, the message and the title.
 * None is null after bind.
 */
public final class DialogEditBaseBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button dialogButtonLeft;

    public final Button dialogButtonRight;

    public final AppCompatEditText dialogEdit;

    public final TextView dialogMessage;

    public final TextView dialogTitle;

    private DialogEditBaseBinding(LinearLayout rootView, Button dialogButtonLeft,
            Button dialogButtonRight, AppCompatEditText dialogEdit, TextView dialogMessage,
            TextView dialogTitle) {
        this.rootView = rootView;
        this.dialogButtonLeft = dialogButtonLeft;
        this.dialogButtonRight = dialogButtonRight;
        this.dialogEdit = dialogEdit;
        this.dialogMessage = dialogMessage;
        this.dialogTitle = dialogTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogEditBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogEditBaseBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attach is always false here and attaching happens below, so bind always receives the
        // inflated root rather than the parent.
        View root = inflater.inflate(R.layout.dialog_edit_base, parent, false);
        if (attachToParent) {
            // NullPointerException if asked to attach with no parent.
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogEditBaseBinding bind(View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // A break skips the constructor call and falls through to the throw, with id still set to
        // the view that was missing.
        missingId: {
            id = R.id.dialogButtonLeft;
            Button dialogButtonLeft = ViewBindings.findChildViewById(rootView, id);
            if (dialogButtonLeft == null) {
                break missingId;
            }

            id = R.id.dialogButtonRight;
            Button dialogButtonRight = ViewBindings.findChildViewById(rootView, id);
            if (dialogButtonRight == null) {
                break missingId;
            }

            id = R.id.dialogEdit;
            // The view must be an AppCompatEditText or a subclass. A plain EditText under this id
            // fails the assignment with ClassCastException.
            AppCompatEditText dialogEdit = ViewBindings.findChildViewById(rootView, id);
            if (dialogEdit == null) {
                break missingId;
            }

            id = R.id.dialogMessage;
            TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
            if (dialogMessage == null) {
                break missingId;
            }

            id = R.id.dialogTitle;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            return new DialogEditBaseBinding((LinearLayout) rootView, dialogButtonLeft,
                    dialogButtonRight, dialogEdit, dialogMessage, dialogTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
