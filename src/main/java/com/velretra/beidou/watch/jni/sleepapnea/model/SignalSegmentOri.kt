/*
 * Integer hr and spo2 arrays, the first argument of sleepApenaDataPreprocess.
 */
package com.velretra.beidou.watch.jni.sleepapnea.model

class SignalSegmentOri(
    var hr: IntArray,
    var spo2: IntArray
) {
}
