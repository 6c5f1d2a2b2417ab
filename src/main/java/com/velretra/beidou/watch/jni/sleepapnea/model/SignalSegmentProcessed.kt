/*
 * Float hr and spo2 arrays, the second argument of sleepApenaDataPreprocess.
 */
package com.velretra.beidou.watch.jni.sleepapnea.model

class SignalSegmentProcessed(
    var hr: FloatArray,
    var spo2: FloatArray
) {
}
