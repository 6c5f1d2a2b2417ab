/*
 * Holds one night's sleep summary, which moves three ways: copy fills the stage, minute and ratio
 * fields from a GMSleep result; getBleBytes packs the summary into a 16-byte packet for the watch
 * on the FLASH channel; and parseBleObject reads the watch's reply to mark the exchange as done.
 * The same object is serialized with fastjson as a network entity and stored through the sleep DAO
 * by save. isError starts true and isSuccess starts false, so only a matching reply flips them.
 */
package com.velretra.beidou.watch.data.model

import com.alibaba.fastjson.annotation.JSONField
import com.belbemex.gomoreedgekit.data.GMSleep
import com.velretra.base.data.RetrofitEntity
import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.database.AppDatabase
import com.velretra.common.utils.toUnsignedInt
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * requestCode defaults to 0xB5, the same value parseBleObject expects in the first byte of the
 * reply.
 */
class SleepResultData(
    override var requestCode: Int? = 0xB5,
    override var responseCode: Int? = null,
    override var isError: Boolean = true
) : IBleData(), RetrofitEntity {
    var isSuccess: Boolean = false

    var date: String = ""
    var startTs: String = ""
    var endTs: String = ""
    var stages: String = ""
    var waso: Float = 0f
    var sleepPeriod: Float = 0f
    var totalSleepTime: Float = 0f
    var score: Float = 0f
    var efficiency: Float = 0F
    var deepNumMinutes: Float = 0f
    var deepRatio: Float = 0f
    var lightNumMinutes: Float = 0f
    var lightRatio: Float = 0f
    var remNumMinutes: Float = 0f
    var remRatio: Float = 0f
    var wakeNumMinutes: Float = 0f
    var wakeRatio: Float = 0f
    /**
     * Serialized under the JSON key "type" and sent as byte 3 of the packet.
     */
    @JSONField(name = "type") var sleepType: Int = 0

    var shortSleep: String = ""

    var watchName: String = ""    //手表名称

    /**
     * Both overrides only delegate to the parent, but serialize = false keeps fastjson from
     * writing them into the output.
     */
    @JSONField(serialize = false)
    override fun isRemoveNullValue(): Boolean {
        return super.isRemoveNullValue()
    }

    @JSONField(serialize = false)
    override fun convertToMap(): Map<String, Any> {
        return super.convertToMap()
    }

    override val type: BleChannelType get() {
        return BleChannelType.FLASH
    }

    /**
     * Byte 0 is 0x35 and bytes 1 to 3 are score, efficiency and sleepType. Deep, light, rem and
     * wake then each take a little-endian 16-bit minute count followed by one byte of ratio times
     * 100. Fractions are dropped by toInt. Example: deepNumMinutes 95.6 and deepRatio 0.25 give
     * bytes 4 to 6 = 0x5F, 0x00, 25.
     */
    override fun getBleBytes(deviceName: String): ByteArray {
        val ret = ByteArray(16)
        ret[0] = 0x35
        ret[1] = score.toInt().toByte()
        ret[2] = efficiency.toInt().toByte()
        ret[3] = sleepType.toByte()

        ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(deepNumMinutes.toInt().toShort()).array().apply {
            System.arraycopy(this, 0, ret, 4, this.size)
        }
        ret[6] = (deepRatio * 100).toInt().toByte()

        ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(lightNumMinutes.toInt().toShort()).array().apply {
            System.arraycopy(this, 0, ret, 7, this.size)
        }
        ret[9] = (lightRatio * 100).toInt().toByte()

        ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(remNumMinutes.toInt().toShort()).array().apply {
            System.arraycopy(this, 0, ret, 10, this.size)
        }
        ret[12] = (remRatio * 100).toInt().toByte()

        ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(wakeNumMinutes.toInt().toShort()).array().apply {
            System.arraycopy(this, 0, ret, 13, this.size)
        }
        ret[15] = (wakeRatio * 100).toInt().toByte()

        return ret
    }

    /**
     * The score is truncated first, so 79.9 becomes 79 and gives 中. A score of 80 matches 80..100
     * before 60..80. Everything else except 0, including negatives, values above 100 and values
     * below 60, falls to 差.
     */
    fun getSleepQuality(): String {
        when (score.toInt()) {
            0 -> return "--"
            in 80..100 -> return "优"
            in 60..80 -> return "中"
            else -> return "差"
        }
    }

    /**
     * Must run inside a coroutine, and inserts this whole object as one row.
     */
    suspend fun save() {
        AppDatabase.healthSleepDataDao.insert(this)
    }

    /**
     * Only the first two bytes are checked, and 0xB5 followed by 0 marks success. A shorter or
     * non-matching reply returns this object unchanged, so isError stays as it was.
     */
    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        bytes.apply {
            if (this.size >= 2) {
                if (this[0].toUnsignedInt() == 0xB5 && this[1].toInt() == 0) {
                    isError = false
                    isSuccess = true
                }
            }
        }
        return this
    }


    /**
     * date, the timestamps, sleepPeriod, totalSleepTime, sleepType, shortSleep and watchName are
     * not touched here and keep their previous values.
     */
    fun copy(gmSleep: GMSleep) {
        // Joins the stage codes with commas and no trailing separator, so [1, 2, 2] becomes
        // "1,2,2" and an empty stage list gives "".
        stages = StringBuilder().run {
            gmSleep.stage.map { it.toInt() }.forEach {
                if (this.isNotEmpty()) append(",")
                append(it)
            }
            this.toString()
        }
        // waso and wakeNumMinutes are both filled from wakeMinute.
        waso = gmSleep.wakeMinute
        score = gmSleep.score
        efficiency = gmSleep.efficiency
        deepNumMinutes = gmSleep.deepMinute
        deepRatio = gmSleep.deepRatio
        lightNumMinutes = gmSleep.lightMinute
        lightRatio = gmSleep.lightRatio
        remNumMinutes = gmSleep.remMinute
        remRatio = gmSleep.remRatio
        wakeNumMinutes = gmSleep.wakeMinute
        wakeRatio = gmSleep.wakeRatio

    }

    /**
     * Lists every stored field except isSuccess and the BLE request, response and error values.
     */
    override fun toString(): String {
        return "date=$date," +
                "startTs=$startTs," +
                "endTs=$endTs," +
                "stages=$stages," +
                "waso=$waso," +
                "sleepPeriod=$sleepPeriod," +
                "totalSleepTime=$totalSleepTime," +
                "score=$score," +
                "efficiency=$efficiency," +
                "deepNumMinutes=$deepNumMinutes," +
                "deepRatio=$deepRatio," +
                "lightNumMinutes=$lightNumMinutes," +
                "lightRatio=$lightRatio," +
                "remNumMinutes=$remNumMinutes," +
                "remRatio=$remRatio," +
                "wakeNumMinutes=$wakeNumMinutes," +
                "wakeRatio=$wakeRatio," +
                " type=$sleepType," +
                " shortSleep=$shortSleep," +
                " watchName=$watchName"
    }
}
