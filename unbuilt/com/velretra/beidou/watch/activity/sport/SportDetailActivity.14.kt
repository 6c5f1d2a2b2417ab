package com.velretra.beidou.watch.activity.sport

import android.os.Build
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.base.BaseMapActivity
import com.velretra.beidou.watch.adapter.CircleData
import com.velretra.beidou.watch.adapter.CircleDetailAdapter
import com.velretra.beidou.watch.adapter.SegmentIntervalData
import com.velretra.beidou.watch.adapter.SegmentIntervalDetailAdapter
import com.velretra.beidou.watch.data.model.Sport
import com.velretra.beidou.watch.data.model.SportData
import com.velretra.beidou.watch.databinding.ActivitySportDetailBinding
import com.velretra.beidou.watch.dialog.OnShareItemClickListener
import com.velretra.beidou.watch.dialog.OnSwitchMapItemClickListener
import com.velretra.common.utils.TimeUtils

// This file holds part of SportDetailActivity: the segment interval and circle
// lap displays, which fill their list views from the lap fields of the sport data.
open class SportDetailActivity : BaseMapActivity<ActivitySportDetailBinding>(), View.OnClickListener,
    OnShareItemClickListener, OnSwitchMapItemClickListener {

    //判断是否有分段配速显示
    fun initSegmentIntervalData(sportData: SportData) {
        // Hides the other lap views so only the interval list can be visible after this call.
        binding.viewSportCircle806.speedPerCircleLayout.visibility = View.GONE
        binding.viewSportCircle.circleLayout.visibility = View.GONE
        binding.viewSportStage.stageLayout.visibility = View.GONE
        binding.viewSportSegment.segmentLayout.visibility = View.GONE
        //分段配速显示
        val lapsPace = sportData.lapsPace
        if (!lapsPace.isNullOrEmpty()) {
            val lapsDistance = sportData.lapsDistanceData
            val laps_distance = lapsDistance?.split(",")
            val pace = sportData.lapsPace
            val lapsPaces = pace?.split(",")
            val lapsData = sportData.lapsData
            val duration = lapsData?.split(",")
            val lapsIntervalState = sportData.lapsState
            val lapsIntervalStates = lapsIntervalState?.split(",")
            // Shown before the lists are checked and hidden again below if any of them is empty.
            binding.viewSportSegmentInterval.intervalLayout.visibility = View.VISIBLE
            //数据
            val segmentIntervalDatas = mutableListOf<SegmentIntervalData>()
            if (!laps_distance.isNullOrEmpty() && !lapsPaces.isNullOrEmpty() && !duration.isNullOrEmpty() && !lapsIntervalStates.isNullOrEmpty()) {
                // Lists of different lengths are cut to the shortest, so each index is valid in
                // all four; split on a non-empty string always gives at least one item, so size is
                // at least 1.
                val size = minOf(laps_distance.size, duration.size, lapsPaces.size, lapsIntervalStates.size)
                var max = 0
                var min = Integer.MAX_VALUE
                var minIndex=0
                for (i in 0 until size) {
                    val no = (i + 1).toString()
                    // State codes 1 to 5 map to labels, and any other code gives an empty label.
                    val ratio = when (lapsIntervalStates[i]) {
                        "1" -> {
                            getString(R.string.warm_up)
                        }
                        "2" -> {
                            getString(R.string.training)
                        }
                        "3" -> {
                            getString(R.string.rest)
                        }
                        "4" -> {
                            getString(R.string.relax)
                        }
                        "5" -> {
                            getString(R.string.other2)
                        }
                        else -> ""
                    }
                    // A duration that fails to parse is shown as 0 seconds.
                    val time = TimeUtils.seconds2FormatTime(duration[i].toIntOrNull() ?: 0)
                    // Watches matching this device or the two model strings are divided by 1000,
                    // e.g. 1500 -> "1.50". All others are divided by 100000, e.g. 150000 ->
                    // "1.50".
                    val distance = if (sportData.watchName.contains(Build.DEVICE)|| sportData.watchName.contains("TA700")||sportData.watchName.contains("TA3000") ) {
                        String.format("%.02f", (laps_distance[i].toIntOrNull() ?: 0) / 1000f)
                    } else {
                        String.format("%.02f", (laps_distance[i].toIntOrNull() ?: 0) / 100000f)
                    }

                    val paceTmp =  lapsPaces[i].toIntOrNull() ?: 0
                    if(max < paceTmp){
                        max = paceTmp
                    }
                    if(min > paceTmp){
                        min = paceTmp
                        minIndex = i
                    }

                    var speed = "--"
                    val paceold= lapsPaces[i].toIntOrNull() ?: 0
                    if (paceold != 0) {
                        val paceMin = paceold / 60
                        // Seconds are kept as a Double to fit the %02.0f format, e.g. 330 ->
                        // 5'30''.
                        val paceSecond = paceold % 60.toDouble()
                        // Only 1 to 59 whole minutes are shown. A pace under 60 or of 3600 and
                        // above stays "--".
                        if (paceMin < 60 && paceMin > 0) {
                            speed =
                                String.format(
                                    "%1\$02d'%2\$02.0f''",
                                    paceMin,
                                    paceSecond
                                )
                        }
                    }

                    segmentIntervalDatas += SegmentIntervalData(no, ratio, distance, time, speed)
                }
                // Marks the lap with the smallest pace value, which is the first such lap on ties.
                // A pace that fails to parse counts as 0 and so becomes the minimum. The list has
                // at least one entry here, so index 0 is always valid.
                segmentIntervalDatas[minIndex].flag=1
                val segmentIntervalDetailAdapter = SegmentIntervalDetailAdapter()
                binding.viewSportSegmentInterval.intervalRecyclerView.layoutManager =
                        LinearLayoutManager(binding.viewSportSegmentInterval.intervalRecyclerView.context)
                binding.viewSportSegmentInterval.intervalRecyclerView.adapter = segmentIntervalDetailAdapter
                segmentIntervalDetailAdapter.setList(segmentIntervalDatas)
            }else{
                binding.viewSportSegmentInterval.intervalLayout.visibility = View.GONE
            }
        }else{
            binding.viewSportSegmentInterval.intervalLayout.visibility = View.GONE
        }
    }

    //配速 距离 间隔显示
    fun initCircleData(sportData: SportData) {
        // The circle layout is left alone here because this method sets its visibility itself
        // below.
        binding.viewSportCircle806.speedPerCircleLayout.visibility = View.GONE
        binding.viewSportStage.stageLayout.visibility = View.GONE
        binding.viewSportSegment.segmentLayout.visibility = View.GONE
        binding.viewSportSegmentInterval.intervalLayout.visibility = View.GONE
        //分段配速显示
        val lapsPace = sportData.lapsPace
        if (!lapsPace.isNullOrEmpty()) {
            val lapsDistance = sportData.lapsDistanceData
            val laps_distance = lapsDistance?.split(",")
            val pace = sportData.lapsPace
            val lapsPaces = pace?.split(",")
            val lapsData = sportData.lapsData
            val duration = lapsData?.split(",")
            val lapsSwimStroke=sportData.lapsSwimStroke
            val list=lapsSwimStroke?.split(",")
            //数据进行显示
            val circleInfos = mutableListOf<CircleData>()
            binding.viewSportCircle.circleLayout.visibility = View.VISIBLE
            var max = 0
            var min = Integer.MAX_VALUE
            var maxIndex=0
            var minIndex=0
            // The sport type is compared as an exact string, so the two swim names must match
            // sportType values exactly.
            if (TextUtils.equals("游泳",sportData.sportType)||TextUtils.equals("室内游泳",sportData.sportType)){
                //游泳显示
                binding.viewSportCircle.title2TextView.setText(R.string.title_circle_stroke_swim)
                binding.viewSportCircle.title4TextView.setText(R.string.sport_type_swim_pace)
                if (!lapsPaces.isNullOrEmpty() && !duration.isNullOrEmpty() && !list.isNullOrEmpty()) {
                    binding.viewSportCircle.titleCircleTextView.text = getString(R.string.sport_circle_title)
                    val size = minOf(lapsPaces.size, duration.size, list.size)
                    for (i in 0 until size) {
                        val no = (i + 1).toString()
                        val time = TimeUtils.seconds2FormatTime(duration[i].toIntOrNull() ?: 0)
                        //划水次数
                        val stroke = (list?.get(i)?.toIntOrNull()?:0).toString()
                        //配速
                        val paceold= lapsPaces[i].toIntOrNull() ?: 0
                        if(max < paceold){
                            max = paceold
                            maxIndex = i
                        }
                        if(min > paceold){
                            min = paceold
                            minIndex = i
                        }
                        // Swim laps show a zero pace as 0'00'', not "--" as other sports do.
                        val speed = if (paceold == 0) "0'00''" else Sport.formatPace(paceold)
                        circleInfos += CircleData(no, stroke, time, speed)
                    }
                }else{
                    binding.viewSportCircle.circleLayout.visibility = View.GONE
                    // Returning here skips the flag and adapter steps below, which would index an
                    // empty list.
                    return
                }
            }else{
                //其他显示
                if (!laps_distance.isNullOrEmpty() && !lapsPaces.isNullOrEmpty() && !duration.isNullOrEmpty()) {
                    binding.viewSportCircle.titleCircleTextView.text = getString(R.string.sport_circle_title)
                    // This list of speed sports must match the negated list before the speed
                    // branch below. Otherwise the column title and the values disagree.
                    if (TextUtils.equals("骑行",sportData.sportType)||TextUtils.equals("登山",sportData.sportType)||TextUtils.equals("滑雪登山",sportData.sportType)||TextUtils.equals("越野骑行",sportData.sportType)
                        ||TextUtils.equals("越野滑雪",sportData.sportType)||TextUtils.equals("越野摩托",sportData.sportType)||TextUtils.equals("单板滑雪",sportData.sportType)||TextUtils.equals("双板滑雪",sportData.sportType)
                        ||TextUtils.equals("雪地摩托",sportData.sportType)||TextUtils.equals("雪橇",sportData.sportType)||TextUtils.equals("雪车",sportData.sportType)){
                        binding.viewSportCircle.title4TextView.setText(R.string.sport_type_speed)
                    }
                    val size = minOf(laps_distance.size, duration.size, lapsPaces.size)
                    for (i in 0 until size) {
                        val no = (i + 1).toString()
                        val time = TimeUtils.seconds2FormatTime(duration[i].toIntOrNull() ?: 0)
                        val distance = if (sportData.watchName.contains(Build.DEVICE)|| sportData.watchName.contains("TA700")||sportData.watchName.contains("TA3000")) {
                            String.format("%.02f", (laps_distance[i].toIntOrNull() ?: 0) / 1000f)
                        } else {
                            String.format("%.02f", (laps_distance[i].toIntOrNull() ?: 0) / 100000f)
                        }

                        val paceold= lapsPaces[i].toIntOrNull() ?: 0
                            if(max < paceold){
                                max = paceold
                                maxIndex = i
                            }
                            if(min > paceold){
                                min = paceold
                                minIndex = i
                            }
                        val speed: String
                        //显示配速或速度
                        if (!TextUtils.equals("骑行",sportData.sportType)&&!TextUtils.equals("登山",sportData.sportType)&&!TextUtils.equals("滑雪登山",sportData.sportType)&&!TextUtils.equals("越野骑行",sportData.sportType)
                            &&!TextUtils.equals("越野滑雪",sportData.sportType)&&!TextUtils.equals("越野摩托",sportData.sportType) &&!TextUtils.equals("单板滑雪",sportData.sportType)&&!TextUtils.equals("双板滑雪",sportData.sportType)
                            &&!TextUtils.equals("雪地摩托",sportData.sportType)&&!TextUtils.equals("雪橇",sportData.sportType)&&!TextUtils.equals("雪车",sportData.sportType)) {
                            speed = if (paceold == 0) {
                                "--"
                            } else {
                                val pacemin = paceold / 60
                                val paceSecond = paceold % 60.toDouble()
                                if (pacemin < 60 && pacemin > 0) {
                                    String.format("%1\$02d'%2\$02.0f''", pacemin, paceSecond)
                                } else {
                                    "--"
                                }
                            }
                        }else{
                            // 3600 divided by the pace value, e.g. 300 -> "12.00". A zero pace
                            // gives "0.00" instead of dividing by zero.
                            val pace = if (paceold == 0) 0.toDouble() else 3.6 * 1000 / paceold
                            speed = String.format("%1\$.2f", pace)
                        }
                        circleInfos += CircleData(no, distance, time, speed)
                    }
                }else{
                    binding.viewSportCircle.circleLayout.visibility = View.GONE
                    return
                }
            }
            // When all paces are equal, both indices are 0. The minimum flag is written last, so
            // that lap ends with flag 1.
            circleInfos[maxIndex].flag = 2
            circleInfos[minIndex].flag = 1
            val circleDetailAdapter = CircleDetailAdapter()
            binding.viewSportCircle.circleRecyclerView.layoutManager =
                LinearLayoutManager(binding.viewSportCircle.circleRecyclerView.context)
            binding.viewSportCircle.circleRecyclerView.adapter = circleDetailAdapter
            circleDetailAdapter.setList(circleInfos)
        }else{
            binding.viewSportCircle.circleLayout.visibility = View.GONE
        }
    }

}
