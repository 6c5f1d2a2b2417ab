/*
 * Callback for a dialog button press, passing the button code and an image that may be null.
 */
package com.velretra.beidou.watch.dialog

import android.graphics.Bitmap

interface OnAIDialogListener {
    fun onClick(
        button: Int, image: Bitmap?
    )
}
