/*
 * Shows a horizontal row of episode groups above a horizontal row of episodes, and acts as the
 * listener for both adapters. setData fills the group row from the sorted map's keys and marks the
 * first key active. A group click then copies that group's episodes into the episode row. Episode
 * focus and click events go to the outer listener, if one is set. setData must run before any
 * group click, because the map is lateinit.
 */
package com.velretra.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.velretra.base.R
import com.velretra.base.adapater.EpisodesGroupAdapter
import com.velretra.base.adapater.EpisodesItemAdapter
import com.velretra.base.databinding.ViewEpisodesBinding
import com.velretra.base.model.Episode
import com.velretra.base.model.EpisodeGroup
import java.util.SortedMap

class EpisodesView : ConstraintLayout,
        EpisodesGroupAdapter.OnEpisodesGroupListener,
        EpisodesItemAdapter.OnEpisodesItemListener {

    private val binding: ViewEpisodesBinding
    private val episodesItemAdapter: EpisodesItemAdapter
    private val episodesGroupAdapter: EpisodesGroupAdapter

    /**
     * Assigned only in setData. Reading it earlier, as onEpisodesGroupClicked does, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var episodesMap: SortedMap<EpisodeGroup, List<Episode>>
    var listener: OnEpisodesItemListener? = null
    var videoIndex = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = ViewEpisodesBinding.inflate(LayoutInflater.from(context), this, true)

        // Starts with an empty list that onEpisodesGroupClicked clears and refills in place.
        episodesItemAdapter = EpisodesItemAdapter(context, R.layout.view_episodes_item, ArrayList<Episode>(), this).apply {
            setHasStableIds(true)
        }
        episodesGroupAdapter = EpisodesGroupAdapter(context, R.layout.view_episodes_group, ArrayList<EpisodeGroup>(), this).apply {
            setHasStableIds(true)
        }
        binding.episodesList.run {
            // 设置布局方向为横向
            layoutManager = LinearLayoutManager(context).also {
                it.orientation = RecyclerView.HORIZONTAL
            }
            // Turns off change animations so that rebinding rows after notifyDataSetChanged does
            // not cross-fade them.
            if (itemAnimator is SimpleItemAnimator) {
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                (itemAnimator as SimpleItemAnimator).changeDuration = 0
            }
            adapter = episodesItemAdapter
        }
        binding.episodesGroup.run {
            // 设置布局方向为横向
            layoutManager = LinearLayoutManager(context).also {
                it.orientation = RecyclerView.HORIZONTAL
            }
            adapter = episodesGroupAdapter
        }
    }

    /**
     * The groups appear in the map's sort order. An empty map makes firstKey throw
     * NoSuchElementException.
     */
    fun setData(episodesMap: SortedMap<EpisodeGroup, List<Episode>>) {
        this.episodesMap = episodesMap

        episodesGroupAdapter.episodesGroups.clear()
        episodesGroupAdapter.episodesGroups.addAll(episodesMap.keys)
        episodesGroupAdapter.notifyDataSetChanged()

        // For keys A < B, A becomes the active group.
        episodesGroupAdapter.setActiveGroup(episodesMap.firstKey())
    }

    fun setTitle(name: String) {
        binding.episodesTitle.text = name
    }

    override fun onEpisodesGroupClicked(item: EpisodeGroup) {
        // Matches by id, not by object equality, and stops at the first key with that id. If no
        // key matches, the episode row keeps its previous contents.
        for ((key, value) in episodesMap) {
            if (key.id == item.id) {
                episodesItemAdapter.episodesItems.clear()
                episodesItemAdapter.episodesItems.addAll(value)
                episodesItemAdapter.notifyDataSetChanged()
                break
            }
        }
    }

    override fun onEpisodesGroupFocused(item: EpisodeGroup, hasFocus: Boolean) {
    }

    /**
     * With no listener set, the event is dropped.
     */
    override fun onEpisodesItemFocused(item: Episode, hasFocus: Boolean) {
        listener?.onEpisodesItemFocused(item, hasFocus)
    }

    /**
     * Forwards to onEpisodeItemClicked, which is named differently from this callback.
     */
    override fun onEpisodesItemClicked(item: Episode) {
        listener?.onEpisodeItemClicked(item)
    }

    /**
     * Does the same as assigning listener directly, so a later call replaces the earlier listener.
     */
    fun setOnEpisodesItemListener(listener: OnEpisodesItemListener) {
        this.listener = listener
    }

    interface OnEpisodesItemListener {
        fun onEpisodesItemFocused(item: Episode, hasFocus: Boolean)
        fun onEpisodeItemClicked(episode: Episode)
    }

    companion object {
        const val TAG = "EpisodesView"
    }
}
