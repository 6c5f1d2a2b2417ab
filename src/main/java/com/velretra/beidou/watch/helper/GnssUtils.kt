/*
 * Converts the BD and GPS time values a device reports into hour counts relative to the current
 * system time, then writes a pass flag and one of those counts onto the device object. Device
 * names containing one of five model tags take a branch anchored at the GPS epoch, and all other
 * names use the Unix epoch. All the arithmetic is in whole hours, so sub-hour parts are truncated.
 */
package com.velretra.beidou.watch.helper

import com.velretra.beidou.watch.ble.BaseDeviceInfo
import java.util.Calendar

object GnssUtils {
    val TAG = "GnssUtils"

    /**
     * Decides from the BD and GPS times whether the device's GNSS data needs an update,
     * and stores the result and the valid time on the device.
     */
    fun calTimeDiff(device: BaseDeviceInfo?, bdTime: Long, gpsTime: Long): Boolean {
        if (device == null) {
            return false
        }
        var gnssDiffPass = false
        // Matching is by substring, so any name containing one of these tags takes this branch.
        if (device.name.contains("TA700")
            || device.name.contains("TA2000")
            || device.name.contains("TA610")
            || device.name.contains("TA600")
            || device.name.contains("TA900")
        ) {
            val systemMillis: Long = Calendar.getInstance().timeInMillis
            // This is the zone offset in whole hours, without daylight saving: an offset of
            // 28,800,000 ms gives 8.
            var systemDiffUnix: Long = Calendar.getInstance().get(Calendar.ZONE_OFFSET) / 3600_000L
            val bdMillis: Calendar = Calendar.getInstance()
            bdMillis.clear()
            bdMillis.set(1980, 0, 6, 0, 0, 0)
            // These are the hours elapsed from the epoch set above until now.
            val bdMillisOffsetWithUnix = (systemMillis - bdMillis.timeInMillis) / 3600_000
            // Models containing TA906 use the raw value with no conversion.
            val bdSendUnix = if (device.model?.contains("TA906") == true) {
                bdTime
            } else {
                bdTime - bdMillisOffsetWithUnix + systemDiffUnix + 6
            }
            // Despite the names, the first value holds whole days and the second the leftover
            // hours: bdSendUnix = 30 gives 1 and 6.
            val bdPassUnixNoDaysHours = bdSendUnix / 24
            val bdPassUnixNoDaysDays = bdSendUnix % 24
            // The check passes for an unset BD time or a converted value of up to 12 hours within
            // day zero. A value of 10 passes, while 30 fails because it spans a day.
            if (bdTime <= 0L || (bdPassUnixNoDaysHours == 0L && bdPassUnixNoDaysDays <= 12L)) {
                gnssDiffPass = true
            }
            val gnssSendUnix = if (device.model?.contains("TA906") == true) {
                gpsTime
            } else {
                gpsTime - bdMillisOffsetWithUnix + systemDiffUnix + 6
            }
            val gnssPassUnixNoDaysDays = gnssSendUnix / 24
            // The GPS check is looser and passes anything under two days: 47 gives 1 and passes,
            // while 48 gives 2 and fails.
            if (gpsTime <= 0L || gnssPassUnixNoDaysDays < 2L) {
                gnssDiffPass = true
            }
            device.isGnssUpdate = gnssDiffPass
            // The value stored is the converted GPS hour count, not the BD one.
            device.gnssValideTime = gnssSendUnix
        } else {
            val systemMillis: Long = Calendar.getInstance().timeInMillis
            var systemDiffUnix: Long = Calendar.getInstance().get(Calendar.ZONE_OFFSET) / 3600_000L
            val bdMillis: Calendar = Calendar.getInstance()
            bdMillis.clear()
            bdMillis.set(1970, 0, 1, 0, 0, 0)
            val bdMillisOffsetWithUnix = (systemMillis - bdMillis.timeInMillis) / 3600_000
            val gnssSendUnix =
                gpsTime + systemDiffUnix - bdMillisOffsetWithUnix
            // In this branch the BD time is compared raw, with no epoch conversion.
            if (gnssSendUnix < 24 || bdTime < 24) {
                gnssDiffPass = true
            }
            device.gnssValideTime = gnssSendUnix
            device.isGnssUpdate = gnssDiffPass
        }
        return gnssDiffPass
    }
}
