/*
 * Builds styled text in which one character range gets a colour, a size in dp and a typeface.
 * getSpannableString styles a single string. getSpannableStringBuilder styles two strings
 * separately and then joins them.
 */
package com.velretra.beidou.watch.helper

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan

object SpannableUtils {
    fun getSpannableString(
        color: Int,
        size: Int,
        fontFamily: String,
        timeStr: String,
        start: Int,
        end: Int
    ): SpannableString {
        val spannableString  = SpannableString(timeStr)
        val absoluteSizeSpan = AbsoluteSizeSpan(size, true)
        val foregroundColorSpan: ForegroundColorSpan =
            ForegroundColorSpan(color)
        val typefaceSpan: TypefaceSpan = TypefaceSpan(fontFamily)
        // The colour span is inclusive-exclusive, so text inserted later at its end is not
        // coloured. Size and typeface are inclusive at both ends and stretch over such text.
        // setSpan throws if start or end falls outside the string.
        spannableString.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(absoluteSizeSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        spannableString.setSpan(typefaceSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString
    }

    fun getSpannableStringBuilder(
        color: Int,
        size: Int,
        fontFamily: String,
        timeStr1: String,
        start1: Int,
        end1: Int,
        timeStr2: String,
        start2: Int,
        end2: Int
    ): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder()
        val absoluteSizeSpan = AbsoluteSizeSpan(size, true)
        val foregroundColorSpan: ForegroundColorSpan =
            ForegroundColorSpan(color)
        val typefaceSpan: TypefaceSpan = TypefaceSpan(fontFamily)

        val spannableString  = SpannableString(timeStr1)
        spannableString.setSpan(foregroundColorSpan, start1, end1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(absoluteSizeSpan, start1, end1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        spannableString.setSpan(typefaceSpan, start1, end1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Appending keeps each span on its own text, shifted by the length of the text before it.
        // For example, with timeStr1 "12h" and timeStr2 "30m" and both ranges 0..2, the second
        // range ends up at 3..5 in the builder.
        spannableStringBuilder.append(spannableString);

        val spannableString2  = SpannableString(timeStr2)
        // New span objects are made here because a span instance can occupy only one range in a
        // Spannable. Reusing the first three would move them off timeStr1 when this string is
        // appended.
        spannableString2.setSpan(ForegroundColorSpan(color), start2, end2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString2.setSpan(AbsoluteSizeSpan(size, true), start2, end2, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        spannableString2.setSpan(TypefaceSpan(fontFamily), start2, end2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.append(spannableString2);
        return spannableStringBuilder
    }
}
