/*
 * Tracks one watch connection at a time in two fields, and each connect first releases whatever
 * the previous call left there. On Android 10 and later, a request for the SSID without the
 * internet capability goes to ConnectivityManager, and its callback binds or unbinds the process.
 * On older versions, a WifiConfiguration is added and enabled, and its id is kept so that it can
 * be removed later.
 */
package com.velretra.beidou.watch.wifi.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import com.velretra.beidou.watch.helper.LogUtils

/**
 * Joins the phone to a watch's own Wi-Fi access point for a firmware transfer over SocketClient,
 * and leaves it again. From Android 10 the app asks for the network and binds its sockets to it;
 * below that the network is added to the Wi-Fi settings and removed afterwards.
 */
object WifiUtils {
    private const val TAG = "WifiUtils"
    /**
     * Set only on the Android 10+ path; while non-null, a request is still registered and
     * disconnectWifi must unregister it.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    /**
     * addNetwork returns -1 on failure, which disconnectWifi treats the same as no added network.
     */
    private var legacyNetworkId = -1

    /**
     * 连接手表热点，password为空时按开放热点连接
     */
    fun connectToWifiNetwork(context: Context, ssid: String, password: String) {
        // Clears any earlier request or added network, so both fields then describe only this
        // call.
        disconnectWifi(context)
        LogUtils.d(TAG, "连接WiFi:$ssid")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val specifier = WifiNetworkSpecifier.Builder().setSsid(ssid).apply {
                // An empty password leaves the specifier open; any other password asks for WPA2.
                if (password.isNotEmpty()) setWpa2Passphrase(password)
            }.build()
            // Dropping the internet capability lets the request match an access point that offers
            // no internet.
            val request = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .setNetworkSpecifier(specifier)
                .build()
            val connectivityManager = connectivityManager(context)
            val callback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    // The watch's network has no internet, so sockets are sent there explicitly.
                    connectivityManager.bindProcessToNetwork(network)
                    LogUtils.d(TAG, "WiFi已连接:$ssid")
                }

                // Unbinding sends the process's traffic back to the default network.
                override fun onLost(network: Network) {
                    connectivityManager.bindProcessToNetwork(null)
                    LogUtils.d(TAG, "WiFi已断开:$ssid")
                }

                // Only logged; the callback stays registered until the next disconnectWifi.
                override fun onUnavailable() {
                    LogUtils.e(TAG, "WiFi连接失败:$ssid")
                }
            }
            networkCallback = callback
            connectivityManager.requestNetwork(request, callback)
        } else {
            @Suppress("DEPRECATION")
            val config = WifiConfiguration().apply {
                // WifiConfiguration expects the SSID and the passphrase in double quotes.
                SSID = "\"$ssid\""
                if (password.isEmpty()) {
                    allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                } else {
                    preSharedKey = "\"$password\""
                }
            }
            val wifiManager = wifiManager(context)
            @Suppress("DEPRECATION")
            legacyNetworkId = wifiManager.addNetwork(config)
            // Passing true also asks the system to connect to this network in preference to the
            // other saved ones.
            @Suppress("DEPRECATION")
            wifiManager.enableNetwork(legacyNetworkId, true)
        }
    }

    /**
     * 断开与手表热点的连接
     */
    fun disconnectWifi(context: Context) {
        networkCallback?.let {
            val connectivityManager = connectivityManager(context)
            // Unbinds before unregistering, so no socket stays tied to a network the app has
            // released.
            connectivityManager.bindProcessToNetwork(null)
            connectivityManager.unregisterNetworkCallback(it)
            networkCallback = null
        }
        if (legacyNetworkId != -1) {
            val wifiManager = wifiManager(context)
            @Suppress("DEPRECATION")
            wifiManager.removeNetwork(legacyNetworkId)
            // Lets the phone go back to its usual saved network.
            @Suppress("DEPRECATION")
            wifiManager.reconnect()
            legacyNetworkId = -1
        }
    }

    private fun connectivityManager(context: Context) =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private fun wifiManager(context: Context) =
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
}
