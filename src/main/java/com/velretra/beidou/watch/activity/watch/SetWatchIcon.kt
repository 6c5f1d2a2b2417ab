package com.velretra.beidou.watch.activity.watch

/***
 * 设置手表图片
 * @param id 图片资源id
 */
suspend fun SearchDeviceActivity.setWatchIcon(id: Int) {
    // This touches the view directly, so call it on the main thread.
    binding.watchImageView.setImageResource(id)
}
