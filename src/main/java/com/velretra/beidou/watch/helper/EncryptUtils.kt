/*
 * Hashes strings with MD5 into hex text and encrypts strings with AES. encryptByAes turns its
 * password into a 16-byte key through get128Bit and returns the ciphertext as Base64.
 */
package com.velretra.beidou.watch.helper

import android.util.Base64
import android.util.Log
import com.velretra.beidou.watch.ble.util.HexUtil
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object EncryptUtils {
    fun md5(src: String): String {
        val md = MessageDigest.getInstance("md5")
        val digest = md.digest(src.toByteArray(Charsets.UTF_8))
        return HexUtil.formatHexString(digest)
    }

    /**
     * Copies at most 16 bytes and leaves the rest zero. A 5-byte password becomes those 5 bytes
     * plus 11 zero bytes, and longer passwords are cut to 16 bytes.
     */
    fun get128Bit(data: ByteArray): ByteArray {
        val temp = ByteArray(16)
        for (i in 0 until minOf(data.size, temp.size)) {
            temp[i] = data[i]
        }
        return temp
    }
}

/**
 * AES加密
 */
fun String.encryptByAes(password: String = "PLACEHOLDER_AES_PASSWORD"): String {
    try {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        //使用128位密钥对数据进行加密
        val key = EncryptUtils.get128Bit(password.toByteArray(Charsets.UTF_8))
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"))
        // NO_WRAP keeps the Base64 text on a single line.
        return Base64.encodeToString(cipher.doFinal(this.toByteArray()), Base64.NO_WRAP)
    } catch (e: Exception) {
        // Any failure is logged, and the function then falls through to return an empty string.
        Log.e("加密失败", e.toString())
    }
    return ""
}
