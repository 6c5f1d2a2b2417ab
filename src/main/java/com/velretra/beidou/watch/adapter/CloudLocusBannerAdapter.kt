/*
 * Supplies banner pages for cloud tracks. Every position reports STYLE_CLOUD_LOCUS and gets a
 * CloudLocusViewHolder. Binding fills the sport type, icon, info, name, distance, unit and drawn
 * track only when the item is a Locus, so other element types are left unbound.
 */
package com.velretra.beidou.watch.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import com.velretra.base.getString
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.data.model.Locus
import com.velretra.beidou.watch.data.model.Sport
import com.velretra.beidou.watch.viewholder.CloudLocusViewHolder
import com.velretra.common.utils.ScreenUtils
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils
import android.view.ViewGroup

const val STYLE_ONLY_IMAGE = 0
const val STYLE_CLOUD_LOCUS = 1

class CloudLocusBannerAdapter<T>(data: List<T>? = null) : BannerAdapter<T, RecyclerView.ViewHolder>(data) {

    override fun getItemViewType(position: Int): Int {
        return STYLE_CLOUD_LOCUS
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CloudLocusViewHolder(BannerUtils.getView(parent, R.layout.view_banner_item_of_cloud_locus))
    }

    override fun onBindView(holder: RecyclerView.ViewHolder, data: T, position: Int, size: Int) {
        // T is unchecked, so this test is what guards the cast. A non-Locus page keeps whatever
        // the recycled holder last showed.
        if (holder.itemViewType == STYLE_CLOUD_LOCUS && data is Locus) {
            holder as CloudLocusViewHolder
            holder.sportType.apply {
                // The name is mapped to a type and back, so the label shown is the name Sport
                // gives that type rather than the raw sportType string.
                text = Sport.getNameFromType(Sport.getTypeFromName(data.sportType))
                Sport.getIconFromType(Sport.getTypeFromName(data.sportType)).let {
                    val iconDrawable = ContextCompat.getDrawable(holder.sportType.context, it)
                    iconDrawable?.setBounds(0, 0, ScreenUtils.dp2px(holder.sportType.context, 20F), ScreenUtils.dp2px(holder.sportType.context, 20F))
                    setCompoundDrawables(iconDrawable, null, null, null)
                }
            }
            holder.sportInfo.let {
                it.text = String.format(getString(R.string.locus_info), data.distance, data.time)
            }
            holder.sportName.text = data.name
            holder.sportDistance.apply {
                text = String.format("%s ", data.distance)
            }
            // Only an exact match of the swimming type name gets meters. Every other sport is
            // labeled in km, while the distance text itself is unchanged.
            if (data.sportType.contentEquals("游泳")) {
                holder.sportUnit.text = getString(R.string.unit_meter)
            } else {
                holder.sportUnit.text = getString(R.string.unit_km)
            }
            holder.bannerImageView.apply {
                setGpsData(data.trackPositionStr)
            }
        }
    }

}
