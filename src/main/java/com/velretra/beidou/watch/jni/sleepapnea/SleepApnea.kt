/*
 * Exposes three native routines from the "sleepapnea" library. One preprocesses an original and a
 * processed signal segment, one postprocesses prediction probabilities, and one summarises a
 * result array with its length. Each returns an Int.
 */
package com.velretra.beidou.watch.jni.sleepapnea

import android.util.Log
import com.velretra.beidou.watch.jni.sleepapnea.model.PredictProb
import com.velretra.beidou.watch.jni.sleepapnea.model.SignalSegmentOri
import com.velretra.beidou.watch.jni.sleepapnea.model.SignalSegmentProcessed
import com.velretra.beidou.watch.jni.sleepapnea.model.SleepApenaResult
import com.velretra.beidou.watch.jni.sleepapnea.model.SleepApenaSummary

class SleepApnea {

    external fun sleepApenaDataPreprocess(
        signalSegmentOri: SignalSegmentOri,
        signalSegmentProcessed: SignalSegmentProcessed
    ): Int

    external fun sleepApenaPostprocess(
        predictProb: PredictProb
    ): Int

    external fun getSleepApenaSummary(
        sleepApenaResult: Array<SleepApenaResult>,
        sleepApenaResultLen: Int,
        sleepApenaSummary: SleepApenaSummary
    ): Int

    companion object {
        val TAG = "SleepApnea"
        /**
         * A load failure is only logged, so later calls to these external functions throw
         * UnsatisfiedLinkError.
         */
        init {
            try {
                System.loadLibrary("sleepapnea")
            } catch (e: UnsatisfiedLinkError) {
                Log.e(TAG, e.toString())
            }
        }
    }
}
