/*
 * Encodes text as UTF-8 with ZXing's QR writer and copies the resulting bit matrix pixel for pixel
 * into a bitmap.
 */
package com.velretra.beidou.watch.helper

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

object QrUtils {

    /** A black-on-white QR code of [content]; null when it cannot be encoded. */
    fun createQRCodeBitmap(content: String?, width: Int, height: Int): Bitmap? = try {
        val matrix = QRCodeWriter().encode(
            content, BarcodeFormat.QR_CODE, width, height, mapOf(EncodeHintType.CHARACTER_SET to "UTF-8")
        )
        // The fill is row-major: index i is column i % width and row i / width. With width 200, i
        // = 450 is column 50, row 2.
        val pixels = IntArray(matrix.width * matrix.height) {
            if (matrix.get(it % matrix.width, it / matrix.width)) Color.BLACK else Color.WHITE
        }
        Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    } catch (e: Exception) {
        null
    }
}
