/*
 * Holds one user's profile, goals, heart-rate zones and water-reminder settings, mapped to server
 * JSON keys with fastjson annotations and exchanged over BLE. getBleBytes picks one of two
 * 256-byte layouts by device name; both write bytes 0 to 3 first and profile fields at offsets 8
 * to 27, and the longer layout adds birthday, daily targets and current totals at 28 to 39. Both
 * then run calculateCRC32 on the buffer. parseBleObject reads offsets 8 to 27 back into this
 * instance, and getHrRange fills the zone fields from a string. isInfoComplete checks that the
 * values the layouts need are set, and equals and hashCode share one field list.
 */
package com.velretra.beidou.watch.data.model

import android.icu.util.Calendar
import android.text.TextUtils
import android.util.Log
import com.alibaba.fastjson.annotation.JSONField
import com.velretra.base.KApplication
import com.velretra.base.data.RetrofitEntity
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.common.utils.CalendarUtils
import java.io.UnsupportedEncodingException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.text.SimpleDateFormat

/**
 *  用户信息
 */
class UserInfo : IBleData, RetrofitEntity {
    @JSONField(name = "userTargetCalorie")
    var dailyTargetCost: Int = 0 // 每日目标能耗

    @JSONField(name = "userTargetStep")
    var dailyTargetStep: Int = 0 // 每日目标步数

    @JSONField(name = "userLtSpeed")
    var userLtSpeed: Int = 0 // 进阶速度 LT Speed
    @JSONField(name = "userVo2max")
    var userVo2max: Int = 0 // 最大摄氧量
    @JSONField(name = "userLtHeartrate")
    var userLtHeartRate: Int = 0 // 进阶心率 LT HeartRate

    /**
     * Current step and energy totals have no JSON annotation; only the longer BLE layout sends
     * them, and calCurrent is divided by 1000 first.
     */
    var stepCurrent: Int = 0 // 当前步数
    var calCurrent: Int = 0 // 当前能耗
    /**
     * The ten zone bounds are filled by getHrRange or parseBleObject and sent one byte each at
     * offsets 18 to 27, so values above 255 keep only their low eight bits (300 is sent as 44).
     */
    var userHeartRateRage0Min: Int = 0 // 心率区间 1
    var userHeartRateRage0Max: Int = 0 // 心率区间 1
    var userHeartRateRage1Min: Int = 0 // 心率区间 2
    var userHeartRateRage1Max: Int = 0 // 心率区间 2
    var userHeartRateRage2Min: Int = 0 // 心率区间 3
    var userHeartRateRage2Max: Int = 0 // 心率区间 3
    var userHeartRateRage3Min: Int = 0 // 心率区间 4
    var userHeartRateRage3Max: Int = 0 // 心率区间 4
    var userHeartRateRage4Min: Int = 0 // 心率区间 5
    var userHeartRateRage4Max: Int = 0 // 心率区间 5

    /**
     * Not annotated for JSON and not sent in either BLE layout, and not part of equals or hashCode.
     */
    var currentUser: Int = 0 // 当前活跃用户编号

    @JSONField(name = "userId")
    var userId: String = "" // 用户id


    /**
     * requestCode, responseCode and isError implement RetrofitEntity; the secondary constructor
     * can set all three at once.
     */
    override var requestCode: Int? = null

    override var responseCode: Int? = null

    /**
     * serialize = false keeps fastjson from writing this getter out as a JSON field; the method
     * only returns the parent's result.
     */
    @JSONField(serialize = false )
    override fun isRemoveNullValue(): Boolean {
        return super.isRemoveNullValue()
    }

    override var isError: Boolean = true

    @JSONField(name = "token")
    var token: String? = "" // 令牌
    @JSONField(name = "userName")
    var userName: String? = "" // 用户名
    @JSONField(name = "phone")
    var userPhone: String? = "" // 手机号
    @JSONField(name = "userAvatar")
    var userAvatar: String? = "" // 用户头像
    /**
     * userGender and getUserGender2000 treat every nonzero value as male; both BLE layouts send
     * this as one byte at offset 8.
     */
    @JSONField(name = "userSex")
    var userSex: Int = 0
    @JSONField(name = "userBirthday")
    var userBirthday: String? = "" // 出生日期
    @JSONField(name = "mail")
    var userEmail: String? = "" // 邮箱
    /**
     * Height and stepWidth are sent as one byte each, so a null goes out as 0 and values above 255
     * wrap.
     */
    @JSONField(name = "userHeight")
    var userHeight: Int? = 0 // 身高
    /**
     * Both send layouts use userWeightFloat instead, while parseBleObject writes the received
     * weight byte here.
     */
    @JSONField(name = "userWeight")
    var userWeight: Int? = 0 // 体重
    @JSONField(name = "userTargetWeight")
    var userTargetWeight: Int = 0 // 目标体重
    @JSONField(name = "userStep")
    var stepWidth: Int? = 0 //步长
    @JSONField(name = "userArea")
    var userArea: String? = "" // 区域
    @JSONField(name = "userSignature")
    var userSignature: String? = "" // 个性签名
    @JSONField(name = "userPlatForm")
    var userPlatForm: String? = "" // 注册平台
    @JSONField(name = "userPhonePush")
    var userPhonePush: String? = "" // 打电话提醒用户
    @JSONField(name = "userMessagePush")
    var userMessagePush: String? = "" // 短信提醒用户
    @JSONField(name = "userWechatPush")
    var userWechatPush: String? = "" // 微信提醒用户
    @JSONField(name = "userQqPush")
    var userQqPush: String? = "" // qq提醒用户
    @JSONField(name = "userUpdateTime")
    var userUpdateTime: String? = "" // 用户信息更新时间
    @JSONField(name = "userCreateTime")
    var userCreateTime: String = ""// 用户创建时间

    @JSONField(name = "lgType")
    var loginType: Int = 0 // 登录方式
    @JSONField(name = "qq")
    var qq: String? = "" // qq号
    @JSONField(name = "wexin")
    var wechat: String? = "" // 微信号


    /**
     * getHrRange parses whatever string it is given, and in this class this property is only read
     * by toString.
     */
    var userHrRange: String? = ""

    constructor() {}

    // 逗号分隔的心率区间字符串，依次为 5 个区间的最小值和最大值
    fun getHrRange(userHrRange: String?) {
        // Values beyond the tenth are ignored; "90,110,110,130,130,150,150,170,170,190" gives zone
        // 1 as 90 to 110 and zone 5 as 170 to 190. Only the argument is parsed, and the
        // userHrRange property is left unchanged.
        val split = userHrRange?.split(",")?.takeIf { it.size >= 10 }
        // A null string, or one with fewer than ten comma-separated values, leaves every zone at
        // 0, and a non-numeric field becomes 0.
        this.userHeartRateRage0Min = split?.get(0)?.toIntOrNull() ?: 0
        this.userHeartRateRage0Max = split?.get(1)?.toIntOrNull() ?: 0
        this.userHeartRateRage1Min = split?.get(2)?.toIntOrNull() ?: 0
        this.userHeartRateRage1Max = split?.get(3)?.toIntOrNull() ?: 0
        this.userHeartRateRage2Min = split?.get(4)?.toIntOrNull() ?: 0
        this.userHeartRateRage2Max = split?.get(5)?.toIntOrNull() ?: 0
        this.userHeartRateRage3Min = split?.get(6)?.toIntOrNull() ?: 0
        this.userHeartRateRage3Max = split?.get(7)?.toIntOrNull() ?: 0
        this.userHeartRateRage4Min = split?.get(8)?.toIntOrNull() ?: 0
        this.userHeartRateRage4Max = split?.get(9)?.toIntOrNull() ?: 0
    }

    var weekdaysWakeUpTime: String? = ""

    var weekdaysSleepTime: String? = ""

    @JSONField(name = "userTargetSportStrength")
    var userTargetSportStrength: Int = 0 //运动强度目标
    /**
     * Water reminder settings have no JSON annotation, are in neither BLE layout and are not
     * compared in equals; toString is the only method here that reads them.
     */
    var endWaterTime: String? = ""
    var isRemind = false
    var onceWaterCount = 0
    var remindFreq = 0
    var startWaterTime: String? = ""
    var waterTarget = 0
    var waterSetTime = 0

    /**
     * Preferred weight source for the BLE layouts, truncated toward zero into one byte, so 65.8 is
     * sent as 65; isInfoComplete copies userWeight here when this is null or 0.
     */
    @JSONField(name = "userWeightFloat")
    var userWeightFloat: Float? = 0.0f

    companion object{
        const val GENDER_MALE=1//男
        const val GENDER_FEMALE=0//女
    }

    /**
     * Builds a profile carrying only the Retrofit result fields; every other field keeps its
     * declared default.
     */
    constructor(
            requestCode: Int? = null,
            responseCode: Int? = null,
            isError: Boolean = true
    ) {
        this.requestCode = requestCode
        this.responseCode = responseCode
        this.isError = isError
    }

    /**
     * Kept out of JSON output like isRemoveNullValue, and delegates unchanged to RetrofitEntity.
     */
    @JSONField(serialize = false )
    @Throws(UnsupportedEncodingException::class)
    override fun convertToMap(): Map<String, Any> {
        return super.convertToMap()
    }
    //    获得用户性别
    val userGender: String get() {
        // Only 0 maps to the female string; 1 and any other value map to the male string, looked
        // up through the application context.
        return if (userSex == 0) {
            KApplication.getApplicationContext().getString(R.string.gender_female)
        } else {
            KApplication.getApplicationContext().getString(R.string.gender_male)
        }
    }

    /**
     * True for any nonzero userSex, matching the male branch of userGender.
     */
    fun getUserGender2000(): Boolean {
        return userSex != 0
    }

    fun getBirthdayValue(userBirthday: String?, type: Int): Int {
        // A null or empty birthday gives 0; a non-empty string that does not match yyyy-MM-dd
        // makes parse throw ParseException, which this method does not catch.
        if (TextUtils.isEmpty(userBirthday)) {
            return 0
        }
        // 构造 SimpleDateFormat 对象
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")

        // 解析字符串为 Date 对象
        val parsedDate = dateFormat.parse(userBirthday)

        // 提取年、月、日
        val calendar = Calendar.getInstance()
        calendar.time = parsedDate
        // type 1 returns the year, 2 the month and 3 the day; any other type falls through to 0.
        // For "2022-02-01" the three results are 2022, 2 and 1.
        when (type) {
            1 -> {
                return calendar.get(Calendar.YEAR)
            }

            2 -> {
                // Calendar months run 0 to 11, so February comes back as 1 and is shifted to 2.
                return calendar.get(Calendar.MONTH) + 1 // 月份从0开始
            }

            3 -> {
                return calendar.get(Calendar.DAY_OF_MONTH)
            }
        }
        return 0
    }

    override fun toString(): String {
        // Output covers weight, sport strength, heart-rate zones and water settings only, not the
        // identity or contact fields.
        val sb = StringBuilder()
        sb.append("userWeight=").append(userWeight)
        sb
                .append(",userWeightFloat=").append(userWeightFloat)
                .append(",userTargetSportStrength=").append(userTargetSportStrength)
                .append(",userHrRange=").append(userHrRange)
                .append(",userHeartRateRage0Min=").append(userHeartRateRage0Min)
                .append(",userHeartRateRage0Max=").append(userHeartRateRage0Max)
                .append(",userHeartRateRage1Min=").append(userHeartRateRage1Min)
                .append(",userHeartRateRage1Max=").append(userHeartRateRage1Max)
                .append(",userHeartRateRage2Min=").append(userHeartRateRage2Min)
                .append(",userHeartRateRage2Max=").append(userHeartRateRage2Max)
                .append(",userHeartRateRage3Min=").append(userHeartRateRage3Min)
                .append(",userHeartRateRage3Max=").append(userHeartRateRage3Max)
                .append(",userHeartRateRage4Min=").append(userHeartRateRage4Min)
                .append(",userHeartRateRage4Max=").append(userHeartRateRage4Max)
                .append(",endWaterTime=").append(endWaterTime)
                .append(",isRemind=").append(isRemind)
                .append(",onceWaterCount=").append(onceWaterCount)
                .append(",remindFreq=").append(remindFreq)
                .append(",startWaterTime=").append(startWaterTime)
                .append(",waterTarget=").append(waterTarget)
        return sb.toString()
    }

    /**
     * Both BLE layouts built here go over the UART channel.
     */
    override val type: BleChannelType get() {
        return BleChannelType.UART
    }

    override fun getBleBytes(deviceName: String): ByteArray {
        // Any name containing TA806 gets the short layout; every other name gets the longer one.
        if (deviceName.contains("TA806")) {
            return getTA806Data()
        }
        return getTA900Data()
    }

    /**
     * 发送用户信息数据（806手环）
     */
    private fun getTA806Data(): ByteArray {
        // Bytes this method does not set stay 0, including offsets 4 to 7 and everything after 27;
        // the buffer is 256 bytes in both layouts.
        var userData: ByteArray = ByteArray(256)
        // 构建TLV包
        /** 包头 4Byte */
        userData[0] = 0xA5.toByte()
        userData[1] = 0x39.toByte()
        userData[2] = 0x02// CMD
        userData[3] = 0x00
        /** 用户性别 1Byte 0:女 1:男 */
        userData[8] = userSex.toByte()
        /** 用户年龄 1Byte */
        val calendarUtils = CalendarUtils()
        // A null birthday is passed to calculateAge as an empty string; the result goes out as one
        // signed byte at offset 9, which parseBleObject does not read back.
        var age: Int = calendarUtils.calculateAge(userBirthday ?: "")
        userData[9] = age.toByte()
        /** 用户身高 1Byte */
        userData[10] = (userHeight ?: 0).toByte()
        /** 用户体重 1Byte */
        userData[11] = (userWeightFloat ?: 0.0f).toInt().toByte()
        /** 用户步幅 1Byte */
        userData[12] = (stepWidth ?: 0).toByte()
        /** 用户最大氧气摄入量 2Byte */
        val user_vo2max =
                ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(userVo2max.toShort())
                        .array()
        // Two-byte values are little-endian: a vo2max of 291 (0x0123) becomes 0x23 at offset 13
        // and 0x01 at 14. Values are cut to a Short first, so anything above 65535 keeps only its
        // low 16 bits.
        userData[13] = user_vo2max[0]
        userData[14] = user_vo2max[1]
        /** 用户进阶速度 2Byte */
        val user_lt_heart_rate =
                ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
                        .putShort(userLtSpeed.toShort())
                        .array()
        // Offsets 15 and 16 carry userLtSpeed in the same little-endian order, and parseBleObject
        // reads these two bytes back into userLtSpeed.
        userData[15] = user_lt_heart_rate[0]
        userData[16] = user_lt_heart_rate[1]
        /** 用户进阶心率 1Byte */
        userData[17] = userLtHeartRate.toByte()
        /** 用户心率区间 10Byte */
        userData[18] = userHeartRateRage0Min.toByte()
        userData[19] = userHeartRateRage0Max.toByte()
        userData[20] = userHeartRateRage1Min.toByte()
        userData[21] = userHeartRateRage1Max.toByte()
        userData[22] = userHeartRateRage2Min.toByte()
        userData[23] = userHeartRateRage2Max.toByte()
        userData[24] = userHeartRateRage3Min.toByte()
        userData[25] = userHeartRateRage3Max.toByte()
        userData[26] = userHeartRateRage4Min.toByte()
        userData[27] = userHeartRateRage4Max.toByte()
        // CRC校验
        calculateCRC32(20, userData)
        // calculateCRC32 is given 20 here against 28 in the longer layout, and works on this same
        // array before it is returned.
        return userData
    }

    /**
     * 发送个人数据 TLV
     *
     * */
    private fun getTA900Data(): ByteArray {
        // Bytes 0 to 27 are filled exactly as in the short layout; offsets 28 to 39 add birthday,
        // daily targets and current totals.
        var userData: ByteArray = ByteArray(256)
        // 构建TLV包
        /** 包头 4Byte */
        userData[0] = 0xA5.toByte()
        userData[1] = 0x39.toByte()
        userData[2] = 0x02// CMD
        userData[3] = 0x00
        /** 用户性别 1Byte 0:女 1:男 */
        userData[8] = userSex.toByte()
        /** 用户年龄 1Byte */
        val calendarUtils = CalendarUtils()
        var age: Int = calendarUtils.calculateAge(userBirthday ?: "")
        userData[9] = age.toByte()

        /** 用户身高 1Byte */
        userData[10] = (userHeight ?: 0).toByte()
        /** 用户体重 1Byte */
        userData[11] = (userWeightFloat ?: 0.0f).toInt().toByte()
        /** 用户步幅 1Byte */
        userData[12] = (stepWidth ?: 0).toByte()
        /** 用户最大氧气摄入量 2Byte */
        val user_vo2max =
                ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(userVo2max.toShort())
                        .array()
        userData[13] = user_vo2max[0]
        userData[14] = user_vo2max[1]
        /** 用户进阶速度 2Byte */
        val user_lt_heart_rate =
                ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
                        .putShort(userLtSpeed.toShort())
                        .array()
        userData[15] = user_lt_heart_rate[0]
        userData[16] = user_lt_heart_rate[1]
        /** 用户进阶心率 1Byte */
        userData[17] = userLtHeartRate.toByte()
        /** 用户心率区间 10Byte */
        userData[18] = userHeartRateRage0Min.toByte()
        userData[19] = userHeartRateRage0Max.toByte()
        userData[20] = userHeartRateRage1Min.toByte()
        userData[21] = userHeartRateRage1Max.toByte()
        userData[22] = userHeartRateRage2Min.toByte()
        userData[23] = userHeartRateRage2Max.toByte()
        userData[24] = userHeartRateRage3Min.toByte()
        userData[25] = userHeartRateRage3Max.toByte()
        userData[26] = userHeartRateRage4Min.toByte()
        userData[27] = userHeartRateRage4Max.toByte()

        // A null birthday falls back to 2000-10-10 for the date bytes only; the age byte above was
        // still computed from an empty string.
        val birthdayStr: String? = userBirthday ?: "2000-10-10"
        // 用户出生日期,年月日格式2022-02-01

        val dates = birthdayStr?.split("-");
        try {
             // Only a string with exactly three dash-separated parts is written; any other shape
             // leaves offsets 28 to 31 at 0.
             if (dates?.size == 3) {
                val month = dates[1].toInt()
                val day = dates[2].toInt()
                // Month, day and year are all parsed before any byte is written, so a non-numeric
                // part throws NumberFormatException, is logged, and leaves all four date bytes at
                // 0.
                val userBirthdaySliced = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
                        .putShort(dates[0].toShort())
                        .array()

                // The year takes two bytes little-endian, so 2022 (0x07E6) becomes 0xE6 then 0x07,
                // followed by month and day as one byte each.
                userData[28] = userBirthdaySliced[0]
                userData[29] = userBirthdaySliced[1]
                userData[30] = month.toByte()
                userData[31] = day.toByte()

            }
        }catch (e:Exception){
            Log.e("birthday",e.toString())
        }

        // Daily targets go out as 16-bit values: 10000 steps (0x2710) is written as 0x10, 0x27 at
        // offsets 32 and 33, and 40000 still goes out as 0x40, 0x9C even though it is negative as
        // a Short.
        val slicedDailyTargetStep =
                ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(
                        dailyTargetStep.toShort()
                ).array()
        val slicedDailyTargetCost =
                ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(
                        dailyTargetCost.toShort()
                ).array()

        // 每日目标步数
        userData[32] = slicedDailyTargetStep[0]
        userData[33] = slicedDailyTargetStep[1]

        // 每日目标能耗
        userData[34] = slicedDailyTargetCost[0]
        userData[35] = slicedDailyTargetCost[1]

        val slicedCurrentStep = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(
                stepCurrent.toShort()
        ).array()
        // calCurrent is integer-divided by 1000 before packing, so 2500 is sent as 2 and anything
        // below 1000 as 0.
        val slicedCurrentCal = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(
                (calCurrent / 1000).toShort()
        ).array()

        // 当前步数
        userData[36] = slicedCurrentStep[0]
        userData[37] = slicedCurrentStep[1]

        // 当前能耗
        userData[38] = slicedCurrentCal[0]
        userData[39] = slicedCurrentCal[1]

        // CRC校验
        calculateCRC32(28, userData)
        return userData
    }

    /**
     * Reads offsets 8 to 27 of the layout both builders write, masking each byte with 0xFF so 0xB4
     * comes back as 180 rather than -76. The age byte at 9 and everything past 27 are ignored. The
     * array needs at least 28 bytes or indexing throws, and this same instance is updated in place
     * and returned.
     */
    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        userSex = bytes[8].toInt() and 0xFF
        userHeight = bytes[10].toInt() and 0xFF
        // The weight byte lands in userWeight, so userWeightFloat keeps whatever value it had
        // before.
        userWeight = bytes[11].toInt() and 0xFF
        stepWidth = bytes[12].toInt() and 0xFF
        // Two-byte fields are rebuilt as little-endian and masked with 0xFFFF, so 0x9C40 reads as
        // 40000.
        userVo2max = (ByteBuffer.wrap((bytes.copyOfRange(13, 15))).order(ByteOrder.LITTLE_ENDIAN)
                .short.toInt() and 0xFFFF)
        userLtSpeed = ByteBuffer.wrap(bytes.copyOfRange(15, 17)).order(ByteOrder.LITTLE_ENDIAN).short
                .toInt() and 0xFFFF
        userLtHeartRate = bytes[17].toInt() and 0xFF
        userHeartRateRage0Min = bytes[18].toInt() and 0xFF
        userHeartRateRage0Max = bytes[19].toInt() and 0xFF
        userHeartRateRage1Min = bytes[20].toInt() and 0xFF
        userHeartRateRage1Max = bytes[21].toInt() and 0xFF
        userHeartRateRage2Min = bytes[22].toInt() and 0xFF
        userHeartRateRage2Max = bytes[23].toInt() and 0xFF
        userHeartRateRage3Min = bytes[24].toInt() and 0xFF
        userHeartRateRage3Max = bytes[25].toInt() and 0xFF
        userHeartRateRage4Min = bytes[26].toInt() and 0xFF
        userHeartRateRage4Max = bytes[27].toInt() and 0xFF
        // isError starts true and is cleared only here.
        isError = false
        return this
    }

    /**
     * 判断用户信息是否完善
     *
     * @return
     */
    fun isInfoComplete(): Boolean {
        // Returns false when name or birthday is empty, or when height, step length, sport
        // strength, step target or calorie target is 0 or null; weight counts as missing only if
        // both userWeightFloat and userWeight are 0 or null.
        if (TextUtils.isEmpty(userName) ||
                TextUtils.isEmpty(userBirthday) ||
                (userHeight ?: 0) ==0 ||
                ((userWeightFloat ?: 0f) ==0f && (userWeight ?: 0) ==0)||
                (stepWidth ?: 0)==0 ||
                userTargetSportStrength==0 ||
                dailyTargetStep==0 ||
                dailyTargetCost==0
        ){
            return false
        }
        // Reached only for a complete profile whose float weight is missing, so userWeight is
        // nonzero here; userWeight 70 sets userWeightFloat to 70.0.
        if((userWeightFloat ?: 0f) ==0f){
            userWeightFloat= userWeight?.toFloat()
            // The updated object is handed to GlobalObject.setUserInfoNet, so this check has a
            // side effect; later calls skip it because the float weight is now set.
            GlobalObject.setUserInfoNet(this)
        }
        return true
    }

    /**
     * Compares 27 identity, profile and goal fields; heart-rate zones, water settings, current
     * totals, currentUser and userWeightFloat are left out, so objects differing only there count
     * as equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is UserInfo) {
            if (this.userId == other.userId
                    && this.token == other.token
                    && this.userName == other.userName
                    && this.userPhone == other.userPhone
                    && this.userAvatar == other.userAvatar
                    && this.userSex == other.userSex
                    && this.userBirthday == other.userBirthday
                    && this.userEmail == other.userEmail
                    && this.userHeight == other.userHeight
                    && this.userWeight == other.userWeight
                    && this.userTargetWeight == other.userTargetWeight
                    && this.stepWidth == other.stepWidth
                    && this.userArea == other.userArea
                    && this.userSignature == other.userSignature
                    && this.userVo2max == other.userVo2max
                    && this.userLtHeartRate == other.userLtHeartRate
                    && this.userLtSpeed == other.userLtSpeed
                    && this.userPlatForm == other.userPlatForm
                    && this.userPhonePush == other.userPhonePush
                    && this.userMessagePush == other.userMessagePush
                    && this.userWechatPush == other.userWechatPush
                    && this.userQqPush == other.userQqPush
                    && this.userUpdateTime == other.userUpdateTime
                    && this.userCreateTime == other.userCreateTime
                    && this.loginType == other.loginType
                    && this.dailyTargetStep == other.dailyTargetStep
                    && this.dailyTargetCost == other.dailyTargetCost
            ) {
                true
            } else {
                false
            }
        } else {
            false
        }
    }

    /**
     * Mixes exactly the fields equals compares, in the same order, with a 31 multiplier and 0 for
     * each null, so equal objects share a hash code.
     */
    override fun hashCode(): Int {
        var result = this.userId.hashCode()
        result = 31 * result + (this.token?.hashCode() ?: 0)
        result = 31 * result + (this.userName?.hashCode() ?: 0)
        result = 31 * result + (this.userPhone?.hashCode() ?: 0)
        result = 31 * result + (this.userAvatar?.hashCode() ?: 0)
        result = 31 * result + this.userSex
        result = 31 * result + (this.userBirthday?.hashCode() ?: 0)
        result = 31 * result + (this.userEmail?.hashCode() ?: 0)
        result = 31 * result + (this.userHeight ?: 0)
        result = 31 * result + (this.userWeight ?: 0)
        result = 31 * result + this.userTargetWeight
        result = 31 * result + (this.stepWidth ?: 0)
        result = 31 * result + (this.userArea?.hashCode() ?: 0)
        result = 31 * result + (this.userSignature?.hashCode() ?: 0)
        result = 31 * result + this.userVo2max
        result = 31 * result + this.userLtHeartRate
        result = 31 * result + this.userLtSpeed
        result = 31 * result + (this.userPlatForm?.hashCode() ?: 0)
        result = 31 * result + (this.userPhonePush?.hashCode() ?: 0)
        result = 31 * result + (this.userMessagePush?.hashCode() ?: 0)
        result = 31 * result + (this.userWechatPush?.hashCode() ?: 0)
        result = 31 * result + (this.userQqPush?.hashCode() ?: 0)
        result = 31 * result + (this.userUpdateTime?.hashCode() ?: 0)
        result = 31 * result + this.userCreateTime.hashCode()
        result = 31 * result + this.loginType
        result = 31 * result + this.dailyTargetStep
        result = 31 * result + this.dailyTargetCost
        return result
    }

}
