/*
 * Gives typed access to the ten views looked up in the account bind layout, so activity code
 * reaches them without its own lookups. inflate builds R.layout.activity_account_bind and passes
 * the root to bind; bind can also be used alone on an existing tree. bind checks the ids in a
 * fixed order, wraps the header in a ViewPageHeaderBinding, and builds the instance only when
 * every view was found. Otherwise it throws NullPointerException naming the first missing id.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

/**
 * Instances come only from bind, since the constructor is private. Every field is final and
 * non-null once built.
 */
public final class ActivityAccountBindBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView changePWDLabel;

    @NonNull
    public final TextView changePWDView;

    @NonNull
    public final ViewPageHeaderBinding header;

    @NonNull
    public final TextView logoffTextView;

    @NonNull
    public final TextView qqBindView;

    @NonNull
    public final TextView qqLabel;

    @NonNull
    public final TextView telNumberLabel;

    @NonNull
    public final TextView telNumberView;

    @NonNull
    public final TextView wechatBindView;

    @NonNull
    public final TextView wechatLabel;

    private ActivityAccountBindBinding(@NonNull LinearLayout rootView,
            @NonNull TextView changePWDLabel, @NonNull TextView changePWDView,
            @NonNull ViewPageHeaderBinding header, @NonNull TextView logoffTextView,
            @NonNull TextView qqBindView, @NonNull TextView qqLabel,
            @NonNull TextView telNumberLabel, @NonNull TextView telNumberView,
            @NonNull TextView wechatBindView, @NonNull TextView wechatLabel) {
        this.rootView = rootView;
        this.changePWDLabel = changePWDLabel;
        this.changePWDView = changePWDView;
        this.header = header;
        this.logoffTextView = logoffTextView;
        this.qqBindView = qqBindView;
        this.qqLabel = qqLabel;
        this.telNumberLabel = telNumberLabel;
        this.telNumberView = telNumberView;
        this.wechatBindView = wechatBindView;
        this.wechatLabel = wechatLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returned as LinearLayout rather than View, so callers can use it as that type without a
        // cast.
        return rootView;
    }

    @NonNull
    public static ActivityAccountBindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccountBindBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies LayoutParams while attach is held off, so the view is not yet a
        // child of parent.
        View root = inflater.inflate(R.layout.activity_account_bind, parent, false);
        // If attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException; an attached root still goes through bind and can still fail there.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAccountBindBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each lookup, so on a break it names the first missing view, and the ids
        // after it are not looked up.
        missingId: {
            id = R.id.changePWDLabel;
            TextView changePWDLabel = ViewBindings.findChildViewById(rootView, id);
            if (changePWDLabel == null) {
                break missingId;
            }

            id = R.id.changePWDView;
            TextView changePWDView = ViewBindings.findChildViewById(rootView, id);
            if (changePWDView == null) {
                break missingId;
            }

            id = R.id.header;
            // Kept as a plain View only long enough to pass to ViewPageHeaderBinding.bind, whose
            // binding is what gets stored.
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

            id = R.id.logoffTextView;
            TextView logoffTextView = ViewBindings.findChildViewById(rootView, id);
            if (logoffTextView == null) {
                break missingId;
            }

            id = R.id.qqBindView;
            TextView qqBindView = ViewBindings.findChildViewById(rootView, id);
            if (qqBindView == null) {
                break missingId;
            }

            id = R.id.qqLabel;
            TextView qqLabel = ViewBindings.findChildViewById(rootView, id);
            if (qqLabel == null) {
                break missingId;
            }

            id = R.id.telNumberLabel;
            TextView telNumberLabel = ViewBindings.findChildViewById(rootView, id);
            if (telNumberLabel == null) {
                break missingId;
            }

            id = R.id.telNumberView;
            TextView telNumberView = ViewBindings.findChildViewById(rootView, id);
            if (telNumberView == null) {
                break missingId;
            }

            id = R.id.wechatBindView;
            TextView wechatBindView = ViewBindings.findChildViewById(rootView, id);
            if (wechatBindView == null) {
                break missingId;
            }

            id = R.id.wechatLabel;
            TextView wechatLabel = ViewBindings.findChildViewById(rootView, id);
            if (wechatLabel == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed. The cast throws ClassCastException if
            // the layout root is not a LinearLayout.
            return new ActivityAccountBindBinding((LinearLayout) rootView, changePWDLabel,
                    changePWDView, binding_header, logoffTextView, qqBindView, qqLabel,
                    telNumberLabel, telNumberView, wechatBindView, wechatLabel);
        }
        // Converts the numeric id to a resource name, so a missing telNumberView, for example, is
        // reported as a name of the form package:id/telNumberView rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
