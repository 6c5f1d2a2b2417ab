package com.velretra.common.utils

import java.net.NetworkInterface

object NetUtils {

    /** MAC of the wired interface (eth0) as XX:XX:XX:XX:XX:XX; "" when there is none. */
    fun getLANMac(): String = getMac("eth0")

    /** MAC of the Wi-Fi interface (wlan0); "" when there is none. */
    fun getWifiMac(): String = getMac("wlan0")

    private fun getMac(name: String): String = try {
        NetworkInterface.getByName(name)?.hardwareAddress?.joinToString(":") { String.format("%02X", it) } ?: ""
    } catch (e: Exception) {
        ""
    }
}
