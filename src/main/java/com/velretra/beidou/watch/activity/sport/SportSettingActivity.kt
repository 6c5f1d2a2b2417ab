package com.velretra.beidou.watch.activity.sport

import android.util.Log
import android.view.View
import android.widget.Switch
import androidx.recyclerview.widget.LinearLayoutManager
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.base.view.dialog.OnDialogButtonClickListener
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.adapter.SportSettingAdapter
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.data.model.Sport
import com.velretra.beidou.watch.data.model.SportSetting
import com.velretra.beidou.watch.data.model.SportSettingOption
import com.velretra.beidou.watch.databinding.ActivitySportSettingBinding

/**
 * 运动设置 of one sport (route /app/activity/sport_setting + SPORT_TYPE and
 * PARAM_SPORT_SETTING_MAP), opened from SportSettingListActivity with the options the watch holds
 * for it (SportSetting, read with UART 0x3A). A switch is turned, a value is typed in; save writes
 * the sport's switches and values to the watch (SportSetting, UART 0x3B): the n-th switch of the
 * list is switcher n, the n-th value is value n, as SportSetting lays them out.
 */
class SportSettingActivity : BaseHeaderActivity<ActivitySportSettingBinding>() {

    companion object {
        val TAG: String = SportSettingActivity::class.java.simpleName
    }

    @JvmField
    var sportType: Int = 1

    @JvmField
    var options: ArrayList<SportSettingOption> = arrayListOf()

    private val settingAdapter = SportSettingAdapter()

    override fun initView() {
        super.initView()
        setTitle(Sport.getNameFromType(sportType))
        setRightViewVisibility(View.VISIBLE)
        setRightDrawableVisibility(View.GONE)
        setRightText(getString(R.string.save))
        setRightTextColor(getColor(R.color.app_light_green))
        setRightClickListener { launchIO { writeSetting() } }
        binding.recyclerSportSetting.layoutManager = LinearLayoutManager(this)
        binding.recyclerSportSetting.adapter = settingAdapter
        // The adapter reports taps on a value; the page also listens to the switches.
        settingAdapter.addChildClickViewIds(R.id.switcher)
        settingAdapter.setOnItemChildClickListener { _, view, position ->
            val option = options[position]
            if (view.id == R.id.switcher) {
                option.value = if ((view as Switch).isChecked) "1" else "0"
            } else {
                editValue(option, position)
            }
        }
        settingAdapter.setList(options)
    }

    override fun initData() {}

    private fun editValue(option: SportSettingOption, position: Int) {
        KDialogHelper.showEditDialog(
            this,
            title = option.name,
            defaultText = option.raw.toString(),
            listener = object : OnDialogButtonClickListener {
                override fun onClick(dialog: android.app.Dialog, button: Int, data: String) {
                    val raw = data.trim().toIntOrNull()
                    if (button != KDialogHelper.BUTTON_LEFT || raw == null) return
                    // The unit stays as the watch's value showed it; a pace is kept in seconds and
                    // shown in minutes.
                    val unit = option.value.substringAfter(' ', "")
                    val number = if (option.optionType == SportSettingOption.TYPE_SPEED) String.format("%.2f", raw / 60.0f) else raw.toString()
                    option.raw = raw
                    option.value = "$number $unit".trim()
                    settingAdapter.notifyItemChanged(position)
                }
            })
    }

    private suspend fun writeSetting() {
        val setting = SportSetting()
        setting.currentSportType = sportType
        val switches = options.filter { it.itemType == SportSetting.TYPE_SWITCHER }.map { it.value == "1" } + List(4) { true }
        val values = options.filter { it.itemType == SportSetting.TYPE_TEXT }.map { it.raw } + List(5) { 0 }
        setting.switcher1 = switches[0]
        setting.switcher2 = switches[1]
        setting.switcher3 = switches[2]
        setting.switcher4 = switches[3]
        setting.value1 = values[0]
        setting.value2 = values[1]
        setting.value3 = values[2]
        setting.value4 = values[3]
        setting.value5 = values[4]
        showLoading()
        try {
            (BoundDeviceManager.masterDevice as Watch900).writeSportSetting(setting)
            withMain {
                showToast(getString(R.string.handle_success))
                finish()
            }
        } catch (e: Exception) {
            Log.e(TAG, "运动设置写入失败:$e")
            withMain { showToast(getString(R.string.save_failed)) }
        } finally {
            dismissLoading()
        }
    }
}
