/*
 * Asks the skin view model for the user's dials only when the bound device name contains TA700 or
 * TA3000.
 */
package com.velretra.beidou.watch.activity.customdial

internal fun WatchSkinHistory700Activity.fetchUserDialsForInitData() {
    //发送请求 （仅名称含TA700或TA3000的设备获取用户表盘列表）
    if (bondDevice?.name?.contains("TA700") == true) {
        // Both device branches send the same arguments, and a null device or name sends nothing.
        skinViewModel.getUserDial(bondDevice,300,1)
    }else{
        if (bondDevice?.name?.contains("TA3000") == true) {
            skinViewModel.getUserDial(bondDevice,300,1)
        }
    }
}
