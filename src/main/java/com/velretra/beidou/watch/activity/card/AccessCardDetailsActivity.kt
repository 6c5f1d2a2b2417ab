/*
 * Lets the user edit one access card on a bound watch: its name, one of four type codes and a
 * default flag. initView fills the form from cardInfo and picks the device from index. Both must
 * be set before initView runs. The type tabs write the shared cardType field. The save button
 * passes the form to actionNfc, which fetches the watch's card list, rejects a name already used
 * by another card, then sends the edit packet and shows a success or error tip on the main thread.
 */
package com.velretra.beidou.watch.activity.card

import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.Spannable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.activity.enableEdgeToEdge
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.cons.DeviceState
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.model2000.BleStatus2000
import com.velretra.beidou.watch.ble.model3000.NfcActionData
import com.velretra.beidou.watch.ble.model3000.NfcCardInfo
import com.velretra.beidou.watch.ble.model3000.NfcListData
import com.velretra.beidou.watch.databinding.ActivityAccessCardDetailsBinding

/**
 * Relies on the base class for binding, header controls, loading, toasts and the
 * launchIO/launchMain coroutine helpers.
 */
class AccessCardDetailsActivity : BaseHeaderActivity<ActivityAccessCardDetailsBinding>() {
    /**
     * Stays null when index is out of range, and then actionNfc only dismisses the loading
     * indicator.
     */
    var bondDevice: BaseDeviceInfo? = null
    /**
     * Type code sent on save: 0, 1, 2 or 3 for the home, community, company and other tabs.
     * initView sets it from cardInfo and each tab click overwrites it.
     */
    var cardType = 0
    /**
     * Card being edited. Null is tolerated everywhere: the form then starts with the "other" type,
     * an empty name and the box unchecked.
     */
    @JvmField
    var cardInfo: NfcCardInfo? = null
    var TAG: String = "AccessCardDetailsActivity"
    /**
     * Position in the bound device list. The default of -1 never passes the range check in
     * initView.
     */
    @JvmField
    var index: Int = -1
    // Rejects surrogate characters (emoji) typed into the card name
    var emojiFilter: InputFilter = InputFilter { source, start, end, dest, dstart, dend ->
        for (i in start..<end) {
            // Each half of a surrogate pair reports SURROGATE, so any character outside the Basic
            // Multilingual Plane trips this check.
            val type = Character.getType(source[i])
            if (type == Character.SURROGATE.toInt()) {
                showToast(getString(R.string.training_nonsupport_tip))
                // Returning an empty string drops the whole inserted chunk, not just the
                // surrogate. Pasting "ab" plus an emoji therefore inserts nothing.
                return@InputFilter ""
            }
        }
        // Null tells the framework to accept the source unchanged.
        null
    }


    override fun initView() {
        super.initView()
        enableEdgeToEdge()
        setTitle(resources.getString(R.string.card_editing))
        setRightViewVisibility(View.VISIBLE)
        setRightDrawableVisibility(View.INVISIBLE)
        setRightText(getString(R.string.delete_card))
        // Nothing is deleted here; only the listener given this activity acts, and only after the
        // user confirms.
        setRightClickListener {
            KDialogHelper.showConfirmDialog(
                this,
                message = getString(R.string.delete_card_tip),
                buttonTextLeft = getString(R.string.cancel),
                buttonTextRight = getString(R.string.confirm),
                listener = DeleteCardConfirmListener(this)
            )
        }
        // Reads the bound device list once for the size and again for the item. The cast throws if
        // that item is not a BaseDeviceInfo.
        if (index in 0..<BoundDeviceManager.getBoundDeviceList().size) {
            bondDevice = BoundDeviceManager.getBoundDeviceList()[index] as BaseDeviceInfo
        }
        // These filters must be installed before the setText call below, because TextView applies
        // its filters to setText as well. A stored name with a surrogate character then appears
        // empty, and a 14-character name is cut to 10.
        binding.etCardName.filters = arrayOf(emojiFilter, InputFilter.LengthFilter(10))
        binding.etCardName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) {
                val editable = binding.etCardName.text
                editable?.let {
                    val len = editable.length
                    if (len > 10) {
                        showToast(String.format(getString(R.string.name_too_long_tip1), 1, 10))
                        Selection.setSelection(binding.etCardName.text as Spannable, len)
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        // Only type 0, 1 or 2 selects its own tab. A null cardInfo, or any other type such as 5,
        // falls through to the "other" tab with cardType 3. Unlike the click handlers, these
        // branches set only the chosen tab's background.
        if (cardInfo != null && cardInfo?.type == 0) {
            cardType = 0
            binding.tvCardTypeHome.setTextColor(getColor(R.color.text_color))
            binding.tvCardTypeCommunity.setTextColor(getColor(R.color.secondary_text_color))
            binding.tvCardTypeCompany.setTextColor(getColor(R.color.secondary_text_color))
            binding.tvCardTypeOther.setTextColor(getColor(R.color.secondary_text_color))
            binding.ivCardTypeIcon.setImageResource(R.drawable.ic_access_card_home)
            binding.tvCardTypeHome.background =
                getDrawable(R.drawable.bg_item_rectangle_14_green)
        } else if (cardInfo != null && cardInfo?.type == 1) {
            cardType = 1
            binding.tvCardTypeHome.setTextColor(getColor(R.color.secondary_text_color))
            binding.tvCardTypeCommunity.setTextColor(getColor(R.color.text_color))
            binding.tvCardTypeCompany.setTextColor(getColor(R.color.secondary_text_color))
            binding.tvCardTypeOther.setTextColor(getColor(R.color.secondary_text_color))
            binding.ivCardTypeIcon.setImageResource(R.drawable.ic_access_card_community)
            binding.tvCardTypeCommunity.background =
                getDrawable(R.drawable.bg_item_rectangle_14_green)
        } else if (cardInfo != null && cardInfo?.type == 2) {
            cardType = 2
            binding.tvCardTypeHome.setTextColor(getColor(R.color.secondary_text_color))
            binding.tvCardTypeCommunity.setTextColor(getColor(R.color.secondary_text_color))
            binding.tvCardTypeCompany.setTextColor(getColor(R.color.text_color))
            binding.tvCardTypeOther.setTextColor(getColor(R.color.secondary_text_color))
            binding.ivCardTypeIcon.setImageResource(R.drawable.ic_access_card_company)
            binding.tvCardTypeCompany.background =
                getDrawable(R.drawable.bg_item_rectangle_14_green)
        } else {
            cardType = 3
            binding.tvCardTypeHome.setTextColor(getColor(R.color.secondary_text_color))
            binding.tvCardTypeCommunity.setTextColor(getColor(R.color.secondary_text_color))
            binding.tvCardTypeCompany.setTextColor(getColor(R.color.secondary_text_color))
            binding.tvCardTypeOther.setTextColor(getColor(R.color.text_color))
            binding.ivCardTypeIcon.setImageResource(R.drawable.ic_access_card_other)
            binding.tvCardTypeOther.background =
                getDrawable(R.drawable.bg_item_rectangle_14_green)
        }
        // A null name leaves the field empty. The text passes through the filters above.
        binding.etCardName.setText(cardInfo?.name)
        // Only a flag of exactly 1 checks the box. Null, 0 or any other value leaves it unchecked.
        if (cardInfo != null && cardInfo?.defaultFlag == 1) {
            binding.checkBoxCardDefault.isChecked = true
        } else {
            binding.checkBoxCardDefault.isChecked = false
        }
        // The four tab handlers differ only in which tab gets the primary colour, the green
        // background and the matching icon. Each one resets the other three, so the last tab
        // tapped decides cardType.
        binding.tvCardTypeHome.setOnClickListener {
            cardType = 0
            binding.tvCardTypeHome.setTextColor(getColor(R.color.text_color))
            binding.tvCardTypeCommunity.setTextColor(getColor(R.color.secondary_text_color))
            binding.tvCardTypeCompany.setTextColor(getColor(R.color.secondary_text_color))
            binding.tvCardTypeOther.setTextColor(getColor(R.color.secondary_text_color))
            binding.tvCardTypeHome.background =
                getDrawable(R.drawable.bg_item_rectangle_14_green)
            binding.tvCardTypeCommunity.background = getDrawable(R.drawable.bg_item_rectangle_13)
            binding.tvCardTypeCompany.background = getDrawable(R.drawable.bg_item_rectangle_13)
            binding.tvCardTypeOther.background = getDrawable(R.drawable.bg_item_rectangle_13)
            binding.ivCardTypeIcon.setImageResource(R.drawable.ic_access_card_home)
        }
        binding.tvCardTypeCommunity.setOnClickListener {
            cardType = 1
            binding.tvCardTypeHome.setTextColor(getColor(R.color.secondary_text_color))
            binding.tvCardTypeCommunity.setTextColor(getColor(R.color.text_color))
            binding.tvCardTypeCompany.setTextColor(getColor(R.color.secondary_text_color))
            binding.tvCardTypeOther.setTextColor(getColor(R.color.secondary_text_color))
            binding.tvCardTypeHome.background = getDrawable(R.drawable.bg_item_rectangle_13)
            binding.tvCardTypeCommunity.background =
                getDrawable(R.drawable.bg_item_rectangle_14_green)
            binding.tvCardTypeCompany.background = getDrawable(R.drawable.bg_item_rectangle_13)
            binding.tvCardTypeOther.background = getDrawable(R.drawable.bg_item_rectangle_13)
            binding.ivCardTypeIcon.setImageResource(R.drawable.ic_access_card_community)
        }
        binding.tvCardTypeCompany.setOnClickListener {
            cardType = 2
            binding.tvCardTypeHome.setTextColor(getColor(R.color.secondary_text_color))
            binding.tvCardTypeCommunity.setTextColor(getColor(R.color.secondary_text_color))
            binding.tvCardTypeCompany.setTextColor(getColor(R.color.text_color))
            binding.tvCardTypeOther.setTextColor(getColor(R.color.secondary_text_color))
            binding.tvCardTypeHome.background = getDrawable(R.drawable.bg_item_rectangle_13)
            binding.tvCardTypeCommunity.background = getDrawable(R.drawable.bg_item_rectangle_13)
            binding.tvCardTypeCompany.background =
                getDrawable(R.drawable.bg_item_rectangle_14_green)
            binding.tvCardTypeOther.background = getDrawable(R.drawable.bg_item_rectangle_13)
            binding.ivCardTypeIcon.setImageResource(R.drawable.ic_access_card_company)
        }
        binding.tvCardTypeOther.setOnClickListener {
            cardType = 3
            binding.tvCardTypeHome.setTextColor(getColor(R.color.secondary_text_color))
            binding.tvCardTypeCommunity.setTextColor(getColor(R.color.secondary_text_color))
            binding.tvCardTypeCompany.setTextColor(getColor(R.color.secondary_text_color))
            binding.tvCardTypeOther.setTextColor(getColor(R.color.text_color))
            binding.tvCardTypeHome.background = getDrawable(R.drawable.bg_item_rectangle_13)
            binding.tvCardTypeCommunity.background = getDrawable(R.drawable.bg_item_rectangle_13)
            binding.tvCardTypeCompany.background = getDrawable(R.drawable.bg_item_rectangle_13)
            binding.tvCardTypeOther.background =
                getDrawable(R.drawable.bg_item_rectangle_14_green)
            binding.ivCardTypeIcon.setImageResource(R.drawable.ic_access_card_other)
        }
        binding.tvNfcCardSave.setOnClickListener {
            // An empty name shows the same range tip (1 to 10) as an overlong one. A
            // whitespace-only name passes this check.
            if (binding.etCardName.text.toString().length == 0) {
                showToast(String.format(getString(R.string.name_too_long_tip1), 1, 10))
                return@setOnClickListener
            }
            // Action 2 carries the edited fields. Without cardInfo, both the id and the category
            // fall back to -1. The checkbox maps to 1 or 0.
            actionNfc(
                2,
                cardInfo?.id?:-1,
                cardType,
                cardInfo?.category?:-1,
                if (binding.checkBoxCardDefault.isChecked) 1 else 0,
                binding.etCardName.text.toString()
            )
        }
    }

    override fun initData() {
    }

    /**
     * Defaults exist for callers that pass fewer arguments. The save button supplies everything
     * except nfcData, which stays empty.
     */
    fun actionNfc(
        action: Int,
        cardId: Int,
        type: Int = 0,
        category: Int = 1,
        defaultFlag: Int = 0,
        name: String = "",
        nfcData: ByteArray = byteArrayOf()
    ) {
        // Loading is shown before any check, so every branch that sends nothing must dismiss it,
        // as the two else branches below do.
        showLoading()
        // A null bondDevice already fails the state comparison, since null is never READYSEND. The
        // device must also be neither syncing nor writing flash.
        if (bondDevice?.state == DeviceState.READYSEND && (bondDevice == null || !bondDevice!!.isSyncing) && (bondDevice == null || !bondDevice!!.isWriteFlash)) {
            // Only devices whose name contains "TA3000" are sent anything. Any other connected
            // device just has loading dismissed.
            if (bondDevice != null && bondDevice!!.name?.contains("TA3000") == true) {
                launchIO {
                    try {
                        // Command 66 fetches the card list. The cast to Watch2000 throws for
                        // another device class, and that exception lands in the catch below like a
                        // transport failure.
                        val status = (bondDevice as Watch2000).sendPackageData(
                            NfcListData(),
                            66,
                            NfcListData()
                        )
                        val cardInfos = status.cards
                        for (i in cardInfos.indices) {
                            // A clash needs the same name on a different id. Renaming card 5 to
                            // "Home" fails if card 7 is already "Home", but re-saving card 5 as
                            // "Home" passes. With cardId -1, any card named "Home" blocks the
                            // save.
                            if (cardInfos[i].id != cardId && cardInfos[i].name == name) {
                                //alias重复
                                launchMain {
                                    DuplicateNameTip(this@AccessCardDetailsActivity)
                                }
                                return@launchIO
                            }
                        }
                        (bondDevice as Watch2000).sendPackageData(
                            BleStatus2000(),
                            67,
                            NfcActionData(
                                action, cardId, type, category, defaultFlag, name, nfcData
                            )
                        )
                        // Success is reported once the command 67 call returns without throwing;
                        // its returned status is not inspected here.
                        launchMain {
                            NfcSaveSuccessTip(this@AccessCardDetailsActivity)
                        }
                    } catch (e: Exception) {
                        // Covers failures of both commands and the cast. The tip goes through
                        // launchMain because this block runs on the IO coroutine.
                        launchMain {
                            NfcRequestErrorTip(this@AccessCardDetailsActivity)
                        }
                        Log.e(TAG, "请求手表端NFC信息异常:$e")
                    }
                }
            } else {
                dismissLoading()
            }
        } else {
            dismissLoading()
        }
    }

}
