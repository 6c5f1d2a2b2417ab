/*
 * Looks up the six views of one track list row once, so an adapter can bind the track drawing and
 * the sport texts without repeated lookups; a missing id makes construction fail.
 */
package com.velretra.beidou.watch.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.widgets.RoadView

class CloudLocusViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var bannerImageView: RoadView = view.findViewById(R.id.bannerBkgImageView)
    var sportType: TextView = view.findViewById(R.id.bannerSportTypeTextView)
    var sportInfo: TextView = view.findViewById(R.id.bannerSportInfoTextView)
    var sportName: TextView = view.findViewById(R.id.bannerSportNameTextView)
    var sportDistance: TextView = view.findViewById(R.id.bannerDistanceTextView)
    var sportUnit: TextView = view.findViewById(R.id.bannerUnitTextView)
}
