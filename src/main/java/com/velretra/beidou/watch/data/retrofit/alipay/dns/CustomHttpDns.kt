/*
 * Resolves hostnames for OkHttp by passing them unchanged to the system resolver.
 */
package com.velretra.beidou.watch.data.retrofit.alipay.dns

import java.net.InetAddress
import okhttp3.Dns

class CustomHttpDns: Dns {

    override fun lookup(hostname: String): List<InetAddress> {
        return Dns.SYSTEM.lookup(hostname)
    }
}
