package com.velretra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.R;

/**
 * Holds the two buttons, message and title of dialog_confirm_base. Every field is non-null once
 * bind returns.
 */
public final class DialogConfirmBaseBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button dialogButtonLeft;

    public final Button dialogButtonRight;

    public final TextView dialogMessage;

    public final TextView dialogTitle;

    private DialogConfirmBaseBinding(LinearLayout rootView, Button dialogButtonLeft,
            Button dialogButtonRight, TextView dialogMessage, TextView dialogTitle) {
        this.rootView = rootView;
        this.dialogButtonLeft = dialogButtonLeft;
        this.dialogButtonRight = dialogButtonRight;
        this.dialogMessage = dialogMessage;
        this.dialogTitle = dialogTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogConfirmBaseBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the layout attributes on the XML root are not turned into
        // layout params.
        return inflate(inflater, null, false);
    }

    public static DialogConfirmBaseBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_confirm_base, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogConfirmBaseBinding bind(View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // Lookups run top to bottom and stop at the first absent view, so only that one is named
        // even if others are missing too.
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

            // A root that is not a LinearLayout fails here with ClassCastException.
            return new DialogConfirmBaseBinding((LinearLayout) rootView, dialogButtonLeft,
                    dialogButtonRight, dialogMessage, dialogTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
