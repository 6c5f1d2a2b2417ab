/*
 * Requests a watch grant QR ticket from SportDataRepository using a watch's model and MAC address.
 * It publishes only the ticket info to observers through lazily created LiveData.
 */
package com.velretra.beidou.watch.viewmodel

import androidx.lifecycle.MutableLiveData

import com.velretra.base.reactive.BaseReactiveViewModel
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.data.model.SportWechatGrant
import com.velretra.beidou.watch.data.repository.SportDataRepository

/**
 * 授权相关
 */
class WechatDataViewModel : BaseReactiveViewModel() {

    val wechatGrantLiveData: MutableLiveData<SportWechatGrant> by lazy {
        MutableLiveData()
    }

    /**
     * @param device 表
     */
    fun getWatchGrantQrCode(device: BaseDeviceInfo?) {
        launchIO {
            // A null device or missing field turns into an empty string, so the request is still
            // sent.
            val deviceModel = device?.model ?: ""
            //需要去掉特殊符号
            val deviceMac = device?.address?.replace(":", "") ?: ""
            val result =
                SportDataRepository.instance.getWatchGrantQrTicket(deviceMac, deviceModel)
            // Only the info part of the result is posted; the rest of the result is dropped.
            wechatGrantLiveData.postValue(result.info)
        }
    }
}
