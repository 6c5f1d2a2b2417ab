package com.velretra.beidou.watch.activity.sport

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.mapapi.map.Overlay
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.base.BaseMapActivity
import com.velretra.beidou.watch.adapter.CircleData
import com.velretra.beidou.watch.adapter.CircleDetailAdapter
import com.velretra.beidou.watch.data.model.Sport
import com.velretra.beidou.watch.data.model.SportData
import com.velretra.beidou.watch.databinding.ActivitySportDetailBinding
import com.velretra.beidou.watch.dialog.DialogManager
import com.velretra.beidou.watch.dialog.OnShareItemClickListener
import com.velretra.beidou.watch.dialog.OnSwitchMapItemClickListener
import com.velretra.common.utils.TimeUtils

open class SportDetailActivity : BaseMapActivity<ActivitySportDetailBinding>(), View.OnClickListener, OnShareItemClickListener, OnSwitchMapItemClickListener {

    private var isLocusNumberVisible = false
    /**
     * This must be assigned before the lap-number button can be tapped; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var markerOverlays: List<Overlay>

    //当前地图显示样式，黑色地图显示时为 0
    private var mapType = 0
    private var preMapType = mapType

    @JvmField
    var sportId: Int = 0

    @JvmField
    var sportType: String? = null

    @JvmField
    var sportStartTime: String? = null

    private var isBlackMapVisible: Boolean = false

    /**
     * Each call flips the state, so the markers and the icon always agree on whether lap numbers
     * are shown.
     */
    private fun showOrHideLocusNumber() {
        isLocusNumberVisible = !isLocusNumberVisible
        for (marker in markerOverlays) {
            marker.setVisible(isLocusNumberVisible)
        }
        binding.showLocusNumberView.setImageResource(
            if (!isLocusNumberVisible) R.mipmap.ic_hide_locus_number else R.mipmap.ic_show_locus_number
        )
    }

    private fun showOrHideMap() {
        // Showing the black map forces mapType to 0. Hiding it restores preMapType, so the switch
        // dialog opens on the style that was active before.
        isBlackMapVisible = !isBlackMapVisible
        blackCircle.setVisible(isBlackMapVisible)
        mapType = if (isBlackMapVisible) {
            0
        } else {
            preMapType
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.showLocusNumberView -> {
                // 显示或隐藏轨迹标号
                showOrHideLocusNumber()
            }

            R.id.switchMapView -> {
                // 切换地图样式
                DialogManager.showMapSwitchDialog(this, mapType, this)
            }

            // The playback screen is opened by route path. These keys must match what the target
            // screen reads; sportType and sportStartTime may be null.
            R.id.iv_play_route -> {
                ARouter.getInstance()
                    .build("/app/activity/sport_track_playback")
                    .withInt("PARAM_SPORT_ID", sportId)
                    .withString("PARAM_SPORT_TYPE", sportType)
                    .withString("PARAM_SPORT_START_TIME", sportStartTime)
                    .navigation()
            }
        }
    }

    /**
     * The other four lap sections are hidden first, so at most the circle table is visible after
     * this call.
     */
    fun initGroupData(sportData: SportData) {
        binding.viewSportCircle806.speedPerCircleLayout.visibility = View.GONE
        binding.viewSportStage.stageLayout.visibility = View.GONE
        binding.viewSportSegment.segmentLayout.visibility = View.GONE
        binding.viewSportSegmentInterval.intervalLayout.visibility = View.GONE
        if (sportData.lapsWeight.isNullOrEmpty()) {
            binding.viewSportCircle.circleLayout.visibility = View.GONE
        } else {
            // split never returns an empty list, so the empty checks below only catch a null
            // field. Every branch therefore adds at least one row, and the flag lookups after the
            // when have an index to use.
            val weightList = sportData.lapsWeight?.split(",")
            val countList = sportData.lapsFrequency?.split(",")
            val timeList = sportData.lapsData?.split(",")
            val fqcList = sportData.lapsCountNum?.split(",")
            if (weightList.isNullOrEmpty()
                || countList.isNullOrEmpty()
                || timeList.isNullOrEmpty()
                || fqcList.isNullOrEmpty()
            ) {
                binding.viewSportCircle.circleLayout.visibility = View.GONE
            } else {
                binding.viewSportCircle806.spcTitleView.text = getString(R.string.sport_circle_title)
                binding.viewSportCircle.circleLayout.visibility = View.VISIBLE
                val cdList = ArrayList<CircleData>()

                var maxDataIndex = 0
                var minDataIndex = 0
                var maxDataValue = 0
                // The minimum starts at Int.MAX_VALUE so the first row always sets it. Strict
                // comparisons keep the first row on ties.
                var minDataValue = Integer.MAX_VALUE
                when (sportData.sportType) {
                    "卷腹", "深蹲", "俯卧撑" -> {
                        binding.viewSportCircle.run {
                            title1TextView.setText(R.string.title_group_num)
                            title2TextView.setText(R.string.title_group_count)
                            title4TextView.setText(R.string.title_group_load)
                        }
                        // The row count is capped by the shortest list. Entries that don't parse
                        // as Int count as 0.
                        val count = Math.min(weightList.size, Math.min(timeList.size, fqcList.size))
                        for (i in 0 until count) {
                            val groupNumStr: String = (i + 1).toString()
                            val countInt = fqcList[i].toIntOrNull() ?: 0
                            val time: String = TimeUtils.seconds2FormatTime(timeList[i].toIntOrNull() ?: 0)
                            val weightStr: String = (weightList[i].toIntOrNull() ?: 0).toString()
                            if (maxDataValue < countInt) {
                                maxDataValue = countInt
                                maxDataIndex = i
                            }
                            if (minDataValue > countInt) {
                                minDataValue = countInt
                                minDataIndex = i
                            }
                            cdList.add(CircleData(groupNumStr, countInt.toString(), time, weightStr))
                        }
                    }
                    "跳绳", "划船机" -> {
                        binding.viewSportCircle.run {
                            title1TextView.setText(R.string.title_group_num)
                            title2TextView.setText(R.string.title_group_count)
                            title4TextView.setText(R.string.title_group_fre)
                        }
                        // In this branch the last column shows lapsFrequency, and the highest and
                        // lowest rows are chosen by lapsFrequency, not by lapsCountNum.
                        var count = Math.min(countList.size, timeList.size)
                        count = Math.min(count, fqcList.size)
                        for (i in 0 until count) {
                            val groupNumStr: String = (i + 1).toString()
                            val countStr: String = (fqcList[i].toIntOrNull() ?: 0).toString()
                            val time: String = TimeUtils.seconds2FormatTime(timeList[i].toIntOrNull() ?: 0)
                            val weightStr: String = (countList[i].toIntOrNull() ?: 0).toString()
                            val countInt = countList[i].toIntOrNull() ?: 0
                            if (maxDataValue < countInt) {
                                maxDataValue = countInt
                                maxDataIndex = i
                            }
                            if (minDataValue > countInt) {
                                minDataValue = countInt
                                minDataIndex = i
                            }
                            cdList.add(CircleData(groupNumStr, countStr, time, weightStr))
                        }
                    }
                    "椭圆机" -> {
                        binding.viewSportCircle.run {
                            title1TextView.setText(R.string.title_group_num)
                            title2TextView.visibility = View.GONE
                            title4TextView.visibility = View.GONE
                        }
                        // Only lap times are used here, with one row per time entry.
                        for (i in timeList.indices) {
                            val groupNumStr: String = (i + 1).toString()
                            val timeInt = timeList[i].toIntOrNull() ?: 0
                            val time: String = TimeUtils.seconds2FormatTime(timeInt)
                            if (maxDataValue < timeInt) {
                                maxDataValue = timeInt
                                maxDataIndex = i
                            }
                            if (minDataValue > timeInt) {
                                minDataValue = timeInt
                                minDataIndex = i
                            }
                            cdList.add(CircleData(groupNumStr, null, time, null))
                        }
                    }
                    else -> {
                        binding.viewSportCircle.run {
                            title1TextView.setText(R.string.title_group_num)
                            title2TextView.visibility = View.GONE
                            title4TextView.setText(R.string.title_group_load)
                        }
                        val count = Math.min(weightList.size, timeList.size)
                        for (i in 0 until count) {
                            val groupNumStr: String = (i + 1).toString()
                            val time: String = TimeUtils.seconds2FormatTime(timeList[i].toIntOrNull() ?: 0)
                            val weightStr: String = (weightList[i].toIntOrNull() ?: 0).toString()
                            val timeInt = timeList[i].toIntOrNull() ?: 0
                            if (maxDataValue < timeInt) {
                                maxDataValue = timeInt
                                maxDataIndex = i
                            }
                            if (minDataValue > timeInt) {
                                minDataValue = timeInt
                                minDataIndex = i
                            }
                            cdList.add(CircleData(groupNumStr, null, time, weightStr))
                        }
                    }
                }
                //最多
                cdList.get(maxDataIndex).flag = 2
                //最少
                cdList.get(minDataIndex).flag = 1
                val adapter = CircleDetailAdapter()
                binding.viewSportCircle.circleRecyclerView.run {
                    layoutManager = LinearLayoutManager(context)
                    this.adapter = adapter
                }
                adapter.setList(cdList)
            }
        }
    }

    fun initSPCData(sportData: SportData) {
        binding.viewSportCircle.titleCircleTextView.text = getString(R.string.sport_group_title)
        binding.viewSportCircle.circleLayout.visibility = View.GONE
        binding.viewSportStage.stageLayout.visibility = View.GONE
        binding.viewSportSegment.segmentLayout.visibility = View.GONE
        if (TextUtils.equals("健走", sportData.sportType)
            || TextUtils.equals("室内跑", sportData.sportType)
            || TextUtils.equals("徒步越野", sportData.sportType)
        ) {
            binding.viewSportCircle806.speedPerCircleLayout.visibility = View.GONE
        } else {
            // For example, a lapsDistance of 1000 is shown as 1.0.
            val distance = sportData.lapsDistance / 1.0f / 1000
            binding.viewSportCircle806.speedUnitView.text = getString(R.string.unit_km_lap, distance)
            binding.viewSportCircle806.run {
                spcLayout.removeAllViews()
                val timeList = ArrayList<String>()
                val layoutParams = LinearLayoutCompat.LayoutParams(
                    LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                )
                layoutParams.setMargins(0, 0, 0, 6)
                if (!sportData.lapsData.isNullOrEmpty() && !TextUtils.isEmpty(sportData.lapsData)) {
                    timeList.addAll(sportData.lapsData!!.split(","))
                    var maxValue = 0
                    var progressBar: ProgressBar?
                    var textView: TextView?
                    var splitTime = 0.0f
                    var totalTime = 0.0f
                    // lapsData holds running totals, not per-lap times. If a value is lower than
                    // the running total, the clock is taken to have restarted, so the value is
                    // added on top. For "300,620,250" the totals are 300, 620 and 870, and the
                    // splits are 300, 320 and 250.
                    for (i in timeList.indices) {
                        if (i == 0) {
                            splitTime = timeList[i].toFloat()
                            totalTime = timeList[0].toFloat()
                        } else {
                            // 累计时间回落时视为重新计时，需要加上之前的累计时间
                            val lastTotalTime = totalTime
                            if (timeList[i].toFloat() < totalTime) {
                                totalTime += timeList[i].toFloat()
                            } else {
                                totalTime = timeList[i].toFloat()
                            }
                            splitTime = totalTime - lastTotalTime
                        }
                        // A fresh row is inflated for each lap. spcLayout was cleared above, so
                        // its children are only these rows until the leftover row is added.
                        val view = LayoutInflater.from(this@SportDetailActivity)
                            .inflate(R.layout.view_spc, null, false)

                        progressBar = view.findViewById(R.id.speedProgressBar)

                        when (sportData.sportType) {
                            "健走", "跑步", "室内跑", "越野跑", "马拉松", "徒步越野" -> {
                                textView = view.findViewById(R.id.timeCostPerCircleTextView)
                                textView?.text = Sport.formatPace(splitTime.toInt())
                                // The bar's raw value is kept in its tag because the shared
                                // maximum is only known after every lap has been read.
                                progressBar?.tag = splitTime.toInt()
                                if (splitTime > maxValue) {
                                    maxValue = splitTime.toInt()
                                }
                            }
                            else -> {
                                val distane = sportData.lapsDistance / 1000.0f
                                // Speed is km per hour: distance in km divided by the split
                                // converted from seconds to hours. For example, 1.0 km in 300 s
                                // gives 12.0.
                                val splitSpeed =
                                    distane / (splitTime / 60f / 60f)
                                textView = view.findViewById(R.id.timeCostPerCircleTextView)
                                textView?.text = String.format("%1$.1f", splitSpeed)
                                progressBar?.tag = splitSpeed.toInt()
                                if (splitSpeed > maxValue) {
                                    maxValue = splitSpeed.toInt()
                                }
                            }
                        }

                        textView = view.findViewById(R.id.indexTextView)
                        textView?.text = (i + 1).toString()

                        textView = view.findViewById(R.id.timeCostInTotalTextView)
                        textView?.text = TimeUtils.seconds2FormatTime(totalTime)
                        spcLayout.addView(view, layoutParams)
                    }
                    // In the second pass every bar gets the same max, so bar lengths compare
                    // across laps. This runs before the leftover row is added, so each child here
                    // is a lap row whose bar has an Int tag.
                    if (spcLayout.childCount > 0) {
                        (0 until spcLayout.childCount).forEach { index ->
                            val layout = spcLayout.getChildAt(index) as ConstraintLayout
                            (0 until layout.childCount).forEach { childIndex ->
                                val childView = layout.getChildAt(childIndex)
                                if (childView is ProgressBar) {
                                    childView.max = maxValue
                                    childView.progress = childView.tag as Int
                                }
                            }
                        }
                    }
                }
                // distance is divided by 100 and then by 1000, while lapsDistance is divided by
                // 1000. For example, a distance of 523000 gives 5.23, and five laps of 1000 leave
                // 0.23 for the leftover row.
                val lastDistance =
                    sportData.distance / 100 / 1000.0f - timeList.size * (sportData.lapsDistance / 1000.0f)
                //有留余数据
                if (lastDistance > 0) {
                    var textView: TextView?
                    val lastView = LayoutInflater.from(this@SportDetailActivity)
                        .inflate(R.layout.view_spc_last, null, false)
                    textView = lastView.findViewById(R.id.indexTextView)
                    textView?.text = (timeList.size + 1).toString()

                    textView = lastView.findViewById(R.id.timeCostInTotalTextView)
                    textView?.text = TimeUtils.seconds2FormatTime(sportData.actTime)

                    textView = lastView.findViewById(R.id.lastCircleTextView)
                    textView?.text = getString(R.string.last_circle_tip, lastDistance)
                    spcLayout.addView(lastView)
                }

                // Pace sports label the column as pace, and all others label it as speed, matching
                // how each row was filled above.
                when (sportData.sportType) {
                    "健走", "跑步", "室内跑", "越野跑", "马拉松", "徒步越野" -> {
                        spcUnitView.text = getString(R.string.spc_unit)
                    }
                    else -> {
                        spcUnitView.text = getString(R.string.sport_laps_data_speed)
                    }
                }
            }
        }
    }
}
