/*
 * Reads the device step-counter sensor and passes its latest total to a StepCounterListener.
 * onSensorChanged only stores the reading in steps. A Runnable on the handler hands index and
 * steps to the listener and reposts itself with no delay, so it repeats on each pass of the looper
 * until stopSensor removes it.
 */
package com.velretra.beidou.watch.helper.stepcounter

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler

/**
 * 计步管理器
 */
class StepCounterManager : SensorEventListener {
    private val handler: Handler
    private val sensorManager: SensorManager
    private val stepCounterSensor: Sensor?
    private val stepCounterListener: StepCounterListener
    private val runnable: Runnable
    var index: Int = 0
    var steps: Int = 0

    /**
     * Handler() binds to the calling thread's Looper, so build this on a looper thread, which is
     * then where the listener runs.
     */
    constructor(context: Context, listener: StepCounterListener) {
        handler = Handler()
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        stepCounterSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
        stepCounterListener = listener;
        runnable = object : Runnable {
            override fun run() {
                // Post-increment passes the old value, so the first callback gets index 0.
                stepCounterListener.onStepCount(index++, steps)
                handler.postDelayed(this, 0)
            }
        }
    }

    fun startSensor() {
        stepCounterSensor?.let {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_NORMAL)
            // 开始传输
            handler.postDelayed(runnable, 0)
        }
    }

    fun stopSensor() {
        sensorManager.unregisterListener(this)
        // 停止传输
        handler.removeCallbacks(runnable)
    }

    override fun onSensorChanged(event: SensorEvent) {
        // TYPE_STEP_COUNTER gives steps since the last reboot as a float, and toInt truncates it.
        if (event.sensor.type == Sensor.TYPE_STEP_COUNTER) {
            // 计算步数
            steps = event.values[0].toInt()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }
}
