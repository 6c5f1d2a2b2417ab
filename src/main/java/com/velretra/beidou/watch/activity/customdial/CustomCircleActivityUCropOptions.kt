/*
 * UCrop options hiding bottom controls, showing crop grid and frame, compressing at quality 80.
 */
package com.velretra.beidou.watch.activity.customdial

import com.yalantis.ucrop.UCrop

class CustomCircleActivityUCropOptions : UCrop.Options() {
    init {
        setHideBottomControls(true)
        setCompressionQuality(80)
        setShowCropGrid(true)
        setShowCropFrame(true)
    }
}
