/*
 * Preset uCrop options that hide the bottom controls, set compression quality to 80, and show the
 * crop grid and frame.
 */
package com.velretra.beidou.watch.activity.user

import com.yalantis.ucrop.UCrop

class CropOptions :
    UCrop.Options(){
    init {
        setHideBottomControls(true)
        setCompressionQuality(80)
        setShowCropGrid(true)
        setShowCropFrame(true)
    }
}
