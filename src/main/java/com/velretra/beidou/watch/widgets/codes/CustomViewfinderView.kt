package com.velretra.beidou.watch.widgets.codes

import android.content.Context
import android.util.AttributeSet
import com.journeyapps.barcodescanner.ViewfinderView

/**
 * The viewfinder of the app's own scanner layout (view_barcode_scanner): zxing's frame, mask and
 * laser over the camera preview.
 */
class CustomViewfinderView(context: Context, attrs: AttributeSet?) : ViewfinderView(context, attrs)
