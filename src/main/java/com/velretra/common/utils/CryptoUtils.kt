/*
 * Produces MD5 digests of strings, byte arrays or file contents as hex text, all built by
 * hexEncode. Every digest method catches any failure, prints it and returns null rather than
 * throwing.
 */
package com.velretra.common.utils

import okhttp3.internal.and
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest
import java.util.Locale

/**
 *<p>
 * 加密工具类
 *</p>
 *
 */
object CryptoUtils {
    /**
     * 计算MD5，返回大写结果
     */
    @JvmStatic
    fun encryptMD5(str: String): String? {
        // Delegates with toLowerCase set to false, so the result is uppercase hex.
        return encryptMD5(str, false)
    }


    /**
     * 计算MD5，返回指定大小写结果
     *
     * @param str         待计算的字符串
     * @param toLowerCase 是否小写
     */
    @JvmStatic
    fun encryptMD5(str: String, toLowerCase: Boolean = false): String? {
        try {
            val md = MessageDigest.getInstance("MD5")
            // The string is hashed as its UTF-8 bytes, so the digest does not depend on the
            // platform's default charset.
            val messageDigest: ByteArray = md.digest(str.toByteArray(charset("utf-8")))
            return hexEncode(messageDigest, toLowerCase)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        return null
    }

    fun encryptMD5(data: ByteArray?): String? {
        try {
            // A null array throws at the !! and is caught, so the method returns null.
            val messageDigest = MessageDigest.getInstance("MD5").digest(data!!)
            return hexEncode(messageDigest)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        return null
    }

    fun encryptMD5(filePath: File?): String? {
        var fis: FileInputStream? = null
        try {
            val messageDigest = MessageDigest.getInstance("MD5")
            fis = FileInputStream(filePath)
            val buffer = ByteArray(1024)
            var length = -1
            // Reads 1024-byte chunks and feeds each into the digest until read returns -1 at end
            // of file; a missing file is caught and gives null.
            while (fis.read(buffer).also { length = it } > 0) {
                messageDigest.update(buffer, 0, length)
            }
            val buf = messageDigest.digest()
            return hexEncode(buf)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        } finally {
            // Runs after success and after failure, including when fis was never opened.
            StreamUtils.closeStream(fis)
        }
        return null
    }

    /**
     * byte数据编码，返回大写Hex编码
     *
     * @param data
     */
    fun hexEncode(data: ByteArray, toLowerCase: Boolean = false): String {
        val sb = StringBuffer()
        var hex: String
        for (b in data) {
            // The and here is the okhttp3 Byte.and(Int) extension, which yields 0..255; e.g. the
            // byte -1 becomes "ff", then "FF" by default.
            hex = Integer.toHexString(b and 0xff)
            if (hex.length < 2) {
                sb.append('0')
            }
            sb.append(hex)
        }
        return if (toLowerCase) {
            sb.toString().lowercase(Locale.ROOT)
        } else {
            sb.toString().uppercase(Locale.ROOT)
        }
    }


}
