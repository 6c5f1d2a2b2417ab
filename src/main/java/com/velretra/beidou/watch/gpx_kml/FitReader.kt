/*
 * Extracts GPS positions from a FIT activity file as map coordinates. The constructor only checks
 * that its path names an existing file that is not a directory. parseFitFile decodes the file at
 * its own filePath argument with the Garmin FIT SDK, collects the position of each record message
 * into a list, and hands the whole list to the callback once decoding finishes.
 */
package com.velretra.beidou.watch.gpx_kml

import com.baidu.mapapi.model.LatLng
import com.garmin.fit.Decode
import com.garmin.fit.Mesg
import com.garmin.fit.MesgListener
import java.io.File
import java.io.FileInputStream

class FitReader(val path: String) {
    private val fitFile: File;

    val TAG = "FitReader";

    /**
     * Fails fast with a RuntimeException, so a missing path or a directory is rejected before any
     * parse.
     */
    init {

        fitFile = File(path);
        if (!fitFile.exists()) {
            throw RuntimeException("File ${path}does not exist.");
        }
        if (fitFile.isDirectory) {
            throw RuntimeException("The given file is a directory.");
        }
    }

    fun parseFitFile(filePath: String, callback: (List<LatLng>) -> Unit) {
        try {
            val decode = Decode()
            val gpsPoints = mutableListOf<LatLng>()

            decode.addListener(object : MesgListener {

                override fun onMesg(mesg: Mesg) {

                    if (mesg.name == "record")

                    {

                        val lat = mesg.getField("position_lat")?.getDoubleValue()

                        val long = mesg.getField("position_long")?.getDoubleValue()
                        if (lat != null && long != null) {
                            // FIT positions are in semicircles; convert to degrees
                            val latDegrees = lat / 1.19304647111E7
                            val longDegrees = long / 1.19304647111E7
                            gpsPoints.add(LatLng(latDegrees, longDegrees))
                        }
                            ;

                    }

                }

            })

            // Decode.read calls onMesg for each message while it reads, so the list is complete
            // only after this returns; use closes the stream.
            FileInputStream(File(filePath)).use { decode.read(it) }
            callback(gpsPoints)

        } catch (e: Exception) {

            // On any failure the callback is never invoked, so the caller gets no list at all
            // rather than a partial one.
            e.printStackTrace()

        }
    }
}
