/*
 * Lists map search results, filling each item_map_search row with the result's name and address.
 */
package com.velretra.beidou.watch.adapter.map

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velretra.beidou.watch.R

class SearchAdapter : BaseQuickAdapter<MapSearchInfo, BaseViewHolder>(R.layout.item_map_search) {

    /**
     * Binding only sets the two text fields; this adapter attaches no click handling.
     */
    override fun convert(holder: BaseViewHolder, item: MapSearchInfo) {
        holder.setText(R.id.tv_search_name, item.name)
        holder.setText(R.id.tv_search_address, item.address)
    }

}
