/*
 * Holds the float array passed to sleepApenaPostprocess.
 */
package com.velretra.beidou.watch.jni.sleepapnea.model

class PredictProb(
    var predict_prob: FloatArray
) {
}
