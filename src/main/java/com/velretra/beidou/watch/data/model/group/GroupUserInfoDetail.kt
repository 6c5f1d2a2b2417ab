/*
 * Carries one group member's identity, status codes, activity data and location; every field
 * starts null and is filled in one by one.
 */
package com.velretra.beidou.watch.data.model.group

class GroupUserInfoDetail {
    var userId: String? = null
    var userName: String? = null
    var userAvatar: String? = null
    var sosStatus: Int? = null // SOS状态
    var activityStatus: Int? = null // 运动状态
    var socketStatus: Int? = null // socket连接状态
    var deviceStatus: Int? = null //设备连接状态
    var activityData: GroupActivityInfo? = null
    var location: GroupLocationInfo? = null
}
