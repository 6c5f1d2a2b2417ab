/*
 * Synchronises training plans between the server-side plan repository and a bound watch over BLE,
 * and converts plan fields into the packed numbers the watch commands carry.
 * planSyncProcessFor3000 runs three steps in order. First it pushes the last seven days of plans:
 * it queries the watch list (0x36), deletes extra plans (0x3B), sends each changed plan (0x37) and
 * then the header list (0x38). Next it pulls results the watch has not uploaded (0x39, then 0x3A
 * three times per result) and posts them to the repository. Last it compares the custom-action
 * update time (0x3C) and builds custom action descriptors. Requests go through
 * BoundDeviceManager's master device and sends go through device, and both are cast to Watch2000.
 */
package com.velretra.beidou.watch.ble.blemodel

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.model2000.BleStatus2000
import com.velretra.beidou.watch.ble.model3000.PlanDelete
import com.velretra.beidou.watch.ble.model3000.PlanGroupData
import com.velretra.beidou.watch.ble.model3000.PlanHeaderData
import com.velretra.beidou.watch.ble.model3000.PlanOfCustom
import com.velretra.beidou.watch.ble.model3000.PlanRequestActionId
import com.velretra.beidou.watch.ble.model3000.PlanRequestFromWatch
import com.velretra.beidou.watch.ble.model3000.PlanRequestNoUpload
import com.velretra.beidou.watch.ble.model3000.PlanRequestResult
import com.velretra.beidou.watch.ble.model3000.PlanSendActionId
import com.velretra.beidou.watch.ble.model3000.PlanSendList
import com.velretra.beidou.watch.ble.model3000.PlanSendToWatch
import com.velretra.beidou.watch.ble.modelProtoBuf.TimeData2000
import com.velretra.beidou.watch.data.model.HomeBasicDataNew
import com.velretra.beidou.watch.data.model.SportPlanHome
import com.velretra.beidou.watch.data.model.newplan.ActionList
import com.velretra.beidou.watch.data.model.newplan.ActionListGroupItem
import com.velretra.beidou.watch.data.model.newplan.AddTrainPlanData
import com.velretra.beidou.watch.data.model.newplan.UserTrainPlanData
import com.velretra.beidou.watch.data.repository.newplan.NewPlanRepository
import com.velretra.beidou.watch.helper.TrainPlanSyncHelper
import com.velretra.common.utils.DateUtils
import org.json.JSONArray
import org.json.JSONObject
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

/**
 * Holds the Android context and the target device for every call; the class is open, and
 * syncPlanResult is open, so subclasses can change how results reach the server.
 */
open class PlanBleModel(var context: Context, var device: BaseDeviceInfo) {
    val TAG : String = "PlanBleModel"


    /**
     * 训练计划结果同步到服务器（仅 TA806/TA900）
     */
    open suspend fun syncPlanResult(planInfo : SportPlanHome? = null) {
        // Matching is by substring of the device name, so a name containing either model string
        // goes to TrainPlanSyncHelper; any other name leaves the call without effect.
        if(device.name.contains("TA806") || device.name.contains("TA900")) {
            TrainPlanSyncHelper.syncTrainPlanResultToServer(planInfo)
        } else if(device.name.contains("TA3000")) {
        }
    }


    /**
     * 训练计划同步流程
     * 1.训练计划同步到手表
     * 2.从手表同步计划结果到服务器
     * 3.检测是否有自定义的动作添加
     */
    suspend fun planSyncProcessFor3000() {
        //1.训练计划同步到手表
        syncWatchPlanFor3000()
        //2.从手表同步计划结果到服务器
        syncWatchPlanResultFor3000()
        //3.检测是否有自定义的动作添加
        syncCustomPlanResultFor3000()
    }

    /**
     * 1.训练计划同步到手表
     */
    suspend fun syncWatchPlanFor3000() {
        // The range covers today and the six days before it, so plans whose calendar entries fall
        // outside that window are never sent.
        val dateRange = getPreviousSevenDaysRange()
        val startDate = dateRange.first
        val endDate = dateRange.second
        val queryInfo = NewPlanRepository.getInstance().getCalendarUserTrainPlan(
            startDate,
            endDate
        )
        // Any result code other than 1 stops the whole push step before the watch is contacted.
        if (queryInfo.result != 1)  //程序错误
            return
        // The two lists below are filled in the same order as planList, so index i in either list
        // refers to planList[i].
        val planList = queryInfo.info as List<UserTrainPlanData>?
        var userPlanIdList: MutableList<Int> = mutableListOf()
        var updateTimeList: MutableList<Int> = mutableListOf()
        if (planList.isNullOrEmpty())
            return
        for (planInfo in planList) {
            userPlanIdList.add(planInfo.userPlanId)
            updateTimeList?.add(planInfo.updateTime)
        }
        // The watch replies with its own plan id and update-time lists; a ClassCastException
        // follows if the master device is not a Watch2000.
        val result = (BoundDeviceManager.getMasterDevice() as Watch2000).sendPackageData(PlanRequestFromWatch(), 0x36, PlanRequestFromWatch())
        // The comparison ignores order, so a watch holding the same ids in a different order
        // counts as already in sync.
        val oIdListJudge = areListsEqual(userPlanIdList, result.userPlanIdList)
        val oTimeListJudge = areListsEqual(updateTimeList!!, result.updateTimeList)
        if (oIdListJudge && oTimeListJudge) {
            return
        }
        //手环中计划列表多出不需要的计划需要删除
        val deleteUserPlanId = result.userPlanIdList.filter { it !in userPlanIdList }
        // Deletions are sent before any new plan, each as PlanDelete(0, id), so ids present only
        // on the watch are removed first.
        for (i in 0 until deleteUserPlanId.size) {
            (device as Watch2000).sendPackageData(
                BleStatus2000(),
                0x3B,
                PlanDelete(0, deleteUserPlanId[i])
            )
        }
        //手环中计划列表不匹配或者updateTime不匹配则以覆盖的形式替换手环上的计划
        val firstOutIndices = findInconsistentIndices(result.userPlanIdList, userPlanIdList!!)
        val secondOutIndices = findInconsistentIndices(result.updateTimeList, updateTimeList!!)
        // Example: id mismatches at [2] and time mismatches at [0, 2] merge to [0, 2], so each
        // plan is sent once, in server order.
        val allIndices = mergeAndSortUniqueLists(firstOutIndices, secondOutIndices)
        var headerList = mutableListOf<PlanHeaderData>()
        allIndices.forEach {
            val planInfo = planList[it]
            val planSendData = PlanSendToWatch().apply {
                userPlanId = planInfo.userPlanId
                planName = planInfo.planName.toString()
                totalActionCount = planInfo.actionCount
                totalGroupCount = planInfo.groupCount
                totalCapacity = planInfo.totalCapacity
                // Parts such as "0,2" set bits 0 and 2, which convertToUInt32LE packs as 0x80 |
                // 0x20 = 160; a part outside 0..31 throws IllegalArgumentException.
                trainPartMain = convertToUInt32LE(stringToBinaryList(planInfo.trainParts ?: "", 32)).toInt()
                // A null start date becomes "", which LocalDate.parse rejects with a
                // DateTimeParseException, so every sent plan needs real start and end dates.
                val (year, month, day) = extractYearMonthDay(planInfo.startDate ?: "")
                startYear = year
                startMonth = month
                startDay = day
                val (yearE, monthE, dayE) = extractYearMonthDay(planInfo.endDate ?: "")
                endYear = yearE
                endMonth = monthE
                endDay = dayE
                // Weekdays "1,3" become bits 1 and 3, giving the byte 10; numbers outside 0..6 are
                // dropped.
                weeklyRepeat = listToByte(stringToListOfInt(planInfo.weeklyRepeat ?: ""))
                isRemind = planInfo.isRemind
                // A null remind time likewise becomes "" and fails to parse, so remindTime must be
                // present even when isRemind is off.
                val (hour,min) = extractHourMinute(planInfo.remindTime ?: "")
                remindHour = hour
                remindMin = min
                // The updateTime written to the watch comes from TimeData2000 for this device name
                // with netTime set to 0, not from planInfo.updateTime.
                val updateTimeMaker = TimeData2000(device.name)
                updateTimeMaker.netTime = 0
                val updateTimeS = updateTimeMaker.getUTCFrom2000().toInt()
                updateTime = updateTimeS
            }
            val dayPlan = mutableListOf<PlanGroupData>()
            // Each outer list holds the groups of one action, and the outer index is taken as the
            // action's position in actionList and in actionListUnit.
            val actionsMap: List<List<ActionListGroupItem>> = parseTrainPlanJson(planInfo.actionListGroup ?: "")
            // actionListUnit must be non-null, with at least one comma-separated unit per action,
            // or the indexing below throws.
            val unitList = planInfo.actionListUnit!!.split(",").toMutableList()
            if (!planInfo.actionList.isNullOrEmpty()) {
                if (actionsMap.isNotEmpty()) {
                    for (outerIndex in 0 until actionsMap.size) {
                        for (innerIndex in 0 until actionsMap[outerIndex].size) {
                            // The unit depends only on the action, so every group of one action
                            // carries the same code: kg is 0, lbs is 1, and anything else is 2.
                            val unitValue = if (unitList[outerIndex] == "kg") {
                                0
                            } else if (unitList[outerIndex] == "lbs") {
                                1
                            } else {
                                2
                            }
                            // Each group entry is keyed by action position and group position, so
                            // action 1 with three groups yields entries (1,0), (1,1) and (1,2).
                            dayPlan.add(
                                PlanGroupData(
                                    outerIndex,
                                    innerIndex,
                                    planInfo.actionList!!.get(outerIndex).actionId,
                                    actionsMap[outerIndex][innerIndex].w,
                                    actionsMap[outerIndex][innerIndex].f,
                                    actionsMap[outerIndex][innerIndex].d,
                                    actionsMap[outerIndex][innerIndex].t,
                                    actionsMap[outerIndex][innerIndex].rt,
                                    planInfo.actionList!!.get(outerIndex).customize,
                                    unitValue
                                )
                            )
                        }
                    }
                }
            }
            // The full plan, with its day plan, goes out with 0x37, while the header list keeps
            // the same fields without the groups.
            planSendData.dayPlan = dayPlan
            headerList.add(PlanHeaderData(
                userPlanId = planSendData.userPlanId,
                planName = planSendData.planName,
                totalActionCount = planSendData.totalActionCount,
                totalGroupCount = planSendData.totalGroupCount,
                totalCapacity = planSendData.totalCapacity,
                updateTime = planSendData.updateTime,
                trainPartMain = planSendData.trainPartMain,
                startYear = planSendData.startYear,
                startMonth = planSendData.startMonth,
                startDay = planSendData.startDay,
                endYear = planSendData.endYear,
                endMonth = planSendData.endMonth,
                endDay = planSendData.endDay,
                weeklyRepeat = planSendData.weeklyRepeat,
                isRemind = planSendData.isRemind,
                remindHour = planSendData.remindHour,
                remindMin = planSendData.remindMin
            ))
            (device as Watch2000).sendPackageData(BleStatus2000(), 0x37, planSendData)
        }
        // planCount counts only the plans sent in this run, not every plan on the server.
        val planSendList = PlanSendList().apply {
            planCount = headerList.size
            this.planList = headerList
        }
        (device as Watch2000).sendPackageData(BleStatus2000(), 0x38, planSendList)
    }

    /**
     * 2.从手表同步计划结果到服务器
     */
    suspend fun syncWatchPlanResultFor3000() {
        // A missing main-data record gives index 0, which is passed to the watch as the starting
        // point for not-yet-uploaded results.
        val hbdn: HomeBasicDataNew? = HomeBleModel(context, device).getMainData()
        val noUploadIndexList =
            (BoundDeviceManager.getMasterDevice() as Watch2000).sendPackageData(PlanRequestNoUpload(hbdn?.planResultIndex
                ?: 0), 0x39, PlanRequestNoUpload(hbdn?.planResultIndex ?: 0))

        // The loop trusts noUploadCount and reads that many entries from noUploadIndexList.
        for (i in 0 until noUploadIndexList.noUploadCount) {
            // The same index is requested three times, with selector 0 for the summary, 1 for
            // heart-rate bytes and 2 for per-group records; the three replies must describe the
            // same result.
            val resultInfo =
                (BoundDeviceManager.getMasterDevice() as Watch2000).sendPackageData(PlanRequestResult(noUploadIndexList.noUploadIndexList[i], 0),
                    0x3A, PlanRequestResult(noUploadIndexList.noUploadIndexList[i], 0))
            val hrResultInfo =
                (BoundDeviceManager.getMasterDevice() as Watch2000).sendPackageData(PlanRequestResult(noUploadIndexList.noUploadIndexList[i], 1),
                    0x3A, PlanRequestResult(noUploadIndexList.noUploadIndexList[i], 1))
            val recordResultInfo =
                (BoundDeviceManager.getMasterDevice() as Watch2000).sendPackageData(PlanRequestResult(noUploadIndexList.noUploadIndexList[i], 2),
                    0x3A, PlanRequestResult(noUploadIndexList.noUploadIndexList[i], 2))
            val tm = AddTrainPlanData().apply {
                actTime = resultInfo.sportTime
                avgHeartrate = resultInfo.hrAvg
                calories = resultInfo.cal
                trainParts = resultInfo.trainMainPart
                trainMuscles = resultInfo.trainMuscle
                // Fields are not zero-padded, so hour 9, minute 5 and second 0 become "9:5:0".
                endSportTime =
                    "${resultInfo.endYear}-${resultInfo.endMonth}-${resultInfo.endDay} ${resultInfo.endHour}:${resultInfo.endMin}:${resultInfo.endSec}"
                finishedActionCount = resultInfo.finishActionCount
                finishedGroupCount = resultInfo.finishGroupCount
                groupCount = resultInfo.totalGroupCount
                heartrateData = parseHrByte(hrResultInfo.hrBytes)
                heartrateRangeData = resultInfo.hrZoneTime
                heartrateRangeZoneData = resultInfo.hrZoneThr
                maxHeartrate = resultInfo.hrMax
                minHeartrate = resultInfo.hrMin
                planName = resultInfo.planName
                planResultIndex = resultInfo.index
                restTime = resultInfo.restTime
                startSportTime =
                    "${resultInfo.startYear}-${resultInfo.startMonth}-${resultInfo.startDay} ${resultInfo.startHour}:${resultInfo.startMin}:${resultInfo.startSec}"
                // The sync time uses the phone's current local time in the same pattern as the
                // server strings.
                synchronizeTime = DateUtils.getTimeText("yyyy-MM-dd HH:mm:ss", Date())
                totalCapacity = resultInfo.finishCapacity
                trainEffect = resultInfo.trainEffect
                trainEffectDesc = resultInfo.trainEffectDesc.toString()
                trainFeelType = resultInfo.trainFeel
                userPlanId = resultInfo.resultUserPlanId
                watchMac = device.address
                watchName = device.name
            }
            // groupBy keeps first-appearance order, giving one JSONArray per action index, with
            // one object per group holding w, f and d as strings and t unchanged.
            val recordResults = recordResultInfo.groupData.groupBy { it.index }
                .map { (_, actions) ->
                    JSONArray(actions.map {
                        JSONObject().apply {
                            put("w", it.weight.toString())
                            put("f", it.count.toString())
                            put("d", it.distance.toString())
                            put("t", it.time)
                        }
                    })
                }
            // Action ids appear once each, in order of first appearance, joined with commas; units
            // go one per action index, in the same order as the groups above.
            val indexValue = recordResultInfo.groupData.map { it.actionId }.distinct().joinToString(",")
            val unitValue = recordResultInfo.groupData.distinctBy { it.index }.map { it.weightUnit }.joinToString(",")
            // A Kotlin List prints its JSONArray elements inside brackets separated by ", ", so
            // two actions give a string like [[{...}], [{...}]].
            tm.actionListGroup = recordResults.toString()
            tm.actionListId = indexValue
            tm.actionListUnit = unitValue
            // Each result is posted separately, inside the loop, so a failure partway leaves
            // earlier results already added.
            NewPlanRepository.getInstance().addSportTrain(tm) //发送计划结果JSON数据
        }
    }

    /** 3.检测是否有自定义的动作添加 */
    suspend fun syncCustomPlanResultFor3000() {
        val hbdn: HomeBasicDataNew? = HomeBleModel(context, device).getMainData()
        val requestResult =
            (BoundDeviceManager.getMasterDevice() as Watch2000).sendPackageData(PlanRequestActionId(), 0x3C, PlanRequestActionId())
        // Equal update times skip the step; a null main-data record compares null with the watch
        // value and so never matches.
        if(hbdn?.actionUpdateTime == requestResult.updateTime){
            return
        }
        val queryInfo = NewPlanRepository.getInstance().getActionListByType()
        if (queryInfo.result != 1)  //程序错误
            return
        // An empty or null list stops the step, in the same way as a failed query.
        val actionListCustomInfo = queryInfo.info as List<ActionList>?
        if(actionListCustomInfo.isNullOrEmpty()){
            return
        }
        val sendId = PlanSendActionId().apply {
            // updateTime uses the phone-side value, falling back to 0 when main data is missing,
            // and count is the number of custom actions returned.
            updateTime = hbdn?.actionUpdateTime ?: 0
            count = actionListCustomInfo.size
        }
        for (i in 0 until actionListCustomInfo.size) {
            // The text language is chosen from the phone locale: zh and ja pick their own fields,
            // and every other language uses the English ones.
            val actionNameJudge = when (Locale.getDefault().language) {
                "zh" -> actionListCustomInfo[i].actionName
                "ja" -> actionListCustomInfo[i].actionNameJa
                else -> actionListCustomInfo[i].actionNameEn
            }
            val actionIntroduceJudge = when (Locale.getDefault().language) {
                "zh" -> actionListCustomInfo[i].actionintroduce
                "ja" -> actionListCustomInfo[i].actionIntroduceJa
                else -> actionListCustomInfo[i].actionIntroduceEn
            }

            // Parts and muscles use the same 32-bit packing as plan parts, so any listed number
            // outside 0..31 throws before the entry is added.
            val pc = PlanOfCustom(
                actionListCustomInfo[i].actionId,
                actionNameJudge ?: "",
                actionListCustomInfo[i].recordType,
                convertToUInt32LE(stringToBinaryList(actionListCustomInfo[i].trainParts ?: "", 32)).toInt(),
                convertToUInt32LE(stringToBinaryList(actionListCustomInfo[i].trainMuscles ?: "", 32)).toInt(),
                actionIntroduceJudge ?: ""
            )

            sendId.customDetails.add(pc)
        }
    }

    /**
     * Each byte is read as unsigned, so -1 becomes 255, and the values are joined with commas; an
     * empty array gives an empty string.
     */
    fun parseHrByte(result: ByteArray): String {
        val stringBuffer = StringBuffer()
        for ((index, value) in result.withIndex()) {
            if (index > 0) {
                stringBuffer.append(",")
            }
            stringBuffer.append(value.toUByte().toInt()) //UByte
        }
        return stringBuffer.toString()
    }

    /**
     * 获取包含今天在内的最近7天的日期范围
     * @return Pair<String, String> 第一个元素是6天前的日期，第二个元素是今天的日期
     * 日期格式为 "yyyy-MM-dd"
     */
    fun getPreviousSevenDaysRange(): Pair<String, String> {
        // 定义日期格式
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

        // 获取当前日期
        val tomorrow = LocalDate.now()

        // 计算6天前的日期（含今天共7天）
        val sevenDaysAgo = tomorrow.minusDays(6)

        // 格式化日期
        val startDate = sevenDaysAgo.format(formatter)
        // The value named tomorrow holds today's date, so the pair runs from six days ago to
        // today, inclusive.
        val endDate = tomorrow.format(formatter)

        // 返回起始日期和今天的日期之间的范围
        return Pair(startDate, endDate)
    }


    /**
     * 比较两个List<Int>是否完全一致
     * @param list1 第一个List<Int>
     * @param list2 第二个List<Int>
     * @return Boolean 如果两个List完全一致则返回true，否则返回false
     */
    fun areListsEqual(list1: List<Int>, list2: List<Int>): Boolean {
        // 检查长度是否相同
        if (list1.size != list2.size) {
            // After the size check, set containment decides the answer, so order is ignored and
            // [1,1,2] equals [1,2,2].
            return false
        }
        // 检查每个元素是否相同
        return list1.containsAll(list2) && list2.containsAll(list1)
    }


    /**
     * 从日期字符串中提取年份后两位、月份和日期
     * @param dateString 日期字符串，格式为 "yyyy-MM-dd"
     * @return Triple<Int, Int, Int> 返回年份后两位、月份和日期
     */
    fun extractYearMonthDay(dateString: String): Triple<Int, Int, Int> {
        // 定义日期格式
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        // 将字符串解析为 LocalDate 对象
        val date = LocalDate.parse(dateString, formatter)
        // 获取年份的后两位
        val yearLastTwoDigits = date.year % 100
        // 获取月份
        val month = date.monthValue
        // 获取日期
        val day = date.dayOfMonth
        // 返回年份后两位、月份和日期
        return Triple(yearLastTwoDigits, month, day)
    }

    /**
     * 从时间字符串中提取小时和分钟
     * @param timeString 时间字符串，格式为 "HH:mm"
     * @return Pair<Int, Int> 返回小时和分钟
     */
    fun extractHourMinute(timeString: String): Pair<Int, Int> {
        // 定义时间格式
        val formatter = DateTimeFormatter.ofPattern("HH:mm")
        // 将字符串解析为 LocalTime 对象
        val time = LocalTime.parse(timeString, formatter)
        // 获取小时和分钟
        val hour = time.hour
        // The pattern HH:mm expects a two-digit hour, so input such as "7:05" fails to parse.
        val minute = time.minute
        // 返回小时和分钟
        return Pair(hour, minute)
    }

    /**
     * 将一个由 0-6 范围内数字组成的 List 转换为 Byte
     * 列表中的每个数字对应的位设置为 1，范围外的数字忽略
     * @param list 输入的 List<Int>
     * @return Byte 转换后的 Byte 类型
     */
    fun listToByte(list: List<Int>): Byte {
        // Only the low seven bits can be set, so the result ranges from 0 to 127 and never turns
        // negative as a Byte.
        var byteValue = 0
        list.forEach { number ->
            // 检查数字是否在 0 到 6 的范围内
            if (number >= 0 && number < 7) {
                // 将对应的位设置为 1
                byteValue = byteValue or (1 shl number)
            }
        }
        return byteValue.toByte()
    }

    /**
     * 将一个长度为32的 List<Int> 转换为 UInt32
     * 0 表示取消对应训练模式的功能
     * 1 表示启用对应动作的功能
     * @param bitList 输入的 List<Int>，元素值只能是 0 或 1
     * @return UInt32 转换后的 UInt32 类型
     */
    fun convertToUInt32LE(bitList: List<Int>): UInt {
        // 检查列表长度是否为 32
        require(bitList.size == 32) { "List must have exactly 32 elements" }
        // 检查列表中的每个元素是否只能是 0 或 1
        bitList.forEach { bit ->
            require(bit == 0 || bit == 1) { "All elements must be 0 or 1" }
        }
        // 将 List<Int> 转换为 UInt32 列表
        val uInt32List = bitList.chunked(8).map { byteBits ->
            var result: UInt = 0U
            // The first list element of each 8-bit chunk becomes that byte's highest bit, so index
            // 0 maps to 0x80 and index 7 maps to 0x01.
            for (i in 0 until 8) {
                if (byteBits[i] == 1) {
                    // Example: indices 8 and 24 give 0x80 shl 8 plus 0x80 shl 24, which is
                    // 0x80008000; callers' toInt() turns any value with bit 31 set into a negative
                    // Int.
                    result = result or (1U shl (7 - i))
                }
            }
            result
        }
        // 将 4 个 8 位的 UInt32 转换为小端存储的 32 位 UInt32
        return (uInt32List[0] or (uInt32List[1] shl 8) or (uInt32List[2] shl 16) or (uInt32List[3] shl 24))
    }

    /**
     * 将一个由数字组成的字符串按逗号分隔转换为 List<Int>
     * @param string 输入的字符串，例如 "2,3"
     * @return List<Int> 转换后的 List<Int>
     */
    fun stringToListOfInt(string: String): List<Int> {
        // Every comma-separated piece must be an integer after trimming. A blank input gives an
        // empty list; a blank piece throws NumberFormatException.
        return if (string.isBlank()) emptyList() else string.split(",").map { it.trim().toInt() }
    }


    /**
     * 将一个由数字组成的字符串按逗号分隔转换为长度为 length 的由 0 和 1 组成的 List<Int>
     * 不等于的数字表示取消，等于的数字表示启用
     * @param string 输入的字符串，例如 "2,3"
     * @return List<Int> 转换后的 List<Int>，长度为 length
     */
    fun stringToBinaryList(string: String, length: Int): List<Int> {
        // 将字符串按逗号分隔并转换为 List<Int>
        val inputList = stringToListOfInt(string)
        // 创建一个长度为 length，初始值为 0 的 List
        val resultList = MutableList(length) { 0 }
        // 将输入列表中的数字对应的索引位置设置为 1
        inputList.forEach { number ->
            if (number in 0 until length) {
                // Duplicate numbers simply set the same position again.
                resultList[number] = 1
            } else {
                // Any number below 0 or at least length aborts the whole conversion instead of
                // being skipped.
                throw IllegalArgumentException("Index $number is out of bounds for list of length $length")
            }
        }
        return resultList
    }


    /**
     * 将json格式的训练计划转换为结构体
     * @param jsonString 输入的json字符串
     * @return List<List<ActionListGroupItem>> 每个动作对应的组列表
     */
    fun parseTrainPlanJson(jsonString: String): List<List<ActionListGroupItem>> {
        // 使用 Gson 将 JSON 字符串解析为 List<List<ActionListGroupItem>>
        val gson = Gson()
        // The anonymous TypeToken subclass keeps the nested generic type, so Gson builds lists of
        // ActionListGroupItem and not generic maps.
        val type =  object : TypeToken<List<List<ActionListGroupItem>>>() {}.type
        return gson.fromJson(jsonString, type)
    }

    /**
     * 查找两个List<Int>不一致的元素索引
     * @param listA 第一个List<Int>
     * @param listB 第二个List<Int>
     * @return List<Int> 包含不一致元素索引的列表
     */
    fun findInconsistentIndices(listA: List<Int>, listB: List<Int>): List<Int> {
        // Only listB positions are reported, and membership in listA is checked anywhere in that
        // list, not at the same index; elements present only in listA are never reported.
        val indices = mutableListOf<Int>()

        // 遍历 listB 的元素
        listB.forEachIndexed { index, element ->
            // 如果 element 在 listA 中不存在，则记录其索引
            if (!listA.contains(element)) {
                indices.add(index)
            }
        }
        return indices
    }


    /**
     * 合并两个列表并去重，然后升序排序
     * @param listA 第一个List<Int>
     * @param listB 第二个List<Int>
     * @return List<Int> 合并、去重并升序排序后的结果
     */
    fun mergeAndSortUniqueLists(listA: List<Int>, listB: List<Int>): List<Int> {
        // 合并两个列表
        val mergedList = listA union listB // 合并并去重
        // 对合并后的列表进行升序排序
        return mergedList.sorted()
    }


}
