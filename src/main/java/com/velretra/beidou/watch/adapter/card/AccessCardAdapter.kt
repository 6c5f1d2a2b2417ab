/*
 * Binds NFC access card rows. The card type picks an icon and a label, the card name is shown, and
 * a default badge appears only for cards whose defaultFlag is 1.
 */
package com.velretra.beidou.watch.adapter.card

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velretra.base.getString
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.model3000.NfcCardInfo

class AccessCardAdapter(val deviceIndex: Int) :
    BaseQuickAdapter<NfcCardInfo, BaseViewHolder>(R.layout.item_access_card) {

    val TAG: String = "AccessCardAdapter"

    override fun convert(holder: BaseViewHolder, item: NfcCardInfo) {

        // Type 0 is home, 1 is community and 2 is company. Any other value, negatives included,
        // falls back to the generic "other" icon and label.
        if (item.type == 0) {
            val ivIcon = holder.getView<ImageView>(R.id.iv_access_card_icon)
            ivIcon.setImageResource(R.drawable.ic_access_card_home)
            // Label text comes from the base module's getString helper, not from the adapter's
            // context.
            holder.setText(R.id.tv_access_card_type, getString(R.string.card_type_home))
        } else if (item.type == 1) {
            val ivIcon = holder.getView<ImageView>(R.id.iv_access_card_icon)
            ivIcon.setImageResource(R.drawable.ic_access_card_community)
            holder.setText(R.id.tv_access_card_type, getString(R.string.card_type_community))
        } else if (item.type == 2) {
            val ivIcon = holder.getView<ImageView>(R.id.iv_access_card_icon)
            ivIcon.setImageResource(R.drawable.ic_access_card_company)
            holder.setText(R.id.tv_access_card_type, getString(R.string.card_type_company))
        } else {
            val ivIcon = holder.getView<ImageView>(R.id.iv_access_card_icon)
            ivIcon.setImageResource(R.drawable.ic_access_card_other)
            holder.setText(R.id.tv_access_card_type, getString(R.string.other))
        }
        holder.setText(R.id.tv_access_card_name, item.name)
        // GONE removes the badge's space, so rows that are not the default collapse that slot. The
        // badge is set on every bind because views are recycled.
        if (item.defaultFlag == 1) {
            holder.getView<TextView>(R.id.tv_access_card_default).visibility = View.VISIBLE
        } else {
            holder.getView<TextView>(R.id.tv_access_card_default).visibility = View.GONE
        }
    }

}
