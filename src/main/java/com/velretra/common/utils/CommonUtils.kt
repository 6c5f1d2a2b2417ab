/*
 * String checks for email, phone number and decimal number.
 */
package com.velretra.common.utils

import kotlin.text.Regex

object CommonUtils {

    private val EMAIL_REGEX = Regex("[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}")


    fun isEmailValid(email: String): Boolean {
        return EMAIL_REGEX.matches(email)
    }

    fun isPhoneNumberValid(phoneNumber: String?): Boolean {
        // Only the length is checked, so any string of 11 or more characters passes.
        return !phoneNumber.isNullOrEmpty() && phoneNumber.length >= 11
    }

    fun isDecimalNumber(str: String): Boolean {
        // Matches e.g. "-3.5" or "42", but not ".5" or "3.".
        val regex = Regex("[+-]?[0-9]+(\\.[0-9]+)?")
        return regex.matches(str)
    }

}
