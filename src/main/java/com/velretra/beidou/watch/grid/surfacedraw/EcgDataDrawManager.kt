/*
 * Keeps every second incoming ECG sample and feeds fixed-size chunks to the drawing queue on the
 * base class's 100 ms timer. Unlike the base class, it stops the timer and clears all state once
 * the buffer runs down to bufferSizeMin.
 */
package com.velretra.beidou.watch.grid.surfacedraw

import android.util.Log

import com.velretra.beidou.watch.grid.ecgsurfaceview.EcgSurfaceView
import com.velretra.beidou.watch.grid.ecgsurfaceview.IEcgDraw

/**
 * 接收数据，进行计算
 */
class EcgDataDrawManager(ecgDraw: IEcgDraw) : EcgDrawManager(ecgDraw) {

    val TAG = "EcgDataDrawManager"

    init {
        chartInit()
    }

    override fun chartInit() {
        super.chartInit()
        // The thresholds scale with the chunk size. With a refresh_interval of 25, drawing starts
        // at 250 samples, stops at 100 or fewer, and drains extra chunks above 600.
        bufferSize = EcgSurfaceView.refresh_interval * 10
        bufferSizeMin = EcgSurfaceView.refresh_interval * 4
        bufferSizeMax = EcgSurfaceView.refresh_interval * 24

    }

    override fun addEcgToDraw(ecgData: Float) {
        // The flag flips on every call and starts false, so the first sample is dropped and only
        // every second one is buffered.
        if (dataRetain) {
            val data = dataTurn(ecgData) + y_base
            ecgDataBuffer.add(data)
            if (ecgDataBuffer.size >= bufferSize) {
                startGrid()
            }
        }
        dataRetain = !dataRetain
    }

    override fun sendEcgToSv() {
        Log.i(TAG, "ecgDataBuffer.size is " + ecgDataBuffer.size)
        if (!bufferEnough && ecgDataBuffer.size >= bufferSize) {
            bufferEnough = true
            Log.i(TAG, "bufferEnough set true")
        }
        if (bufferEnough) {
            //如果缓冲区没数据了或者走纸速度和心电更新速度不一致则停止发送
            if (ecgDataBuffer.size <= bufferSizeMin) {
                stopGrid()
            }
            if (ecgDataBuffer.size > bufferSizeMin) {
                Log.i(TAG, "size is " + ecgDataBuffer.size)
                val temp = FloatArray(EcgSurfaceView.refresh_interval)
                for (i in 0 until EcgSurfaceView.refresh_interval) {
                    temp[i] = ecgDataBuffer[0]
                    ecgDataBuffer.removeAt(0)
                }
                Log.i(TAG, "size is " + ecgDataBuffer.size)
                try {
                    ecgDraw.addDrawQueue(temp)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            // Keeps latency bounded: extra chunks go out in the same tick until the buffer is back
            // at or below bufferSizeMax.
            while (ecgDataBuffer.size > bufferSizeMax) {
                Log.i(TAG, "ecgDataBuffer.size is more than" + bufferSizeMax)
                val temp = FloatArray(EcgSurfaceView.refresh_interval)
                for (i in 0 until EcgSurfaceView.refresh_interval) {
                    temp[i] = ecgDataBuffer[0]
                    ecgDataBuffer.removeAt(0)
                }
                try {
                    ecgDraw.addDrawQueue(temp)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }
}
