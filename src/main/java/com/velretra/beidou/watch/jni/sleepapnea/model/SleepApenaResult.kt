/*
 * Pairs an epoch index with a label, and toString prints both.
 */
package com.velretra.beidou.watch.jni.sleepapnea.model

class SleepApenaResult(
    var epoch_index: Int,
    var predicted_label: Int
) {
    override fun toString(): String {
        return "[index=${epoch_index},label=${predicted_label}]"
    }
}
