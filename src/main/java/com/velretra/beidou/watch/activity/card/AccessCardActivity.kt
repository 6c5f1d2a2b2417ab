package com.velretra.beidou.watch.activity.card

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.base.BaseHeaderActivity
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.adapter.card.AccessCardAdapter
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.blemodel.NFCCardBleModel
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.databinding.ActivityAccessCardBinding

/**
 * 门禁卡 (route /app/activity/card/access_card + PARAM_DEVICE_INDEX): the NFC access cards stored
 * on the watch (NFCCardBleModel, cmd 0x42); a card opens AccessCardDetailsActivity to rename,
 * retype, make default or delete it, and the list is read again on return. The physical-card
 * entry leads to the card simulation route.
 */
class AccessCardActivity : BaseHeaderActivity<ActivityAccessCardBinding>() {

    companion object {
        val TAG: String = AccessCardActivity::class.java.simpleName
    }

    @JvmField
    var index: Int = -1
    var bondDevice: BaseDeviceInfo? = null
    private lateinit var cardAdapter: AccessCardAdapter

    override fun initView() {
        super.initView()
        setTitle(getString(R.string.access_card))
        if (index in 0 until BoundDeviceManager.boundDeviceList.size) {
            bondDevice = BoundDeviceManager.boundDeviceList[index]
        }
        cardAdapter = AccessCardAdapter(index)
        binding.rvAccessCardList.layoutManager = LinearLayoutManager(this)
        binding.rvAccessCardList.adapter = cardAdapter
        cardAdapter.setOnItemClickListener { _, _, position ->
            ARouter.getInstance().build("/app/activity/card/access_card_details")
                .withInt("PARAM_DEVICE_INDEX", index)
                .withParcelable("PARAM_CARD_INFO", cardAdapter.data[position])
                .navigation()
        }
        binding.constraintPhysicalDoorCard.setOnClickListener {
            ARouter.getInstance().build("/app/activity/card/access_card_simulation")
                .withInt("PARAM_DEVICE_INDEX", index)
                .navigation()
        }
    }

    override fun initData() {}

    override fun onResume() {
        super.onResume()
        readCards()
    }

    private fun readCards() {
        val watch = bondDevice as? Watch2000 ?: return
        showLoading()
        launchIO {
            val cards = try {
                NFCCardBleModel(watch).readNFCInfo().cards
            } catch (e: Exception) {
                Log.e(TAG, "门禁卡读取失败:$e")
                null
            }
            withMain {
                dismissLoading()
                if (cards == null) return@withMain
                cardAdapter.setList(cards)
                binding.linearNoAccessCard.visibility = if (cards.isEmpty()) View.VISIBLE else View.GONE
                binding.rvAccessCardList.visibility = if (cards.isEmpty()) View.GONE else View.VISIBLE
            }
        }
    }
}
