package com.velretra.beidou.watch.activity.body

import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.github.mikephil.charting.charts.LineChart
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.model.HealthBodyData
import com.velretra.beidou.watch.robo.AppHost
import com.velretra.beidou.watch.widgets.marker.KqdMarkerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Stamina page: the watch's stamina series shows as a line chart, its marker reads the slot. */
@RunWith(RobolectricTestRunner::class)
class BodyStatusChartTest {

    @After
    fun tearDown() {
        HealthBodyData.staminaStatusData = arrayListOf()
        HealthBodyData.staminaStatus = null
        AppHost.finishAll()
    }

    @Test
    fun staminaSeriesShowsInChartAndMarker() {
        // As the watch sync leaves it: tenths, one value per 10 minutes from midnight.
        HealthBodyData.staminaStatusData = arrayListOf(500, 655, 720)
        HealthBodyData.staminaStatus = 72f
        ARouter.getInstance().build("/app/activity/bodystatus").navigation(RuntimeEnvironment.getApplication())
        AppHost.settle(3000)
        val page = AppHost.current as BodyStatusActivity
        assertEquals("72.0 ", page.findViewById<TextView>(R.id.tv_stamina_value).text.toString())

        val chart = page.findViewById<LineChart>(R.id.staminaChart)
        assertEquals(listOf(50f, 65.5f, 72f), chart.data.dataSets[0].values.map { it.y })

        // the x labels and the marker read the slot time and value the page gave them
        assertEquals("00:10", chart.xAxis.valueFormatter.getFormattedValue(1f))
        assertEquals("65.5", (chart.marker as KqdMarkerView).markerList[1])
    }
}
