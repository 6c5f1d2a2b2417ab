/*
 * Reports whether the active network uses a Wi-Fi, cellular or Ethernet transport, and resolves
 * host names to IP address strings with InetAddress. Failures are logged and turned into null or
 * an empty list instead of being thrown. The suspend variants run the blocking DNS lookup on
 * Dispatchers.IO. getIpAddressByHost delegates to the sync method, while getAllIpAddressesByHost
 * repeats the checks itself.
 */
package com.velretra.beidou.watch.data.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log

import java.net.InetAddress
import java.net.UnknownHostException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object NetworkUtils {
    val TAG = "NetworkUtils"
    
    /**
     * 检查网络是否可用
     * @param context 上下文
     * @return 网络可用返回true，否则返回false
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        
        // If there is no active network, or its capabilities cannot be read, the result is false.
        // A network with none of the three transports below, such as Bluetooth only, also yields
        // false.
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            else -> false
        }
    }
    
    /**
     * This blocks the calling thread during the lookup. It returns the first address in resolver
     * order, which may be IPv4 or IPv6. Only UnknownHostException is caught, so other exceptions
     * reach the caller.
     */
    fun getIpAddressByHostSync(host: String?): String? {
        if (host.isNullOrEmpty()) {
            Log.e(TAG, "主机名为空")
            return null
        }

        return try {
            val addresses = InetAddress.getAllByName(host)
            if (addresses.isNotEmpty()) {
                addresses[0].hostAddress
            } else {
                null
            }
        } catch (e: UnknownHostException) {
            Log.e(TAG, "解析域名失败: ${e.message}")
            null
        }
    }
    
    /**
     * 获取指定域名的IP地址
     * @param host 域名地址
     * @return 返回IP地址，如果解析失败则返回null
     */
    suspend fun getIpAddressByHost(host: String?): String? {
        return withContext(Dispatchers.IO) { // 切换到IO线程
            getIpAddressByHostSync(host)
        }
    }

    
    /**
     * 获取指定域名的所有IP地址
     * @param host 域名地址
     * @return 返回IP地址列表，如果解析失败则返回空列表
     */
    suspend fun getAllIpAddressesByHost(host: String?): List<String> {
        return withContext(Dispatchers.IO) { // 切换到IO线程
            if (host.isNullOrEmpty()) {
                Log.e(TAG, "主机名为空")
                return@withContext emptyList()
            }
            
            try {
                val addresses = InetAddress.getAllByName(host)
                // mapNotNull drops entries whose hostAddress is null, so the list can be shorter
                // than the resolved array.
                addresses.mapNotNull { it.hostAddress }
            } catch (e: UnknownHostException) {
                Log.e(TAG, "解析域名失败: ${e.message}")
                emptyList()
            }
        }
    }
}
