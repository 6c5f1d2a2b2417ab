/*
 * Constant scaling factors: EcgUtils.NeuroSkyUtils divides by HW_GAIN and multiplies by SW_GAIN.
 */
package com.velretra.beidou.watch.ecg.util

class UnitConvertParam {
    companion object{
        /**
         * Hardware gain
         */
        const val HW_GAIN = 296

        /**
         * Software gain
         */
        const val SW_GAIN = 1.07f

        /**
         * Customized zoom
         */
        const val ZOOM = 2
    }
}
