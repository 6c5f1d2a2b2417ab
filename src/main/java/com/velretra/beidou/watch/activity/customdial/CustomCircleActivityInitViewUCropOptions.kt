package com.velretra.beidou.watch.activity.customdial

import com.yalantis.ucrop.UCrop

class CustomCircleActivityInitViewUCropOptions : UCrop.Options() {
    init {
        setHideBottomControls(true)
        // Quality is on a 0–100 scale.
        setCompressionQuality(80)
        setShowCropGrid(true)
        setShowCropFrame(true)
        // gestures allowed on each of the three crop tabs
        setAllowedGestures(1, 2, 3)
        // With free-style cropping off, the frame keeps a fixed aspect ratio.
        setFreeStyleCropEnabled(false)
    }
}
