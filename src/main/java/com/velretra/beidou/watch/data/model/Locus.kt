/*
 * Holds one track. fastjson fills it from server JSON, and several string setters parse comma
 * lists into trackPositions, hrList and speedList as a side effect. For the watch,
 * navigationBleData packs the points as 8-byte longitude/latitude floats, thinning them first when
 * there are more than 2800. getHeaderData builds a 139-byte header, and allData joins the two.
 * convertToMap turns the track into upload fields, and generateKml, generateGpx and generateFit
 * write trackPositions to files under the app's external track folder. The parsing setters append
 * to their lists, and reading navigationBleData can replace trackPositions.
 */
package com.velretra.beidou.watch.data.model

import android.app.Application
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.annotation.JSONField
import com.baidu.mapapi.model.LatLng
import com.garmin.fit.DateTime
import com.garmin.fit.FileEncoder
import com.garmin.fit.FileIdMesg
import com.garmin.fit.Fit
import com.garmin.fit.RecordMesg
import com.velretra.base.data.RetrofitEntity
import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.helper.MapUtils
import com.velretra.common.utils.ByteArrayUtils
import com.velretra.common.utils.CommonUtils
import com.velretra.common.utils.FileUtils
import com.velretra.common.utils.toBinaryByteArray
import java.io.File
import java.io.FileOutputStream
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.ceil
import kotlin.math.floor
import org.dom4j.DocumentHelper
import org.dom4j.QName
import org.dom4j.io.OutputFormat
import org.dom4j.io.XMLWriter

class Locus : IBleData(),RetrofitEntity {

    companion object{
        const val GPS_BYTES_SIZE = 8
        /**
         * Each navigation point uses TRACK_BYTES_SIZE / 3 = 8 bytes: a 4-byte longitude float
         * followed by a 4-byte latitude float.
         */
        const val TRACK_BYTES_SIZE = 24
        const val STATUS_PUBLISHED = 1
        const val STATUS_NOT_PUBLISHED = 2

        @Retention(AnnotationRetention.SOURCE)
        annotation class LocusStatus
    }

    @JSONField(alternateNames = ["locusId", "id"])
    var id: Int = 0
    @JSONField(name = "userId")
    var userId: String? = ""
    @JSONField(name = "userName")
    var publisher: String? = ""
        set(value) {
            // Null or empty becomes "", and names longer than 10 characters keep their first 10,
            // so "abcdefghijkl" is stored as "abcdefghij".
            field = if (value == null || value.isEmpty())
                ""
            else
                if (value.length > 10)
                    value.substring(0..9)
                else value
        }

    @JSONField(name = "userAvatar")
    var publisherAvatar: String? = ""
    @JSONField(name = "locusName")
    var name: String? = ""

    @JSONField(name = "timeLength")
    var timeLength: Int = 0
            set(value) {
                // Also derives time by dividing by 3600 with one decimal: 5400 gives "1.5" and 100
                // gives "0.0".
                time = DecimalFormat("0.0").format(value / 3600F)
                field = value
            }

    @JSONField(name = "firstLatitude")
    var firstLatitude: Double = 0.0
    @JSONField(name = "firstLongitude")
    var firstLongitude: Double = 0.0
    @JSONField(alternateNames = ["trackPosition","gpsData"])
    var trackPositionStr: String? = ""
        set(value) {
            // Parses "lon,lat,lon,lat,..." pairs, with even indexes as longitude and odd indexes
            // as latitude. A trailing unpaired value is ignored, and nothing is parsed for null or
            // empty input.
            if (!(value == null || value.isEmpty())) {
                val temList = mutableListOf<LatLng>()
                val splits = value.split(",")
                val positionSingle = mutableListOf<Double>()
                val positionDouble = mutableListOf<Pair<Double,Double>>()
                if (splits.isNotEmpty()) {
                    (0 until splits.size / 2).forEach {
                        val latitude = splits[it * 2 + 1]
                        val lontitude = splits[it * 2]
                        // Pairs are dropped when they are not decimal numbers, lie outside
                        // ±180/±90, or have a zero coordinate, so "116.4,39.9,0,39.9" keeps only
                        // the first point.
                        if (CommonUtils.isDecimalNumber(latitude) && CommonUtils.isDecimalNumber(lontitude)) {
                            val latitudeDouble = latitude.toDouble()
                            val lontitudeDouble = lontitude.toDouble()
                            if (lontitudeDouble != 0.0 &&
                                lontitudeDouble >= -180.0 &&
                                lontitudeDouble <= 180.0 &&
                                latitudeDouble != 0.0 &&
                                latitudeDouble >= -90.0 &&
                                latitudeDouble <= 90.0){
                                // A point is skipped when the last kept point's longitude exceeds
                                // it by more than 10, or the last kept latitude exceeds it by more
                                // than 5. The differences are signed, so jumps in the other
                                // direction are kept.
                                if (temList.isNotEmpty() && (temList.last().longitude - lontitudeDouble > 10 || temList.last().latitude - latitudeDouble > 5)){
                                } else {
                                    temList += com.baidu.mapapi.model.LatLng(latitudeDouble, lontitudeDouble)
                                    // Appends to trackPositions without clearing it, so setting
                                    // the string again adds the same points a second time.
                                    trackPositions += com.baidu.mapapi.model.LatLng(latitudeDouble, lontitudeDouble)
                                }
                            }
                        }
                    }
                }
            }
            // The raw string is stored unchanged, including any pairs that were dropped.
            field = value
        }

    /**
     * Excluded from JSON in both directions; these are the parsed points that the BLE, coordinate
     * conversion and export code read.
     */
    @JSONField(deserialize = false,serialize = false)
    var trackPositions: ArrayList<LatLng> = arrayListOf()

    @JSONField(deserialize = false,serialize = false)
    var hrStr: String? = ""
        set(value) {
            // Each comma item must be an integer, because toInt throws NumberFormatException
            // otherwise; "80," fails on its empty last item. Values are appended to hrList without
            // clearing it.
            if (!(value == null || value.isEmpty())) {
                val splits = value.split(",")
                if (splits.isNotEmpty()) {
                    splits.forEach {
                        hrList.add(it.toInt())
                    }
                }
            }
            field = value
        }

    @JSONField(deserialize = false,serialize = false)
    var hrList = arrayListOf<Int>()


    @JSONField(deserialize = false,serialize = false)
    var speedStr: String? = ""
        set(value) {
            if (!(value == null || value.isEmpty())) {
                val splits = value.split(",")
                if (splits.isNotEmpty()) {
                    splits.forEach {
                        // Non-numeric items become 0 and the others are divided by 10, so "55,x"
                        // appends 5.5 and 0.0 to speedList without clearing it.
                        val speed = it.toFloatOrNull() ?: 0.0f
                        speedList.add(if (speed != 0.0f) speed / 10 else 0.0f)
                    }
                }
            }
            field = value
        }

    @JSONField(deserialize = false,serialize = false)
    var speedList = arrayListOf<Float>()

    @JSONField(name = "trackPlacemarks")
    var trackPlacemarksStr: String? = ""
        set(value) {
            // A parse failure is swallowed and leaves trackPlaceMarkers as it was, while the raw
            // string is still stored.
            try {
                val trackPlaceMakers = JSON.parseArray(value, TrackPlaceMarker::class.java)
                this.trackPlaceMarkers = trackPlaceMakers
            } catch (e: Exception) {
            }
            field = value
        }

    @JSONField(deserialize = false,serialize = false)
    var trackPlaceMarkers: List<TrackPlaceMarker> = arrayListOf()

    @JSONField(alternateNames = ["moveType", "sportType"])
    var sportType: String = ""
    @JSONField(name = "city")
    var city: String? = ""
    @JSONField(name = "praiseCount")
    var praiseCount: Int = 0
    @JSONField(name = "collectionCount")
    var collectionCount: Int = 0

    @JSONField(alternateNames = ["locusDistance", "distance"])
    var distanceStr: String? = ""
        set(value) {
            field = value
            // distance is value / 100 / 1000 with one decimal, so "250000" gives "2.5"; null or
            // non-numeric input gives "0.0".
            distance = try {
                "%.1f".format(value!!.toFloat() / 100 / 1000)
            } catch (e: Exception) {
                "0.0"
            }
        }

    @JSONField(deserialize = false,serialize = false)
    var distance: String = ""

    /**
     * Set by the timeLength setter.
     */
    @JSONField(deserialize = false,serialize = false)
    var time: String = ""
    @JSONField(name = "thumbNailurl")
    var poster: String = ""
    @JSONField(alternateNames = ["locateAddr", "address"])
    var address: String? = ""

    /**
     * Defaults to STATUS_PUBLISHED; convertToMap sends a literal 1 rather than this field.
     */
    @JSONField(name = "status")
    var status: Int = STATUS_PUBLISHED


    @JSONField(name = "avermatchSpeed")
    var avermatchSpeed: String? = ""
    @JSONField(name = "isPraise")
    var praised: Int = 0

    @JSONField(name = "isCollect")
    var collected: Int = 0

    /**
     * Read from either key with this pattern; convertToMap formats it with the same pattern and
     * needs it non-null.
     */
    @JSONField(alternateNames = ["startTime", "startSportTime"], format = "yyyy-MM-dd HH:mm:ss")
    var startTime: Date? = null

    var isChecked: Boolean = false

    /**
     * requestCode starts at 140, and isError stays true until parseBleObject resets it.
     */
    override var requestCode : Int? = 140

    override var responseCode: Int? = null

    override var isError: Boolean = true

    /**
     * serialize = false stops fastjson from treating this is-prefixed method as a getter and
     * writing it out.
     */
    @JSONField(serialize = false)
    override fun isRemoveNullValue() = super<RetrofitEntity>.isRemoveNullValue()

    override fun toString(): String {
        return "Locus(id=$id, userId='$userId', publisher='$publisher', publisherAvatar='$publisherAvatar', time='$time', startTime=$startTime, isPraise=$praised, isCollect=$collected, name='$name', sportType='$sportType', trackPositions=$trackPositions" +
                ",trackPositionStr=$trackPositionStr" +
                ", trackPlaceMarkers=$trackPlaceMarkers" +
                ", city='$city', praiseCount=$praiseCount, collectionCount=$collectionCount, distance='$distance', timeLength=$timeLength, poster='$poster', address=$address, status=$status" +
                " , trackPlacemarksStr=$trackPlacemarksStr" +
                " )"
    }

    /**
     * Sent on the FLASH channel. getBleBytes ignores deviceName and returns only the 139-byte
     * header, not the points.
     */
    override val type: BleChannelType get() = BleChannelType.FLASH

    override fun getBleBytes(deviceName: String) = getHeaderData()


    /**
     * Thins locus.trackPositions and returns the same locus, keeping its first and last points.
     * navigationBleData calls it only when there are more than 2800 points.
     */
    fun traceExtraction(locus: Locus): Locus {
        val tempList = arrayListOf<LatLng>()
        val locusSize = locus.trackPositions.size
        val remainder = locusSize / 2800
        // Below 5600 points (size / 2800 under 2) this is drop mode: every interior index that is
        // a multiple of needPick is removed. needPick is at least 2, so at most about half the
        // points go.
        if (remainder < 2) {
            //取余后小于2的轨迹线
            val surplus = locusSize % 2800
            // With 4000 points, surplus is 1200 and chaju is 3998 / 1200 ≈ 3.33, so needPick is 3.
            // Indices 3, 6, …, 3996 are dropped and 2668 points remain.
            val chaju = (locusSize - 2).toFloat() / surplus
            val needPick: Int = floor(chaju).toInt().coerceAtLeast(2)
            var chajuIndex = 1
            for (i in 0 until locusSize) {
                if (i == 0 || i == locusSize - 1) {
                    tempList.add(locus.trackPositions[i])
                } else {
                    // chajuIndex advances on each match, so the next dropped index is always the
                    // next multiple of needPick.
                    if (i == chajuIndex * needPick) {
                        chajuIndex++
                    } else {
                        tempList.add(locus.trackPositions[i])
                    }
                }
            }
        } else {
            // From 5600 points on this is keep mode: only interior indices needPick * k survive,
            // with k starting at floor((size - 2800) / 2800). With 6000 points, needPick is 3 and
            // k starts at 1, which keeps 3, 6, …, 5997 plus both ends, 2001 points.
            val needPick: Int = ceil((locusSize / 2800.0f)).toInt()
            // Here size is at least 5600, so the starting k is at least 1. Larger tracks also skip
            // the first multiples: 8400 points start at index 6.
            var chajuIndex = floor(((locusSize - 2800) / 2800.0f)).toInt()
            for (i in 0 until locusSize) {
                if (i == 0 || i == locusSize - 1) {
                    tempList.add(locus.trackPositions[i])
                } else {
                    if (i == needPick * chajuIndex) {
                        chajuIndex++
                        tempList.add(locus.trackPositions[i])
                    }
                }
            }
        }
        // Replaces the list rather than editing it, so anyone holding the old list still sees
        // every point.
        locus.trackPositions = tempList
        return locus
    }



    /**
     * 导航的蓝牙数据
     */
    val navigationBleData: ByteArray get() {
        // traceExtraction mutates this, so reading the property can replace trackPositions with
        // the thinned list. A later read sees the reduced points, e.g. 6000 become 2001, which are
        // not thinned again.
        val resultLocus = if (trackPositions.size > 2800) traceExtraction(this) else this

        var currentIndex = 0
        // 8 bytes per point, so 2001 points give 16008 bytes and an empty track gives an empty
        // array.
        val result = ByteArray(resultLocus.trackPositions.size * TRACK_BYTES_SIZE / 3)

        resultLocus.trackPositions.forEach { latlng ->
            val byteArray = ByteArray(TRACK_BYTES_SIZE / 3)
            // Coordinates are narrowed to Float before encoding, which keeps only about seven
            // significant digits.
            val lons = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(latlng.longitude.toFloat())
                .array()
            System.arraycopy(lons, 0, byteArray, 0, 4)
            val lats = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(latlng.latitude.toFloat())
                .array()
            System.arraycopy(lats, 0, byteArray, 4, 4)
            // currentIndex * 8 is this point's offset in result.
            System.arraycopy(byteArray, 0, result, currentIndex * TRACK_BYTES_SIZE / 3, TRACK_BYTES_SIZE / 3)
            currentIndex++
        }
        return result
    }




    /**
     * Converts each point in place through MapUtils. Nothing records that it ran, so every call
     * converts the points again.
     */
    fun gcj2ToWGS() {
        val size = trackPositions.size
        for (i in 0 until size){
            val lng = trackPositions[i]
            val wgs84Lat = MapUtils.GCJ2WGSLat(lng.latitude,lng.longitude)
            val wgs84Lon = MapUtils.GCJ2WGSLon(lng.latitude,lng.longitude)
            trackPositions[i] = LatLng(wgs84Lat, wgs84Lon)
        }
    }


    /**
     * 头部加上所有轨迹点
     */
    val allData: ByteArray get() {
        // navigationBleData runs first so that any thinning happens before getHeaderData reads
        // trackPositions.size for the end-address field. That keeps the field in step with the
        // appended points.
        val navigationData = navigationBleData
        val headerData = getHeaderData()
        // Drops header byte 0 (the value 12) and keeps the 138 bytes from index 1 through 138.
        val locusDetailByteBeforeAddtion = headerData.copyOfRange(1,139)
        val bytes = ByteArray(locusDetailByteBeforeAddtion.size + navigationData.size)
        System.arraycopy(
            locusDetailByteBeforeAddtion,
            0,
            bytes,
            0,
            locusDetailByteBeforeAddtion.size
        )
        // Points start at offset 138, right after the header copy, so 100 points give 138 + 800 =
        // 938 bytes.
        System.arraycopy(
            navigationData,
            0,
            bytes,
            138,
            navigationData.size
        )
        return bytes
    }

    /**
     * 获取轨迹详细信息byte数组
     */
    fun getHeaderData(): ByteArray {
        // Layout: 0 = 12; 1 = trackNumber[0]; 2..17 name; 18..29 addressNavigation three times;
        // 30..33 end address, which is addressNavigation read as a little-endian int plus 8 per
        // point (100 points add 800); 34 = 0xA2; 35..38 distance; 39..43 fixed bytes. Bytes
        // 44..138 stay zero.
        val locusBytes = ByteArray(139)
        locusBytes[0] = 12


        locusBytes[1] = trackNumber[0]
        // The name is GBK-encoded and cut to 16 bytes, so shorter names leave the rest zero and a
        // null name writes nothing.
        val bytesName =  (name?:"").toByteArray(Charset.forName("gbk"))
        // Wrapping and setting the byte order does not rearrange anything; array() returns the
        // bytes exactly as encoded.
        System.arraycopy(ByteBuffer.wrap(bytesName).order(ByteOrder.LITTLE_ENDIAN).array(),
            0,
            locusBytes,
            2,
            if (bytesName.size<=16)bytesName.size else 16
        )
        //第一层文件夹
        System.arraycopy(addressNavigation,0,locusBytes,18,4)
        //第二层文件夹
        System.arraycopy(addressNavigation,0,locusBytes,22,4)
        //第三层文件夹
        System.arraycopy(addressNavigation,0,locusBytes,26,4)
        //最终导航地址
        System.arraycopy(
            (ByteBuffer.wrap(addressNavigation).order(ByteOrder.LITTLE_ENDIAN).int + trackPositions.size*8).toBinaryByteArray(),0,
            locusBytes,
            30,
            4
        )


        //是否蓝牙批量导航 默认a2 auto_play_on=1  off=0
        locusBytes[34] = 0xA2.toByte()
        //总距离
        val value = try { (distanceStr!!.toFloat() / 100).toInt() } catch (e: Exception) { 100 }
        // Distance is distanceStr / 100 truncated to an Int and written little-endian, so "250000"
        // becomes 2500. A null or non-numeric string writes 100.
        val distanceBytes = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array()
        System.arraycopy(
            distanceBytes,
            0,
            locusBytes,
            35,
            4
        )
        locusBytes[39] = 0xA5.toByte()
        locusBytes[40] = 0xB5.toByte()
        locusBytes[41] = 0xB5.toByte()
        locusBytes[42] = 0xB5.toByte()
        locusBytes[43] = 0xB5.toByte()
        return locusBytes
    }


    /**
     * Ignores bytes and deviceName: any reply clears isError and returns this.
     */
    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        isError = false
        return this
    }

    @Throws(UnsupportedEncodingException::class)
    override fun convertToMap(): MutableMap<String, Any> {
        // Builds upload fields under the server's key names, with null strings sent as "".
        val map = mutableMapOf<String, Any>()
        map["moveType"] = sportType

        map["province"] = province ?: ""
        map["city"] = city ?: ""
        map["district"] = district ?: ""
        map["locateAddr"] = address ?: ""

        map["locusName"] = name ?: ""
        map["locusDistance"] = distanceStr ?: ""
        map["timeLength"] = timeLength

        map["averMatchSpeed"] = "" //平均匹配速度，暂时不传
        map["status"] = 1           //1表示公开，2表示不公开

        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // startTime must be set here, because SimpleDateFormat.format throws on a null Date.
        map["startTime"] = format.format(startTime)
        // Track strings are URL-encoded as UTF-8, so their commas become %2C in the map values.
        map["trackPosition"] = URLEncoder.encode(trackPositionStr ?: "", "UTF-8")
        map["trackPlacemarks"] = URLEncoder.encode(trackPlacemarksStr ?: "", "UTF-8")
        return map
    }

    @JSONField(name = "province")
    var province: String? = ""

    @JSONField(name = "district")
    var district: String? = ""



    /**
     * Only trackNumber[0] reaches the header, and the value is never read from JSON.
     */
    @JSONField(deserialize = false)
    var trackNumber : ByteArray = ByteArray(4)


    /**
     * Base value for the three folder fields and the starting point of the end address in
     * getHeaderData.
     */
    @JSONField(deserialize = false)
    var addressNavigation : ByteArray = ByteArrayUtils.uint32ToByteArray(0x22008A)


    /**
     * Replaces / and \ with _ so the name stays a single file name, then appends the timestamp and
     * extension. Name "a/b" gives "a_b" plus the time and extension; a null or empty name uses the
     * timestamp alone.
     */
    private fun trackFileName(timeStr: String, extension: String): String {
        val baseName = name?.replace('/', '_')?.replace('\\', '_')
        return if (baseName.isNullOrEmpty()) "$timeStr.$extension" else "$baseName$timeStr.$extension"
    }

    /**
     * Writes trackPositions as a KML LineString under track/KML in the app's external directory.
     * Returns the file, or null if it ended up missing or empty.
     */
    fun generateKml(application: Application): File? {
        val path = "${FileUtils.getExternalStorageDirectory(application)}/Android/data/${application.packageName}/track"
        val tkDir = File(path, "KML")
        if (!tkDir.exists()) {
            tkDir.mkdirs()
        }
        // File names carry the time to the second, and an existing file with the same name is
        // deleted first.
        val timeStr = SimpleDateFormat("yyyyMMddHHmmss").format(Date())
        val tkPath = trackFileName(timeStr, "kml")
        val targetFile = File(tkDir, tkPath)
        if (targetFile.exists()) {
            targetFile.delete()
        }
        val root = DocumentHelper.createElement(QName.get("kml", "http://www.opengis.net/kml/2.2"))
        root.addNamespace("gx", "http://www.opengis.net/kml/2.2")

        var sb = StringBuilder()
        val document = root.addElement("Document")
        document.addElement("name").addText(name)

        //线的绘制样式
        val style = document.addElement("Style")
        style.addAttribute("id", "yellowLine")
        val lineStyle = style.addElement("LineStyle")
        lineStyle.addElement("color").addText("7f00ffff")
        lineStyle.addElement("width").addText("4")

        val placemark = document.addElement("Placemark")
        placemark.addElement("name").addText(name)
        placemark.addElement("styleUrl").addText("#yellowLine")    //对应style块中的ID
        val lineString = placemark.addElement("LineString")
        lineString.addElement("extrude").addText("1")
        lineString.addElement("tessellate").addText("1")
        lineString.addElement("altitudeMode").addText("clampToGround")
        // KML coordinates are "lon,lat" tuples separated by spaces, with longitude first.
        trackPositions.forEach {
            sb.append("${it.longitude},${it.latitude} ")
        }
        lineString.addElement("coordinates").addText(sb.toString())

        val doc = DocumentHelper.createDocument(root)

        // 创建输出格式
        val format = OutputFormat.createPrettyPrint()
        // 设置编码格式
        format.encoding = "utf-8"

        val fileOutputStream = FileOutputStream(targetFile)
        // 创建输出对象
        val xmlWriter = XMLWriter(fileOutputStream, format)
        // close() also closes fileOutputStream.
        xmlWriter.write(doc)
        xmlWriter.close()
        return if (targetFile.exists() && targetFile.length() > 0) {
            targetFile
        } else {
            null
        }
    }


    /**
     * Same flow as generateKml but writes GPX 1.1: one trk holding one trkseg, with each point as
     * a trkpt that has only lat and lon attributes.
     */
    fun generateGpx(application: Application): File? {
        val path = "${FileUtils.getExternalStorageDirectory(application)}/Android/data/${application.packageName}/track"
        val tkDir = File(path, "GPX")
        if (!tkDir.exists()) {
            tkDir.mkdirs()
        }
        val timeStr = SimpleDateFormat("yyyyMMddHHmmss").format(Date())
        val tkPath = trackFileName(timeStr, "gpx")
        val targetFile = File(tkDir, tkPath)
        if (targetFile.exists()) {
            targetFile.delete()
        }
        val root = DocumentHelper.createElement("gpx")
        // The empty prefix makes the GPX URI the default namespace.
        root.addNamespace("", "http://www.topografix.com/GPX/1/1")

        val trk = root.addElement("trk")
        trk.addElement("name").addText(name)

        val trkseg = trk.addElement("trkseg")
        trackPositions.forEach {
            val trkpt = trkseg.addElement("trkpt")
            trkpt.addAttribute("lat", "${it.latitude}")
            trkpt.addAttribute("lon", "${it.longitude}")
        }

        val doc = DocumentHelper.createDocument(root)

        // 创建输出格式
        val format = OutputFormat.createPrettyPrint()
        // 设置编码格式
        format.encoding = "utf-8"

        val fileOutputStream = FileOutputStream(targetFile)
        // 创建输出对象
        val xmlWriter = XMLWriter(fileOutputStream, format)
        xmlWriter.write(doc)
        xmlWriter.close()

        return if (targetFile.exists() && targetFile.length() > 0) {
            targetFile
        } else {
            null
        }
    }


    /**
     * Writes a FIT activity file to track/FIT: a file-id message, then one record per point
     * holding only its position, with no timestamps.
     */
    fun generateFit(application: Application): File? {
        val path = "${FileUtils.getExternalStorageDirectory(application)}/Android/data/${application.packageName}/track"
        val tkDir = File(path, "FIT")
        if (!tkDir.exists()) {
            tkDir.mkdirs()
        }
        val timeStr = SimpleDateFormat("yyyyMMddHHmmss").format(Date())
        val tkPath = trackFileName(timeStr, "fit")
        val targetFile = File(tkDir, tkPath)
        if (targetFile.exists()) {
            targetFile.delete()
        }
        val encode = FileEncoder(targetFile, Fit.ProtocolVersion.V2_0)
        val fileIdMesg = FileIdMesg()
        fileIdMesg.type = com.garmin.fit.File.ACTIVITY
        fileIdMesg.manufacturer = 255
        fileIdMesg.product = 1234
        fileIdMesg.timeCreated = DateTime(Date())
        encode.write(fileIdMesg)
        trackPositions.forEach {
            val record = RecordMesg()
            // Positions are in semicircles (degrees × 2^31 / 180), so 90.0 becomes 1073741823, and
            // ±180 still fits in an Int.
            record.positionLat = it.latitude.toSemicircles().toInt()
            record.positionLong = it.longitude.toSemicircles().toInt()
            encode.write(record)
        }

        // close() finishes the encoded file, so the size check below sees the completed output.
        encode.close()

        return if (targetFile.exists() && targetFile.length() > 0) {
            targetFile
        } else {
            null
        }
    }
}

/**
 * 单位转换(GPS)
 */
fun Double.toSemicircles(): Long {
    // 1 degree coordinate = (2^31) / 180 semicircles:
    return (this * 1.19304647111E7).toLong()
}
