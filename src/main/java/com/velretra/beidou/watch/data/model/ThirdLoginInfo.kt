/*
 * Extends PhoneInfo with the profile fields of a third-party login account.
 */
package com.velretra.beidou.watch.data.model

class ThirdLoginInfo: PhoneInfo() {
    var thirdId: String? = ""
    var userAvatar: String? = ""
    var userName: String? = ""
    var userPlatForm: String? = ""       //微信传wechat，qq传qq
    var userSex = 1  //性别 1：男 2：女
}
