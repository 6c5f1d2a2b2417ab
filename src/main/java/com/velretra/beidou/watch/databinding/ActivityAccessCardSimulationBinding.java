/*
 * Gives typed access to the views of the access card simulation layout, so calling code needs no
 * lookups of its own. An instance comes from inflate, which inflates
 * R.layout.activity_access_card_simulation and hands the new root to bind, or from bind called
 * directly on a tree that is already inflated. bind resolves each id in a fixed order and wraps
 * the included header in its own ViewPageHeaderBinding. It calls the private constructor only
 * after that, so every public field of a returned instance is non-null. A missing id stops the
 * lookups and throws NullPointerException naming that id.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

/**
 * All fields are final and set once by the private constructor, which only bind reaches, so
 * holders of an instance never see a partly filled binding.
 */
public final class ActivityAccessCardSimulationBinding implements ViewBinding {
    /**
     * The inflated root is kept private and exposed only through getRoot, which keeps its declared
     * type as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox checkBoxCardDefault;

    @NonNull
    public final ConstraintLayout constraintReadCard;

    @NonNull
    public final ConstraintLayout constraintReadCardSuccessfully;

    @NonNull
    public final EditText etCardName;

    /**
     * This is a nested binding rather than a view, built from the included header view, so the
     * header's own children are reached through this object.
     */
    @NonNull
    public final ViewPageHeaderBinding header;

    @NonNull
    public final ImageView ivPhoneNfc;

    @NonNull
    public final ImageView ivPhoneNfcFailed;

    @NonNull
    public final LinearLayout linearCardType;

    @NonNull
    public final LinearLayout linearSimulationFailure;

    @NonNull
    public final TextView tvCardNameTitle;

    @NonNull
    public final TextView tvCardOk;

    @NonNull
    public final TextView tvCardReadingSuccessful;

    @NonNull
    public final TextView tvCardType;

    @NonNull
    public final TextView tvCardTypeCommunity;

    @NonNull
    public final TextView tvCardTypeCompany;

    @NonNull
    public final TextView tvCardTypeHome;

    @NonNull
    public final TextView tvCardTypeOther;

    @NonNull
    public final TextView tvNfcQuestion;

    @NonNull
    public final TextView tvReadCard;

    @NonNull
    public final TextView tvReadCardTip;

    @NonNull
    public final TextView tvStartNfcTip;

    private ActivityAccessCardSimulationBinding(@NonNull ConstraintLayout rootView,
            @NonNull CheckBox checkBoxCardDefault, @NonNull ConstraintLayout constraintReadCard,
            @NonNull ConstraintLayout constraintReadCardSuccessfully, @NonNull EditText etCardName,
            @NonNull ViewPageHeaderBinding header, @NonNull ImageView ivPhoneNfc,
            @NonNull ImageView ivPhoneNfcFailed, @NonNull LinearLayout linearCardType,
            @NonNull LinearLayout linearSimulationFailure, @NonNull TextView tvCardNameTitle,
            @NonNull TextView tvCardOk, @NonNull TextView tvCardReadingSuccessful,
            @NonNull TextView tvCardType, @NonNull TextView tvCardTypeCommunity,
            @NonNull TextView tvCardTypeCompany, @NonNull TextView tvCardTypeHome,
            @NonNull TextView tvCardTypeOther, @NonNull TextView tvNfcQuestion,
            @NonNull TextView tvReadCard, @NonNull TextView tvReadCardTip,
            @NonNull TextView tvStartNfcTip) {
        this.rootView = rootView;
        this.checkBoxCardDefault = checkBoxCardDefault;
        this.constraintReadCard = constraintReadCard;
        this.constraintReadCardSuccessfully = constraintReadCardSuccessfully;
        this.etCardName = etCardName;
        this.header = header;
        this.ivPhoneNfc = ivPhoneNfc;
        this.ivPhoneNfcFailed = ivPhoneNfcFailed;
        this.linearCardType = linearCardType;
        this.linearSimulationFailure = linearSimulationFailure;
        this.tvCardNameTitle = tvCardNameTitle;
        this.tvCardOk = tvCardOk;
        this.tvCardReadingSuccessful = tvCardReadingSuccessful;
        this.tvCardType = tvCardType;
        this.tvCardTypeCommunity = tvCardTypeCommunity;
        this.tvCardTypeCompany = tvCardTypeCompany;
        this.tvCardTypeHome = tvCardTypeHome;
        this.tvCardTypeOther = tvCardTypeOther;
        this.tvNfcQuestion = tvNfcQuestion;
        this.tvReadCard = tvReadCard;
        this.tvReadCardTip = tvReadCardTip;
        this.tvStartNfcTip = tvStartNfcTip;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers need no cast to use
     * layout-specific methods.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAccessCardSimulationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no LayoutParams from a container; use the
        // three-argument form when a parent is at hand.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccessCardSimulationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attach to false lets the inflater build LayoutParams suited
        // to the parent's type without adding the view yet; the add happens below, and only when
        // asked for.
        View root = inflater.inflate(R.layout.activity_access_card_simulation, parent, false);
        if (attachToParent) {
            // Precondition: parent must be non-null whenever attachToParent is true, or this call
            // throws NullPointerException.
            parent.addView(root);
        }
        // bind runs after any attach, so a missing id still throws even though the root has
        // already been added to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityAccessCardSimulationBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores the id before its lookup, so a break leaves id holding the first view
        // found missing. Lookups run in this fixed order, and once one fails the later ids are
        // never checked.
        missingId: {
            id = R.id.checkBox_card_default;
            // findChildViewById returns null when no view under rootView has this id. A view that
            // has the id but is of another class fails instead with ClassCastException at this
            // assignment, because the generic result is cast to CheckBox here.
            CheckBox checkBoxCardDefault = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxCardDefault == null) {
                break missingId;
            }

            id = R.id.constraint_read_card;
            ConstraintLayout constraintReadCard = ViewBindings.findChildViewById(rootView, id);
            if (constraintReadCard == null) {
                break missingId;
            }

            id = R.id.constraint_read_card_successfully;
            ConstraintLayout constraintReadCardSuccessfully = ViewBindings.findChildViewById(rootView, id);
            if (constraintReadCardSuccessfully == null) {
                break missingId;
            }

            id = R.id.et_card_name;
            EditText etCardName = ViewBindings.findChildViewById(rootView, id);
            if (etCardName == null) {
                break missingId;
            }

            id = R.id.header;
            // Fetched as a plain View because the binding, not the view, is what gets stored;
            // ViewPageHeaderBinding.bind below performs the header's own lookups.
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

            id = R.id.iv_phone_nfc;
            ImageView ivPhoneNfc = ViewBindings.findChildViewById(rootView, id);
            if (ivPhoneNfc == null) {
                break missingId;
            }

            id = R.id.iv_phone_nfc_failed;
            ImageView ivPhoneNfcFailed = ViewBindings.findChildViewById(rootView, id);
            if (ivPhoneNfcFailed == null) {
                break missingId;
            }

            id = R.id.linear_card_type;
            LinearLayout linearCardType = ViewBindings.findChildViewById(rootView, id);
            if (linearCardType == null) {
                break missingId;
            }

            id = R.id.linear_simulation_failure;
            LinearLayout linearSimulationFailure = ViewBindings.findChildViewById(rootView, id);
            if (linearSimulationFailure == null) {
                break missingId;
            }

            id = R.id.tv_card_name_title;
            TextView tvCardNameTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCardNameTitle == null) {
                break missingId;
            }

            id = R.id.tv_card_ok;
            TextView tvCardOk = ViewBindings.findChildViewById(rootView, id);
            if (tvCardOk == null) {
                break missingId;
            }

            id = R.id.tv_card_reading_successful;
            TextView tvCardReadingSuccessful = ViewBindings.findChildViewById(rootView, id);
            if (tvCardReadingSuccessful == null) {
                break missingId;
            }

            id = R.id.tv_card_type;
            TextView tvCardType = ViewBindings.findChildViewById(rootView, id);
            if (tvCardType == null) {
                break missingId;
            }

            id = R.id.tv_card_type_community;
            TextView tvCardTypeCommunity = ViewBindings.findChildViewById(rootView, id);
            if (tvCardTypeCommunity == null) {
                break missingId;
            }

            id = R.id.tv_card_type_company;
            TextView tvCardTypeCompany = ViewBindings.findChildViewById(rootView, id);
            if (tvCardTypeCompany == null) {
                break missingId;
            }

            id = R.id.tv_card_type_home;
            TextView tvCardTypeHome = ViewBindings.findChildViewById(rootView, id);
            if (tvCardTypeHome == null) {
                break missingId;
            }

            id = R.id.tv_card_type_other;
            TextView tvCardTypeOther = ViewBindings.findChildViewById(rootView, id);
            if (tvCardTypeOther == null) {
                break missingId;
            }

            id = R.id.tv_nfc_question;
            TextView tvNfcQuestion = ViewBindings.findChildViewById(rootView, id);
            if (tvNfcQuestion == null) {
                break missingId;
            }

            id = R.id.tv_read_card;
            TextView tvReadCard = ViewBindings.findChildViewById(rootView, id);
            if (tvReadCard == null) {
                break missingId;
            }

            id = R.id.tv_read_card_tip;
            TextView tvReadCardTip = ViewBindings.findChildViewById(rootView, id);
            if (tvReadCardTip == null) {
                break missingId;
            }

            id = R.id.tv_start_nfc_tip;
            TextView tvStartNfcTip = ViewBindings.findChildViewById(rootView, id);
            if (tvStartNfcTip == null) {
                break missingId;
            }

            // Reached only when all twenty-one lookups succeeded. The cast assumes the layout root
            // is a ConstraintLayout; a root of any other type throws ClassCastException here.
            return new ActivityAccessCardSimulationBinding((ConstraintLayout) rootView,
                    checkBoxCardDefault, constraintReadCard, constraintReadCardSuccessfully,
                    etCardName, binding_header, ivPhoneNfc, ivPhoneNfcFailed, linearCardType,
                    linearSimulationFailure, tvCardNameTitle, tvCardOk, tvCardReadingSuccessful,
                    tvCardType, tvCardTypeCommunity, tvCardTypeCompany, tvCardTypeHome,
                    tvCardTypeOther, tvNfcQuestion, tvReadCard, tvReadCardTip, tvStartNfcTip);
        }
        // Reached only through a break. getResourceName turns the numeric id into its resource
        // name. For example, if et_card_name were absent, the message would end with a name of the
        // form package:id/et_card_name, which reads better in a crash log than the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers of bind and inflate never receive a
        // binding with absent views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
