package com.velretra.beidou.watch.helper.pinyin

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination

object GetHeadPin {

    /**
     * Each character in U+4E00 to U+9FA5 becomes its first uppercase, toneless pinyin reading,
     * with ü written as v. All other characters, and any in that range without a reading, are
     * copied as they are. For example, "北斗A" gives
     * "BEIDOUA". A character with several readings always takes the first one.
     */
    fun getPinYin(src: String): String {
        val chars =
            src.toCharArray()
        val format =
            HanyuPinyinOutputFormat()
        var result =
            ""
        format.caseType =
            HanyuPinyinCaseType.UPPERCASE
        format.toneType = HanyuPinyinToneType.WITHOUT_TONE
        format.vCharType = HanyuPinyinVCharType.WITH_V
        var i: Int
        try {
            i = 0
            while (i < chars.size) {
                System.out.println(chars[i])
                if (chars[i].toString().matches("[\\u4E00-\\u9FA5]+".toRegex())) {
                    val pinyins = PinyinHelper.toHanyuPinyinStringArray(chars[i], format)
                    result += if (pinyins.isNullOrEmpty()) chars[i].toString() else pinyins[0]
                } else {
                    result += Character.toString(chars[i])
                }
                i++
            }
        } catch (e: BadHanyuPinyinOutputFormatCombination) {
            // If the format is rejected, the loop stops and the partly built result is returned.
            e.printStackTrace()
        }
        return result
    }
    /**
     * 取第一个汉字的第一个字符
     */
    fun getPinYinHeadChar(text: String): String {
        // An empty input skips the loop and returns "".
        var convert = ""
        val len = text.length
        for (j in 0 until len) {
            // 提取汉字的首字母
            val word = text[0]
            /**
             * pinYinStr 汉字的所有拼音，多音字会有多个
             */
            val pinYinStr = PinyinHelper
                .toHanyuPinyinStringArray(word)
            // Null means the character has no pinyin reading, so the character itself is returned.
            // Otherwise the default format gives lowercase readings, so the result is a lowercase
            // letter.
            if (pinYinStr != null) {
                convert = "" + pinYinStr[0][0] // 取该汉字首字母
            } else {
                convert = "" + word
            }
        }
        return convert
    }
}
