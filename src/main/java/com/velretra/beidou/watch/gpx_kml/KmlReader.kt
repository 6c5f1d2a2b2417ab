/*
 * Reads the line geometry of a KML file into a Track. readData parses the file into a DOM and
 * scans every element. Each Placemark contributes the coordinates of its direct LineString
 * children. Each Folder contributes the gx:coord values of gx:Track elements in its direct
 * Placemark children. All points go into one TrackSegment. listNodes is a separate dom4j walk that
 * appends LineString points to latLngList instead of building a Track.
 */
package com.velretra.beidou.watch.gpx_kml

import com.baidu.mapapi.model.LatLng
import com.velretra.beidou.watch.gpx_kml.model.Track
import com.velretra.beidou.watch.gpx_kml.model.TrackSegment
import java.io.File
import java.io.IOException
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import org.dom4j.Element
import org.xml.sax.SAXException

class KmlReader(path: String) {


    private val kmlFile: File;

    val TAG = "KmlReader";
    /**
     * Last point produced by listNodes; readData does not use it.
     */
    private var latLng: LatLng? = null
    /**
     * Filled only by listNodes and never cleared here, so walking a second tree appends to the
     * points of the first.
     */
    var latLngList: MutableList<LatLng>? = mutableListOf()


    /**
     * Rejects a missing path or a directory with a RuntimeException before any parsing.
     */
    init {
        kmlFile = File(path);


        if (!kmlFile.exists()) {
            throw RuntimeException("File ${path}does not exist.");
        }
        if (kmlFile.isDirectory) {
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
            val document = builder.parse(kmlFile)
            var nodes = document.getElementsByTagName("*")

            val trackSegment = TrackSegment()
            // Every element is visited. A Placemark nested in a Folder is therefore also checked
            // here for LineString children. A Placemark holding a gx:Track is read only through
            // the Folder branch below.
            for (i in 0 until nodes.length) {
                val node = nodes.item(i)
                if (node.nodeName == "Placemark") {
                    val itemPlaces = node.childNodes
                    for (k in 0 until itemPlaces.length) {

                        val itemPlace = itemPlaces.item(k)
                        if (itemPlace.nodeName == "LineString") {
                            val items = itemPlace.childNodes
                            for (j in 0 until items.length) {
                                val nodeItem = items.item(j)
                                if (nodeItem.nodeName == "coordinates") {
                                    val coordinates = nodeItem.textContent
                                    // KML tuples are "lon,lat[,alt]" separated by whitespace, so index
                                    // 1 is latitude. Empty tokens from leading or trailing whitespace
                                    // split into one part and are skipped.
                                    coordinates.split(Regex("\\s+")).forEach {
                                        val latLng = it.split(",") ?: null
                                        // Example: "116.39,39.91,0" splits into three parts,
                                        // giving latitude 39.91 and longitude 116.39.
                                        if (latLng == null || latLng.size < 2) {
                                            return@forEach
                                        }
                                        val latitude = latLng[1].toDouble()
                                        val longitude = latLng[0].toDouble()

                                        trackSegment.addTrackPoint(LatLng(latitude, longitude))
                                    }
                                }
                            }
                        }
                    }
                }
                else if (node.nodeName == "Folder") {
                    // Only Placemarks that are direct children of this Folder are searched; nested
                    // Folders are handled when the outer loop reaches them.
                    val itemPlaces = node.childNodes
                    for (k in 0 until itemPlaces.length) {

                        val itemPlace = itemPlaces.item(k)
                        if (itemPlace.nodeName == "Placemark") {
                            val gxTracks = itemPlace.childNodes
                            for (l in 0 until gxTracks.length) {
                                val gxTrack = gxTracks.item(l)
                                if (gxTrack.nodeName == "gx:Track")
                                {
                                    val trackTypes = gxTrack.childNodes
                                    for (m in 0 until trackTypes.length) {
                                        val trackType = trackTypes.item(m)
                                        if (trackType.nodeName == "gx:coord") {

                                            val coordinates = trackType.textContent
                                            // gx:coord holds "longitude latitude altitude"
                                            val latLng = coordinates.split(" ")
                                            // Example: "116.39 39.91 50" gives latitude 39.91 and
                                            // longitude 116.39; values with fewer than two parts
                                            // are dropped.
                                            if (latLng.size >= 2) {
                                                val latitude = latLng[1].toDouble()
                                                val longitude = latLng[0].toDouble()
                                                trackSegment.addTrackPoint(LatLng(latitude, longitude))
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // LineString points and gx:Track points share this one segment, ordered as their
            // elements appear in the file.
            data.addTrackSegment(trackSegment)
            return data;
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: ParserConfigurationException) {
            e.printStackTrace()
        } catch (e: SAXException) {
            e.printStackTrace()
        }
        // Reached only after an I/O, parser configuration or SAX error; the Track is returned
        // without the segment.
        return data;
    }


    /**
     * Depth-first walk of a dom4j element tree. A Placemark's LineString coordinates are appended
     * to latLngList, then every child element is visited recursively. Placemarks at any depth are
     * collected in document order.
     */
    fun listNodes(node: Element) {
        try {

            if ("Placemark" == node.name) {
                val iterator = node.elementIterator("LineString")
                while (iterator.hasNext()) {

                    val item = iterator.next() as Element

                    val coordinates = item.elementText("coordinates");
                    coordinates.split(Regex("\\s+")).forEach {
                        val latLng = it.split(",") ?: null
                        if (latLng == null || latLng.size < 2) {
                            return@forEach
                        }
                        val latitude = latLng[1].toDouble()
                        val longitude = latLng[0].toDouble()
                        this.latLng = LatLng(latitude, longitude);
                        // If latLngList has been set to null, the point is dropped without error.
                        latLngList?.add(this.latLng!!)
                    }
                }
            }
        } catch (e: Exception) {
            // Handle the exception here
            e.printStackTrace()
        }
        // Recursion still runs when the Placemark handling above fails, because its exceptions are
        // caught and printed; points added before the failure stay in latLngList.
        val iterator = node.elementIterator()
        while (iterator.hasNext()) {
            val item = iterator.next() as Element

            listNodes(item)
        }
    }
}
