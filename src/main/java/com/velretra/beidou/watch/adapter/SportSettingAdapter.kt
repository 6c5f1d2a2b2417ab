/*
 * Renders sport setting options as either a switch row or a text row, chosen by matching each
 * option's itemType against the ItemType values. Taps on the value view are reported through the
 * base adapter's child-click handling.
 */
package com.velretra.beidou.watch.adapter

import android.widget.Switch
import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.data.model.SportSettingOption

class SportSettingAdapter : BaseMultiItemQuickAdapter<SportSettingOption, BaseViewHolder>(null) {
    enum class ItemType(val value: Int) {
        TYPE_SWITCHER(0),
        TYPE_TEXT(1),
    }

    init {
        addItemType(ItemType.TYPE_SWITCHER.value, R.layout.view_sport_setting_switcher)
        addItemType(ItemType.TYPE_TEXT.value, R.layout.view_sport_setting_text)

        // Registering this view id routes its taps to the adapter's child-click listener set by
        // the caller.
        addChildClickViewIds(R.id.optionValueView)
    }

    override fun convert(holder: BaseViewHolder, item: SportSettingOption) {
        // An itemType other than 0 or 1 falls through and binds nothing.
        when (item.itemType) {
            ItemType.TYPE_SWITCHER.value -> {
                holder.getView<TextView>(R.id.optionNameView).text = item.name
                // The switch is on only when value is exactly "1"; null or any other string leaves
                // it off.
                holder.getView<Switch>(R.id.switcher).isChecked = ("1" == item.value)
            }
            ItemType.TYPE_TEXT.value -> {
                holder.getView<TextView>(R.id.optionNameView).text = item.name
                holder.getView<TextView>(R.id.optionValueView).text = item.value
            }
        }

    }
}
