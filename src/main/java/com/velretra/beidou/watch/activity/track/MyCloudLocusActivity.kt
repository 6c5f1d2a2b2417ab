/*
 * Lists the routes the user has published and deletes the ticked ones. Each locus keeps its own
 * tick in isChecked, and the adapter keeps edit mode in isEditing. setEditing keeps the header
 * text, the bottom bar and the all box in step with that mode. The first load and the reload after
 * a publish both go through getMyPublish, and the result arrives in serverResultLocusList.
 */
package com.velretra.beidou.watch.activity.track

import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.viewmodel.ViewModelFactory
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.adapter.MyLocusAdapter
import com.velretra.beidou.watch.constkey.SPConst
import com.velretra.beidou.watch.databinding.ActivityMyCloudLocusBinding
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.beidou.watch.viewmodel.LocusViewModel
import com.velretra.common.message.KSubscriber
import com.velretra.common.utils.SharedPreferenceUtils

/**
 * My routes (/app/activity/my_locus): the routes the user has published. A route opens its detail
 * for this watch; in edit mode (header button) routes are ticked, all at once with the check box,
 * and deleted together.
 */
class MyCloudLocusActivity : BaseHeaderActivity<ActivityMyCloudLocusBinding>() {

    @JvmField
    var index: Int = -1

    private val adapter = MyLocusAdapter(R.layout.item_my_locus)

    private val locusViewModel by viewModels<LocusViewModel> {
        ViewModelFactory.build { LocusViewModel() }
    }

    override fun initView() {
        super.initView()
        // The current value is the default, so a missing extra leaves -1.
        index = intent.getIntExtra("PARAM_DEVICE_INDEX", index)
        setTitle(getString(R.string.cloud_track_route))
        setBackViewVisibility(View.VISIBLE)
        setRightViewVisibility(View.VISIBLE)
        setRightText(getString(R.string.edit))
        setRightClickListener { setEditing(!adapter.isEditing) }

        binding.recyclerTrack.layoutManager = LinearLayoutManager(this)
        binding.recyclerTrack.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val locus = adapter.data[position]
            if (adapter.isEditing) {
                locus.isChecked = !locus.isChecked
                adapter.notifyItemChanged(position)
                // The all box follows the ticks: it is set only while every route is ticked, and
                // it clears as soon as one route is unticked.
                binding.allCheckBox.isChecked = adapter.data.all { it.isChecked }
            } else {
                SharedPreferenceUtils.putString(this, SPConst.KEY_LOCUS, JSON.toJSONString(locus))
                ARouter.getInstance().build("/app/activity/cloud_locus_detail")
                    .withInt("PARAM_DEVICE_INDEX", index)
                    .navigation()
            }
        }
        binding.allCheckBox.setOnClickListener {
            // Gives every route the box's new state, so all routes are ticked or all are unticked.
            adapter.data.forEach { it.isChecked = binding.allCheckBox.isChecked }
            adapter.notifyDataSetChanged()
        }
        binding.deleteLocusBtn.setOnClickListener {
            // For example, ticked routes with ids 12 and 40 give "12,40"; with nothing ticked the
            // string is empty and no request is sent.
            val ids = adapter.data.filter { it.isChecked }.joinToString(",") { it.id.toString() }
            if (ids.isNotEmpty()) {
                showLoading()
                locusViewModel.deleteMyLocus(ids)
                // Edit mode ends right after the request, which also clears every tick.
                setEditing(false)
            }
        }
        // The page starts outside edit mode, with the bottom bar hidden.
        setEditing(false)
    }

    private fun setEditing(editing: Boolean) {
        adapter.isEditing = editing
        // Leaving edit mode clears every tick, so edit mode always starts with none; the all box
        // is cleared in both directions.
        if (!editing) adapter.data.forEach { it.isChecked = false }
        binding.allCheckBox.isChecked = false
        binding.linearLayoutCompat.visibility = if (editing) View.VISIBLE else View.GONE
        setRightText(getString(if (editing) R.string.cancel else R.string.edit))
        adapter.notifyDataSetChanged()
    }

    override fun initData() {
        locusViewModel.serverResultLocusList.observe(this) { result ->
            dismissLoading()
            if (result.isSuccess()) {
                adapter.hideErrorTip()
                adapter.setList(result.info ?: ArrayList())
            } else {
                // On failure only setErrorTip is called, and the adapter's list is not replaced.
                adapter.setErrorTip()
            }
        }
        showLoading()
        locusViewModel.getMyPublish()
    }

    /** A newly published route (tag 2567) joins the list. */
    @KSubscriber(tag = EventMessage.EVENT_TRACK_SYNC)
    fun onLocusPublished(published: Boolean) {
        locusViewModel.getMyPublish()
    }
}
