/*
 * Lists six route sports and returns the tapped one's type as the result, then closes. Leaving
 * with back sets no result, so no SPORT_TYPE comes back to the caller.
 */
package com.velretra.beidou.watch.activity.track

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.velretra.base.BaseHeaderActivity
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.adapter.locus.LocusSportModeAdapter
import com.velretra.beidou.watch.data.model.Sport
import com.velretra.beidou.watch.databinding.ActivitySportSelectBinding

/**
 * Sport of a route (/app/activity/locus_sport_select, opened for a result): the sports a route
 * can have, those with a route icon; the one tapped goes back as SPORT_TYPE.
 */
class LocusSportSelectActivity : BaseHeaderActivity<ActivitySportSelectBinding>() {

    /**
     * Adapter positions are positions in this list, so sports[position] is the tapped sport.
     */
    private val sports: MutableList<Sport> = mutableListOf(
        Sport(Sport.TYPE_RUN), Sport(Sport.TYPE_RUN_OUTDOOR), Sport(Sport.TYPE_RACING),
        Sport(Sport.TYPE_CYCLING), Sport(Sport.TYPE_OFF_ROAD), Sport(Sport.TYPE_CLIMBING)
    )

    override fun initView() {
        super.initView()
        setTitle("")
        setBackViewVisibility(View.VISIBLE)
        setRightViewVisibility(View.GONE)
        val adapter = LocusSportModeAdapter(sports)
        binding.sportSelectRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.sportSelectRecyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            setResult(RESULT_OK, Intent().putExtra(Sport.SPORT_TYPE, sports[position].type))
            finish()
        }
    }

    override fun initData() {
    }
}
