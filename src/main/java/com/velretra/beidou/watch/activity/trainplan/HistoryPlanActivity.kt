/*
 * Loads the user's plan history once and splits it by isCompletedPlan into two lists, one adapter
 * per tab. Both tabs are filled from the same result. Switching tabs only changes which
 * RecyclerView is visible and which button is selected; it does not reload.
 */
package com.velretra.beidou.watch.activity.trainplan

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.velretra.base.BaseHeaderActivity
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.adapter.SportPlanListAdapter
import com.velretra.beidou.watch.databinding.ActivityHistoryPlanBinding
import com.velretra.beidou.watch.viewmodel.SportPlanInfoViewModel

/**
 * Plan history (/app/activity/sport_history_plan): the plans the user has been in, finished ones
 * and unfinished ones on two tabs.
 */
class HistoryPlanActivity : BaseHeaderActivity<ActivityHistoryPlanBinding>() {

    private val TAG = "HistoryPlanActivity"

    /**
     * Each tab has its own adapter, so both lists stay filled while only one is visible.
     */
    private val finishedAdapter = SportPlanListAdapter("plan_record", 1)
    private val unfinishedAdapter = SportPlanListAdapter("plan_record", 0)

    /**
     * The lambda gets the owner and registers the history observer. Any result other than 1 is
     * only logged and leaves both lists as they were; the loading is hidden in either case.
     */
    private val sportPlanViewModel by getViewModel(SportPlanInfoViewModel::class.java) { owner ->
        planHistoryLiveData.observe(owner) {
            dismissLoading()
            if (it.result != 1) {
                Log.e(TAG, "Sport plan history get error. $it")
                return@observe
            }
            // A null list empties both tabs.
            val plans = it.info ?: ArrayList()
            finishedAdapter.setList(plans.filter { plan -> plan.isCompletedPlan })
            unfinishedAdapter.setList(plans.filter { plan -> !plan.isCompletedPlan })
        }
    }

    override fun initView() {
        super.initView()
        setTitle(getString(R.string.training_plan_old))
        setBackViewVisibility(View.VISIBLE)
        setRightViewVisibility(View.GONE)
        binding.historyPlanYesRecycler.layoutManager = LinearLayoutManager(this)
        binding.historyPlanYesRecycler.adapter = finishedAdapter
        binding.historyPlanNoRecycler.layoutManager = LinearLayoutManager(this)
        binding.historyPlanNoRecycler.adapter = unfinishedAdapter
        binding.btnHistoryPlanFinished.setOnClickListener { showFinished(true) }
        binding.btnHistoryPlanUnfinished.setOnClickListener { showFinished(false) }
        // The finished tab shows first.
        showFinished(true)
    }

    private fun showFinished(finished: Boolean) {
        binding.historyPlanYesRecycler.visibility = if (finished) View.VISIBLE else View.GONE
        binding.historyPlanNoRecycler.visibility = if (finished) View.GONE else View.VISIBLE
        binding.btnHistoryPlanFinished.isSelected = finished
        binding.btnHistoryPlanUnfinished.isSelected = !finished
    }

    override fun initData() {
        showLoading()
        sportPlanViewModel.getHistory()
    }
}
