/*
 * Debug screen that sends a test message notification to the bound master watch over BLE. The send
 * button reads the title, content and checked radio button, then calls sendMsgToWatch, which can
 * repeat sends on a timer. Each send passes through notifyToWatch2000, which picks a length from
 * the device name and sends the data only when the device state is READYSEND.
 */
package com.velretra.beidou.watch.activity.debug

import android.util.Log
import com.velretra.base.BaseHeaderActivity
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.cons.DeviceState
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.ble.model.MsgNotification
import com.velretra.beidou.watch.ble.model2000.MsgData2000
import com.velretra.beidou.watch.ble.modelProtoBuf.TimeData2000
import com.velretra.beidou.watch.databinding.ActivityMsgdebugViewBinding
import kotlinx.coroutines.delay

class MsgDebugActivity : BaseHeaderActivity<ActivityMsgdebugViewBinding>() {
    override fun initData() {
        setTitle(getString(R.string.message_test))
        binding.sendBtn.setOnClickListener {
            var title = binding.titleEditText.text.toString()
            var content = binding.contentEditText.text.toString()
            // Stops here without sending when the master device fails the BLE check; the true
            // argument is passed through to checkBleValid.
            if (!BleDeviceManager.checkBleValid(BoundDeviceManager.getMasterDevice(), this@MsgDebugActivity, true)) {
                //没连接
                return@setOnClickListener
            }

            // The checked radio button sets the type code, and 8 stays when no listed button
            // matches; for example wxRadioBtn gives 2.
            var type = 8
            when(binding.radioGroup1.checkedRadioButtonId) {
                R.id.callRadioBtn -> {
                    type = 1
                }
                R.id.wxRadioBtn -> {
                    type = 2
                }
                R.id.qqRadioBtn -> {
                    type = 3
                }
                R.id.smsRadioBtn -> {
                    type = 4
                }
                R.id.dingRadioBtn -> {
                    type = 5
                }
                R.id.weiboRadioBtn -> {  //微博
                    type = 6
                }
                R.id.tiktokRadioBtn -> {
                    type = 7
                }
                R.id.flyRadioBtn -> {  //飞书
                    type = 9
                }
                R.id.meituanRadioBtn -> {  //美团
                    type = 10
                }
            }
            sendMsgToWatch(type, title, content!!)
        }
    }

    /**
     * Runs on the IO coroutine and sends at least one message. Each later pass rereads the switch
     * and interval fields, so edits made while it waits affect the next pass.
     */
    fun sendMsgToWatch(type: Int, title: String, content: String) {
        launchIO {
            var index = 0
            // Repeats while auto-send is on and an interval (seconds) is given
            while (true) {
                // The timestamp comes from a TimeData2000 built from the master device name; the
                // !! throws if there is no master device or it has no name.
                var dateData = TimeData2000(BoundDeviceManager.getMasterDevice()?.name!!)
                index += 1
                // The running index is appended to the title, so title "Hi" is sent as "Hi1", then
                // "Hi2", which tells repeated sends apart.
                notifyToWatch2000(MsgData2000(type, dateData.getUTCFrom2000().toInt(), 0, 0, title + index, "", content))
                if (binding.autoSendSwitch.isChecked) {
                    if (binding.autoTimeEditText.text.length > 0) {
                        // The interval is entered in seconds; "5" becomes 5000 ms.
                        var delayTime: Long = binding.autoTimeEditText.text.toString().toLong()*1000
                        delay(delayTime)
                    }
                }
                // Checked after the delay, so turning the switch off during a wait ends the loop
                // without sending another message.
                if (!binding.autoSendSwitch.isChecked || binding.autoTimeEditText.text.length <= 0) break
            }
        }
    }

    /**
     * Sends through Watch900 only when the master device name contains one of the four listed
     * model strings.
     */
    private fun notifyToWatch(msgNotification: MsgNotification) {
        launchIO {
            val device: BaseDeviceInfo = BoundDeviceManager.getMasterDevice() ?: return@launchIO
            if (device.state === DeviceState.READYSEND) {
                try {
                    if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA806") == true || BoundDeviceManager.getMasterDevice()?.name?.contains("TA900") == true || BoundDeviceManager.getMasterDevice()?.name?.contains("TA600") == true || BoundDeviceManager.getMasterDevice()?.name?.contains("TA610") == true) {
                        (BoundDeviceManager.getMasterDevice() as Watch900) .notifyToWatch(msgNotification)

                    }
                } catch (e: java.lang.Exception) {
                    Log.e("通知", "消息通知发送错误")
                }
            }
        }
    }

    private fun notifyToWatch2000(msgData: MsgData2000) {
        launchIO {
            // With no master device it returns quietly; a device in any state other than READYSEND
            // drops the message.
            val device: BaseDeviceInfo = BoundDeviceManager.getMasterDevice() ?: return@launchIO
            if (device.state === DeviceState.READYSEND) {
                try {
                    if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA2000") == true || BoundDeviceManager.getMasterDevice()?.name?.contains("TA700") == true || BoundDeviceManager.getMasterDevice()?.name?.contains("TA3000") == true || BoundDeviceManager.getMasterDevice()?.name?.contains("TA3700") == true) {

                        // The length passed to sendPackageDataNoCallBack depends on the model:
                        // TA2000 keeps 244, and TA700, TA3000 and TA3700 use 390. The branches are
                        // checked in order, so the first matching string wins.
                        var length = 244
                        if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA2000") == true) {
                            length = 244
                        } else if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA700") == true) {
                            length = 390
                        } else if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA3000") == true) {
                            length = 390
                        } else if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA3700") == true) {
                            length = 390
                        }
                        (BoundDeviceManager.getMasterDevice() as Watch2000).sendPackageDataNoCallBack(23, msgData, length)
                    }
                } catch (e: java.lang.Exception) {
                    // Any exception from the cast or the send is only logged, so the user sees no
                    // error.
                    Log.e("通知", "消息通知发送错误")
                }
            }
        }
    }
}
