/*
 * Shows one ECG recording as rows, one DoubleArray each, drawing each row's samples over a grid
 * with second labels beneath. Each convert refreshes the shared ECGDrawBean from the screen width
 * through viewInit. viewInit then sizes the grid ImageView and paints the grid bitmap in
 * drawBackground. Next, the row's samples go to the EcgLineView together with name and rate600,
 * and the seconds are labelled. The grid spans 4 seconds across and 55 cells down.
 */
package com.velretra.beidou.watch.adapter.ecg

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.grid.ECGDrawBean
import com.velretra.beidou.watch.widgets.EcgLineView
import kotlin.math.round

class EcgDetailsCurveAdapter :
    BaseQuickAdapter<DoubleArray, BaseViewHolder>(R.layout.item_ecg_curve) {
    var drawBean2: ECGDrawBean? = null
    var rate600: Int = 128
    var name: String = ""

    override fun convert(holder: BaseViewHolder, item: DoubleArray) {
        val linearLayout = holder.getView<LinearLayout>(R.id.linear_ecg_seconds_display)

        // The bean from ECGDrawBean.getInstance() is rewritten with the same geometry on every row
        // before anything is drawn.
        drawBean2 = ECGDrawBean.getInstance()
        viewInit(holder)

        val list = item.toMutableList()
        holder.getView<EcgLineView>(R.id.ecg_details_curve).deviceName = name
        holder.getView<EcgLineView>(R.id.ecg_details_curve).drawData(list, rate600)


        val childCount = linearLayout.childCount

        // Second labels under the curve: each row covers 4 seconds
        for (i in 0..<childCount) {
            // Labels follow the adapter position: row 2 with four children reads 8s, 9s, 10s, 11s,
            // and because of i % 4 any children beyond four repeat those labels.
            val bindPosition = holder.adapterPosition * 4 + i % 4
            (linearLayout.getChildAt(i) as TextView).setText(bindPosition.toString() + "s")
        }
    }

    fun viewInit(holder: BaseViewHolder) {
        val viewWidth =
            App.application.resources.displayMetrics.widthPixels
        val leftMargin = 0f
        val topMargin = 0f
        val widthUseful = viewWidth - 2 * leftMargin
        // Splits the width into 4 / 0.04 = 100 cells, so a 1080-pixel screen gives an interval of
        // 10.8 and a heightUseful of round(55 × 10.8) = 594.
        val interval = (widthUseful / (4 / 0.04)).toFloat()
        val gridNumHeightUseful = 55
        val heightUseful = round(
            (gridNumHeightUseful * interval + 2 * leftMargin)
                .toDouble()
        ).toInt()
        drawBean2!!.gridTime = 4
        drawBean2!!.gridNumHeight = gridNumHeightUseful
        drawBean2!!.topMargin = topMargin
        drawBean2!!.leftMargin = leftMargin
        // The full screen width is stored, and it also becomes the bitmap width in drawBackground.
        drawBean2!!.widthUseful = viewWidth
        drawBean2!!.interval = interval
        drawBean2!!.heightUseful = heightUseful


        drawBackground(holder)
    }

    private fun drawBackground(holder: BaseViewHolder) {
        val imageView: ImageView = holder.getView(R.id.iv_ecg_details_grid)
        val pl = imageView.getLayoutParams()
        // The grid ImageView is resized to heightUseful to match the bitmap drawn below.
        pl.height = drawBean2!!.heightUseful
        imageView.setLayoutParams(pl)

        val grid =
            Bitmap.createBitmap(drawBean2!!.widthUseful, drawBean2!!.heightUseful, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(grid)
        val paint = Paint()
        paint.setColor(context.resources.getColor(R.color.line_color))
        paint.setStrokeWidth(2f)
        // Calling setAlpha after setColor replaces the colour's own alpha with 100 out of 255.
        paint.setAlpha(100)

        var i = 0
        var j: Int =
            0
        // Vertical lines run from j = 0 to 100 for the 4-second grid, giving 101 lines spaced by
        // interval; every fifth is 2 px wide and the rest are 1 px.
        while (j <= drawBean2!!.gridTime / 0.04) {
            if (j % 5 == 0) {
                paint.setStrokeWidth(2f)
            } else {
                paint.setStrokeWidth(1f)
            }
            val startX =
                (drawBean2!!.leftMargin + j * drawBean2!!.interval
            )
            val startY = drawBean2!!.topMargin
            val stopX =
                (drawBean2!!.leftMargin + j * drawBean2!!.interval
                        )
            val stopY = (drawBean2!!.topMargin
                    + drawBean2!!.interval * drawBean2!!.gridNumHeight)
            canvas.drawLine(startX, startY, stopX, stopY, paint)
            j++
        }

        // Horizontal lines run from i = 0 to 55, giving 56 lines across the full width, again
        // thicker every fifth.
        while (i <= drawBean2!!.gridNumHeight) {
            if (i % 5 == 0) {
                paint.setStrokeWidth(2f)
            } else {
                paint.setStrokeWidth(1f)
            }
            val startX = drawBean2!!.leftMargin
            val startY =
                (drawBean2!!.topMargin
                        + i * drawBean2!!.interval)
            val stopX = (drawBean2!!.widthUseful - drawBean2!!.leftMargin)
            val stopY =
                (drawBean2!!.topMargin
                        + i * drawBean2!!.interval)
            canvas.drawLine(startX, startY, stopX, stopY, paint)
            i++
        }
        imageView.setImageBitmap(grid)
        imageView.setBackgroundColor(context.getColor(R.color.item_background))
    }
}
