/*
 * Loads the user's training plans once on start, and again whenever a plan-change event arrives.
 * It splits one server list between two adapters: plans with a user plan id go to the current list
 * and the rest go to the library. The view model's list LiveData is the only place the adapters
 * are filled, so every reload, whether from initData or onPlanChanged, ends in the same observer
 * below.
 */
package com.velretra.beidou.watch.activity.trainplan

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.base.BaseHeaderActivity
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.adapter.SportPlanListAdapter
import com.velretra.beidou.watch.databinding.ActivitySportPlanBinding
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.beidou.watch.viewmodel.SportPlanInfoViewModel
import com.velretra.common.message.KSubscriber

/**
 * Training plans (/app/activity/sport_plan): the plans the user is in, then the plan library. A
 * plan opens its page (my training for a joined one, the plan detail otherwise); "add" creates a
 * plan and the header's button opens the plan history.
 */
class SportPlanActivity : BaseHeaderActivity<ActivitySportPlanBinding>() {

    private val TAG = "SportPlanActivity"

    /**
     * Both adapters take the same "plan" mode; which list a plan lands in is decided only by the
     * filter in the observer.
     */
    private val currentAdapter = SportPlanListAdapter("plan")
    private val libraryAdapter = SportPlanListAdapter("plan")

    private val sportPlanViewModel by getViewModel(SportPlanInfoViewModel::class.java) { owner ->
        planListLiveData.observe(owner) {
            dismissLoading()
            // Any result other than 1 leaves both lists as they were; the loading dialog is
            // already dismissed above, so a failure does not leave the page blocked.
            if (it.result != 1) {
                Log.e(TAG, "Sport plan list get error. $it")
                return@observe
            }
            val plans = it.info ?: ArrayList()
            val joined = plans.filter { plan -> plan.isExistUserPlanId() }
            currentAdapter.setList(joined)
            libraryAdapter.setList(plans.filter { plan -> !plan.isExistUserPlanId() })
            // With no joined plan, the current-plan header and its list are hidden together; for
            // example, 3 plans with none joined show only the library of 3.
            val current = if (joined.isEmpty()) View.GONE else View.VISIBLE
            binding.tvCurrentPlan.visibility = current
            binding.simpleContentRecycler.visibility = current
        }
    }

    override fun initView() {
        super.initView()
        setTitle(getString(R.string.training_plan))
        setBackViewVisibility(View.VISIBLE)
        setRightViewVisibility(View.VISIBLE)
        setRightText(getString(R.string.training_plan_old))
        setRightClickListener {
            ARouter.getInstance().build("/app/activity/sport_history_plan").navigation()
        }
        binding.simpleContentRecycler.layoutManager = LinearLayoutManager(this)
        binding.simpleContentRecycler.adapter = currentAdapter
        binding.planLibraryRecycler.layoutManager = LinearLayoutManager(this)
        binding.planLibraryRecycler.adapter = libraryAdapter
        binding.btnAddPlan.setOnClickListener {
            ARouter.getInstance().build("/app/activity/create_plan").navigation()
        }
    }

    override fun initData() {
        showLoading()
        sportPlanViewModel.getSportPlanList()
    }

    /** A plan was created or joined (tag 513): the lists are read again. */
    @KSubscriber(tag = EventMessage.EVENT_JOIN_TRAIN_PLAN_HAS_UPDATE)
    fun onPlanChanged(data: Any?) {
        // No loading dialog is shown here, unlike initData; the observer's dismissLoading then has
        // nothing to close.
        sportPlanViewModel.getSportPlanList()
    }
}
