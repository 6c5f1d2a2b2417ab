/*
 * Reads a GPX file into a Track that holds one TrackSegment. The constructor rejects a missing
 * path or a directory. readData parses the file into a DOM and walks every element in document
 * order. It takes lat/lon from trkpt points under trk > trkseg and from rtept points under rte.
 * Track and route points all land in the same segment, in file order.
 */
package com.velretra.beidou.watch.gpx_kml

import com.baidu.mapapi.model.LatLng
import com.velretra.beidou.watch.gpx_kml.model.Track
import com.velretra.beidou.watch.gpx_kml.model.TrackSegment
import java.io.File
import java.io.IOException
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import org.w3c.dom.Element
import org.xml.sax.SAXException

class GpxReader(path: String) {
    private val gpxFile: File;

    val TAG = "GpxReader";

    init {

        gpxFile = File(path);
        if (!gpxFile.exists()) {
            throw RuntimeException("File ${path}does not exist.");
        }
        if (gpxFile.isDirectory) {
            throw RuntimeException("The given file is a directory.");
        }

    }

    fun readData(): Track {
        val data = Track();
        try {
            val factory = DocumentBuilderFactory.newInstance()
            // keep the parser from resolving external entities
            try {
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false)
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
                factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false)
            } catch (e: ParserConfigurationException) {
                // not supported by this parser
            }
            val builder = factory.newDocumentBuilder()
            val document = builder.parse(gpxFile)
            // A tag name of "*" yields every element at any depth in document order, so each trk
            // or rte is found however deeply it is nested.
            val elements =
                document.getElementsByTagName("*")//select all sub elements(trk/rte/trkseg/rtept/trkpt).

            // trk, rte, trkseg, rtept, trkpt
            // trk > trkseg > trkpt
            // 创建航迹段
            val trackSegment = TrackSegment()


            for (i in 0 until elements.length) {

                val node = elements.item(i)

                // <trk> </trk>
                if (node.nodeName == "trk") {
                    // Only direct children are examined, and names are compared exactly, so a
                    // namespace-prefixed trkseg or trkpt would not match and its points would be
                    // skipped.
                    val segments = node.childNodes
                    for (k in 0 until segments.length) {

                        val trkseg = segments.item(k)
                        if (trkseg.nodeName == "trkseg") {
                            val trks = trkseg.childNodes
                            for (j in 0 until trks.length) {

                                val nodeOfTrack = trks.item(j)
                                if (nodeOfTrack.nodeName == "trkpt") {

                                    val trkpt = nodeOfTrack as Element
                                    // get longitude and latitude from node.
                                    val latitude = trkpt.getAttribute("lat").toDouble()
                                    val longitude = trkpt.getAttribute("lon").toDouble()
                                    // create a point that has longitude and latitude.
                                    trackSegment.addTrackPoint(LatLng(latitude, longitude))
                                }
                            }

                        }

                    }

                } else if (node.nodeName == "rte") { //<rte> </rte>
                    val rtepts = node.childNodes
                    for (j in 0 until rtepts.length) {

                        val nodeOfTrack = rtepts.item(j)

                        // Route points are read the same way as track points and appended to the
                        // same segment, interleaved by document order.
                        if (nodeOfTrack.nodeName == "rtept") {

                            val trkpt = nodeOfTrack as Element
                            // get longitude and latitude from node.
                            val latitude = trkpt.getAttribute("lat").toDouble()
                            val longitude = trkpt.getAttribute("lon").toDouble()
                            // create a point that has longitude and latitude.
                            trackSegment.addTrackPoint(LatLng(latitude, longitude))
                        }
                    }
                }
            }
            // 将航迹段添加到航迹对象中
            data.addTrackSegment(trackSegment)
            // The track holds the one segment even when no points were found.
            return data;
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: ParserConfigurationException) {
            e.printStackTrace()
        } catch (e: SAXException) {
            e.printStackTrace()
        }
        // Reached only after an I/O, parser configuration or SAX error; the Track is returned
        // without the segment from this parse.
        return data;
    }
}
