/*
 * Turns a file or content Uri into an absolute filesystem path string, or null when the Uri is
 * null, has another scheme, or cannot be resolved. File Uris return their own path. For
 * external-storage document Uris, the path is built from the volume name and the relative part.
 * For other content Uris, a media id is taken from the Uri and the external files table is queried
 * for its data column.
 */
package com.velretra.common.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore

object GetFilePathFromUri {
        /**
         * uri转路径
         */
        fun getFileAbsolutePath(context: Context, uri: Uri?): String? {
            if (null == uri) return null
            val scheme = uri.scheme
            var data: String? = null
            if (ContentResolver.SCHEME_FILE == scheme) {
                data = uri.getPath()
            } else if (ContentResolver.SCHEME_CONTENT == scheme) {
                val columns = MediaStore.Images.Media.DATA
                // The part of the path after the first colon is appended to the root of the volume named before it.
                if(uri.authority!!.startsWith("com.android.externalstorage")){
                    // Example: the path "/document/primary:DCIM/a.jpg" splits into
                    // "/document/primary" and "DCIM/a.jpg", so the volume is "primary" and the
                    // result is the external storage directory plus "/DCIM/a.jpg".
                    val parts = uri.path!!.split(":", limit = 2)
                    val volume = parts[0].substringAfterLast('/')
                    val root = if ("primary".equals(volume, ignoreCase = true)) Environment.getExternalStorageDirectory().toString() else "/storage/" + volume
                    val path = root + "/" + parts[1]
                    return  path
                }else{
                    var id= ""
                    if(uri.authority == "media"){
                       id = uri.toString().substring(uri.toString().lastIndexOf('/') + 1)
                    }else if(uri.authority!!.startsWith("com.android.providers")){
                        var wholeID = DocumentsContract.getDocumentId(uri)
                        // Document IDs have the form "type:id" or "id", and only the id is queried.
                        id = wholeID.substringAfter(":")
                    }
                    // The query selects the data column of the row whose _ID equals the id found
                    // above.
                    val cursor = context.contentResolver.query(
                        MediaStore.Files.getContentUri("external"),
                        arrayOf(columns), MediaStore.Images.Media._ID + "=?", arrayOf(id), null
                    )
                    if (null != cursor) {
                        // If no row matches, reading the column throws, and the catch returns null
                        // instead. The cursor is closed either way.
                        cursor.moveToFirst()
                        return try {
                            cursor.getString(cursor.getColumnIndex(columns))
                        } catch (e: Exception) {
                            null
                        } finally {
                            cursor.close()
                        }
                    }
                }
            }
            return data
        }
    }
