/*
 * Holds one day of a training plan as fixed-size byte fields and packs them into an 80-byte
 * payload. The setters turn entered strings into bytes: text is encoded as GBK into fixed arrays,
 * whole numbers go into two-byte low-byte-first fields, and "m:s" paces become a minute byte and a
 * second byte. getDataBytes joins the fields in declaration order, whose sizes add up to
 * 1+20+30+6×2+1+16 = 80. equals and hashCode compare array contents rather than array references.
 */
package com.velretra.beidou.watch.data.model

import android.text.TextUtils
import com.velretra.common.utils.toBinaryByteArray
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.Arrays

/**
 * 运动每日数据
 */
data class  BleTrainPlanEveryDayData(var type: Byte = 6, var content: ByteArray = ByteArray(20),//训练内容
                                     var skill: ByteArray = ByteArray(30),//训练技巧
                                     var targetMin: ByteArray = ByteArray(2),//每天目标的分钟数
                                     var targetDistance: ByteArray = ByteArray(2),//每天训练的距离
                                     var targetCalory: ByteArray = ByteArray(2),//每天训练的卡路里
                                     var targetPaceMin: ByteArray = ByteArray(2),//目标配速最低
                                     var targetPaceMax: ByteArray = ByteArray(2),//目标配速最高
                                     var restTime: ByteArray = ByteArray(2),//休息时间
                                     var intermittenRun: ByteArray = ByteArray(1),//间歇次数
                                     var reserve: ByteArray = ByteArray(16)//保留
) {

    fun setContent(text: String?) {
        val contentStr = if (TextUtils.isEmpty(text)) "" else text!!
        // The GBK bytes go straight into the fixed field, so the field's limit is counted in
        // bytes, not in characters.
        val contentByte = contentStr.toBinaryByteArray(charset = Charset.forName("gbk"))
        // The field is cleared first, so no bytes from earlier text remain. Text longer than the
        // field is cut to fit. Null or empty input leaves the field all zero.
        Arrays.fill(content, 0.toByte())
        System.arraycopy(contentByte, 0, content, 0, minOf(contentByte.size, content.size))
    }

    fun setSkill(text: String?) {
        val skillStr = if (TextUtils.isEmpty(text)) "" else text!!
        val skillByte = skillStr.toBinaryByteArray(charset = Charset.forName("gbk"))
        // As in setContent, the field is cleared first and long text is cut to fit.
        Arrays.fill(skill, 0.toByte())
        System.arraycopy(skillByte, 0, skill, 0, minOf(skillByte.size, skill.size))
    }

    /**
     * Parses a decimal number and stores it low byte first. For example, "300" is 0x012C, which
     * gives [0x2C, 0x01]. Only the low 16 bits are kept. Empty or non-numeric input is caught, and
     * the field keeps its earlier bytes.
     */
    fun setTargetMin(minutes: String?) {
        if (!TextUtils.isEmpty(minutes)) {
            try {
                val target = minutes!!.toInt()
                targetMin[0] = (target and 0xFF).toByte()
                targetMin[1] = (target shr 8 and 0xFF).toByte()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Same two-byte, low-byte-first encoding as setTargetMin. For example, "1000" gives [0xE8,
     * 0x03].
     */
    fun setTargetDistance(distance: String?) {
        if (!TextUtils.isEmpty(distance)) {
            try {
                val target = distance!!.toInt()
                targetDistance[0] = (target and 0xFF).toByte()
                targetDistance[1] = (target shr 8 and 0xFF).toByte()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Same encoding as setTargetMin, written into targetCalory. Bad input leaves the earlier value
     * in place.
     */
    fun targetCalorie(calorie: String?) {
        if (!TextUtils.isEmpty(calorie)) {
            try {
                val target = calorie!!.toInt()
                targetCalory[0] = (target and 0xFF).toByte()
                targetCalory[1] = (target shr 8 and 0xFF).toByte()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Same encoding as setTargetMin. Empty or unparsable text leaves restTime as it was.
     */
    fun setRestTime(time: String?) {
        if (!TextUtils.isEmpty(time)) {
            try {
                val target = time!!.toInt()
                restTime[0] = (target and 0xFF).toByte()
                restTime[1] = (target shr 8 and 0xFF).toByte()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun setTargetPaceMin(time: String?) {
        setTargetPaceValue(targetPaceMin, time)
    }

    fun setTargetPaceMax(time: String?) {
        setTargetPaceValue(targetPaceMax, time)
    }

    /**
     * Splits on ":" and takes the first part as minutes and the second as seconds, one byte each.
     * For example, "5:30" gives [5, 30]. Both parts are parsed before either byte is written, so
     * input with no colon or a bad part changes nothing. Parts above 255 wrap when converted to a
     * byte.
     */
    private fun setTargetPaceValue(target: ByteArray, time: String?) {
        if (!TextUtils.isEmpty(time)) {
            try {
                val times = time!!.split(":")
                val min = times[0].toInt().toByte()
                val sec = times[1].toInt().toByte()
                target[0] = min
                target[1] = sec
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 获取字节数据
     */
    fun getDataBytes(): ByteArray {
        // The field arrays are vars. If one is replaced with an array of a different length, the
        // total no longer matches 80. A longer total makes put throw BufferOverflowException, and
        // a shorter one leaves trailing zero bytes.
        return ByteBuffer.allocate(80)
                .put(type)
                .put(content)
                .put(skill)
                .put(targetMin)
                .put(targetDistance)
                .put(targetCalory)
                .put(targetPaceMin)
                .put(targetPaceMax)
                .put(restTime)
                .put(intermittenRun)
                .put(reserve)
                .array()
    }

    /**
     * Must stay equal to the buffer size allocated in getDataBytes.
     */
    fun getDataPackageSize(): Int = 80

    /**
     * Overridden because a data class's generated equals would compare ByteArray fields by
     * reference. Here each array is compared element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BleTrainPlanEveryDayData

        if (type != other.type) return false
        if (!Arrays.equals(content, other.content)) return false
        if (!Arrays.equals(skill, other.skill)) return false
        if (!Arrays.equals(targetMin, other.targetMin)) return false
        if (!Arrays.equals(targetDistance, other.targetDistance)) return false
        if (!Arrays.equals(targetCalory, other.targetCalory)) return false
        if (!Arrays.equals(targetPaceMin, other.targetPaceMin)) return false
        if (!Arrays.equals(targetPaceMax, other.targetPaceMax)) return false
        if (!Arrays.equals(restTime, other.restTime)) return false
        if (!Arrays.equals(intermittenRun, other.intermittenRun)) return false
        if (!Arrays.equals(reserve, other.reserve)) return false

        return true
    }

    /**
     * Combines the content hashes in the same field order as equals, so equal objects always get
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = type.toInt()
        result = 31 * result + Arrays.hashCode(content)
        result = 31 * result + Arrays.hashCode(skill)
        result = 31 * result + Arrays.hashCode(targetMin)
        result = 31 * result + Arrays.hashCode(targetDistance)
        result = 31 * result + Arrays.hashCode(targetCalory)
        result = 31 * result + Arrays.hashCode(targetPaceMin)
        result = 31 * result + Arrays.hashCode(targetPaceMax)
        result = 31 * result + Arrays.hashCode(restTime)
        result = 31 * result + Arrays.hashCode(intermittenRun)
        result = 31 * result + Arrays.hashCode(reserve)
        return result
    }
}
