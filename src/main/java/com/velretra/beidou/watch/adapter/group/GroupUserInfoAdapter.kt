/*
 * Binds each group member row: avatar, captain badge, distance, calories and a connection or
 * activity state line. Setting groupListInfo loads the list and also supplies the captain check
 * used at bind time. Rows are recycled, so convert resets the state line and the name colour on
 * every bind.
 */
package com.velretra.beidou.watch.adapter.group

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velretra.base.getString
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.data.model.group.GroupListInfo
import com.velretra.beidou.watch.data.model.group.GroupUserInfoDetail
import com.velretra.beidou.watch.helper.GlideEngine

class GroupUserInfoAdapter :
    BaseQuickAdapter<GroupUserInfoDetail, BaseViewHolder>(R.layout.item_group_user_info) {

    /**
     * Assigning this pushes the member list into the adapter; a null at any step of the chain
     * passes null to setList.
     */
    var groupListInfo: GroupListInfo? = null
        set(value) {
            field = value
            setList(value?.groupInfo?.userInfo?.list)
        }


    override fun convert(holder: BaseViewHolder, item: GroupUserInfoDetail) {
        val imageUserIcon = holder.getView<ImageView>(R.id.iv_icon)
        val textUserName = holder.getView<TextView>(R.id.tv_name)
        val textUserCaptain = holder.getView<TextView>(R.id.tv_captain)
        val textDis = holder.getView<TextView>(R.id.tv_dis)
        val textCal = holder.getView<TextView>(R.id.tv_cal)
        val imageState = holder.getView<ImageView>(R.id.iv_state)
        val textState = holder.getView<TextView>(R.id.tv_state)


        GlideEngine.createGlideEngine().loadImage(BleDeviceManager.context, item.userAvatar ?: "", imageUserIcon)
        // A null userId is checked as an empty string; the badge shows only when groupListInfo
        // reports that user as captain.
        textUserCaptain.visibility = if (groupListInfo?.isCaptain(item.userId ?: "") == true) View.VISIBLE else View.GONE
        textUserName.text = item.userName
        // Distance is divided by 1000 and shown with two decimals, so 1500 becomes 1.50 followed
        // by the km unit; missing data counts as 0.
        textDis.text = String.format("%.02f%s", (item.activityData?.distance ?: 0) / 1000.0, getString(R.string.unit_km))
        textCal.text = String.format("%d%s", (item.activityData?.calorie ?: 0), getString(R.string.unit_kcal))

        // Hidden first so a recycled row does not keep the previous member's text; only the
        // branches below show it again.
        textState.visibility = View.GONE
        // The view's first colours are saved once in a tag so later binds can undo the red name
        // colour used for disconnected members.
        if (textUserName.getTag(R.id.tv_name) == null) textUserName.setTag(R.id.tv_name, textUserName.textColors)
        // Socket status is tested before device status, so a member with both at 0 shows the
        // socket message.
        if (item.socketStatus == 0) {
            imageState.setImageResource(R.drawable.ic_svg_socket_disconnect)
            textUserName.setTextColor(context.resources.getColor(R.color.app_light_red))
            textState.visibility = View.VISIBLE
            textState.text = getString(R.string.group_user_state_socket_dis)
        } else if (item.deviceStatus == 0) {//ble disconnect
            imageState.setImageResource(R.drawable.ic_svg_ble_disconnect)
            textUserName.setTextColor(context.resources.getColor(R.color.app_light_red))
            textState.visibility = View.VISIBLE
            textState.text = getString(R.string.group_user_state_ble_dis)
        } else {
            imageState.setImageResource(R.drawable.ic_svg_all_connect)
            textUserName.setTextColor(textUserName.getTag(R.id.tv_name) as ColorStateList)
            // SOS text wins over any activity status; activityStatus values other than 1, 3, 4 and
            // 5 leave the state line hidden.
            if (item.sosStatus == 1) { //sos
                textState.visibility = View.VISIBLE
                textState.text = getString(R.string.group_user_state_sos)
            } else if (item.activityStatus == 1) {
                textState.visibility = View.VISIBLE
                textState.text = getString(R.string.group_user_state_no_start)
            } else if (item.activityStatus == 3) {
                textState.visibility = View.VISIBLE
                textState.text = getString(R.string.group_user_state_pause)
            } else if (item.activityStatus == 4 || item.activityStatus == 5) {
                textState.visibility = View.VISIBLE
                textState.text = getString(R.string.group_user_state_quit)
            }
        }

    }


}
