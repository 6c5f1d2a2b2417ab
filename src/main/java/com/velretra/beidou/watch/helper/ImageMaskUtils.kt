package com.velretra.beidou.watch.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.net.Uri
import android.util.Log
import android.view.View
import com.velretra.beidou.watch.adapter.customdial.DialFileInfo3000
import com.velretra.beidou.watch.adapter.customdial.DragItemView
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

object ImageMaskUtils {

    val TAG = javaClass.simpleName

    fun applyMask(
        srcBitmap: Bitmap,
        maskBitmap: Bitmap,
        dstWidth: Int,
        dstHeight: Int
    ): Bitmap {
        // original bitmap:  [ˈɒrɪdʒɪn(ə)l]原始的
        val originalBitmap = createScaledBitmap(srcBitmap, dstWidth, dstHeight, true)
        // The mask is scaled to the same size as the source so that DST_IN lines up pixel for
        // pixel from 0,0.
        val maskBitmap = createScaledBitmap(maskBitmap, dstWidth, dstHeight, true)
        // Create a new bitmap for the resulting bitmap
        val resultingBitmap = Bitmap.createBitmap(maskBitmap.width, maskBitmap.height, Bitmap.Config.ARGB_8888)
        // Create a canvas object with the resulting bitmap
        val canvasForResultingBitmap = Canvas(resultingBitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.isFilterBitmap = false
        // DST_IN keeps the pixels already on the canvas, multiplying their alpha by the mask's
        // alpha. The original must therefore be drawn before the mask, and a fully transparent
        // mask area leaves transparent output.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        // Draw the original bitmap on the canvas
        canvasForResultingBitmap.drawBitmap(originalBitmap, 0f, 0f, null)
        // Draw the mask bitmap on the canvas
        canvasForResultingBitmap.drawBitmap(maskBitmap, 0f, 0f, paint)
        // Return the result
        return createScaledBitmap(resultingBitmap, dstWidth, dstHeight, true)
    }

    fun createScaledBitmap(
        src: Bitmap?,
        dstWidth: Int,
        dstHeight: Int,
        filter: Boolean
    ): Bitmap {
        // A null src throws NullPointerException here. A width or height of 0 or less makes
        // Bitmap.createScaledBitmap throw IllegalArgumentException. When the size already matches,
        // Android may return src itself.
        return Bitmap.createScaledBitmap(src!!, dstWidth, dstHeight, filter)

    }

    fun localMediaToBitmap(filePath: String): Bitmap {
        // The file is decoded at full resolution with no sampling. If it cannot be decoded, a
        // transparent 1x1 bitmap is returned instead.
        return BitmapFactory.decodeFile(filePath) ?: run {
            Log.e(TAG, "本地图片解码失败:$filePath")
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        }
    }

    /**
     * This does blocking network I/O. Any failure returns null and is only logged, including a bad
     * URL, a network error, an undecodable body, or NetworkOnMainThreadException when called on
     * the main thread.
     */
    fun getBitmapFromURL(src: String?): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val url = URL(src)
            val connection = url.openConnection() as HttpURLConnection
            connection.doInput = true
            connection.connect()
            val input: InputStream = connection.inputStream
            bitmap = BitmapFactory.decodeStream(input)
            input.close()
        } catch (e: Exception) {
            Log.e(TAG, "网络图片转换失败:$e")
        }
        return bitmap
    }

    fun getBitmapFromUri(context: Context, uri: Uri): Bitmap? {
        return try {
            // This returns null when the resolver gives no stream, when the data is not a
            // decodable image, or when opening fails. use closes the stream even if decoding
            // throws.
            context.contentResolver.openInputStream(uri)?.use { inputStream ->
                BitmapFactory.decodeStream(inputStream)
            }
        } catch (e: Exception) {
            Log.e("BitmapUtils", "Error decoding bitmap", e)
            null
        }
    }

    /**
     * Overlaps the portion of half of a circle on top of a complete circle bitmap and returns the resulting bitmap.
     *
     * 将半个圆的部分覆盖在完整圆形的位图之上，并返回生成的位图。
     *
     * @param halfCircleBitmap The bitmap containing half of a circle.
     * @param halfWidth The width of the half circle portion.
     * @param halfHeight The height of the half circle portion.
     * @param circleBitmap The bitmap containing the complete circle.
     * @param circleWidth The width of the complete circle.
     * @param circleHeight The height of the complete circle.
     * @return A new bitmap with the half circle portion overlapping the complete circle.
     */
    fun combineHalfCircleWithCircle(
        halfCircleBitmap: Bitmap,
        halfWidth: Int,
        halfHeight: Int,
        circleBitmap: Bitmap,
        circleWidth: Int,
        circleHeight: Int
    ): Bitmap {
        // Scale the half circle bitmap to the specified halfWidth and halfHeight
        val halfCircleBitmapScaled = createScaledBitmap(halfCircleBitmap, halfWidth, halfHeight, true)
        // Scale the circle bitmap to the specified circleWidth and circleHeight
        val circleBitmapScaled = createScaledBitmap(circleBitmap, circleWidth, circleHeight, true)

        // Create a new bitmap using the provided circle width and height
        val resultingBitmap = Bitmap.createBitmap(circleBitmapScaled.width, circleBitmapScaled.height, Bitmap.Config.ARGB_8888)
        // Create a canvas object with the resulting bitmap
        val canvas = Canvas(resultingBitmap)

        // Draw the complete circle bitmap onto the canvas
        canvas.drawBitmap(circleBitmapScaled, 0f, 0f, null)
        // Create a matrix to translate the half circle portion
        val matrix = Matrix()
        // Placement on the canvas comes from the drawBitmap offsets below, not from this matrix.
        // createBitmap moves the mapped bounds back to 0,0, so a pure translation only yields a
        // same-sized copy. For example, a 466x466 circle with a 300x150 half gives an offset of
        // (83, 316), which centres the half horizontally with its bottom edge on the canvas
        // bottom.
        matrix.setTranslate(
            (circleBitmapScaled.width - halfCircleBitmapScaled.width) / 2f,
            circleBitmapScaled.height - halfCircleBitmapScaled.height.toFloat()
        )

        // Copy the half circle bitmap and apply the translation matrix
        val croppedHalfCircleBitmap = Bitmap.createBitmap(
            halfCircleBitmapScaled,
            0,
            0,
            halfCircleBitmapScaled.width,
            halfCircleBitmapScaled.height,
            matrix,
            true
        )

        // Draw the half circle bitmap centered horizontally at the bottom of the canvas
        canvas.drawBitmap(
            croppedHalfCircleBitmap,
            (circleBitmapScaled.width - halfCircleBitmapScaled.width) / 2f,
            circleBitmapScaled.height - halfCircleBitmapScaled.height.toFloat(),
            null
        )

        // Return the resulting bitmap with the half circle overlapping the complete circle
        return resultingBitmap
    }

    /**
     * Combines the given bitmaps onto a source bitmap by concatenating them into a single bitmap.
     *
     * 将给定的位图拼接到源位图上，将它们合并为一个位图。
     *
     * @param halfCircleBitmap The bitmap containing half of a circle.
     * @param halfWidth The width to which the half circle bitmap should be scaled.
     * @param halfHeight The height to which the half circle bitmap should be scaled.
     * @param circleBitmap The bitmap containing a complete circle.
     * @param circleWidth The width to which the circle bitmap should be scaled.
     * @param circleHeight The height to which the circle bitmap should be scaled.
     * @param srcBitmap The source bitmap to which other bitmaps should be concatenated.
     * @param srcWidth The width to which the source bitmap should be scaled.
     * @param srcHeight The height to which the source bitmap should be scaled.
     * @param moduleBitmap The bitmap containing a fixed module.
     * @param moduleWidth The width to which the module bitmap should be scaled.
     * @param moduleHeight The height to which the module bitmap should be scaled.
     * @return A new bitmap formed by concatenating the source bitmap with the given bitmaps.
     */
    fun combineBitmapsForWatch(
        halfCircleBitmap: Bitmap,
        halfWidth: Int,
        halfHeight: Int,
        circleBitmap: Bitmap? = null,
        circleWidth: Int,
        circleHeight: Int,
        srcBitmap: Bitmap,
        srcWidth: Int,
        srcHeight: Int,
        moduleBitmap: Bitmap?,
        moduleWidth: Int,
        moduleHeight: Int
    ): Bitmap {
        // Scale the source bitmap to the specified srcWidth and srcHeight
        val srcBitmapScaled = createScaledBitmap(srcBitmap, srcWidth, srcHeight, true)
        val halfCircleBitmapScaled = createScaledBitmap(halfCircleBitmap, halfWidth, halfHeight, true)

        // Create a new bitmap using the provided source width and height
        val resultingBitmap = Bitmap.createBitmap(srcBitmapScaled.width, srcBitmapScaled.height, Bitmap.Config.ARGB_8888)
        // Create a canvas object with the resulting bitmap
        val canvas = Canvas(resultingBitmap)

        // Draw the source bitmap onto the canvas
        canvas.drawBitmap(srcBitmapScaled, 0f, 0f, null)

        // circle
        // Create a matrix to translate the half circle portion
        val matrix = Matrix()
        // This uses the requested sizes, which equal the scaled sizes above. For example, src
        // 400x400 with half 200x100 gives (100, 300). As with the first method, the visible
        // position is set by offsetX and offsetY, not by this matrix.
        matrix.setTranslate(
            (srcWidth - halfWidth) / 2f,
            (srcHeight - halfHeight).toFloat()
        )

        // Crop the half circle bitmap and apply the translation matrix
        val croppedHalfCircleBitmap = Bitmap.createBitmap(
            halfCircleBitmapScaled,
            0,
            0,
            halfCircleBitmapScaled.width,
            halfCircleBitmapScaled.height,
            matrix,
            true
        )

        // Draw the half circle bitmap centered horizontally at the bottom of the canvas
        val offsetX = (srcWidth - halfWidth) / 2f
        // If halfHeight exceeds srcHeight this is negative, and the top of the half circle falls
        // outside the canvas and is clipped.
        val offsetY = (srcHeight - halfHeight).toFloat()
        canvas.drawBitmap(
            croppedHalfCircleBitmap,
            offsetX,
            offsetY,
            null
        )

        // The layers are drawn in the order source, half circle, circle, module, and each later
        // layer covers the earlier ones. Null optional layers are skipped.
        if (circleBitmap != null) {
            // Scale the circle bitmap to the specified circleWidth and circleHeight
            val circleBitmapScaled = createScaledBitmap(circleBitmap, circleWidth, circleHeight, true)
            // Create a matrix to translate the circle portion horizontally
            val matrix = Matrix()
            // Watch
            matrix.setTranslate(
                16.5f,
                0f
            )
            // Crop the circle bitmap and apply the translation matrix
            val croppedBitmap = Bitmap.createBitmap(
                circleBitmapScaled,
                0,
                0,
                circleBitmapScaled.width,
                circleBitmapScaled.height,
                matrix,
                true
            )
            // Draw the cropped circle bitmap onto the canvas with horizontal translation
            canvas.drawBitmap(
                croppedBitmap,
                16.5f,
                0f,
                null
            )
        }

        // The module sits at the top-left corner and is drawn last, so it covers every other
        // layer.
        if (moduleBitmap != null) {
            // Scale the module bitmap to the specified moduleWidth and moduleHeight
            val moduleBitmapScaled = createScaledBitmap(moduleBitmap, moduleWidth, moduleHeight, true)
            // Create a matrix for the module portion
            val matrix = Matrix()
            // Watch
            matrix.setTranslate(
                0f,
                0f
            )
            // Crop the module bitmap and apply the translation matrix
            val croppedBitmap = Bitmap.createBitmap(
                moduleBitmapScaled,
                0,
                0,
                moduleBitmapScaled.width,
                moduleBitmapScaled.height,
                matrix,
                true
            )
            // Draw the cropped module bitmap onto the canvas
            canvas.drawBitmap(
                croppedBitmap,
                0f,
                0f,
                null
            )
        }

        // Return the resulting bitmap with all the bitmaps combined
        return resultingBitmap
    }
    fun combineBitmapsForApp(
        halfCircleBitmap: Bitmap,
        halfWidth: Int,
        halfHeight: Int,
        circleBitmap: Bitmap? = null,
        circleWidth: Int,
        circleHeight: Int,
        srcBitmap: Bitmap,
        srcWidth: Int,
        srcHeight: Int,
        moduleBitmap: Bitmap?,
        moduleWidth: Int,
        moduleHeight: Int,
        handBitmap: Bitmap?,
        handWidth: Int,
        handHeight: Int,
    ): Bitmap {
        // Scale the source bitmap to the specified srcWidth and srcHeight
        val srcBitmapScaled = createScaledBitmap(srcBitmap, srcWidth, srcHeight, true)
        val halfCircleBitmapScaled = createScaledBitmap(halfCircleBitmap, halfWidth, halfHeight, true)

        // Create a new bitmap using the provided source width and height
        val resultingBitmap = Bitmap.createBitmap(srcBitmapScaled.width, srcBitmapScaled.height, Bitmap.Config.ARGB_8888)
        // Create a canvas object with the resulting bitmap
        val canvas = Canvas(resultingBitmap)

        // Draw the source bitmap onto the canvas
        canvas.drawBitmap(srcBitmapScaled, 0f, 0f, null)

        // circle
        // Create a matrix to translate the half circle portion vertically
        val matrix = Matrix()
        // In the app layout the half circle is flush left and starts 19 px below the vertical
        // middle. For example, a source 300 px high gives y = 150 + 19 = 169.
        matrix.setTranslate(
            0f,
            (srcBitmapScaled.height / 2f) + 19f
        )

        // Crop the half circle bitmap and apply the translation matrix
        val croppedHalfCircleBitmap = Bitmap.createBitmap(
            halfCircleBitmapScaled,
            0,
            0,
            halfCircleBitmapScaled.width,
            halfCircleBitmapScaled.height,
            matrix,
            true
        )

        // Draw the cropped half circle bitmap onto the canvas with vertical translation
        val offsetX = 0f
        val offsetY = (srcBitmapScaled.height / 2f) + 19f
        canvas.drawBitmap(
            croppedHalfCircleBitmap,
            offsetX,
            offsetY,
            null
        )

        // The circle is placed at the fixed point (16.5, 148), whatever the source or circle size
        // is.
        if (circleBitmap != null) {
            // Scale the circle bitmap to the specified circleWidth and circleHeight
            val circleBitmapScaled = createScaledBitmap(circleBitmap, circleWidth, circleHeight, true)
            // Create a matrix to translate the circle portion
            val matrix = Matrix()
            // App
            matrix.setTranslate(
                16.5f,
                148f
            )
            // Crop the circle bitmap and apply the translation matrix
            val croppedBitmap = Bitmap.createBitmap(
                circleBitmapScaled,
                0,
                0,
                circleBitmapScaled.width,
                circleBitmapScaled.height,
                matrix,
                true
            )
            // Draw the cropped circle bitmap onto the canvas with translation
            canvas.drawBitmap(
                croppedBitmap,
                16.5f,
                148f,
                null
            )
        }

        if (moduleBitmap != null) {
            // Scale the module bitmap to the specified moduleWidth and moduleHeight
            val moduleBitmapScaled = createScaledBitmap(moduleBitmap, moduleWidth, moduleHeight, true)
            // Create a matrix to translate the module portion vertically
            val matrix = Matrix()
            // App
            matrix.setTranslate(
                0f,
                148f
            )
            // Crop the module bitmap and apply the translation matrix
            val croppedBitmap = Bitmap.createBitmap(
                moduleBitmapScaled,
                0,
                0,
                moduleBitmapScaled.width,
                moduleBitmapScaled.height,
                matrix,
                true
            )
            // Draw the cropped module bitmap onto the canvas with vertical translation
            canvas.drawBitmap(
                croppedBitmap,
                0f,
                148f,
                null
            )
        }

        // The hand is drawn last at 0,0, so it lies above the half circle, circle and module.
        if (handBitmap != null) {
            // Scale the hand bitmap to the specified handWidth and handHeight
            val handBitmapScaled = createScaledBitmap(handBitmap, handWidth, handHeight, true)
            // Create a matrix for the hand portion
            val matrix = Matrix()
            // App
            matrix.setTranslate(
                0f,
                0f
            )
            // Crop the hand bitmap and apply the translation matrix
            val croppedBitmap = Bitmap.createBitmap(
                handBitmapScaled,
                0,
                0,
                handBitmapScaled.width,
                handBitmapScaled.height,
                matrix,
                true
            )
            // Draw the cropped hand bitmap onto the canvas
            canvas.drawBitmap(
                croppedBitmap,
                0f,
                0f,
                null
            )
        }

        // Return the resulting bitmap with all the bitmaps combined
        return resultingBitmap
    }

    /**
     * 生成背景图（自定义背景）
     */
    fun generateBgImage(
        outputWidth: Int,
        outputHeight: Int,
        bgView: View,
    ): Bitmap {
        val bitmap = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // 背景
        val bgBitmap = getBitmapFromView(bgView)

        // The background is stretched to fill the whole output, whatever the view's aspect ratio.
        canvas.drawBitmap(
            bgBitmap,
            null,
            RectF(
                0f,
                0f,
                outputWidth.toFloat(),
                outputHeight.toFloat()
            ), null
        )
        return cropToCircle(bitmap)
    }


    /**
     * 生成编辑或预览图的图（自定义背景 + 自定义模块 + 指针）
     */
    fun generateCompositeImage(
        outputWidth: Int,
        outputHeight: Int,
        bgView: View,
        pointerView: View,
        selectModuleList: List<DialFileInfo3000>
    ): Bitmap {
        val bitmap = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // 背景
        val bgBitmap = getBitmapFromView(bgView)
        // 指针
        val pointerBitmap = getBitmapFromView(pointerView)

        canvas.drawBitmap(
            bgBitmap,
            null,
            RectF(
                0f,
                0f,
                outputWidth.toFloat(),
                outputHeight.toFloat()
            ), null
        )
        // The pointer is drawn before the modules, so any module overlapping it hides that part of
        // the pointer.
        canvas.drawBitmap(
            pointerBitmap,
            null,
            RectF(
                0f,
                0f,
                outputWidth.toFloat(),
                outputHeight.toFloat()
            ), null
        )

        for (selectModule in selectModuleList) {
            // 模块
            val moduleBitmap = selectModule.dragItemView?.let {
                getBitmapFromView(it)
            }
            // A module with no drag view is skipped. With an empty list the result is background
            // plus pointer only.
            if (moduleBitmap == null) continue

            // The destination rect is in output-bitmap pixels, and the module view is stretched to
            // fill it. For example, offset (40, 60) with size 100x50 gives RectF(40, 60, 140,
            // 110).
            val left = selectModule.offsetX
            val top = selectModule.offsetY
            val right = selectModule.offsetX + selectModule.dialModel.width
            val bottom = selectModule.offsetY + selectModule.dialModel.height
            val dstRectF = RectF(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
            canvas.drawBitmap(
                moduleBitmap,
                null,
                dstRectF,
                null
            )
        }

        return cropToCircle(bitmap)
    }

    // 从自绘View提取Bitmap
    private fun getBitmapFromView(view: View): Bitmap {

        // The view must already be laid out: a width or height of 0 makes createBitmap throw
        // IllegalArgumentException.
        val bitmap = Bitmap.createBitmap(
            view.width, view.height,
            Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(bitmap)
        // The view's drawing is captured at its own size. Callers scale it when they draw it into
        // the output.
        view.draw(canvas)

        return bitmap
    }

    // 将图片裁剪成圆形
    private fun cropToCircle(bitmap: Bitmap): Bitmap {

        // ARGB_8888 keeps the area outside the circle transparent.
        val output = Bitmap.createBitmap(
            bitmap.width, bitmap.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(output)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        // The circle is centred with radius width/2, and everything outside it stays transparent.
        // For example, 400x400 gives centre (200, 200) and radius 200. If the height is smaller
        // than the width, CLAMP repeats the edge rows where the circle goes past the bitmap.
        canvas.drawCircle(bitmap.width / 2f, bitmap.height / 2f, bitmap.width / 2f, paint)

        return output
    }

}
