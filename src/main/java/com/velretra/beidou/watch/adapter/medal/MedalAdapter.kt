/*
 * Shows medal pictures in item_medal rows and forwards taps on a picture to one optional listener,
 * set through setOnItemClickListener.
 */
package com.velretra.beidou.watch.adapter.medal

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.data.model.medal.MedalHomeInfo
import com.velretra.beidou.watch.helper.GlideEngine

class MedalAdapter : BaseQuickAdapter<MedalHomeInfo, BaseViewHolder>(R.layout.item_medal) {
    /**
     * While this is null, taps are ignored.
     */
    private var mListener: OnItemClickListener? = null
    fun setOnItemClickListener(listener: OnItemClickListener?) {
        mListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: MedalHomeInfo) {

        val mView = holder.getView<ImageView>(R.id.iv_medal)
        // The image load runs only when the medal's picture is non-null.
        item.picture?.let {

            GlideEngine.createGlideEngine().loadImage(context, it, mView)
        }
        holder.getView<ImageView>(R.id.iv_medal).setOnClickListener {
            // The callback carries no item or position, so the receiver cannot tell which medal
            // was tapped.
            mListener?.onItemClick()
        }
    }


    interface OnItemClickListener {
        fun onItemClick()
    }


}
