/*
 * Generic callback for a tapped list item and for a reload request.
 */
package com.velretra.beidou.watch.adapter.listener

interface ItemClickListener<T> {
    /**
     * recyclerView item点击事件
     */
    fun onItemClickListener(data: T)

    /**
     * 重新加载
     */
    fun onReloadItemClickListener()
}
