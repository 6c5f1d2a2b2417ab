package com.velretra.beidou.watch.activity.sport

import android.os.Build
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.base.BaseMapActivity
import com.velretra.beidou.watch.adapter.SegmentData
import com.velretra.beidou.watch.adapter.SegmentDetailAdapter
import com.velretra.beidou.watch.adapter.StageData
import com.velretra.beidou.watch.adapter.StageDetailAdapter
import com.velretra.beidou.watch.data.model.Sport
import com.velretra.beidou.watch.data.model.SportData
import com.velretra.beidou.watch.databinding.ActivitySportDetailBinding
import com.velretra.beidou.watch.dialog.OnShareItemClickListener
import com.velretra.beidou.watch.dialog.OnSwitchMapItemClickListener
import com.velretra.common.utils.TimeUtils

open class SportDetailActivity : BaseMapActivity<ActivitySportDetailBinding>(), View.OnClickListener,
    OnShareItemClickListener,OnSwitchMapItemClickListener {

    /**
     * 户外游泳圈配速
     * 每圈显示距离、划水次数、用时和配速
     */
    private fun initOutoorSwimmingCircleData(sportData: SportData) {
        // Hide the other lap views so only the stage list can be visible for outdoor swimming.
        binding!!.viewSportCircle806.speedPerCircleLayout.visibility = View.GONE

        binding!!.viewSportCircle.circleLayout.visibility = View.GONE
        binding!!.viewSportSegment.segmentLayout.visibility = View.GONE
        binding!!.viewSportSegmentInterval.intervalLayout.visibility = View.GONE
        binding!!.viewSportCircle.titleCircleTextView.setText(R.string.sport_circle_title)
        val arrDistanceBack = sportData.lapsDistanceData?.split(",")
        //划水次数
        val arrVSwn = sportData.lapsSwimStroke?.split(",")
        //每圈用时
        val arrHs = sportData.lapsData?.split(",")
        //每圈配速
        val arrPs = sportData.lapsPace?.split(",")
        // The stage list is shown only when all four lap strings are present; otherwise it is
        // hidden.
        if (!arrDistanceBack.isNullOrEmpty()
            && !arrVSwn.isNullOrEmpty()
            && !arrHs.isNullOrEmpty()
            && !arrPs.isNullOrEmpty()) {
            binding!!.viewSportStage.stageLayout.visibility = View.VISIBLE
            binding!!.viewSportStage.tvSportStage1.visibility = View.VISIBLE
            binding!!.viewSportStage.tvSportStage1.setText(R.string.title_circle_num)
            binding!!.viewSportStage.tvSportStage2.setText(R.string.distance)
            binding!!.viewSportStage.tvSportStage3.setText(R.string.title_circle_stroke_swim)
            binding!!.viewSportStage.tvSportStage4.setText(R.string.duration)
            binding!!.viewSportStage.tvSportStage5.setText(R.string.sport_type_swim_pace)
            val circleDataList = mutableListOf<StageData>()
            // The loop runs to the shortest of the four lists, so a list with fewer entries never
            // causes an out-of-range index.
            for (i in 0 until Math.min(arrDistanceBack.size, Math.min(arrVSwn.size, Math.min(arrHs.size, arrPs.size)))) {
                circleDataList.add(StageData(
                    null,
                    (i + 1).toString(),
                    arrDistanceBack[i],
                    arrVSwn[i],
                    TimeUtils.seconds2FormatTime(arrHs.get(i).toIntOrNull() ?: 0),
                    if ((arrPs.get(i).toIntOrNull() ?: 0) == 0) "0'00''" else Sport.formatPace(
                        arrPs.get(i).toIntOrNull() ?: 0
                    ),
                ))
            }
            val stageDetailAdapter =
                StageDetailAdapter(sportData.watchName)
            val accAdapter = binding!!.viewSportStage.recyclerStage
            accAdapter.layoutManager = LinearLayoutManager(accAdapter.context)
            accAdapter.adapter = stageDetailAdapter
            stageDetailAdapter.setList(circleDataList)
        }else{
            binding!!.viewSportStage.stageLayout.visibility = View.GONE
        }
    }

    /**
     * 分段数据：每段距离、用时，以及配速或速度
     */
    fun initSegmentData(sportData: SportData) {
        val segmentDatas: MutableList<SegmentData> = ArrayList()
        // Hide the other lap views so only the segment list remains.
        binding!!.viewSportCircle806.speedPerCircleLayout.visibility = View.GONE
        binding!!.viewSportCircle.circleLayout.visibility = View.GONE
        binding!!.viewSportStage.stageLayout.visibility = View.GONE
        binding!!.viewSportSegmentInterval.intervalLayout.visibility = View.GONE
        // Without lap paces there is nothing to rank, so the whole segment view is hidden.
        if (!sportData.lapsPace.isNullOrEmpty()) {
            val pcSpeedDatas = sportData.lapsDistanceData?.split(",")
            val pcCircleSpeedOne = sportData.lapsPace?.split(",")
            val circleSecondOne = sportData.lapsData?.split(",")

            // The segment view is made visible before the split lists are checked and is hidden
            // again below if any of them is empty.
            binding!!.viewSportSegment.segmentLayout.visibility = View.VISIBLE
            if (!pcSpeedDatas.isNullOrEmpty() && !pcCircleSpeedOne.isNullOrEmpty() && !circleSecondOne.isNullOrEmpty()) {

                //段数
                val size = Math.min(pcSpeedDatas.size,Math.min(circleSecondOne.size,pcCircleSpeedOne.size))
                var maxpc = 0
                var pcSpace = Int.MAX_VALUE
                var index = 0
                val pcSpeedDouble = 0.0
                var pcSpeedStr = "--"
                for (k in 0..<size) {
                    val duration = TimeUtils.seconds2FormatTime(circleSecondOne[k].toIntOrNull() ?: 0)
                    // Distance scaling depends on the watch. A name matching this device, TA700 or
                    // TA3000 divides by 1000 (1500 → "1.50"); any other watch divides by 100000
                    // (150000 → "1.50").
                    val distance =
                        if (sportData.watchName.contains(Build.DEVICE) || sportData.watchName.contains("TA700") ||sportData.watchName.contains("TA3000")
                        ){
                            String.format("%.02f", (pcSpeedDatas[k].toIntOrNull() ?: 0) / 1000f)
                        }else {
                            String.format("%.02f", (pcSpeedDatas[k].toIntOrNull() ?: 0) / 100000f)
                        }
                    val pace = pcCircleSpeedOne[k].toIntOrNull() ?: 0

                    // maxpc tracks the largest pace, which is the slowest segment, and becomes the
                    // bar maximum for pace sports.
                    if (maxpc < pace) {
                        maxpc = pace
                    }
                    // 配速最小的一段为最快段
                    if (pcSpace > pace) {
                        pcSpace = pace
                        index = k
                    }
                    // Sport types in this list show speed and all others show pace; the list must
                    // stay identical to the one further down.
                    if (!TextUtils.equals("骑行", sportData.sportType) &&
                        !TextUtils.equals("登山", sportData.sportType) &&
                        !TextUtils.equals("越野骑行", sportData.sportType) &&
                        !TextUtils.equals("越野滑雪", sportData.sportType) &&
                        !TextUtils.equals("越野摩托", sportData.sportType) &&
                        !TextUtils.equals("单板滑雪", sportData.sportType) &&
                        !TextUtils.equals("双板滑雪", sportData.sportType) &&
                        !TextUtils.equals("雪地摩托", sportData.sportType) &&
                        !TextUtils.equals("雪橇", sportData.sportType) &&
                        !TextUtils.equals("雪车", sportData.sportType) &&
                        !TextUtils.equals("冲浪", sportData.sportType) &&
                        !TextUtils.equals("帆板", sportData.sportType) &&
                        !TextUtils.equals("骑马", sportData.sportType) &&
                        !TextUtils.equals("轮滑", sportData.sportType) &&
                        !TextUtils.equals("摩托艇", sportData.sportType) &&
                        !TextUtils.equals("风筝冲浪", sportData.sportType) &&
                        !TextUtils.equals("赛艇", sportData.sportType) &&
                        !TextUtils.equals("龙舟", sportData.sportType) &&
                        !TextUtils.equals("滑水", sportData.sportType) &&
                        !TextUtils.equals("户外滑冰", sportData.sportType) &&
                        !TextUtils.equals("皮划艇", sportData.sportType)) {
                        // 配速类运动：分'秒''
                        val paceStr = if (pace != 0) {
                            val minute = pace / 60
                            val second = pace % 60.0
                            // Only paces from 60 to 3599 are formatted. For example, 330 gives
                            // minute 5 and second 30.0, shown as "05'30''". Anything outside that
                            // range shows "--".
                            if (minute < 60 && minute > 0) {
                                String.format("%1\$02d'%2\$02.0f''", minute, second)
                            } else {
                                "--"
                            }
                        } else {
                            "--"
                        }
                        // The bar value is 80% of the pace, so the slowest segment fills 80% of
                        // the bar. For example, pace 300 gives 240 against a maximum of 300.
                        segmentDatas.add(SegmentData(
                            (k + 1).toString(),
                            distance,
                            duration,
                            paceStr,
                            (pace * 0.8).toInt()
                        ))
                    } else {
                        // 速度类运动：km/h
                        val speed = if (pace != 0) 3600.0 / pace else 0.0
                        // Speed is 3600 / pace. For example, pace 180 gives "20.00" and a bar
                        // value of 1600.
                        segmentDatas.add(SegmentData(
                            (k + 1).toString(),
                            distance,
                            duration,
                            String.format("%1\$.2f", speed),
                            (0.8 * (speed * 100)).toInt()
                        ))
                    }
                }


                // Marks the fastest segment; it always exists because split never returns an empty
                // list, so there is at least one row. A zero pace (blank or unparsable entry) is
                // smaller than any real pace, so that segment is flagged as fastest.
                segmentDatas[index].flag = 1
                val segmentAdapter = SegmentDetailAdapter()
                binding!!.viewSportSegment.segmentRecyclerView.layoutManager =
                    LinearLayoutManager(binding!!.viewSportSegment.segmentRecyclerView.context)
                binding!!.viewSportSegment.segmentRecyclerView.adapter = segmentAdapter
                segmentAdapter.setList(segmentDatas)

                // Must match the sport-type list above, so the header and bar maximum agree with
                // the row format.
                if (!TextUtils.equals("骑行", sportData.sportType) &&
                    !TextUtils.equals("登山", sportData.sportType) &&
                    !TextUtils.equals("越野骑行", sportData.sportType) &&
                    !TextUtils.equals("越野滑雪", sportData.sportType) &&
                    !TextUtils.equals("越野摩托", sportData.sportType) &&
                    !TextUtils.equals("单板滑雪", sportData.sportType) &&
                    !TextUtils.equals("双板滑雪", sportData.sportType) &&
                    !TextUtils.equals("雪地摩托", sportData.sportType) &&
                    !TextUtils.equals("雪橇", sportData.sportType) &&
                    !TextUtils.equals("雪车", sportData.sportType) &&
                    !TextUtils.equals("冲浪", sportData.sportType) &&
                    !TextUtils.equals("帆板", sportData.sportType) &&
                    !TextUtils.equals("骑马", sportData.sportType) &&
                    !TextUtils.equals("轮滑", sportData.sportType) &&
                    !TextUtils.equals("摩托艇", sportData.sportType) &&
                    !TextUtils.equals("风筝冲浪", sportData.sportType) &&
                    !TextUtils.equals("赛艇", sportData.sportType) &&
                    !TextUtils.equals("龙舟", sportData.sportType) &&
                    !TextUtils.equals("滑水", sportData.sportType) &&
                    !TextUtils.equals("户外滑冰", sportData.sportType) &&
                    !TextUtils.equals("皮划艇", sportData.sportType)) {
                    segmentAdapter.setMaxProgress(maxpc)
                    binding!!.viewSportSegment.title4TextView.setText(getString(R.string.spc_unit2))
                    binding!!.viewSportSegment.tvSportSegmentAvgValue.setText(
                        getPaceValue(sportData.avgSpeedDouble,sportData.watchName, "跑步"))

                    if (pcSpace == 0) {
                        pcSpeedStr = "--"

                    }else{
                        // Uses the same 60–3599 rule as each row; outside it pcSpeedStr keeps its
                        // "--" default.
                        val minute = pcSpace / 60
                        val second = pcSpace % 60.0
                        if (minute < 60 && minute > 0) {
                            pcSpeedStr = String.format("%1\$02d'%2\$02.0f''", minute, second)
                        }
                    }
                    binding!!.viewSportSegment.tvSportSegmentFastestValue.setText(pcSpeedStr)

                } else {
                    // The maximum is the fastest segment's speed ×100 without the 0.8 factor, so
                    // the fastest bar also reaches 80%. For example, pcSpace 180 gives 2000.
                    segmentAdapter.setMaxProgress(if (pcSpace == 0) 0 else (3600.0 / pcSpace * 100).toInt())
                    binding!!.viewSportSegment.title4TextView.setText(getString(R.string.sport_laps_data_speed))
                    binding!!.viewSportSegment.tvSportSegmentAvgValue.setText(
                        if (sportData.avgSpeedDouble == 0.0) "--" else String.format("%1\$.1f", sportData.avgSpeedDouble * 3.6 / 10.0f) )

                    binding!!.viewSportSegment.tvSportSegmentFastestValue.setText(
                       String.format("%1\$.2f" ,if (pcSpace != 0) 3600.0 / pcSpace else pcSpeedDouble)
                        )
                }
            } else {
                binding!!.viewSportSegment.segmentLayout.visibility = View.GONE
            }
        } else {
            binding!!.viewSportSegment.segmentLayout.visibility = View.GONE
        }
    }


}
