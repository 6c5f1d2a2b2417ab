package com.velretra.beidou.watch.data.model

/**
 * 手机号密码登录: pwd holds the password already passed through encryptByAes.
 */
class LoginInfo : PhoneInfo() {
    var phone: String = ""
    var pwd: String = ""
}
