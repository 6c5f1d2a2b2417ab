/*
 * Binds the member list shown when starting a group: numbered rows with avatar, name, captain
 * badge and a delete icon. Setting groupListInfo loads the list and feeds the captain checks, and
 * deletes are reported through onDeleteClickListener.
 */
package com.velretra.beidou.watch.adapter.group

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.data.model.group.GroupListInfo
import com.velretra.beidou.watch.data.model.group.GroupUserInfoDetail
import com.velretra.beidou.watch.helper.GlideEngine

class StartGroupUserAdapter : BaseQuickAdapter<GroupUserInfoDetail, BaseViewHolder>(R.layout.item_group_user) {

    var groupListInfo: GroupListInfo? = null
        set(value) {
            field = value
            setList(value?.groupInfo?.userInfo?.list)
        }

    var onDeleteClickListener: ((GroupUserInfoDetail) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: GroupUserInfoDetail) {
        val textIndex = holder.getView<TextView>(R.id.tv_id)
        val imageUserIcon = holder.getView<ImageView>(R.id.iv_icon)
        val textUserName = holder.getView<TextView>(R.id.tv_name)
        val textUserCaptain = holder.getView<TextView>(R.id.tv_captain)
        val imageDelete = holder.getView<ImageView>(R.id.iv_delete)


        GlideEngine.createGlideEngine().loadImage(BleDeviceManager.context, item.userAvatar ?: "", imageUserIcon)
        // Numbering is 1-based from the item's current position, so the first row shows 1.
        textIndex.text = (getItemPosition(item) + 1).toString()

        textUserCaptain.visibility = if (groupListInfo?.isCaptain(item.userId ?: "") == true) View.VISIBLE else View.GONE
        textUserName.text = item.userName
        // Delete shows only when the viewer is captain and the row is not the captain's own entry.
        if (groupListInfo?.isCaptain == true) {
            imageDelete.visibility = View.VISIBLE
            if (groupListInfo?.isCaptain(item.userId ?: "") == true) {//自己
                imageDelete.visibility = View.GONE
            }
        } else {
            imageDelete.visibility = View.GONE
        }
        // Set again on every bind so a recycled view reports its current item; the listener is
        // read at click time, so it may be assigned later.
        imageDelete.setOnClickListener {
            onDeleteClickListener?.invoke(item)
        }
    }


}
