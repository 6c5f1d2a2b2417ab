package com.velretra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.R;

/**
 * Holds the image and message views of dialog_loading_base. Both are non-null once bind returns.
 */
public final class DialogLoadingBaseBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView loadingImage;

    public final TextView loadingMessage;

    private DialogLoadingBaseBinding(LinearLayout rootView, ImageView loadingImage,
            TextView loadingMessage) {
        this.rootView = rootView;
        this.loadingImage = loadingImage;
        this.loadingMessage = loadingMessage;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogLoadingBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogLoadingBaseBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // With attach false the inflater returns the layout's own root, which bind needs. A true
        // flag would return the parent instead.
        View root = inflater.inflate(R.layout.dialog_loading_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogLoadingBaseBinding bind(View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // The image is checked before the message, so if both are missing the exception names
        // loadingImage.
        missingId: {
            id = R.id.loadingImage;
            ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
            if (loadingImage == null) {
                break missingId;
            }

            id = R.id.loadingMessage;
            TextView loadingMessage = ViewBindings.findChildViewById(rootView, id);
            if (loadingMessage == null) {
                break missingId;
            }

            // Root must be a LinearLayout or this cast throws.
            return new DialogLoadingBaseBinding((LinearLayout) rootView, loadingImage, loadingMessage
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
