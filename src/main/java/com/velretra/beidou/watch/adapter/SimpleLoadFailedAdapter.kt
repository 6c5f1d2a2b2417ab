/*
 * Base list adapter that can replace its whole content with one full-height failure row.
 * setErrorTip turns on loadFailed and seeds a placeholder item. getDefItemCount then reports one
 * row of type FAILED_VIEW, onCreateDefViewHolder inflates emptyViewResId into a FailedView, and
 * convert wires that view's refresh button to refreshListener. hideErrorTip clears the flag and
 * the data, after which subclasses bind their normal rows through convertContent.
 */
package com.velretra.beidou.watch.adapter

import android.content.Context
import android.util.DisplayMetrics
import android.view.Display
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velretra.beidou.watch.R

abstract class SimpleLoadFailedAdapter<T, VH : BaseViewHolder> (var layoutResId: Int) : BaseQuickAdapter<T, VH>(layoutResId) {
    companion object {
        const val FAILED_VIEW = 268437094
    }
    /**
     * The flag is set and the data replaced before notifyDataSetChanged, so the rebind already
     * sees a count of one and the failed view type.
     */
    fun setErrorTip(layoutResId: Int = R.layout.item_cloud_locus_list_failed) {
        emptyViewResId = layoutResId
        loadFailed = true
        data.clear()
        // Placeholder item so the single failed view gets bound
        data.add(Any() as T)
        notifyDataSetChanged()
    }

    /**
     * Data is left empty, so the list shows nothing until the caller supplies new items.
     */
    fun hideErrorTip() {
        loadFailed = false
        data.clear()
        notifyDataSetChanged()
    }
    var emptyViewResId: Int = 0
    var screenHeight: Int = 0
    var loadFailed = false

    var refreshListener : RefreshListener? = null

    /**
     * While loadFailed is set, exactly one row exists regardless of data size.
     */
    override fun getDefItemCount(): Int {
        return if (loadFailed) 1 else super.getDefItemCount()
    }

    override fun getDefItemViewType(position: Int): Int {
        return if (loadFailed) FAILED_VIEW else super.getDefItemViewType(position)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH {
        if (viewType == FAILED_VIEW) {
            if (screenHeight == 0) {
                val wm: WindowManager =
                    context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display: Display = wm.getDefaultDisplay()
                val metrics = DisplayMetrics()
                display.getMetrics(metrics)
                screenHeight = metrics.heightPixels
            }

            val emptyView = LayoutInflater.from(context).inflate(emptyViewResId, null, true)
            // The height fills what is left below the header, e.g. parent 1600 px minus header 400
            // px gives 1200 px; with no header the full parent height is used.
            val layoutParams =
                RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    parent.height - (headerLayout?.height ?: 0)
                )
            emptyView.layoutParams = layoutParams
            return FailedView(emptyView) as VH
        }
        return super.onCreateDefViewHolder(parent, viewType)
    }

    /**
     * Only non-failed holders reach convertContent, so subclasses never see the placeholder item.
     */
    override fun convert(holder: VH, item: T) {
        if (holder is FailedView) {
            holder.refreshBtn.setOnClickListener {
                refreshListener?.onRefresh()
            }
        } else {
            convertContent(holder, item)
        }
    }

    protected abstract fun convertContent(holder: VH, item: T)
}
