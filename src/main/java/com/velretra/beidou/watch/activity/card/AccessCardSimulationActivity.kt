package com.velretra.beidou.watch.activity.card

import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.MifareClassic
import android.provider.Settings
import android.text.InputFilter
import android.util.Log
import android.view.View
import android.widget.TextView
import com.velretra.base.BaseHeaderActivity
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.model2000.BleStatus2000
import com.velretra.beidou.watch.ble.model3000.NfcActionData
import com.velretra.beidou.watch.databinding.ActivityAccessCardSimulationBinding
import java.io.ByteArrayOutputStream

/**
 * 门禁卡模拟 (route /app/activity/card/access_card_simulation + PARAM_DEVICE_INDEX), opened from
 * AccessCardActivity's physical-card entry: the phone's NFC reads a physical card held to it (a
 * MIFARE Classic 1K card gives its 1024 bytes), the user names it, picks its type and whether it is
 * the default, and the card goes to the watch to be copied there (NfcActionData action 0, cmd 0x43).
 */
class AccessCardSimulationActivity : BaseHeaderActivity<ActivityAccessCardSimulationBinding>() {

    companion object {
        val TAG: String = AccessCardSimulationActivity::class.java.simpleName
    }

    @JvmField
    var index: Int = -1
    var bondDevice: BaseDeviceInfo? = null
    var cardType = 3
    private var nfcData = byteArrayOf()

    override fun initView() {
        super.initView()
        setTitle(getString(R.string.access_card))
        if (index in 0 until BoundDeviceManager.boundDeviceList.size) {
            bondDevice = BoundDeviceManager.boundDeviceList[index]
        }
        binding.etCardName.filters = arrayOf(InputFilter.LengthFilter(10))
        val types = listOf(binding.tvCardTypeHome, binding.tvCardTypeCommunity, binding.tvCardTypeCompany, binding.tvCardTypeOther)
        types.forEachIndexed { type, view -> view.setOnClickListener { selectType(types, type) } }
        selectType(types, cardType)
        binding.tvReadCard.setOnClickListener { startReading() }
        binding.tvStartNfcTip.setOnClickListener { startActivity(Intent(Settings.ACTION_NFC_SETTINGS)) }
        binding.tvCardOk.setOnClickListener { sendCard() }
    }

    override fun initData() {}

    override fun onPause() {
        super.onPause()
        NfcAdapter.getDefaultAdapter(this)?.disableReaderMode(this)
    }

    private fun selectType(types: List<TextView>, type: Int) {
        cardType = type
        types.forEachIndexed { i, view ->
            view.setTextColor(getColor(if (i == type) R.color.text_color else R.color.secondary_text_color))
            view.background = getDrawable(if (i == type) R.drawable.bg_item_rectangle_14_green else R.drawable.bg_item_rectangle_13)
        }
    }

    /** Waits for a card at the phone's NFC; a phone without NFC, or with it off, is told so. */
    private fun startReading() {
        val adapter = NfcAdapter.getDefaultAdapter(this)
        binding.linearSimulationFailure.visibility = View.GONE
        if (adapter == null || !adapter.isEnabled) {
            binding.linearSimulationFailure.visibility = View.VISIBLE
            return
        }
        adapter.enableReaderMode(this, { tag -> onCardRead(tag) }, NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK, null)
    }

    private fun onCardRead(tag: Tag) {
        val data = try {
            readCard(tag)
        } catch (e: Exception) {
            Log.e(TAG, "门禁卡读取失败:$e")
            null
        }
        launchMain {
            if (data == null) {
                binding.linearSimulationFailure.visibility = View.VISIBLE
                return@launchMain
            }
            NfcAdapter.getDefaultAdapter(this@AccessCardSimulationActivity)?.disableReaderMode(this@AccessCardSimulationActivity)
            nfcData = data
            binding.constraintReadCard.visibility = View.GONE
            binding.constraintReadCardSuccessfully.visibility = View.VISIBLE
        }
    }

    /** Every block of a MIFARE Classic card whose sector opens with the default key (others read as zeros), at most 1024 bytes. */
    private fun readCard(tag: Tag): ByteArray? {
        val card = MifareClassic.get(tag) ?: return null
        card.use {
            it.connect()
            val out = ByteArrayOutputStream()
            for (sector in 0 until it.sectorCount) {
                val blocks = it.getBlockCountInSector(sector)
                if (!it.authenticateSectorWithKeyA(sector, MifareClassic.KEY_DEFAULT)) {
                    out.write(ByteArray(blocks * MifareClassic.BLOCK_SIZE))
                    continue
                }
                for (block in 0 until blocks) out.write(it.readBlock(it.sectorToBlock(sector) + block))
            }
            return out.toByteArray().copyOf(minOf(out.size(), 1024))
        }
    }

    private fun sendCard() {
        val name = binding.etCardName.text.toString()
        if (name.isEmpty()) {
            showToast(String.format(getString(R.string.name_too_long_tip1), 1, 10))
            return
        }
        val watch = bondDevice as? Watch2000 ?: return
        val defaultFlag = if (binding.checkBoxCardDefault.isChecked) 1 else 0
        showLoading()
        launchIO {
            try {
                val status = watch.sendPackageData(BleStatus2000(), 67, NfcActionData(0, 0, cardType, 1, defaultFlag, name, nfcData))
                withMain {
                    dismissLoading()
                    if (status.isError) {
                        binding.linearSimulationFailure.visibility = View.VISIBLE
                    } else {
                        showToast(getString(R.string.save_successful))
                        finish()
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "门禁卡写入手表失败:$e")
                withMain {
                    dismissLoading()
                    showToast(getString(R.string.communication_failure))
                }
            }
        }
    }
}
