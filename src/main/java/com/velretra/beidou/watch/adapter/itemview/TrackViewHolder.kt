/*
 * Fills a track list row from a Locus: sport icon and name, track name, distance and time text,
 * and an optional route preview.
 */
package com.velretra.beidou.watch.adapter.itemview

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velretra.base.getString
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.data.model.Locus
import com.velretra.beidou.watch.data.model.Sport
import com.velretra.beidou.watch.widgets.RoadView
import com.velretra.common.utils.ScreenUtils

class TrackViewHolder(itemView: View):BaseViewHolder(itemView){

    fun setData(data:Locus){
        val cloudLocusTypeView = getView<TextView>(R.id.cloudLocusTypeView)
        // The sport name is mapped to a type and then to an icon resource.
        val icon = Sport.getIconFromType(Sport.getTypeFromName(data.sportType))
        val drawable = ContextCompat.getDrawable(cloudLocusTypeView.context, icon)
        drawable?.apply {
            // setCompoundDrawables draws with the drawable's own bounds, so it is sized here to
            // 20dp square.
            setBounds(0, 0, ScreenUtils.dp2px(cloudLocusTypeView.context, 20f), ScreenUtils.dp2px(cloudLocusTypeView.context, 20f))
        }
        cloudLocusTypeView.setCompoundDrawables(drawable, null, null, null)
        cloudLocusTypeView.text = data.sportType

        getView<TextView>(R.id.cloudLocusNameTextView).text = data.name
        getView<TextView>(R.id.cloudLocusInfoTextView).text = String.format(getString(R.string.locus_info), data.distance, data.time)

        // The poster view is optional in the layout; it is tagged with the track id before the GPS
        // data is set.
        getViewOrNull<RoadView>(R.id.poster)?.apply {
            tag = data.id
            setGpsData(data.trackPositionStr)
        }
    }
}
