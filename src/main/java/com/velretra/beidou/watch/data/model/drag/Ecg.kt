/*
 * Converts the ECG conclusion and suggestion text sent by a server into locally stored resource
 * strings. Each server phrase is matched exactly against a fixed constant to get an integer code,
 * and getNameFromType then turns that code into a string resource through getString. Codes 1–12
 * are conclusions and codes 13–18 are suggestions. translationConclusion splits a multi-item
 * conclusion and sends each piece through both steps, while translationSuggest does the same for a
 * single suggestion phrase. No state is kept between calls.
 */
package com.velretra.beidou.watch.data.model.drag

import com.velretra.base.getString
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.data.model.ecg.EcgDataInfo

class Ecg {
    companion object {
        /**
         * Inside a companion object, javaClass is the companion's own class, so this name ends in
         * "$Companion" rather than naming Ecg itself.
         */
        val TAG: String = javaClass.name


        /**
         * Conclusion and suggestion codes share one Int space in both lookup methods, so a new
         * code must not reuse any value from 1 to 18.
         */
        private const val TYPE_CONCLUSION_1 = 1      //未见明显异常
        private const val TYPE_CONCLUSION_2 = 2      //疑似房颤
        private const val TYPE_CONCLUSION_3 = 3      //疑似心动过速
        private const val TYPE_CONCLUSION_4 = 4      //疑似心动过缓

        private const val TYPE_CONCLUSION_5 = 5      //疑似长RR间期
        private const val TYPE_CONCLUSION_6 = 6      //疑似偶发室性早搏
        private const val TYPE_CONCLUSION_7 = 7      //疑似频发室性早搏
        private const val TYPE_CONCLUSION_8 = 8      //疑似室性心动过速

        private const val TYPE_CONCLUSION_9 = 9      //疑似偶发室上性早搏
        private const val TYPE_CONCLUSION_10 = 10      //疑似频发室上性早搏
        private const val TYPE_CONCLUSION_11 = 11      //疑似室上性心动过速
        private const val TYPE_CONCLUSION_12 = 12      //无有效结果

        private const val TYPE_SUGGEST_1 = 13      //心脏健康状况较好，请保持健康的生活习惯。
        private const val TYPE_SUGGEST_2 = 14      //请定期进行心电图监测，注意休息，保持生活规律。
        private const val TYPE_SUGGEST_3 = 15      //请定期进行心电图监测，留意心率和心律变化情况，注意休息，保持生活规律。
        private const val TYPE_SUGGEST_4 = 16       //请定期进行心电图监测，如有心慌、胸闷、头晕、晕厥等症状，建议去正规医院咨询和检查。
        private const val TYPE_SUGGEST_5 = 17      //请加强心电图监测，如有心慌、胸闷、头晕、晕厥等症状，请及时去正规医院咨询和诊疗。
        private const val TYPE_SUGGEST_6 = 18      //心电波形质量较差，请重新测量！

        /**
         * These texts must match the server's text exactly, because getTypeFromServerName compares
         * them with plain string equality; a difference in spacing or punctuation falls through to
         * code 12.
         */
        private const val TYPE_CONCLUSION_STR1 = "未见明显异常"
        private const val TYPE_CONCLUSION_STR2 = "疑似房颤"
        private const val TYPE_CONCLUSION_STR3 = "疑似心动过速"
        private const val TYPE_CONCLUSION_STR4 = "疑似心动过缓"
        private const val TYPE_CONCLUSION_STR5 = "疑似长RR间期"
        private const val TYPE_CONCLUSION_STR6 = "疑似偶发室性早搏"
        private const val TYPE_CONCLUSION_STR7 = "疑似频发室性早搏"
        private const val TYPE_CONCLUSION_STR8 = "疑似室性心动过速"
        private const val TYPE_CONCLUSION_STR9 = "疑似偶发室上性早搏"
        private const val TYPE_CONCLUSION_STR10 = "疑似频发室上性早搏"
        private const val TYPE_CONCLUSION_STR11 = "疑似室上性心动过速"
        private const val TYPE_CONCLUSION_STR12 = "无有效结果"

        private const val TYPE_SUGGEST_STR1 = "心脏健康状况较好，请保持健康的生活习惯。"
        private const val TYPE_SUGGEST_STR2 = "请定期进行心电图监测，注意休息，保持生活规律。"
        private const val TYPE_SUGGEST_STR3 = "请定期进行心电图监测，留意心率和心律变化情况，注意休息，保持生活规律。"
        private const val TYPE_SUGGEST_STR4 = "请定期进行心电图监测，如有心慌、胸闷、头晕、晕厥等症状，建议去正规医院咨询和检查。"
        private const val TYPE_SUGGEST_STR5 = "请加强心电图监测，如有心慌、胸闷、头晕、晕厥等症状，请及时去正规医院咨询和诊疗。"
        private const val TYPE_SUGGEST_STR6 = "心电波形质量较差，请重新测量！"

        /**
         * Reverses the string constants back into codes. Any text not listed becomes
         * TYPE_CONCLUSION_12, so callers always get a code that getNameFromType can resolve.
         */
        private fun getTypeFromServerName(name: String): Int {
            val type: Int
            //通过判断名字来获取 type。
            type = when (name) {
                TYPE_CONCLUSION_STR1 -> TYPE_CONCLUSION_1
                TYPE_CONCLUSION_STR2 -> TYPE_CONCLUSION_2
                TYPE_CONCLUSION_STR3 -> TYPE_CONCLUSION_3
                TYPE_CONCLUSION_STR4 -> TYPE_CONCLUSION_4

                TYPE_CONCLUSION_STR5 -> TYPE_CONCLUSION_5
                TYPE_CONCLUSION_STR6 -> TYPE_CONCLUSION_6
                TYPE_CONCLUSION_STR7 -> TYPE_CONCLUSION_7
                TYPE_CONCLUSION_STR8 -> TYPE_CONCLUSION_8

                TYPE_CONCLUSION_STR9 -> TYPE_CONCLUSION_9
                TYPE_CONCLUSION_STR10 -> TYPE_CONCLUSION_10
                TYPE_CONCLUSION_STR11 -> TYPE_CONCLUSION_11
                TYPE_CONCLUSION_STR12 -> TYPE_CONCLUSION_12

                TYPE_SUGGEST_STR1 -> TYPE_SUGGEST_1
                TYPE_SUGGEST_STR2 -> TYPE_SUGGEST_2
                TYPE_SUGGEST_STR3 -> TYPE_SUGGEST_3
                TYPE_SUGGEST_STR4 -> TYPE_SUGGEST_4

                TYPE_SUGGEST_STR5 -> TYPE_SUGGEST_5
                TYPE_SUGGEST_STR6 -> TYPE_SUGGEST_6
                else -> TYPE_CONCLUSION_12  //其他名字都视为无效结果
            }
            return type
        }

        /**
         * Returns an empty string for any code outside 1–18; codes produced by
         * getTypeFromServerName never reach that branch.
         */
        fun getNameFromType(type: Int): String {
            return when (type) {
                TYPE_CONCLUSION_1 -> getString(R.string.conclusion1)
                TYPE_CONCLUSION_2 -> getString(R.string.conclusion2)
                TYPE_CONCLUSION_3 -> getString(R.string.conclusion3)
                TYPE_CONCLUSION_4 -> getString(R.string.conclusion4)
                TYPE_CONCLUSION_5 -> getString(R.string.conclusion5)
                TYPE_CONCLUSION_6 -> getString(R.string.conclusion6)
                TYPE_CONCLUSION_7 -> getString(R.string.conclusion7)
                TYPE_CONCLUSION_8 -> getString(R.string.conclusion8)
                TYPE_CONCLUSION_9 -> getString(R.string.conclusion9)
                TYPE_CONCLUSION_10 -> getString(R.string.conclusion10)
                TYPE_CONCLUSION_11 -> getString(R.string.conclusion11)
                TYPE_CONCLUSION_12 -> getString(R.string.conclusion12)
                TYPE_SUGGEST_1 -> getString(R.string.advice1)
                TYPE_SUGGEST_2 -> getString(R.string.advice2)
                TYPE_SUGGEST_3 -> getString(R.string.advice3)
                TYPE_SUGGEST_4 -> getString(R.string.advice4)
                TYPE_SUGGEST_5 -> getString(R.string.advice5)
                TYPE_SUGGEST_6 -> getString(R.string.advice6)
                else -> ""
            }
        }


        /**
         * 将服务器返回的结论换成本地资源文本
         */
        fun translationConclusion(ecgDataInfo: EcgDataInfo?): String {
            val builder = StringBuilder()
            val conclusions = ecgDataInfo?.conclusion

            conclusions?.let {
                // The server text is split on full-width semicolons, full stops and exclamation
                // marks. For example, "1、A；2、B。" gives ["1、A", "2、B", ""]. The empty last element
                // left after the closing mark is why the loop below stops at size - 2, so any text
                // after the final mark is not translated.
                val list = it.split("[；。！]".toRegex())
                // If the conclusion has no closing mark, split returns a single element and the
                // range 0..-1 is empty, so the result is an empty string.
                for (i in 0..list.size - 2) {
                    // Everything before "、" is the server's own numbering. It is discarded, and
                    // the item is renumbered from i + 1.
                    val index = list[i].indexOf("、")
                    if (index != -1) {
                        val name = list[i].substring(index + 1)
                        val type = getTypeFromServerName(name)
                        val nameStr = getNameFromType(type)
                        // The last numbered item ends with "." and the earlier items end with ";".
                        // For example, two items give "1、X;2、Y.".
                        if (i == list.size - 2) {
                            builder.append((i + 1).toString() + "、" + nameStr + ".")
                        } else {
                            builder.append((i + 1).toString() + "、" + nameStr + ";")
                        }
                    } else {
                        // A piece without "、" is looked up whole and ends with ".", with no number
                        // in front.
                        val type = getTypeFromServerName(list[i])
                        val nameStr = getNameFromType(type)
                        builder.append("$nameStr.")
                    }
                }
            }
            return builder.toString()
        }

        /**
         * The suggestion is looked up as one whole phrase, trailing punctuation included, because
         * the suggestion constants contain it. If the info or its suggest field is null, the
         * result is an empty string.
         */
        fun translationSuggest(ecgDataInfo: EcgDataInfo?): String {
            val builder = StringBuilder()
            val suggest = ecgDataInfo?.suggest
            suggest?.let {
                val type = getTypeFromServerName(it)
                val nameStr = getNameFromType(type)
                builder.append(nameStr)
            }
            return builder.toString()
        }
    }
}
