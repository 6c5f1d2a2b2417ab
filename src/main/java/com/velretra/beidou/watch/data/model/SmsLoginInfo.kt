/*
 * Carries a phone number and SMS verification code, plus PhoneInfo's fields.
 */
package com.velretra.beidou.watch.data.model

/**
 * 手机号验证码登录
 */
class SmsLoginInfo : PhoneInfo() {
    var phone: String = ""
    var smsCode: String = ""
}
