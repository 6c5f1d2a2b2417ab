/*
 * Binds one hourly forecast cell with its hour label, weather icon and temperature in Celsius.
 */
package com.velretra.beidou.watch.adapter.weather

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.data.model.HourlyWeather

class Weather24HoursAdapter : BaseQuickAdapter<HourlyWeather, BaseViewHolder>(R.layout.view_weather_24) {
    override fun convert(holder: BaseViewHolder, item: HourlyWeather) {
        // The hour is not zero-padded, so hour 7 shows "7:00" and hour 13 shows "13:00".
        holder.getView<TextView>(R.id.tv_24_time).text = item.hour.toString()+":00"
        holder.getView<ImageView>(R.id.iv_24_icon).setImageDrawable(item.icon)
        holder.getView<TextView>(R.id.tv_24_temp).text = item.temp.toString()+"℃"
    }

}
