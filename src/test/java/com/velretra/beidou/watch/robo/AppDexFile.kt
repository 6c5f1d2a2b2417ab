package com.velretra.beidou.watch.robo

import dalvik.system.DexFile
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File
import java.util.Collections
import java.util.Enumeration

/**
 * Stands for the app's dex files under Robolectric: lists the classes the build put in
 * target/classes (the app and the libraries it packs), as a phone's DexFile lists the APK's.
 * ARouter finds its route tables and its own services this way.
 */
@Implements(DexFile::class)
class AppDexFile {

    @Implementation
    protected fun __constructor__(fileName: String) {}

    @Implementation
    protected fun entries(): Enumeration<String> = Collections.enumeration(classNames)

    @Implementation
    protected fun close() {}

    companion object {
        private val classNames: List<String> by lazy {
            val root = File(AppDexFile::class.java.classLoader!!.getResource("com/velretra/base/KApplication.class")!!.toURI())
                .parentFile.parentFile.parentFile.parentFile
            root.walk().filter { it.isFile && it.name.endsWith(".class") }
                .map { it.relativeTo(root).path.removeSuffix(".class").replace(File.separatorChar, '.') }
                .toList()
        }
    }
}
