/*
 * Callback interface notified when a scrolling list reaches its bottom.
 */
package com.velretra.beidou.watch.adapter.listener

interface BottomListener {
    /**
     * 滚动到底部
     */
    fun onScrollToBottom()
}
