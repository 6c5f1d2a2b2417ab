/*
 * Fills track list rows from Locus items: a route drawing from the track positions, a name that
 * falls back to the sport type's name, distance with or without time, an address or placeholder, a
 * formatted start time, and a check box shown only while editing. Most views are looked up with
 * getViewOrNull, so a layout lacking one is simply skipped. The location text uses getView, which
 * expects the view to exist.
 */
package com.velretra.beidou.watch.adapter

import android.view.View
import android.widget.CheckedTextView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velretra.base.getString
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.data.model.Locus
import com.velretra.beidou.watch.data.model.Sport
import com.velretra.beidou.watch.widgets.RoadView
import java.text.SimpleDateFormat

class MyLocusAdapter(layoutID: Int) : SimpleLoadFailedAdapter<Locus, BaseViewHolder>(layoutID) {

    val TAG = "MyLocusAdapter"

    /**
     * This is read on each bind, so rows already drawn keep their old check box state until they
     * are rebound.
     */
    public var isEditing = false

    init {
        headerWithEmptyEnable = true
    }

    override fun convertContent(holder: BaseViewHolder, item: Locus) {
        holder.getViewOrNull<RoadView>(R.id.poster)?.apply {
            setGpsData(item.trackPositionStr)
        }

        holder.getViewOrNull<TextView>(R.id.locusNameTextView)?.apply {
            text = if(item.name.isNullOrEmpty()) {
                Sport.getNameFromType(Sport.getTypeFromServerName(item.sportType))
            } else {
                item.name
            }
        }

        holder.getViewOrNull<TextView>(R.id.tv_my_locus_distance_and_time)?.apply {
            // A time of "0" counts as no time. For example, distance 5.2 with time "0" uses the
            // format that takes only the distance.
            text = if(item.time.isEmpty() || item.time == "0") {
                String.format(getString(R.string.locus_info_2), item.distance)
            } else {
                String.format(getString(R.string.locus_info_3), item.distance, item.time)
            }
        }

        holder.getView<TextView>(R.id.tv_my_locus_location).apply {
            text = if(item.address.isNullOrEmpty()) {
                getString(R.string.no_navi_info)
            } else {
                item.address
            }
        }

        holder.getViewOrNull<TextView>(R.id.dateTextView)?.apply {
            // The pattern uses the device's default locale. startTime must be a value
            // SimpleDateFormat.format accepts, such as a Date or a Number of epoch milliseconds.
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            text = format.format(item.startTime)
        }

        holder.getViewOrNull<CheckedTextView>(R.id.checkBox)?.apply {
            if(isEditing) {
                visibility = View.VISIBLE
                isChecked = item.isChecked
            } else {
                visibility = View.GONE
            }
        }
    }
}
