/*
 * Starts a sport recording when the pre-start countdown dialog finishes. The listener sets the
 * activity's stop and record flags, stamps the start time, and seeds the fitness algorithm with
 * the user's profile or fixed fallbacks. It then shows the details panel and, depending on
 * location permissions, starts GPS updates and a step counter whose callbacks write back into the
 * activity's step fields.
 */
package com.velretra.beidou.watch.activity.sport

import android.Manifest
import android.content.pm.PackageManager
import android.location.LocationManager
import android.view.View
import androidx.core.app.ActivityCompat
import com.velretra.beidou.watch.data.model.Sport
import com.velretra.beidou.watch.dialog.DialogManager
import com.velretra.beidou.watch.dialog.OnCountDownListener
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.stepcounter.StepCounterListener
import com.velretra.beidou.watch.helper.stepcounter.StepCounterManager
import com.velretra.common.utils.DateUtils
import java.util.Date

internal class SportActivityStartCountDown(
    private val activity: SportActivity
) : OnCountDownListener {

    override fun onCountDownFinish() {
        DialogManager.cancel()
        activity.isStop = false
        activity.isRecord = true
        // preDuration is parsed from this same second-precision text, so both values describe the
        // same truncated start instant.
        activity.sportData.startSportTime = DateUtils.getTimeText("yyyy-MM-dd HH:mm:ss", Date())
        activity.preDuration =
            DateUtils.getTime("yyyy-MM-dd HH:mm:ss", activity.sportData.startSportTime)
        if (activity.isMetronome) {
            activity.startMetronome()
        }
        val sportType = Sport.getTypeForC(activity.sportType)
        // These fallbacks apply when userInfo or a field is null: a fixed birthday string for
        // calculateAge, weight 65 and height 172.
        val birthday = GlobalObject.userInfo?.userBirthday ?: "2000-00-00"
        val age = activity.calculateAge(birthday)
        val weight = GlobalObject.userInfo?.userWeight ?: 65
        val height = GlobalObject.userInfo?.userHeight ?: 172
        val gender = activity.getSex()
        activity.sportFitness.initFitnessAlgorithm(
            sportType,
            age,
            weight,
            height,
            gender,
            0,
            0
        )
        activity.getListAndCircleData()
        activity.binding.constraintSportDetailsItem.visibility = View.VISIBLE
        // The step counter starts only if either location permission is granted; GPS location
        // updates additionally require fine location.
        if (ActivityCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED ||
            ActivityCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            if (ActivityCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // Fixes come from the GPS provider every 1000 ms with a 0 minimum distance, so
                // updates are driven by time alone.
                activity.locationManager?.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    (1 * 1000).toLong(),
                    0f,
                    activity.locationListener
                )
                activity.locationManager?.registerGnssStatusCallback(activity.callback)
            }
            // Each countdown finish builds a new manager and replaces sensorManager. Callback type
            // 0 stores the baseline count, and any other type stores the running count.
            activity.sensorManager = StepCounterManager(activity, object : StepCounterListener {
                override fun onStepCount(type: Int, count: Int) {
                    if (type == 0) {
                        activity.originStepCount = count
                    } else {
                        activity.currentStepCount = count
                    }
                }
            })
            activity.sensorManager?.startSensor()
        }
    }
}
