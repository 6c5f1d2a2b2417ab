/*
 * Sets uCrop options that hide the bottom controls, show the grid and frame, and compress output
 * at quality 80 of 100.
 */
package com.velretra.beidou.watch.activity.customdial

import com.yalantis.ucrop.UCrop

class CustomSemicircleActivityInitViewCropOptions : UCrop.Options() {
    init {
        setHideBottomControls(true)
        setCompressionQuality(80)
        setShowCropGrid(true)
        setShowCropFrame(true)
    }
}
