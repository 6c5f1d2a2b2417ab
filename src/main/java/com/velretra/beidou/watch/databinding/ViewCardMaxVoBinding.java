/*
 * Binds the view_card_max_vo layout, rooted in a ConstraintLayout, to four required children:
 * three TextViews and a LineProgressBar from the app's widgets package. inflate builds the
 * hierarchy and hands it to bind, which checks each ID in order and throws a NullPointerException
 * naming the first one not found; otherwise the private constructor stores the references.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;
import com.velretra.beidou.watch.widgets.progress.LineProgressBar;

public final class ViewCardMaxVoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView maxvoDesTextView;

    /**
     * Typed as the app's LineProgressBar; if the layout put another view class under
     * maxvoProgress, bind would fail with ClassCastException rather than the missing-ID error.
     */
    @NonNull
    public final LineProgressBar maxvoProgress;

    @NonNull
    public final TextView maxvoTextView;

    @NonNull
    public final TextView textView3;

    private ViewCardMaxVoBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull TextView maxvoDesTextView,
                                 @NonNull LineProgressBar maxvoProgress,
                                 @NonNull TextView maxvoTextView,
                                 @NonNull TextView textView3) {
        this.rootView = rootView;
        this.maxvoDesTextView = maxvoDesTextView;
        this.maxvoProgress = maxvoProgress;
        this.maxvoTextView = maxvoTextView;
        this.textView3 = textView3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCardMaxVoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCardMaxVoBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // parent here only supplies LayoutParams; attaching happens on the next lines when
        // requested, which then needs parent to be non-null.
        View root = inflater.inflate(R.layout.view_card_max_vo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCardMaxVoBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.maxvoDesTextView;
            TextView maxvoDesTextView = ViewBindings.findChildViewById(rootView, id);
            if (maxvoDesTextView == null) {
                break missingId;
            }

            id = R.id.maxvoProgress;
            LineProgressBar maxvoProgress = ViewBindings.findChildViewById(rootView, id);
            if (maxvoProgress == null) {
                break missingId;
            }

            id = R.id.maxvoTextView;
            TextView maxvoTextView = ViewBindings.findChildViewById(rootView, id);
            if (maxvoTextView == null) {
                break missingId;
            }

            // textView3 is checked last, so it is reported only when the three earlier IDs were
            // all found.
            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if bind is given a root that is not a
            // ConstraintLayout.
            return new ViewCardMaxVoBinding((ConstraintLayout) rootView, maxvoDesTextView,
                    maxvoProgress, maxvoTextView, textView3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
