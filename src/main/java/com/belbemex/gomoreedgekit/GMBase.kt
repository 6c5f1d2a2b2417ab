/*
 * Wraps native JNI calls in a singleton, turning an integer sleep-info array into a GMSleepSummary
 * and reporting the native SDK version.
 */
package com.belbemex.gomoreedgekit

import com.belbemex.gomoreedgekit.data.GMSleepSummary
import kotlin.jvm.JvmStatic

object GMBase {

    @JvmStatic
    private external fun jniGetSleepSummary(sleepInfo: IntArray): GMSleepSummary

    @JvmStatic
    private external fun jniWellnessSdkVersion(): String

    @JvmStatic
    private external fun jniWellnessSdkBuildSubVersion(): String

    fun sleepSummary(sleepInfo: IntArray): GMSleepSummary {
        return jniGetSleepSummary(sleepInfo)
    }

    fun version(): String {
        // Makes two native calls and joins their results with " Build " between them.
        return "${jniWellnessSdkVersion()} Build ${jniWellnessSdkBuildSubVersion()}"
    }
}
