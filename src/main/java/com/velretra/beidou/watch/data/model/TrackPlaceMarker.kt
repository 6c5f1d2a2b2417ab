/*
 * Describes a place marker on a track. The same object is carried in three ways: as JSON through
 * the fastjson field names, between Android components as a Parcelable, and to the watch over the
 * FLASH BLE channel as a fixed 24-byte record built by getBleBytes. Before encoding, the stored
 * coordinates pass through the MapUtils GCJ2WGS helpers. On the BLE reply side, only the isError
 * flag is touched. writeToParcel and CREATOR must read and write the fields in the same order.
 */
package com.velretra.beidou.watch.data.model

import android.os.Parcel
import android.os.Parcelable
import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.helper.MapUtils
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset

class TrackPlaceMarker(
    @com.alibaba.fastjson.annotation.JSONField(name = "markName")
    var name: String? = "",//标记点名称
    @com.alibaba.fastjson.annotation.JSONField(name = "picUrl")
    var picUrl: String? = "",//轨迹展示图地址
    @com.alibaba.fastjson.annotation.JSONField(name = "longitude")
    var longitude: Float = 0f,//经度（高德坐标系）
    @com.alibaba.fastjson.annotation.JSONField(name = "latitude")
    var latitude: Float = 0f,//纬度（高德坐标系）
    @com.alibaba.fastjson.annotation.JSONField(name = "distance")
    var distance: Int = 0, //展示距离
    @com.alibaba.fastjson.annotation.JSONField(name = "closeTime")
    var closeTime: String? = "",
    override var requestCode: Int? = null,// ble request
    override var responseCode: Int? = null,// ble response
    override var isError: Boolean = true
) : IBleData(), Parcelable {
    override val type: BleChannelType get() = BleChannelType.FLASH

    override fun getBleBytes(deviceName: String): ByteArray {
        // Record layout: bytes 0–3 hold the longitude and bytes 4–7 the latitude, each as a
        // little-endian float. Bytes 8–23 hold up to 16 bytes of the GBK-encoded name. Any bytes
        // not written stay zero, so 8 + 16 = 24 exactly fills the array.
        val bytes = ByteArray(24)
        // Both MapUtils helpers take latitude and longitude together, and their results are
        // narrowed to Float before packing.
        val mLongitude = MapUtils.GCJ2WGSLon(
            latitude = latitude,
            longitude = longitude
        ).toFloat()
        val byteBufferLongitude =
            ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(mLongitude).array()
        System.arraycopy(byteBufferLongitude, 0, bytes, 0, byteBufferLongitude.size)

        val mLatitude = MapUtils.GCJ2WGSLat(
            latitude = latitude,
            longitude = longitude
        ).toFloat()
        val byteBufferLatitude =
            ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(mLatitude).array()
        System.arraycopy(byteBufferLatitude, 0, bytes, 4, byteBufferLatitude.size)

        // A null name encodes to an empty array, so bytes 8–23 stay all zero.
        val src = if (name == null) {
            "".toByteArray(Charset.forName("gbk"))
        } else {
            name!!.toByteArray(Charset.forName("gbk"))
        }
        // ByteBuffer.wrap(...).array() hands back the same backing array, so desc holds the GBK
        // bytes unchanged; setting the byte order does not reorder them.
        val desc = ByteBuffer.wrap(src).order(ByteOrder.LITTLE_ENDIAN).array()
        // Names longer than 16 bytes are cut off. For example, ten Chinese characters take 20 GBK
        // bytes, and only the first 16 (eight characters) are copied.
        val length = if (desc.size <= 16) {
            desc.size
        } else {
            16
        }
        System.arraycopy(desc, 0, bytes, 8, length)
        return bytes
    }

    /**
     * The reply bytes are not read; any response simply marks this marker as not in error.
     */
    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        isError = false
        return this
    }

    override fun toString(): String {
        return "TrackPlaceMarker(name=$name, picUrl=$picUrl, longitude=$longitude, latitude=$latitude, distance=$distance, closeTime=$closeTime)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nullable Ints are written as a 0/1 presence flag followed by the value only when present,
     * and isError is written as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(picUrl)
        parcel.writeFloat(longitude)
        parcel.writeFloat(latitude)
        parcel.writeInt(distance)
        parcel.writeString(closeTime)

        if (requestCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(requestCode!!)
        }

        if (responseCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(responseCode!!)
        }

        parcel.writeInt(if (isError) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<TrackPlaceMarker> {
        /**
         * Reads the fields back in the exact order used by writeToParcel. A presence flag of 0
         * restores null without reading a value.
         */
        override fun createFromParcel(parcel: Parcel) = TrackPlaceMarker(
            name = parcel.readString(),
            picUrl = parcel.readString(),
            longitude = parcel.readFloat(),
            latitude = parcel.readFloat(),
            distance = parcel.readInt(),
            closeTime = parcel.readString(),
            requestCode = if (parcel.readInt() == 0) null else parcel.readInt(),
            responseCode = if (parcel.readInt() == 0) null else parcel.readInt(),
            isError = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<TrackPlaceMarker?> = arrayOfNulls(size)
    }
}
