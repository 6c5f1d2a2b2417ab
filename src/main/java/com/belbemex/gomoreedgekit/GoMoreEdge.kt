package com.belbemex.gomoreedgekit

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/** Loads the native library and copies the sleep stage weights into the app's files directory. */
object GoMoreEdge {
    
    internal var filePath = ""
    
    @Throws(IOException::class)
    fun initialize(context: Context) {
        // The native library must load first. A missing library throws UnsatisfiedLinkError before
        // any copy happens.
        System.loadLibrary("GoMoreEdgeKit")
        // Copy the file out of assets/
        val datFile = "sleepStageWeights.dat"
        context.assets.open(datFile).use { inputStream ->
            val outFile = File(context.filesDir.toString() + File.separator + datFile)
            // Each call overwrites any earlier copy. A missing asset throws IOException.
            FileOutputStream(outFile).use { outputStream ->
                inputStream.copyTo(outputStream)
            }
        }
    }
}
