/*
 * Shows sport records as expandable month groups, choosing each row's provider by the node's
 * class: month headers and the records beneath them.
 */
package com.velretra.beidou.watch.adapter.sport

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode

class SportAdapter : BaseNodeAdapter() {

    init {
        addNodeProvider(SportTitleProvider())
        addNodeProvider(SportItemsProvider())
    }

    /**
     * Type 1 must equal SportTitleProvider.itemViewType; nodes of any other class get -1.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val node = data[position]
        return if (node is SportTitleBean) {
            1
        } else if (node is SportListDataItems) {
            2
        } else {
            -1
        }
    }

    companion object {
        val EXPAND_COLLAPSE_PAYLOAD = 110
    }
}
