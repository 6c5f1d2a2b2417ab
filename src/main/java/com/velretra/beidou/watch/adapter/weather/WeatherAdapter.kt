/*
 * Binds one daily forecast row with the icon, the min-to-max temperature range and a weekday
 * label. The weekday comes from parsing the item's date string.
 */
package com.velretra.beidou.watch.adapter.weather

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.data.model.DailyWeather
import com.velretra.common.utils.CalendarUtils
import java.text.SimpleDateFormat
import java.util.Date

class WeatherAdapter : BaseQuickAdapter<DailyWeather, BaseViewHolder>(R.layout.view_weather) {
    override fun convert(holder: BaseViewHolder, dailyWeather: DailyWeather) {
        holder.getView<ImageView>(R.id.weatherIconView).setImageDrawable(dailyWeather.icon)
        // With tempMin 12 and tempMax 20, the text becomes "12~20℃".
        holder.getView<TextView>(R.id.weatherTemperatureView).text = "" + dailyWeather.tempMin + "~" + dailyWeather.tempMax + "℃"
        // The date string must match the yyyy-MM-dd pattern. Otherwise parse throws ParseException
        // and the bind fails.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val date: Date = sdf.parse(dailyWeather.date)
        // The parsed Date goes to CalendarUtils with the adapter's context, which turns it into
        // the weekday text shown in the row.
        holder.getView<TextView>(R.id.weatherDateView).text = CalendarUtils().getWeekOfDate(context, date)
    }
}
