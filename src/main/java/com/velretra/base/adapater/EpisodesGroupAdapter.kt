/*
 * Shows episode group names as checkable rows and reports clicks and focus changes to an optional
 * listener. Only one row is checked at a time, tracked by lastCheckedPosition. A tap moves that
 * position and asks for both the old and the new row to be redrawn. The rebind of the checked row
 * is what calls onEpisodesGroupClicked. setActiveGroup reaches a row by item id through the
 * RecyclerView saved when the adapter is attached.
 */
package com.velretra.base.adapater

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.velretra.base.R
import com.velretra.base.model.EpisodeGroup

class EpisodesGroupAdapter(private val context: Context,private val layoutId: Int,
                           val episodesGroups:MutableList<EpisodeGroup>,private val onEpisodesGroupListener: OnEpisodesGroupListener?
) :
    RecyclerView.Adapter<EpisodesGroupAdapter.ViewHolder>() {

    /**
     * Null until onAttachedToRecyclerView runs, so setActiveGroup does nothing before the adapter
     * is attached.
     */
    private var recyclerView: RecyclerView? = null

    interface OnEpisodesGroupListener {
        fun onEpisodesGroupClicked(item: EpisodeGroup)

        fun onEpisodesGroupFocused(item: EpisodeGroup, hasFocus: Boolean)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val episodeGroupName: CheckedTextView = view.findViewById<CheckedTextView>(R.id.episode_group_name).apply {
            this.setOnClickListener {
                // Redraws the previously checked row and the tapped row; onBindViewHolder then
                // sets their checked state from lastCheckedPosition.
                val oldPosition = lastCheckedPosition
                // 计算当前的位置
                lastCheckedPosition = adapterPosition
                notifyItemChanged(oldPosition)
                notifyItemChanged(lastCheckedPosition)
            }
        }
    }

    /**
     * -1 means no row has been checked yet.
     */
    private var lastCheckedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(layoutId,parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = episodesGroups[position]
        holder.episodeGroupName.text = item.name
        val isSelected = position == lastCheckedPosition
        if (isSelected) {
            // Fires on every bind of the checked row, so the same group is reported again when
            // that row scrolls back into view or is redrawn.
            onEpisodesGroupListener?.onEpisodesGroupClicked(item)
            holder.episodeGroupName.isChecked = true
        } else {
            holder.episodeGroupName.isChecked = false
        }
        holder.itemView.apply {

            // Replaced on each bind so the listener reports the group now bound to this recycled
            // holder; focus is mirrored onto the name's selected state.
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                onEpisodesGroupListener?.onEpisodesGroupFocused(item, hasFocus)
                holder.episodeGroupName.isSelected = hasFocus
            }
        }
    }

    override fun getItemCount() = episodesGroups.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun getItemId(position: Int): Long {
        // findViewHolderForItemId in setActiveGroup matches against this value, the group's own
        // id.
        val id = episodesGroups[position].id
        return id.toLong()
    }

    fun setActiveGroup(group: EpisodeGroup) {
        // Posted so the lookup runs after pending layout; only rows currently laid out are found,
        // and for any other group nothing happens.
        recyclerView?.post {
            val viewHolder = recyclerView?.findViewHolderForItemId(group.id.toLong())
            if (viewHolder is ViewHolder) {
                viewHolder.itemView.performClick()
                onEpisodesGroupListener?.onEpisodesGroupClicked(group)
                viewHolder.episodeGroupName.isChecked = true
            }
        }
    }
}
