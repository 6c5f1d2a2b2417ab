/*
 * Reacts to lifecycle start and stop events by publishing a foreground flag and switching
 * BleDeviceManager's connection timing between two settings. KMessageCenter registration is held
 * only between ON_START and ON_STOP.
 */
package com.velretra.beidou.watch.helper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.common.message.KMessageCenter

import kotlinx.coroutines.flow.MutableStateFlow

class AppLifecycleObserver : LifecycleObserver {

    /**
     * Observable copy of GlobalObject.isAppForeground, updated alongside it in both handlers.
     */
    var isForeground: MutableStateFlow<Boolean> = MutableStateFlow(false)


    //APP进入前台时触发，切换为高频扫描
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
     fun onForeground() {
        KMessageCenter.getDefault().register(this)
        isForeground.value = true
        GlobalObject.isAppForeground = true
        // autoConnectTime is 20000 here against 600000 in the background, while connectTime is
        // 30000 in both states.
        BleDeviceManager.autoConnectTime = 20000L
        BleDeviceManager.connectTime = 30000L
        // Only the change to foreground is broadcast; onBackground posts no matching message.
        KMessageCenter.buildMessage()
            .setTag(EventMessage.EVENT_FOREGROUND_SYNC)
            .setData(true)
            .post()

        LogUtils.d("AppLifecycleObserver", "APP进去前台，启动高频扫描:${BleDeviceManager.autoConnectTime}")
    }

    //APP进入后台时触发，切换为低功耗扫描
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onBackground() {
        isForeground.value = false
        GlobalObject.isAppForeground = false
        BleDeviceManager.autoConnectTime = 600000L
        BleDeviceManager.connectTime = 30000L
        KMessageCenter.getDefault().unregister(this)
        LogUtils.d("AppLifecycleObserver", "APP进去后台，切换低功耗模式:${BleDeviceManager.autoConnectTime}")
    }
}
