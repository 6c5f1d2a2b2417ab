/*
 * Collects file helpers: recursive delete, finding the external storage root, zip extraction and
 * creation, writing bytes or text into a folder under the app's files directory, copying a content
 * Uri into the cache, and recursive directory listings. unzipFile wipes its target folder with
 * deleteFile, then checks each entry with isInsideDirectory and writes it through writeData.
 * unzip, by contrast, keeps existing files and throws on a bad entry. zipFiles hands each existing
 * path to the recursive zipFile, which roots entry names at that file's own name. Each save method
 * deletes any existing file first, so every call replaces the content rather than adding to it.
 */
package com.velretra.common.utils

import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.os.storage.StorageManager
import android.os.storage.StorageVolume
import android.util.Log
import android.webkit.MimeTypeMap
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Enumeration
import kotlin.io.copyTo
import kotlin.jvm.JvmStatic
import org.apache.tools.zip.ZipEntry
import org.apache.tools.zip.ZipFile
import org.apache.tools.zip.ZipOutputStream

object FileUtils {

    /**
     * 删除文件
     * @param file
     * @return
     */
    @JvmStatic
    fun deleteFile(file: File):Boolean {
        // A missing file is left alone. Directory contents are removed depth-first before the
        // directory itself, because File.delete does not remove a directory that still has
        // children.
        if (file.exists()) {
            if (file.isFile) {
                file.delete()
            } else if (file.isDirectory) {
                // listFiles returns null when the directory cannot be read; then only the delete
                // below is attempted.
                file.listFiles()?.let {
                    for (iFile in it) {
                        deleteFile(iFile)
                    }
                }
                file.delete()
            }
        }

        return true
    }

    /**
     * 获取外部存储根目录
     *
     * @param application
     * @return
     */
    fun getExternalStorageDirectory(application: Application): File {
        var ret: File? = null
        // The fallbacks in the catch run only if this throws, including the NullPointerException
        // from !! when the platform returns null.
        try {
            ret = Environment.getExternalStorageDirectory()
            return ret!!
        } catch (e: Throwable) {
            try {
                val storageManager = application.getSystemService(Context.STORAGE_SERVICE) as StorageManager
                val volumeList = storageManager.storageVolumes
                for (i in volumeList) {
                    // Reads each StorageVolume's private mPath field by reflection and returns the
                    // first volume whose path exists on disk.
                    val getPath = StorageVolume::class.java.getDeclaredField("mPath")
                    getPath.isAccessible = true
                    val file = getPath[i] as File
                    if (file.exists()) {
                        return file
                    }
                }
            } catch (e1: Throwable) {
                e1.printStackTrace()
            }
            try {
                // Uses the parent of the public Pictures directory as the storage root; if that
                // throws, a fixed path is used instead.
                ret = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).parentFile
            } catch (ex: Exception) {
                ret = File("/storage/emulated/0")
            }
            return ret!!
        }
    }

    /**
     * 解压Zip文件
     *
     * @param zipFilePath （例如android_parcelables.jar zip文件路径）
     * @param outPath （例如android_parcelables zip文件解压路径）
     */
    public fun unzipFile(zipFilePath: String, outPath: String?): Boolean {
        // Returns false without touching the disk when the archive is missing or outPath is null
        // or empty.
        val zipFile = File(zipFilePath)
        if (!zipFile.exists()) {
            return false
        }
        if ((outPath.isNullOrEmpty())) {
            return false
        }
        val dir = File(outPath)
        // The output folder is wiped and then recreated, so afterwards it holds only this
        // archive's entries.
        deleteFile(dir)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        try {
            ZipFile(zipFile).use { zip ->
                val entries = zip.entries
                while (entries.hasMoreElements()) {
                    val entry = entries.nextElement() as ZipEntry
                    if ("../".equals(entry.name,true)) {
                        continue
                    }
                    val outFile = File(outPath + File.separator + entry.name)
                    // Entries whose canonical path lands outside dir, such as "../x", are skipped
                    // silently rather than failing the whole extraction.
                    if (!isInsideDirectory(dir, outFile)) {
                        continue
                    }
                        if (!outFile.parentFile.exists()) {
                            outFile.parentFile.mkdirs()
                        }

                    if (entry.isDirectory) {
                        outFile.mkdirs()
                    } else {
                        val ins = zip.getInputStream(entry)
                        // The first failed write aborts with false, and any files already
                        // extracted are left in place.
                        if (!writeData(outFile, ins)) return false
                    }
                }
            }
            return true
        } catch (ex: Exception) {
            Log.e("FileUtils","unzip error $zipFilePath", ex)
        }
        return false
    }

    /**
     * Canonical paths resolve ".." segments and symlinks before the comparison. The separator is
     * appended so that a base of /data/out does not accept /data/out2/a.
     */
    private fun isInsideDirectory(baseDir: File, file: File): Boolean {
        val basePath = baseDir.canonicalPath
        val filePath = file.canonicalPath
        return filePath == basePath || filePath.startsWith(basePath + File.separator)
    }

    /**
     * Copies in 1 KB chunks through the output file's channel. Any exception is printed and
     * reported as false, and the output stream is closed by use.
     */
    private fun writeData(outfile: File, ins: InputStream): Boolean {
        var input = ins
        try {
            FileOutputStream(outfile)
                .use { fileOutputStream ->
                    val fileChannel = fileOutputStream.channel
                    val buffer = ByteArray(1024)
                    var readed = 0
                    while (input.read(buffer).also { readed = it } > 0) {
                        try {
                            fileChannel.write(ByteBuffer.wrap(buffer, 0, readed))
                        } catch (e: IOException) {
                            // An EAGAIN failure also logs the target path. The exception is then
                            // rethrown so the outer catch returns false.
                            if (e.message?.contains("EAGAIN") == true) {
                                Log.e("FileUtils","unzip file fail=" + outfile.absolutePath)
                            }
                            throw e
                        }
                    }
                }
            return true
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
            return false
        }
    }


    @Throws(IOException::class)
    fun zipFiles(files: List<String>, zipFileName: String) {
        // Paths that do not exist are skipped. The stream chain is closed by use even when zipping
        // throws.
        ZipOutputStream(BufferedOutputStream(FileOutputStream(zipFileName))).use { zos ->
            files.forEach { filePath ->
                val file = File(filePath)
                if (file.exists()) {
                    zipFile(file, file.name, zos)
                }
            }
        }
    }

    @Throws(IOException::class)
    private fun zipFile(fileToZip: File, entryName: String, zos: ZipOutputStream) {
        // Hidden files and hidden directories are left out, together with everything inside them.
        if (fileToZip.isHidden) {
            return
        }
        if (fileToZip.isDirectory) {
            // A trailing slash marks the entry as a directory inside the archive.
            val entryNameFinal = if (entryName.endsWith("/")) entryName else "$entryName/"
            zos.putNextEntry(ZipEntry(entryNameFinal))
            zos.closeEntry()
            // A directory that cannot be listed still gets its empty directory entry.
            val files = fileToZip.listFiles() ?: return
            for (childFile in files) {
                // Child names extend the parent's name, for example "docs" and "a.txt" give
                // "docs/a.txt".
                zipFile(childFile, "$entryName/${childFile.name}", zos)
            }
            return
        }
        FileInputStream(fileToZip).use { fis ->
            val zipEntry = ZipEntry(entryName)
            zos.putNextEntry(zipEntry)
            val buffer = ByteArray(1024)
            var length: Int
            while (fis.read(buffer).also { length = it } > 0) {
                zos.write(buffer, 0, length)
            }
            zos.closeEntry()
        }
    }

    @Throws(IOException::class)
    fun unzip(zipFilePath: String, unzipFolderName: String): File {
        val zipFile = File(zipFilePath)

        // A bare name such as "a.zip" has no parent, so it is rejected with
        // IllegalArgumentException.
        val parentFolder = zipFile.parentFile ?: throw IllegalArgumentException("Invalid zip path")
        val extractedFolder = File(parentFolder, unzipFolderName)
        // Unlike unzipFile, existing content is kept, and files with the same name are
        // overwritten.
        extractedFolder.mkdirs()

        ZipFile(zipFile).use { zip ->
            val entries: Enumeration<ZipEntry> = zip.entries
            while (entries.hasMoreElements()) {
                val entry = entries.nextElement()
                val entryName = entry.name
                val outputFile = extractedFolder.resolve(entryName)
                if (!isInsideDirectory(extractedFolder, outputFile)) {
                    // Extraction stops here, and entries written before this one remain on disk.
                    throw IOException("Zip entry is outside of the target dir: $entryName")
                }
                if (entry.isDirectory) {
                    outputFile.mkdirs()
                } else {
                    // Parents are created here because an archive may list a file before its
                    // directory entry, or leave the directory entry out.
                    outputFile.parentFile?.mkdirs()
                    zip.getInputStream(entry).use { input ->
                        FileOutputStream(outputFile).use { output ->
                            input.copyTo(output)
                        }
                    }
                }
            }
        }

        return extractedFolder
    }

    /**
     * 根据路径获取文件名 long long // xxx.mp4
     */
    fun getFileNameFromPath(path: String?): String? {
        if (!path.isNullOrEmpty()){
            return try {
                // For "/sdcard/movies/clip.mp4", lastIndexOf gives 14 and the result is
                // "clip.mp4". A path with no slash gives -1, so the whole string is returned; a
                // path ending in "/" gives "".
                path.substring(path.lastIndexOf("/") + 1)
            } catch (e: Exception) {
                null
            }
        }
        return null
    }


    /* 获取文件目录，如果不存在，则创建 */
    fun getFolderPath(context: Context, folderName: String): String {
        // getExternalFilesDir returns null when external storage is unavailable, in which case the
        // internal files directory is used.
        val baseUrl = context.getExternalFilesDir("") ?: context.filesDir
        val folder = File(baseUrl.absolutePath, folderName)
        if (!folder.exists()) {
            // mkdir creates only the last level, so any parents of a nested folderName must
            // already exist.
            folder.mkdir()
        }
        return folder.absolutePath
    }

    // 获取文件
    fun getFile(context: Context, folderName: String, fileName: String): File {
        val folderPath = getFolderPath(context, folderName)
        return File(folderPath, fileName)
    }

    // 保存文件
    fun saveFileToAppFolder(
        context: Context,
        folderName: String,
        fileName: String,
        fileContents: ByteArray
    ): String {
        val rootUrl = context.getExternalFilesDir("") ?: context.filesDir
        val folder = File(rootUrl.absolutePath, folderName)
        if (!folder.exists()) {
            folder.mkdir()
        }
        val file = File(folder.absolutePath, fileName)

        // 删除文件防止冲突
        if (file.exists()) {
            file.delete()
        }

        // A write failure is only printed. The path is still returned, though the file may be
        // missing or partial.
        try {
            // 将 fileContents 写入文件
            file.outputStream().use {
                it.write(fileContents)
                it.close()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return file.path
    }

    // 保存文件 with string
    fun saveFileWithString(
        context: Context,
        folderName: String,
        fileName: String,
        str: String
    ): String {
        val rootDirectory = context.getExternalFilesDir("") ?: context.filesDir
        val folder = File(rootDirectory.absolutePath, folderName)
        if (!folder.exists()) {
            folder.mkdir()
        }

        val file = File(folder.absolutePath, fileName)
        if (file.exists()) {
            file.delete()
        }

        // Because the old file was deleted, appendText writes the string, in UTF-8, as the file's
        // entire content.
        file.appendText(str)
        return file.path
    }

    // 保存文件 with string
    fun saveLogFileWithString(
        context: Context,
        folderName: String,
        fileName: String,
        str: String
    ): String {
        val rootDirectory = context.getExternalFilesDir("") ?: context.filesDir
        val folder = File(rootDirectory.absolutePath, folderName)
        if (!folder.exists()) {
            folder.mkdir()
        }

        val file = File(folder.absolutePath, fileName)
        if (file.exists()) {
            file.delete()
        }

        // The timestamp uses the device's default locale and time zone. Since the file is deleted
        // first, it holds only this one line.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val dateStr = sdf.format(Date())
        file.appendText(dateStr + " " + str + "\n")
        return file.path
    }

    /**
     * android.os.FileUtils.copy needs API level 29. Content URIs are copied into the cache
     * directory; file URIs are wrapped without copying; any other scheme returns null.
     */
    public fun uriToFileQ(context: Context, uri: Uri): File? = when (uri.scheme) {
        ContentResolver.SCHEME_CONTENT -> {
            val contentResolver: ContentResolver = context.contentResolver
            //APP专用目录——/data/user/0/包名/cache
            val displayName = "sendFile.${
                MimeTypeMap.getSingleton()
                    .getExtensionFromMimeType(contentResolver.getType(uri))
            }"
            val inputStream = contentResolver.openInputStream(uri)
            if (inputStream != null) {
                val cache = File("${context.cacheDir.absolutePath}/$displayName")
                val fileOutputStream = cache.outputStream()
                android.os.FileUtils.copy(inputStream, fileOutputStream)
                fileOutputStream.close()
                inputStream.close()
                cache
            } else {
                null
            }
        }
        ContentResolver.SCHEME_FILE -> {
            // requireNotNull throws IllegalArgumentException when the Uri has no path.
            File(requireNotNull(uri.path))
        }
        else -> {
            null
        }
    }

    // 递归获取目录下所有符合过滤条件的文件
    fun getAllFilesInDirectory(directory: File, filter: (File) -> Boolean = { true }): List<File> {
        val fileList = ArrayList<File>()
        // A missing path or a non-directory yields an empty list.
        if (directory.exists() && directory.isDirectory) {
            val files = directory.listFiles()
            if (files != null) {
                for (file in files) {
                    // The filter applies to files only. Every subdirectory is searched regardless
                    // of the filter, and order follows listFiles.
                    if (file.isFile && filter(file)) {
                        fileList.add(file)
                        continue
                    }
                    if (file.isDirectory) {
                        fileList.addAll(getAllFilesInDirectory(file, filter))
                    }
                }
            }
        }
        return fileList
    }

    // 递归获取目录下所有子目录
    fun getAllSubDirectories(directory: File): List<File> {
        val dirList = ArrayList<File>()
        if (directory.exists() && directory.isDirectory) {
            val files = directory.listFiles()
            if (files != null) {
                for (file in files) {
                    if (file.isDirectory) {
                        // Each directory is added before its own descendants, giving a
                        // depth-first, pre-order list.
                        dirList.add(file)
                        dirList.addAll(getAllSubDirectories(file))
                    }
                }
            }
        }
        return dirList
    }

}
