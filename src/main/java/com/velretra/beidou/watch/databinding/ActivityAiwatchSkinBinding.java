/*
 * Gives typed access to the views of the activity_aiwatch_skin layout: two ConstraintLayout
 * groups, an EditText, image and text views, a RecyclerView and an included header. inflate builds
 * the layout and passes the root to bind, which looks up fourteen ids in a fixed order. Along the
 * way it wraps the header in a ViewPageHeaderBinding and builds the instance only if none is
 * missing. The first missing id ends the lookups and is reported by resource name in a
 * NullPointerException. The binding only finds views and sets no state on them.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

/**
 * Every field is final and assigned once in the private constructor, which only bind calls after
 * all lookups succeed, so no field is ever null.
 */
public final class ActivityAiwatchSkinBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout constraintAiInput;

    @NonNull
    public final ConstraintLayout constraintAiTalk;

    @NonNull
    public final EditText etAiInputKeyword;

    /**
     * Holds the header's own binding, not a view, so the header's children are reached through it.
     */
    @NonNull
    public final ViewPageHeaderBinding header;

    @NonNull
    public final ImageView ivAiSpeechSpectraLeft;

    @NonNull
    public final ImageView ivAiSpeechSpectraRight;

    @NonNull
    public final ImageView ivAiVoice;

    @NonNull
    public final ImageView ivStartCreating;

    /**
     * Only located here: bind sets no adapter or layout manager, so the code holding the binding
     * must supply them.
     */
    @NonNull
    public final RecyclerView recyclerAiStyle;

    @NonNull
    public final TextView tvAiHold;

    @NonNull
    public final TextView tvAiSay;

    @NonNull
    public final TextView tvAiTalkTip;

    @NonNull
    public final TextView tvStartCreating;

    /**
     * Typed as ImageView, so callers get an ImageView despite the tv prefix used for TextView
     * fields elsewhere.
     */
    @NonNull
    public final ImageView tvStartCreatingIcon;

    private ActivityAiwatchSkinBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintAiInput, @NonNull ConstraintLayout constraintAiTalk,
            @NonNull EditText etAiInputKeyword, @NonNull ViewPageHeaderBinding header,
            @NonNull ImageView ivAiSpeechSpectraLeft, @NonNull ImageView ivAiSpeechSpectraRight,
            @NonNull ImageView ivAiVoice, @NonNull ImageView ivStartCreating,
            @NonNull RecyclerView recyclerAiStyle, @NonNull TextView tvAiHold,
            @NonNull TextView tvAiSay, @NonNull TextView tvAiTalkTip,
            @NonNull TextView tvStartCreating, @NonNull ImageView tvStartCreatingIcon) {
        this.rootView = rootView;
        this.constraintAiInput = constraintAiInput;
        this.constraintAiTalk = constraintAiTalk;
        this.etAiInputKeyword = etAiInputKeyword;
        this.header = header;
        this.ivAiSpeechSpectraLeft = ivAiSpeechSpectraLeft;
        this.ivAiSpeechSpectraRight = ivAiSpeechSpectraRight;
        this.ivAiVoice = ivAiVoice;
        this.ivStartCreating = ivStartCreating;
        this.recyclerAiStyle = recyclerAiStyle;
        this.tvAiHold = tvAiHold;
        this.tvAiSay = tvAiSay;
        this.tvAiTalkTip = tvAiTalkTip;
        this.tvStartCreating = tvStartCreating;
        this.tvStartCreatingIcon = tvStartCreatingIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAiwatchSkinBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no LayoutParams from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAiwatchSkinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching LayoutParams; attaching is
        // left to the check below.
        View root = inflater.inflate(R.layout.activity_aiwatch_skin, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true while parent is null. Because
            // bind runs afterwards, a missing id still throws after the root has already been
            // added.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAiwatchSkinBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each id is stored before its lookup, so a break leaves id on the first view that was not
        // found. Lookups stop there, and later ids are never tried.
        missingId: {
            id = R.id.constraint_ai_input;
            // Returns null when no view under rootView has this id. If a view with the id is of
            // another class, the cast inserted at this assignment throws ClassCastException
            // instead.
            ConstraintLayout constraintAiInput = ViewBindings.findChildViewById(rootView, id);
            if (constraintAiInput == null) {
                break missingId;
            }

            id = R.id.constraint_ai_talk;
            ConstraintLayout constraintAiTalk = ViewBindings.findChildViewById(rootView, id);
            if (constraintAiTalk == null) {
                break missingId;
            }

            id = R.id.et_ai_input_keyword;
            EditText etAiInputKeyword = ViewBindings.findChildViewById(rootView, id);
            if (etAiInputKeyword == null) {
                break missingId;
            }

            id = R.id.header;
            // Looked up as a plain View, then handed to ViewPageHeaderBinding.bind, which does its
            // own lookups inside the header.
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

            id = R.id.iv_ai_speech_spectra_left;
            ImageView ivAiSpeechSpectraLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivAiSpeechSpectraLeft == null) {
                break missingId;
            }

            id = R.id.iv_ai_speech_spectra_right;
            ImageView ivAiSpeechSpectraRight = ViewBindings.findChildViewById(rootView, id);
            if (ivAiSpeechSpectraRight == null) {
                break missingId;
            }

            id = R.id.iv_ai_voice;
            ImageView ivAiVoice = ViewBindings.findChildViewById(rootView, id);
            if (ivAiVoice == null) {
                break missingId;
            }

            id = R.id.iv_start_creating;
            ImageView ivStartCreating = ViewBindings.findChildViewById(rootView, id);
            if (ivStartCreating == null) {
                break missingId;
            }

            id = R.id.recycler_ai_style;
            RecyclerView recyclerAiStyle = ViewBindings.findChildViewById(rootView, id);
            if (recyclerAiStyle == null) {
                break missingId;
            }

            id = R.id.tv_ai_hold;
            TextView tvAiHold = ViewBindings.findChildViewById(rootView, id);
            if (tvAiHold == null) {
                break missingId;
            }

            id = R.id.tv_ai_say;
            TextView tvAiSay = ViewBindings.findChildViewById(rootView, id);
            if (tvAiSay == null) {
                break missingId;
            }

            id = R.id.tv_ai_talk_tip;
            TextView tvAiTalkTip = ViewBindings.findChildViewById(rootView, id);
            if (tvAiTalkTip == null) {
                break missingId;
            }

            id = R.id.tv_start_creating;
            TextView tvStartCreating = ViewBindings.findChildViewById(rootView, id);
            if (tvStartCreating == null) {
                break missingId;
            }

            id = R.id.tv_start_creating_icon;
            // A view with this id that is not an ImageView fails here with ClassCastException
            // rather than a missing-view error.
            ImageView tvStartCreatingIcon = ViewBindings.findChildViewById(rootView, id);
            if (tvStartCreatingIcon == null) {
                break missingId;
            }

            // Reached only after all fourteen lookups succeed. A layout root that is not a
            // ConstraintLayout throws ClassCastException at this cast.
            return new ActivityAiwatchSkinBinding((ConstraintLayout) rootView, constraintAiInput,
                    constraintAiTalk, etAiInputKeyword, binding_header, ivAiSpeechSpectraLeft,
                    ivAiSpeechSpectraRight, ivAiVoice, ivStartCreating, recyclerAiStyle, tvAiHold,
                    tvAiSay, tvAiTalkTip, tvStartCreating, tvStartCreatingIcon);
        }
        // Reached only by a break. For example, if recycler_ai_style were absent, id still holds
        // R.id.recycler_ai_style, and the message ends with a name of the form
        // package:id/recycler_ai_style.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
