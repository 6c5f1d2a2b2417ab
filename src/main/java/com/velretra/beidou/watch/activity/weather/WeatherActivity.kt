/*
 * initView resolves the device and sets up the daily and 24-hour lists, and initData registers the
 * weather observer before picking a city. A known city goes straight to requestWeather, which
 * shows the loading view and asks the view model. An unknown city goes first through the
 * location-permission flow to locateCity. Each successful result is drawn by showWeather and then
 * pushed to the device on an IO coroutine.
 */
package com.velretra.beidou.watch.activity.weather

import android.content.Context
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.viewmodel.ViewModelFactory
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.base.LocationCityListener
import com.velretra.beidou.watch.adapter.weather.Weather24HoursAdapter
import com.velretra.beidou.watch.adapter.weather.WeatherAdapter
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.constkey.EditConst
import com.velretra.beidou.watch.data.model.Weather
import com.velretra.beidou.watch.databinding.ActivityWeatherBinding
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.viewmodel.WeatherViewModel
import kotlinx.coroutines.suspendCancellableCoroutine
import permissions.dispatcher.PermissionRequest

/**
 * 天气: today's weather, the next 24 hours and the coming days for the weather city (the one set
 * in the personal info, else the phone's location), and the same weather pushed to the watch
 * (PARAM_DEVICE_INDEX) by syncWeatherToBondDevice.
 */
class WeatherActivity : BaseHeaderActivity<ActivityWeatherBinding>() {

    /**
     * This defaults to 0, so a page opened without PARAM_DEVICE_INDEX uses the first bound device
     * when one exists.
     */
    @JvmField
    var index = 0
    private var bondDevice: BaseDeviceInfo? = null

    private val weatherViewModel by viewModels<WeatherViewModel> { ViewModelFactory.build { WeatherViewModel() } }
    private val weatherAdapter = WeatherAdapter()
    private val weather24HoursAdapter = Weather24HoursAdapter()

    /**
     * Hands out the private device, which is null when index was outside the bound list.
     */
    fun getBondDevice(): BaseDeviceInfo? = bondDevice

    override fun initView() {
        super.initView()
        setTitle(getString(R.string.weather))
        if (index >= 0 && index < BoundDeviceManager.boundDeviceList.size) {
            bondDevice = BoundDeviceManager.boundDeviceList[index]
        }
        binding.recycler7Weather.layoutManager = LinearLayoutManager(this)
        binding.recycler7Weather.adapter = weatherAdapter
        binding.recycler24Temp.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recycler24Temp.adapter = weather24HoursAdapter
    }

    override fun initData() {
        weatherViewModel.serverResultWeather.observe(this) { result ->
            dismissLoading()
            val weather = result.info
            // A failed or empty result leaves the screen as it was, with loading already
            // dismissed, and nothing is sent to the device.
            if (!result.isSuccess || weather == null) return@observe
            showWeather(weather)
            // The device sync starts only after the screen has been drawn, and only for a
            // successful result.
            launchIO { syncWeatherToBondDevice(weather) }
        }
        // The city chosen in the personal info comes first, then the last located one.
        val city = getSharedPreferences(EditConst.WEATHER_CITY_NAME, Context.MODE_PRIVATE)
            .getString(EditConst.WEATHER_CITY_NAME, "").orEmpty().ifEmpty { GlobalObject.locationCity }
        // Example: an empty saved city and no located city give an empty string and the permission
        // check. An empty saved city with a located city uses the located one.
        if (city.isEmpty()) {
            locateCityWithPermissionCheck()
        } else {
            requestWeather(city)
        }
    }

    private fun requestWeather(city: String) {
        showLoading()
        weatherViewModel.getWeather(city)
    }

    /** Asks the phone's location for the city, then the weather of that city. */
    fun locateCity() {
        launchIO {
            // This suspends until LocationCityListener resumes it with a city name, which may be
            // empty.
            val city = suspendCancellableCoroutine { continuation ->
                GlobalObject.startMyLocation(listener = LocationCityListener(continuation))
            }
            withMain {
                if (city.isEmpty()) showToast(getString(R.string.weather_no_city_tip)) else requestWeather(city)
            }
        }
    }

    fun showRationaleForLocation(request: PermissionRequest) {
        // The dialog is not cancelable, so it closes only by proceeding with or cancelling the
        // permission request.
        AlertDialog.Builder(this)
            .setPositiveButton(getString(R.string.yes)) { _, _ -> request.proceed() }
            .setNegativeButton(getString(R.string.no)) { _, _ -> request.cancel() }
            .setCancelable(false).setMessage(getString(R.string.permission_rationale_for_location)).show()
    }

    fun onLocationPermissionDenied() {
        showToast(getString(R.string.fine_location_permission_denied))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The two-argument form passes the grant result on to this page's generated permission
        // helper.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    private fun showWeather(weather: Weather) {
        val today = weather.getTodayWeather()
        binding.weatherIconView.setImageDrawable(today.icon)
        binding.weatherNameView.text = today.weatherName
        // The current temperature comes from the first hourly entry, and with no hourly data
        // today's maximum is shown instead.
        binding.temperatureTextView.text =
            (weather.hourlyWeatherFor72Hours.firstOrNull()?.temp ?: today.tempMax) + "℃"
        binding.tvTempRange.text = "${today.tempMin}~${today.tempMax}℃"
        binding.airQualityTextView.text = weather.aqi?.getLevelStr() ?: ""
        binding.sunriseTextView.text = today.sunrise
        binding.sunsetTextView.text = today.sunset
        binding.windDirTextView.text = today.windDir
        binding.windScaleTextView.text = today.windScale + getString(R.string.wind_scale_unit)
        // A blank UV value shows nothing instead of getUvStr's text.
        binding.tvUvIndex.text = if (today.uvIndex.isEmpty()) "" else today.getUvStr()
        // The update time falls back to weatherTime when weatherUpdateTime is null.
        binding.updateTimeTextView.text =
            getString(R.string.weather_update_tme) + " " + (weather.weatherUpdateTime ?: weather.weatherTime)
        binding.todayWeatherLayout.visibility = View.VISIBLE
        weatherAdapter.setList(weather.get6DailyWeatherInFeature())
        // Only the first 24 hourly entries are listed, and a shorter list is shown whole.
        weather24HoursAdapter.setList(weather.hourlyWeatherFor72Hours.take(24))
    }
}
