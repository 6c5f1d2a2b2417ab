/*
 * Shows a RecyclerView list of Locus tracks, or a single placeholder row when there are none.
 * getItemCount and getItemViewType decide between that one placeholder row and one row per Locus.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder wires the clicks. The
 * click callbacks are empty open methods for subclasses to override.
 */
package com.velretra.beidou.watch.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.adapter.itemview.ReloadViewHolder
import com.velretra.beidou.watch.adapter.itemview.TrackViewHolder
import com.velretra.beidou.watch.adapter.listener.ItemClickListener
import com.velretra.beidou.watch.data.model.Locus
import com.velretra.beidou.watch.data.model.TrainPlanUtils

open class CloudTrackAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ItemClickListener<Locus> {

    private val NORMAL = 1
    private var RELOAD = 0
    private val EMPTY = 2

    var data: List<Locus> = ArrayList()
    /**
     * Read only when data is empty. It chooses the reload row instead of the empty-state row.
     */
    var isReload = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == RELOAD) {
            val view =
                LayoutInflater.from(TrainPlanUtils.getContext()).inflate(
                    R.layout.item_cloud_locus_list_failed,
                    parent,
                    false
                )
            ReloadViewHolder(view)
        } else if (viewType == EMPTY) {
            val view = LayoutInflater.from(TrainPlanUtils.getContext()).inflate(R.layout.view_no_locus, parent, false)
            // The empty-state row reuses ReloadViewHolder, and onBindViewHolder attaches no click
            // listener to it.
            ReloadViewHolder(view)
        } else {
            val view = LayoutInflater.from(TrainPlanUtils.getContext()).inflate(R.layout.view_cloud_locus, parent, false)
            TrackViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewType = getItemViewType(position)
        if (itemViewType == RELOAD) {
            holder.itemView.setOnClickListener {
                onReloadItemClickListener()
            }
        } else if (itemViewType == EMPTY) {

        } else {
            (holder as TrackViewHolder).setData(data[position])
            holder.itemView.setOnClickListener { onItemClickListener(data[position]) }
        }

    }

    override fun getItemViewType(position: Int): Int {
        // For example, empty data with isReload true gives RELOAD for position 0, while any
        // non-empty list gives NORMAL for every position.
        return if (data.isNullOrEmpty())
            if (isReload) RELOAD else EMPTY
        else NORMAL
    }

    /**
     * Empty data still counts as one item so the placeholder row is drawn.
     */
    override fun getItemCount() = if (data.isNullOrEmpty()) 1 else data.size

    override fun onItemClickListener(data: Locus) {}
    override fun onReloadItemClickListener() {}
}
