/*
 * Connects a location callback to a suspended coroutine. When a fix arrives, it stores the city in
 * GlobalObject.locationCity with one trailing "市" removed. It then resumes the waiting
 * continuation with that stored value.
 */
package com.velretra.beidou.watch.activity.base

import com.baidu.location.Address
import com.baidu.mapapi.model.LatLng
import com.velretra.beidou.watch.global.GlobalObject
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * LocationCityListener类实现了LocationListener接口，用于处理位置信息更新事件
 *
 * @param continuation 是一个可取消的延续对象，用于在定位回调后恢复协程的执行
 */
class LocationCityListener(private val continuation: CancellableContinuation<String>) :
    GlobalObject.LocationListener {
    /**
     * 当定位信息更新时的回调方法
     *
     * @param index 回调传入的索引
     * @param latLng 经纬度坐标对象，包含定位的经纬度信息
     * @param address 地址信息对象，包含定位的地址详细信息
     * @param altitude 高度信息，定位的海拔高度
     * @param error 错误信息字符串，如果定位失败，会包含错误描述
     */
    override fun onLocationListener(
        index: Int,
        latLng: LatLng?,
        address: Address?,
        altitude: Double?,
        error: String?
    ) {
        // 当位置信息更新时，根据获取到的地址信息更新全局的城市信息
        if (address?.city.isNullOrEmpty().not()) {
            val city = address?.city
            // Drops only the final "市", so "北京市" becomes "北京", while a name without that suffix is
            // stored unchanged.
            GlobalObject.locationCity = when (city?.endsWith("市")) {
                true -> {
                    city.substring(0, city.length - 1)
                }

                else -> {
                    city ?: ""
                }
            }
        }
        // 如果continuation已经激活，则在协程中恢复执行，并返回定位到的城市信息
        if (continuation.isActive) {
            continuation.resume(GlobalObject.locationCity)
        }
    }

}
