/*
 * Draws its drawable as a circle. onDraw copies the bitmap, has getCroppedBitmap clip it to a disc
 * sized to the view's width, and paints the result at the top-left without calling the superclass
 * drawing.
 */
package com.velretra.beidou.watch.widgets.circleimage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

/**
 * 圆形图片
 */
class RoundImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {
    override fun onDraw(canvas: Canvas) {
        // 获取对应图片，转化为bitmap
        val drawable = drawable ?: return
        if (width == 0 || height == 0) {
            return  // view为0直接返回
        }
        // The cast throws ClassCastException for any drawable that is not a BitmapDrawable.
        var b = (drawable as BitmapDrawable).bitmap
        b = b.copy(Bitmap.Config.ARGB_8888, true) // 获取图片
        // Only the width is passed, so a 120x80 view gets a 120x120 circle whose lower part falls
        // outside the view.
        val roundBitmap = getCroppedBitmap(b, width)
        canvas.drawBitmap(roundBitmap, 0f, 0f, null)
    }

    /**
     * 根据原图和边长绘制圆形图片
     *
     * @param bmp 原图
     * @param radius 边长
     * @return 圆形图片
     */
    fun getCroppedBitmap(bmp: Bitmap, radius: Int): Bitmap {
        var sbmp: Bitmap
        if (bmp.width != radius || bmp.height != radius) {
            sbmp = Bitmap.createScaledBitmap(bmp, radius, radius, false)
        } else {
            sbmp = bmp
        }
        val output = Bitmap.createBitmap(sbmp.width, sbmp.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val color = Color.parseColor("#BAB399")
        val paint = Paint()
        val rect = Rect(0, 0, sbmp.width, sbmp.height)

        paint.isAntiAlias = true
        paint.isFilterBitmap = true
        paint.isDither = true
        paint.color = color
        canvas.drawARGB(0, 0, 0, 0)
        // For a side of 120, the center is 60.7,60.7 and the radius is 60.1.
        canvas.drawCircle(sbmp.width / 2 + 0.7f, sbmp.height / 2 + 0.7f,
            sbmp.width / 2 + 0.1f, paint)
        // SRC_IN keeps bitmap pixels only where the opaque disc was painted, so the corners stay
        // transparent.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(sbmp, rect, rect, paint)
        return output
    }
}
