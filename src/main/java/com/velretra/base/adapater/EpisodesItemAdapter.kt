/*
 * Shows each episode's index number as a row and forwards taps to an optional listener. Binding
 * writes the list position into the Episode and stores the Episode in the item view's tag. The
 * click handler reads the tag back, so it always reports whichever episode was last bound to that
 * holder.
 */
package com.velretra.base.adapater

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.velretra.base.R
import com.velretra.base.model.Episode

class EpisodesItemAdapter(private val context: Context,private val layoutId: Int,
                          val episodesItems:MutableList<Episode>,private val onEpisodesItemListener: OnEpisodesItemListener?
) :
    RecyclerView.Adapter<EpisodesItemAdapter.ViewHolder>() {

    interface OnEpisodesItemListener {
        fun onEpisodesItemClicked(item: Episode)

        fun onEpisodesItemFocused(item: Episode, hasFocus: Boolean)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val episodeName: CheckedTextView = view.findViewById<CheckedTextView>(R.id.episode_name).apply{
            // Set once per holder; the episode comes from the tag rather than a captured item, so
            // recycling is handled.
            this.setOnClickListener {
                onEpisodesItemListener?.onEpisodesItemClicked(view.tag as Episode)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Changes the shared Episode object in the list, keeping its position equal to its current
        // row.
        val item = episodesItems[position].apply {
            this.position = position
        }
        holder.itemView.tag = item
        holder.episodeName.text = item.index.toString()
    }

    override fun getItemCount() = episodesItems.size

    override fun getItemId(position: Int): Long {
        // The id is the episode index, so two episodes with the same index share an id.
        return episodesItems[position].index.toLong()
    }
}
