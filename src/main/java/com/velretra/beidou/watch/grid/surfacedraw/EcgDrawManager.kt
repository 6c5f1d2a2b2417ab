/*
 * Scales raw ECG samples to screen y values, holds them in a shared list, and lets a 100 ms RxJava
 * timer move chunks of EcgSurfaceView.refresh_interval samples into an IEcgDraw queue. startGrid
 * resets the view and starts the timer; stopGrid disposes it and clears all buffer state.
 */
package com.velretra.beidou.watch.grid.surfacedraw

import android.util.Log

import com.velretra.beidou.watch.grid.ECGDrawBean
import com.velretra.beidou.watch.grid.ecgsurfaceview.EcgSurfaceView
import com.velretra.beidou.watch.grid.ecgsurfaceview.IEcgDraw

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable

import java.util.Collections
import java.util.concurrent.TimeUnit

abstract class EcgDrawManager(var ecgDraw: IEcgDraw) {

    var drawBeen: ECGDrawBean = ECGDrawBean.getInstance()!!//单例的设置项目
    var disposeDraw: Disposable? = null
    //轨迹标志位
    var dataRetain = false
    //缓冲区是否已攒够数据
    var bufferEnough = false
    //是否已开始绘图
    var enableEcgReceive = false
    //横坐标为0的y坐标基线
    var y_base = 0f
    //时间片大小
    var bufferSize: Int = 0
    var bufferSizeMin: Int = 0
    var bufferSizeMax: Int = 0
    //记录y轴格子数
    var gridNumHeight = 0
    //上边距
    var topMargin = 0f
    var interval = 0f
    //实时数据
    var ecgDataBuffer: MutableList<Float> = Collections.synchronizedList(ArrayList())

    /**
     * 数据转换方法：原始值*0.143/1000*10*格子间距，取反
     *
     * @param rawData 原始未计算过的数据
     * @return 计算完成的数据
     */
    protected fun dataTurn(rawData: Float): Float {
        // Example: a raw value of 1000 with interval 20 gives 1000*0.143/1000*10*20 = 28.6,
        // returned as -28.6. A null singleton makes every result 0.
        return -((rawData * 0.143 / 1000).toFloat() * 10 * (ECGDrawBean.getInstance()?.interval ?: 0f)) * 1
    }

    open fun chartInit() {
        gridNumHeight = ECGDrawBean.getInstance()?.gridNumHeight ?: 0
        topMargin = ECGDrawBean.getInstance()?.topMargin ?: 0f
        interval = ECGDrawBean.getInstance()?.interval ?: 0f
        // This uses integer division: gridNumHeight 20 gives 25/2 = 12, placing the baseline 12
        // intervals below topMargin.
        y_base = topMargin + interval * ((gridNumHeight + 5) / 2).toFloat()
    }

    protected fun reset() {
        bufferEnough = false
        dataRetain = false
        ecgDataBuffer.clear()
        enableEcgReceive = false
    }

    abstract fun addEcgToDraw(ecgData: Float)

    fun startGrid() {
        if (enableEcgReceive) {
            //已经在绘图
            return
        }

        // Set before the timer starts, so a second call returns early instead of creating another
        // subscription.
        enableEcgReceive = true
        ecgDraw.reset()
        // Fires first after 100 ms and then every 100 ms. The Disposable is kept so that stopGrid
        // can cancel it.
        disposeDraw = Flowable.interval(100, 100, TimeUnit.MILLISECONDS).subscribe { sendEcgToSv() }
    }

    fun stopGrid() {
        Log.i(TAG, "stop grid")
        if (disposeDraw != null) {
            disposeDraw!!.dispose()
            disposeDraw = null
        }
        reset()
    }

    protected open fun sendEcgToSv() {
        Log.i(TAG, "ecgDataBuffer.size is " + ecgDataBuffer.size)
        // bufferEnough latches once bufferSize samples are held and stays true until reset. After
        // that, output pauses whenever the buffer is at or below bufferSizeMin, but the timer
        // keeps running.
        if (!bufferEnough && ecgDataBuffer.size >= bufferSize) {
            bufferEnough = true
            Log.i(TAG, "bufferEnough set true")
        }
        if (ecgDataBuffer.size > bufferSizeMin && bufferEnough) {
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
        while (ecgDataBuffer.size > bufferSizeMax && bufferEnough) {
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

    companion object {

        var TAG: String = EcgDrawManager::class.java.name
    }
}
