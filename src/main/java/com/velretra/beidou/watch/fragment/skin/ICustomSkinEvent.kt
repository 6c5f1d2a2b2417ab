/*
 * Callback contract notified with the custom skin item whose view was clicked.
 */
package com.velretra.beidou.watch.fragment.skin

import com.velretra.beidou.watch.data.model.WatchSkinCustomItemInfo

interface ICustomSkinEvent {

    fun onCustomSkinViewClicked(item: WatchSkinCustomItemInfo)
}
