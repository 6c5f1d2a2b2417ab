/*
 * Restarts LocationService by stopping it, then starting it with a new explicit intent;
 * requireContext throws unless the fragment is attached.
 */
package com.velretra.beidou.watch.fragment.main

import android.content.Intent
import com.velretra.beidou.watch.service.LocationService

internal fun StateFragment.restartLocationService2() {

    //先把服务杀掉
    requireContext().stopService(Intent(requireContext(), LocationService::class.java))
    //开启定位服务
    val intent = Intent(requireContext(), LocationService::class.java)
    requireContext().startService(intent)
}
