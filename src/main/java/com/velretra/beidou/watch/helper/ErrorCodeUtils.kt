/*
 * Maps numeric network error codes to localized message strings from the app's resources, keeping
 * no state and having no side effects.
 */
package com.velretra.beidou.watch.helper

import android.content.Context
import com.velretra.beidou.watch.R

/**
 * A stateless singleton, so any caller holding a Context can use the mapping.
 */
object ErrorCodeUtils {
    /**
     * Returns the text only and displays nothing. Codes 1 down to -45 are covered. Any other code,
     * or none, yields an empty string, so callers must treat "" as "no message".
     */
    fun showNetErrorMessage(context: Context, errorCode: Int?): String {
        // The when has no else branch, so an unmatched code, null included, falls through to the
        // final return.
        when (errorCode) {
            // Codes 1 and 0 map to resources with the same number, but each negative code maps to
            // the resource one above its magnitude: -1 gives net_error_message2 and -45 gives
            // net_error_message46.
            1 -> return context.getString(R.string.net_error_message1)
            0 -> return context.getString(R.string.net_error_message0)
            -1 -> return context.getString(R.string.net_error_message2)
            -2 -> return context.getString(R.string.net_error_message3)
            -3 -> return context.getString(R.string.net_error_message4)
            -4 -> return context.getString(R.string.net_error_message5)
            -5 -> return context.getString(R.string.net_error_message6)
            -6 -> return context.getString(R.string.net_error_message7)
            -7 -> return context.getString(R.string.net_error_message8)
            -8 -> return context.getString(R.string.net_error_message9)
            -9 -> return context.getString(R.string.net_error_message10)
            -10 -> return context.getString(R.string.net_error_message11)
            -11 -> return context.getString(R.string.net_error_message12)
            -12 -> return context.getString(R.string.net_error_message13)
            -13 -> return context.getString(R.string.net_error_message14)
            -14 -> return context.getString(R.string.net_error_message15)
            -15 -> return context.getString(R.string.net_error_message16)
            -16 -> return context.getString(R.string.net_error_message17)
            -17 -> return context.getString(R.string.net_error_message18)
            -18 -> return context.getString(R.string.net_error_message19)
            -19 -> return context.getString(R.string.net_error_message20)
            -20 -> return context.getString(R.string.net_error_message21)
            -21 -> return context.getString(R.string.net_error_message22)
            -22 -> return context.getString(R.string.net_error_message23)
            -23 -> return context.getString(R.string.net_error_message24)
            -24 -> return context.getString(R.string.net_error_message25)
            -25 -> return context.getString(R.string.net_error_message26)
            -26 -> return context.getString(R.string.net_error_message27)
            -27 -> return context.getString(R.string.net_error_message28)
            -28 -> return context.getString(R.string.net_error_message29)
            -29 -> return context.getString(R.string.net_error_message30)
            -30 -> return context.getString(R.string.net_error_message31)
            -31 -> return context.getString(R.string.net_error_message32)
            -32 -> return context.getString(R.string.net_error_message33)
            -33 -> return context.getString(R.string.net_error_message34)
            -34 -> return context.getString(R.string.net_error_message35)
            -35 -> return context.getString(R.string.net_error_message36)
            -36 -> return context.getString(R.string.net_error_message37)
            -37 -> return context.getString(R.string.net_error_message38)
            -38 -> return context.getString(R.string.net_error_message39)
            -39 -> return context.getString(R.string.net_error_message40)
            -40 -> return context.getString(R.string.net_error_message41)
            -41 -> return context.getString(R.string.net_error_message42)
            -42 -> return context.getString(R.string.net_error_message43)
            -43 -> return context.getString(R.string.net_error_message44)
            -44 -> return context.getString(R.string.net_error_message45)
            -45 -> return context.getString(R.string.net_error_message46)
        }
        // Reached only for a null code or one outside 1..-45.
        return ""
    }
}
