/*
 * Binds installed-app rows, each with an icon, a name and a notification switch. Toggles the user
 * makes are forwarded, with the row's current position, to the listener given through setOnSwitch.
 */
package com.velretra.beidou.watch.adapter.app

import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.model.AppInfo
import com.velretra.beidou.watch.service.NotifyListenerService

class OtherMsgAdapter : BaseQuickAdapter<AppInfo, BaseViewHolder>(R.layout.item_other_msg_notif) {

    private var onSwitch: OnItemClickListener? = null
    private var isUserInitiated = true // Flag to track if the state change is user-initiated

    fun setOnSwitch(listener: OnItemClickListener) {
        this.onSwitch = listener
    }

    override fun convert(holder: BaseViewHolder, item: AppInfo) {
        val ivIcon = holder.getView<ImageView>(R.id.iv_app_icon)
        val tvName = holder.getView<TextView>(R.id.tv_app_name)
        val switch = holder.getView<Switch>(R.id.switch_notif)
        ivIcon.setImageDrawable(item.icon)
        tvName.text = item.appName
        // The flag is cleared while binding, so setting isChecked is not reported as a user toggle
        // if it fires a listener left on a recycled switch.
        isUserInitiated = false
        // The switch shows as on when the app itself is enabled or when the service's global flag
        // is on.
        switch.isChecked = item.isEnableNotif || NotifyListenerService.elseNotifyEnable
        switch.setOnCheckedChangeListener { _, _ ->
            if (isUserInitiated) {
                val position = getItemPosition(item)
                onSwitch?.onItemClick(this, switch, position)
            }
        }
        isUserInitiated = true
    }

}
