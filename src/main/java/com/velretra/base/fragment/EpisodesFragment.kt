/*
 * Shows a list of episodes as a grid of buttons and passes taps to a listener. Each onResume
 * builds a new grid layout manager and EpisodesAdapter from the list, style and listener given to
 * the constructor. The adapter writes each row's position into its Episode and stores that Episode
 * in the row's view tag. The button's click handler reads the tag back and hands the Episode to
 * the listener.
 */
package com.velretra.base.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.velretra.base.BaseFragment
import com.velretra.base.R
import com.velretra.base.databinding.FragmentEpisodes1Binding
import com.velretra.base.model.Episode
import com.velretra.base.view.layoutmanager.SmartFocusGridLayoutManager

class EpisodesFragment(private val episodeList: List<Episode>? = null, private val episodeStyle: Int = 0, private val onEpisodeItemListener: OnEpisodeItemListener? = null) :
    BaseFragment<FragmentEpisodes1Binding>() {
    companion object {
        /**
         * 12列
         */
        const val COLUMN_SIZE_12 = 12
        /**
         * 三列
         */
        const val COLUMN_SIZE_3 = 3
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentEpisodes1Binding {
        return FragmentEpisodes1Binding.inflate(inflater, container, false)
    }

    override fun onResume() {
        super.onResume()
        val recyclerEpisodes = binding.recyclerContacts
        // Style 3 gives 3 columns with view_episodes_item2_1; any other style, including the
        // default 0, gives 12 columns with view_episodes_item2_2.
        val spanCount = if(episodeStyle == 3) COLUMN_SIZE_3 else COLUMN_SIZE_12
        val itemLayout = if (episodeStyle == 3) R.layout.view_episodes_item2_1 else R.layout.view_episodes_item2_2
        recyclerEpisodes.layoutManager = SmartFocusGridLayoutManager(recyclerEpisodes.context, spanCount)
        // A null episode list becomes an empty one, so the grid shows no items instead of failing.
        recyclerEpisodes.adapter = EpisodesAdapter(
            context = recyclerEpisodes.context,
            episodeList = episodeList ?: mutableListOf(),
            episodeLayout = itemLayout,
        ).apply {
            setHasStableIds(true)
        }
    }

    inner class EpisodesAdapter(
        private val context: Context,
        private val episodeList: List<Episode>,
        private val episodeLayout: Int
    ) : RecyclerView.Adapter<EpisodesAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view  = LayoutInflater.from(context).inflate(episodeLayout, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // This changes the shared Episode object, so the Episode passed on click carries its
            // place in this list.
            val episode = episodeList[position].apply {
                this.position = position
            }
            holder.itemView.tag = episode
            holder.episode.apply {
                text = if(episodeStyle == 1) {//样式1显示集数名称，其余显示序号
                    episode.name
                }else {
                    episode.index.toString()
                }
            }
        }

        override fun getItemCount(): Int = episodeList.size

        /**
         * Supplies the stable id promised by setHasStableIds: the hash of the Episode's id string,
         * widened to Long.
         */
        override fun getItemId(position: Int): Long = episodeList[position].id.hashCode().toLong()

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            // The listener is set once per holder and reads the tag at click time, so a recycled
            // holder reports the Episode it was last bound to.
            val episode: Button = view.findViewById<Button>(R.id.episode).apply {
                setOnClickListener {
                    //获取必要的信息并且回调出去
                    onEpisodeItemListener?.onEpisodeItemClicked(view.tag as Episode)
                }
            }
        }
    }

    interface OnEpisodeItemListener {
        fun onEpisodeItemClicked(item: Episode)
        /**
         * The empty default body means implementers need only override the click callback.
         */
        fun onEpisodeItemFocused(item: Episode, hasFocus: Boolean) {

        }
    }
}
