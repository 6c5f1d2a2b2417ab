/*
 * Lists sport records filtered by sport and date, and publishes the tapped record as a route.
 * Every filter change calls loadRecords, whose result comes back through loadState. A tap fetches
 * the record's detail on an IO coroutine, turns it into a route with sportLocus and asks for a
 * name before publishLocus. A successful publish posts the sync event and closes the page, and the
 * route pages refresh from that event.
 */
package com.velretra.beidou.watch.activity.track

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.picker.BDTimePickerBuilder
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.base.view.dialog.OnDialogButtonClickListener
import com.velretra.base.viewmodel.ViewModelFactory
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.sport.sportLocus
import com.velretra.beidou.watch.adapter.sport.SportAdapter
import com.velretra.beidou.watch.adapter.sport.SportListDataItems
import com.velretra.beidou.watch.data.model.Locus
import com.velretra.beidou.watch.data.model.Sport
import com.velretra.beidou.watch.data.repository.SportDataRepository
import com.velretra.beidou.watch.databinding.ActivityLocusSelectBinding
import com.velretra.beidou.watch.dialog.CustomDialogManager
import com.velretra.beidou.watch.dialog.OnCustomClickListener
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.beidou.watch.viewmodel.LocusViewModel
import com.velretra.beidou.watch.viewmodel.SportDataViewModel
import com.velretra.common.message.KMessageCenter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Route from a sport record (/app/activity/locus_select): the user's sport records of a sport and a
 * date range (the last year up to today at first). The record tapped is published as a route under
 * the name given, as a record's detail page publishes it, and the route pages hear of it (tag 2567).
 */
class LocusSelectActivity : BaseHeaderActivity<ActivityLocusSelectBinding>() {

    /**
     * Both filters hold their dates as text in this pattern, and pickDate parses that text back.
     * Because yyyy-MM-dd sorts the same way as the dates, pickDate checks the order by comparing
     * strings.
     */
    private val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    /** The sports a route can have, as the route editor offers them; the first entry is all sports. */
    private val sportTypes = listOf(0, Sport.TYPE_RUN, Sport.TYPE_RUN_OUTDOOR, Sport.TYPE_RACING, Sport.TYPE_CYCLING,
        Sport.TYPE_OFF_ROAD, Sport.TYPE_CLIMBING)

    /**
     * Empty means all sports; otherwise it holds the server's type for the chosen sport and is
     * sent as the filter.
     */
    private var sportType = ""

    private val adapter = SportAdapter()

    private val sportDataViewModel by viewModels<SportDataViewModel> {
        ViewModelFactory.build { SportDataViewModel() }
    }

    private val locusViewModel by viewModels<LocusViewModel> {
        ViewModelFactory.build { LocusViewModel() }
    }

    override fun initView() {
        super.initView()
        setTitle(getString(R.string.sport_record))
        setBackViewVisibility(View.VISIBLE)
        setRightViewVisibility(View.GONE)
        binding.recyclerLocusSelect.adapter = adapter
        // Only SportListDataItems entries open a record; any other kind of list entry is ignored.
        adapter.setOnItemClickListener { _, _, position ->
            (adapter.data[position] as? SportListDataItems)?.let { loadRecord(it) }
        }
        // The names line up with sportTypes by position, so one popup position indexes both lists;
        // entry 0 gets the all-sports text instead of a sport name.
        val names = sportTypes.map { if (it == 0) getString(R.string.sport_type_all) else Sport.getNameFromType(it) }
        binding.sportFilterView.text = names[0]
        binding.sportFilterView.setOnClickListener {
            CustomDialogManager.showPlayAgainPopup(this, names, binding.sportFilterView, object : OnCustomClickListener {
                override fun onCustomClickListener(position: Int) {
                    binding.sportFilterView.text = names[position]
                    // Position 0 clears the filter to the empty string.
                    sportType = if (position == 0) "" else Sport.getServerTypeFromType(sportTypes[position])
                    loadRecords()
                }
            })
        }
        // The first range runs from this day one year back to today.
        val start = Calendar.getInstance().apply { add(Calendar.YEAR, -1) }
        binding.startDateFilterView.text = format.format(start.time)
        binding.endDateFilterView.text = format.format(Calendar.getInstance().time)
        binding.startDateFilterView.setOnClickListener { pickDate(binding.startDateFilterView) }
        binding.endDateFilterView.setOnClickListener { pickDate(binding.endDateFilterView) }
    }

    /** A date is taken when the range stays in order, start before end. */
    private fun pickDate(view: TextView) {
        val picker = BDTimePickerBuilder(this).apply {
            setDialog(true)
            builder.setTimeSelectListener { time, _, _ ->
                val start = if (view == binding.startDateFilterView) format.format(time) else binding.startDateFilterView.text.toString()
                val end = if (view == binding.endDateFilterView) format.format(time) else binding.endDateFilterView.text.toString()
                if (start < end) {
                    view.text = format.format(time)
                    loadRecords()
                }
            }
        }.buildPickerView()
        picker.setTitleText(getString(R.string.picker_title_date_selection))
        // The picker opens on the date the view shows; the !! holds because both views are only
        // ever set with format.
        picker.setDate(Calendar.getInstance().apply { time = format.parse(view.text.toString())!! })
        picker.show()
    }

    override fun initData() {
        sportDataViewModel.loadState.observe(this) { loaded ->
            val result = sportDataViewModel.sportListData ?: return@observe
            if (!loaded) return@observe
            dismissLoading()
            if (result.isSuccess) {
                // A null info or null items shows an empty list.
                adapter.setList(result.info?.items ?: ArrayList())
            } else {
                showToast(result.remark ?: getString(R.string.network_error))
            }
        }
        locusViewModel.serverResultLocusPublishResult.observe(this) {
            dismissLoading()
            if (it.isSuccess) {
                showToast(getString(R.string.publish_locus_success))
                // The event is posted before finish, so the route pages hear of the new route
                // before this page closes.
                KMessageCenter.buildMessage().setTag(EventMessage.EVENT_TRACK_SYNC).setData(true).post()
                finish()
            } else {
                showToast(getString(R.string.public_locus_failed))
            }
        }
        // The first load starts only after both observers are attached, so its result is not
        // missed.
        loadRecords()
    }

    private fun loadRecords() {
        showLoading()
        // Page 1 with size 9999 asks for the whole range in one page; this page does no further
        // paging.
        sportDataViewModel.getSportListAndStatisticsData(1, 9999, binding.startDateFilterView.text.toString(),
            binding.endDateFilterView.text.toString(), sportType)
    }

    /** The list holds no track: the record's detail gives it. */
    private fun loadRecord(item: SportListDataItems) {
        showLoading()
        launchIO {
            // The detail is looked up by the list entry's id, sport type and start time, because
            // the list entry has no track.
            val detail = SportDataRepository.getInstance().getSportDetail(item.id, item.sportType, item.startSportTime)
            withMain {
                dismissLoading()
                val data = detail.info
                if (!detail.isSuccess || data == null) {
                    showToast(detail.remark ?: getString(R.string.network_error))
                    return@withMain
                }
                val locus = sportLocus(item.id, data)
                // As on the record's detail page: a route needs more than 10 track points.
                if (locus.trackPositions.size > 10) {
                    showPublicDialog(locus)
                } else {
                    showToast(getString(R.string.locus_unable_publish))
                }
            }
        }
    }

    private fun showPublicDialog(locus: Locus) {
        KDialogHelper.showEditDialog(
            this, getString(R.string.locus_name),
            "", getString(R.string.input_locus_name), locus.name,
            getString(R.string.cancel), getString(R.string.ok),
            listener = object : OnDialogButtonClickListener {
                override fun onClick(dialog: Dialog, button: Int, data: String) {
                    // Only button value 1 publishes: the typed name replaces the route's name, and
                    // the loading then stays until the publish result arrives.
                    if (button == 1) {
                        locus.name = data
                        showLoading()
                        locusViewModel.publishLocus(locus)
                    }
                }
            }
        )
    }
}
