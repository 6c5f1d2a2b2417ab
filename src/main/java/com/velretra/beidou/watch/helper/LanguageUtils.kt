/*
 * Maps a fixed set of Chinese category labels, plus "NFC" and "WIFI", to localized display strings
 * through getString with resource ids.
 */
package com.velretra.beidou.watch.helper

import com.velretra.base.getString
import com.velretra.beidou.watch.R

class LanguageUtils {
    companion object {
        fun getNameOfEn(label: String): String {
            // Matching is exact and case-sensitive, so "wifi" does not match "WIFI".
            when (label) {
                "主程序" -> {
                    return getString(R.string.app)
                }
                "图片" -> {
                    return getString(R.string.image)
                }
                "字体" -> {
                    return getString(R.string.font)
                }
                "音频" -> {
                    return getString(R.string.mp3)
                }
                "视频" -> {
                    return getString(R.string.mp4)
                }
                "NFC" -> {
                    return getString(R.string.nfc)
                }
                "WIFI" -> {
                    return getString(R.string.wifi)
                }
                else -> {
                    return getString(R.string.app)
                }
            }
        }
    }

}
