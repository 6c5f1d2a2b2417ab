/*
 * Wraps the native ecgdenoise library: the companion loads it once and logs the error instead of
 * throwing if loading fails. The denoising calls go straight to native code, while
 * ecgAnalysisPoint sends one sample to the native analyser and passes its three results to the
 * listener.
 */
package com.velretra.beidou.watch.ecg.EcgDenoise

import android.util.Log

class EcgDenoise {
    companion object {
        val TAG: String = "EcgDenoise"
        init {
            try {
                System.loadLibrary("ecgdenoise")
                Log.d(TAG, "加载静态库成功！")
            } catch (e: UnsatisfiedLinkError) {
                Log.e(TAG, e.toString())
            }
        }
    }

    interface ECGAnalysisListener {
        fun onECGAnalysisReceive(ecgValue: Int, sq: Int, hr: Int)
    }

    var ecgAnalysisListener: ECGAnalysisListener? = null

    @Synchronized
    fun ecgAnalysisPoint(value: Float) {
        // isEnd is always 0 here; the first three floats returned become value, sq and hr, each
        // truncated toward zero.
        val fs = ecgAnalysisPointInterface(value, 0)
        ecgAnalysisListener?.onECGAnalysisReceive(
            fs[0].toInt(), fs[1].toInt(), fs[2].toInt()
        )
    }

    // 初始化
    external fun ecgDenoiseSegReset(): Int

    // 分段处理
    external fun ecgDenoiseSegInterface(data: FloatArray, len: Int): FloatArray

    //初始化
    external fun ecgDenoisePointInit()
    external fun ecgDenoisePointInterface(value: Float, isEnd: Int): Float
    //逐点处理
    external fun ecgAnalysisPointInit()
    private external fun ecgAnalysisPointInterface(value: Float, isEnd: Int): FloatArray
}
