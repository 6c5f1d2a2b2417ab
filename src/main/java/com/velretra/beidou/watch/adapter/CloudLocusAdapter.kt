/*
 * Binds Locus items into view_cloud_locus rows. Each row shows the sport type with a 20dp icon,
 * the name, formatted distance and time, and the track drawn by RoadView. When the user's location
 * is known, it also shows the straight-line distance to the track's first point in km. isHotTrack
 * toggles a hot badge on the rows.
 */
package com.velretra.beidou.watch.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.baidu.mapapi.utils.DistanceUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velretra.base.getString
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.data.model.Locus
import com.velretra.beidou.watch.data.model.Sport
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.widgets.RoadView
import com.velretra.common.utils.ScreenUtils
import java.text.DecimalFormat

class CloudLocusAdapter : SimpleLoadFailedAdapter<Locus, BaseViewHolder>(R.layout.view_cloud_locus) {
    init {
        // Lets the header stay visible together with the empty view.
        headerWithEmptyEnable = true
    }
    var isHotTrack: Boolean = false

    override fun convertContent(holder: BaseViewHolder, item: Locus) {
        holder.getView<TextView>(R.id.cloudLocusTypeView).apply {
            Sport.getIconFromType(Sport.getTypeFromName(item.sportType)).let {
                val iconDrawable = ContextCompat.getDrawable(context, it)
                iconDrawable?.setBounds(0, 0, ScreenUtils.dp2px(context, 20F), ScreenUtils.dp2px(context, 20F))
                setCompoundDrawables(iconDrawable, null, null, null)
            }
            text = item.sportType
        }
        holder.getView<TextView>(R.id.cloudLocusNameTextView).text = item.name
        holder.getView<TextView>(R.id.cloudLocusInfoTextView).apply {
            text = String.format(getString(R.string.locus_info), item.distance, item.time)
        }
        holder.getViewOrNull<RoadView>(R.id.poster)?.apply {
            tag = item.id
            setGpsData(item.trackPositionStr)
        }
        holder.getViewOrNull<TextView>(R.id.cloudLocusDisTextView)?.apply{
            if(GlobalObject.myLocation == null) {
                this.isVisible = false
            }else{

                // DistanceUtil returns meters, so d / 1000 gives km: 1534.0 m formats as "1.5". An
                // empty track shows "0.0".
                val d = if (item.trackPositions.isNotEmpty()) {
                    DistanceUtil.getDistance(GlobalObject.myLocation, item.trackPositions.first())
                } else 0.0
                text = this@CloudLocusAdapter.context.getString(R.string.locus_distance, DecimalFormat("0.0").format(d / 1000))
                this.isVisible = true
            }

        }
        // A single adapter-wide flag, so every bound row shows or hides the badge together.
        holder.getView<ImageView>(R.id.cloudLocusHotImageView).visibility = if(isHotTrack) View.VISIBLE else View.GONE
    }


}
