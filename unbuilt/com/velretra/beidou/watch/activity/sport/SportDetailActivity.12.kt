package com.velretra.beidou.watch.activity.sport

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.base.BaseMapActivity
import com.velretra.beidou.watch.adapter.CircleData
import com.velretra.beidou.watch.adapter.CircleDetailAdapter
import com.velretra.beidou.watch.adapter.StageData
import com.velretra.beidou.watch.adapter.StageDetailAdapter
import com.velretra.beidou.watch.data.model.SportData
import com.velretra.beidou.watch.databinding.ActivitySportDetailBinding
import com.velretra.beidou.watch.dialog.OnShareItemClickListener
import com.velretra.beidou.watch.dialog.OnSwitchMapItemClickListener
import com.velretra.common.utils.TimeUtils

open class SportDetailActivity : BaseMapActivity<ActivitySportDetailBinding>(), View.OnClickListener,
    OnShareItemClickListener, OnSwitchMapItemClickListener {

    /**
     * The other section layouts are hidden first, so that only the stage table can show for indoor
     * laps. The shared header columns are relabelled here for time, difficulty, climb and fall.
     */
    private fun initIndoorStageData(sportData: SportData) {
        binding.viewSportCircle806.speedPerCircleLayout.visibility = View.GONE
        binding.viewSportCircle.circleLayout.visibility = View.GONE
        binding.viewSportSegment.segmentLayout.visibility = View.GONE
        binding.viewSportSegmentInterval.intervalLayout.visibility = View.GONE
        // split never returns an empty list, because a blank string still yields one empty entry.
        // So the isNullOrEmpty checks below only catch null fields, and a blank field produces one
        // row of empty values.
        val lapsComplete = sportData.lapsComplete?.split(",")
        val lapsTime = sportData.lapsData?.split(",")
        val lapsDifficulty = sportData.lapsDifficulty?.split(",")
        val lapsClimb = sportData.lapsClimb?.split(",")
        val lapsFall = sportData.lapsFall?.split(",")
        // All five lap lists must be present, otherwise the stage table is hidden and no rows are
        // built.
        if (lapsComplete.isNullOrEmpty()
            || lapsTime.isNullOrEmpty()
            || lapsDifficulty.isNullOrEmpty()
            || lapsClimb.isNullOrEmpty()
            || lapsFall.isNullOrEmpty()
        ) {
            binding.viewSportStage.stageLayout.visibility = View.GONE
            return
        }
        binding.viewSportStage.stageLayout.visibility = View.VISIBLE
        binding.viewSportStage.tvSportStage1.visibility = View.VISIBLE
        binding.viewSportStage.tvSportStage2.setText(R.string.time)
        binding.viewSportStage.tvSportStage3.setText(R.string.title_stage_difficulty)
        binding.viewSportStage.tvSportStage4.setText(R.string.title_stage_climb)
        binding.viewSportStage.tvSportStage5.setText(R.string.title_stage_fall)
        val stageData: ArrayList<StageData> = arrayListOf()
        // Lists can differ in length, so only indices present in every list become rows. For
        // example, 4 times and 3 climbs give 3 rows, and the extra time is dropped.
        val size = minOf(
            lapsComplete.size,
            lapsTime.size,
            lapsDifficulty.size,
            lapsClimb.size,
            lapsFall.size
        )
        for (i in 0 until size) {
            // The raw lapsComplete flag is kept as the row state, and the label below is built
            // from it separately.
            val state = lapsComplete[i]
            // TA2000 watches label each group as completed or attempted
            val complete = if (sportData.watchName.contains("TA2000")) {
                // Only "0" and "1" get a label. Any other flag leaves the label empty, and the
                // group number i + 1 is 1-based.
                if (lapsComplete[i] == "0") {
                    String.format(getString(R.string.title_group_climb_complete), i + 1)
                } else if (lapsComplete[i] == "1") {
                    String.format(getString(R.string.title_group_climb_attempt), i + 1)
                } else {
                    ""
                }
            } else {
                (i + 1).toString()
            }
            // A non-numeric or blank time is shown as zero seconds rather than failing.
            val time = TimeUtils.seconds2FormatTime(lapsTime[i].toIntOrNull() ?: 0)
            val difficulty = lapsDifficulty[i]
            val climb = lapsClimb[i]
            val fall = lapsFall[i]
            stageData.add(StageData(state, complete, time, difficulty, climb, fall, 2))
        }
        // A new adapter and layout manager are attached on every call, so calling again replaces
        // the previous rows.
        val stageDetailAdapter = StageDetailAdapter(sportData.watchName)
        binding.viewSportStage.recyclerStage.apply {
            this.layoutManager = LinearLayoutManager(context)
            this.adapter = stageDetailAdapter
        }
        stageDetailAdapter.setList(stageData)
    }

    /**
     * 户外Sport
     */
    fun initOutdoorData(sportData: SportData) {
        binding.viewSportCircle806.speedPerCircleLayout.visibility = View.GONE
        binding.viewSportCircle.circleLayout.visibility = View.GONE
        binding.viewSportSegment.segmentLayout.visibility = View.GONE
        binding.viewSportSegmentInterval.intervalLayout.visibility = View.GONE
        val lapsState = sportData.lapsState?.split(",")
        val lapsStage = sportData.lapsStage?.split(",")
        val lapsTime = sportData.lapsData?.split(",")
        val lapsDistance = sportData.lapsDistanceData?.split(",")
        val lapsId = sportData.lapsId?.split(",")
        if (lapsState.isNullOrEmpty()
            || lapsTime.isNullOrEmpty()
            || lapsStage.isNullOrEmpty()
            || lapsDistance.isNullOrEmpty()
            || lapsId.isNullOrEmpty()
        ) {
            binding.viewSportStage.stageLayout.visibility = View.GONE
            return
        }
        binding.viewSportStage.stageLayout.visibility = View.VISIBLE
        // The stage layout is shared between sports, so headers set by another sport must be
        // overwritten. Column 5 is blanked because outdoor rows have no fifth value.
        binding.viewSportStage.tvSportStage4.setText(R.string.distance)
        binding.viewSportStage.tvSportStage5.setText("")
        val stageData: ArrayList<StageData> = arrayListOf()
        // As with indoor laps, the row count is the length of the shortest list, so every index
        // read below is in range.
        val size = minOf(
            lapsState.size,
            lapsTime.size,
            lapsStage.size,
            lapsDistance.size,
            lapsId.size
        )
        for (i in 0 until size) {
            val state = lapsState[i]
            val stage = lapsStage[i]
            val time = TimeUtils.seconds2FormatTime(lapsTime[i].toIntOrNull() ?: 0)
            val distance = lapsDistance[i]
            val id = lapsId[i]
            stageData.add(
                StageData(
                    state,
                    stage = stage,
                    time = time,
                    value1 = distance,
                    value2 = id,
                    type = 1
                )
            )
        }
        val stageDetailAdapter = StageDetailAdapter(sportData.watchName)
        binding.viewSportStage.recyclerStage.apply {
            this.layoutManager = LinearLayoutManager(context)
            this.adapter = stageDetailAdapter
        }
        stageDetailAdapter.setList(stageData)
    }

    /**
     * 户外攀岩
     */
    private fun initOutdoorClimbStageData(sportData: SportData) {
        binding.viewSportCircle806.speedPerCircleLayout.visibility = View.GONE
        binding.viewSportStage.stageLayout.visibility = View.GONE
        binding.viewSportSegment.segmentLayout.visibility = View.GONE
        binding.viewSportSegmentInterval.intervalLayout.visibility = View.GONE
        val lapsTime = sportData.lapsData?.split(",")
        val lapsDifficulty = sportData.lapsDifficulty?.split(",")
        val lapsClimb = sportData.lapsRopeDistance?.split(",")
        // Rope distances fill the climb column. If any of the three lists is null, the circle
        // table is hidden instead of the stage table.
        if (lapsTime.isNullOrEmpty() || lapsDifficulty.isNullOrEmpty() || lapsClimb.isNullOrEmpty()) {
            binding.viewSportCircle.circleLayout.visibility = View.GONE
            return
        }
        binding.viewSportCircle.circleLayout.visibility = View.VISIBLE
        binding.viewSportCircle.titleCircleTextView.setText(R.string.sport_climb_title)
        binding.viewSportCircle.title1TextView.setText("")
        binding.viewSportCircle.title2TextView.setText(R.string.time)
        binding.viewSportCircle.title3TextView.setText(R.string.title_stage_difficulty)
        binding.viewSportCircle.title4TextView.setText(R.string.unit_rope_pitch)
        val stageData: ArrayList<CircleData> = arrayListOf()
        val size = minOf(
            lapsTime.size,
            lapsDifficulty.size,
            lapsClimb.size
        )
        for (i in 0 until size) {
            // Rows are numbered from 1 by position, because this sport has no per-lap state.
            val state = (i + 1).toString()
            val time = TimeUtils.seconds2FormatTime(lapsTime[i].toIntOrNull() ?: 0)
            val difficulty = lapsDifficulty[i]
            val climb = lapsClimb[i]
            stageData.add(
                CircleData(
                    state,
                    time,
                    difficulty,
                    climb
                )
            )
        }
        val stageDetailAdapter = CircleDetailAdapter()
        binding.viewSportCircle.circleRecyclerView.apply {
            this.layoutManager = LinearLayoutManager(context)
            this.adapter = stageDetailAdapter
        }
        stageDetailAdapter.setList(stageData)
    }

    /**
     * 户外下坡
     */
    fun initOutdoorDownStageData() {
        // Downhill shows no lap table, so every section layout is hidden.
        binding.viewSportCircle806.speedPerCircleLayout.visibility = View.GONE
        binding.viewSportStage.stageLayout.visibility = View.GONE
        binding.viewSportCircle.circleLayout.visibility = View.GONE
        binding.viewSportSegment.segmentLayout.visibility = View.GONE
        binding.viewSportSegmentInterval.intervalLayout.visibility = View.GONE
    }

    /**
     * 户外Sport 700
     */
    fun initOutdoorData700(sportData: SportData) {
        binding.viewSportCircle806.speedPerCircleLayout.visibility = View.GONE
        binding.viewSportCircle.circleLayout.visibility = View.GONE
        binding.viewSportSegment.segmentLayout.visibility = View.GONE
        binding.viewSportSegmentInterval.intervalLayout.visibility = View.GONE
        val lapsState = sportData.lapsState?.split(",")
        val lapsTime = sportData.lapsData?.split(",")
        val lapsDifficulty = sportData.lapsDifficulty?.split(",")
        val lapsClimb = sportData.lapsRopeDistance?.split(",")
        val lapsDistance = sportData.lapsDistanceData?.split(",")

        // The distance list is also required to be present, even though its values are not put
        // into the rows.
        if (lapsState.isNullOrEmpty()
            || lapsTime.isNullOrEmpty()
            || lapsDifficulty.isNullOrEmpty()
            || lapsClimb.isNullOrEmpty()
            || lapsDistance.isNullOrEmpty()
        ) {
            binding.viewSportStage.stageLayout.visibility = View.GONE
            return
        }
        binding.viewSportStage.stageLayout.visibility = View.VISIBLE
        // Columns 4 and 5 carry difficulty and rope distance here, matching value1 and value2
        // below.
        binding.viewSportStage.tvSportStage4.setText(R.string.title_stage_difficulty)
        binding.viewSportStage.tvSportStage5.setText(R.string.unit_rope_pitch)
        val stageData: ArrayList<StageData> = arrayListOf()
        val size = minOf(
            lapsState.size,
            lapsTime.size,
            lapsDifficulty.size,
            lapsClimb.size,
            lapsDistance.size
        )
        for (i in 0 until size) {
            val state = lapsState[i]
            val time = TimeUtils.seconds2FormatTime(lapsTime[i].toIntOrNull() ?: 0)
            val difficulty = lapsDifficulty[i]
            val climb = lapsClimb[i]
            // The stage column is the 1-based position, while the state comes from lapsState.
            stageData.add(
                StageData(
                    state,
                    (i + 1).toString(),
                    time = time,
                    value1 = difficulty,
                    value2 = climb,
                    type = 3
                )
            )
        }
        val stageDetailAdapter = StageDetailAdapter(sportData.watchName)
        binding.viewSportStage.recyclerStage.apply {
            this.layoutManager = LinearLayoutManager(context)
            this.adapter = stageDetailAdapter
        }
        stageDetailAdapter.setList(stageData)
    }
}
