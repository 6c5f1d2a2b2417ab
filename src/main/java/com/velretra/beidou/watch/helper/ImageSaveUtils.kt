/*
 * Writes bitmaps as image files to external storage and returns nothing or the written path.
 * saveImageToGallery saves a JPEG at quality 80 into DCIM/Camera, registers it through MediaStore
 * and reports the outcome with a toast. cacheSportScreenshot saves a lossless PNG either to a
 * public Pictures folder or to the app's external cache, and returns its path.
 * deleteCacheScreenshot is meant to take that returned path. The methods share no state.
 */
package com.velretra.beidou.watch.helper

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.widget.Toast
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

object ImageSaveUtils {

    fun saveImageToGallery(context: Context, bitmap: Bitmap, fileName: String, successTips: String = "") {

        // 首先保存图片
        val imageName = "${fileName}${SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())}.JPEG"
        val storePath = Environment.getExternalStorageDirectory().path + "/DCIM/Camera/"
        val appDir = File(storePath)
        if (!appDir.exists()) {
            appDir.mkdir()
        }
        // The name ends in a timestamp with one-second resolution, so a second save with the same
        // fileName in the same second reuses this path and the delete below replaces the earlier
        // file.
        val file = File(appDir, imageName)
        try {
            if (file.exists()) {
                file.delete()
            }
            val fos = FileOutputStream(file)
            //通过io流的方式来压缩保存图片
            val isSuccess = fos.use {
                // isSuccess is compress's own result, and flush runs before use closes the stream.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos).also { fos.flush() }
            }

            //把文件插入到系统图库
            try {
                // insertImage adds an entry through the content resolver. A FileNotFoundException
                // here is only printed and still lets the toast below run.
                MediaStore.Images.Media.insertImage(
                    context.contentResolver, file.absolutePath, imageName, null
                )
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
            Log.d("", "发送广播通知系统图库刷新数据");

            // The toast reflects only the compression result, not whether the MediaStore insert
            // worked.
            if (isSuccess) {
                Toast.makeText(context, successTips, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(context, "图片保存失败", Toast.LENGTH_SHORT).show()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun cacheSportScreenshot(context: Context, screenshotBitmap: Bitmap, save: Boolean): String {
        var imagePath = ""
        try {
            val dateFormat = SimpleDateFormat("yyyyMMddHHmmss")
            // When save is true the file goes to Pictures/SportScreenshot and is announced to the
            // media scanner. Otherwise it goes to the app's external cache, which the !! requires
            // to be available.
            val folderPath = if (save) {
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).path + "/SportScreenshot"
            } else {
                context.externalCacheDir!!.path + "/ScreenshotCache"
            }

            val folder = File(folderPath)
            if (!folder.exists()) {
                folder.mkdir()
            }
            val imageFile = File(folder, "${dateFormat.format(Date())}.png")
            FileOutputStream(imageFile).use { fileOutputStream ->
                screenshotBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                fileOutputStream.flush()
            }
            //保存图片后发送广播通知更新数据库
            if (save) {
                val uri = Uri.fromFile(imageFile)
                context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
            }
            // This is set only after the write completes, so a FileNotFoundException leaves the
            // caller with an empty string.
            imagePath = imageFile.path
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        return imagePath
    }

    /**
     * A path that does not exist is a no-op.
     */
    fun deleteCacheScreenshot(path: String) {
        try {
            val fileOutputStream = File(path)
            if (fileOutputStream.exists()) {
                fileOutputStream.delete()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
    }
}
