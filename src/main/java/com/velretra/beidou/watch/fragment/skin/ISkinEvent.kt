/*
 * Callback contract notified with the skin item whose view was clicked.
 */
package com.velretra.beidou.watch.fragment.skin

import com.velretra.beidou.watch.data.model.WatchSkinItemInfo

interface ISkinEvent {

    fun onSkinViewClicked(item: WatchSkinItemInfo)
}
