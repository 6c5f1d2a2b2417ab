/*
 * Holds one app release record parsed by fastjson. @JSONField maps server keys such as appFileUrl
 * and appVersion onto the Kotlin property names. Every property starts with a default value (0, an
 * empty string or true), so a key missing from the JSON leaves that default in place.
 * upgradeContent is not stored; it is worked out on each read from the two update-log fields using
 * the current default locale.
 */
package com.velretra.beidou.watch.data.model

import com.alibaba.fastjson.annotation.JSONField
import java.util.Locale

class AppInfo {
    /** 应用ID  */
    @JSONField(name = "appId")
    var appId = 0

    /** 软件安装包下载链接  */
    @JSONField(name = "appFileUrl")
    var downloadUrl = ""

    /** 软件版本号  */
    @JSONField(name = "appVersionCode")
    var versionCode = 0

    /** 软件版本名  */
    @JSONField(name = "appVersion")
    var versionName = ""

    /** 是否强制更新  */
    @JSONField(name = "appForcible")
    var appForcible = 0

    /** 升级内容，按系统语言返回对应的更新说明  */
    var upgradeContent: String? = ""
        get() = if (Locale.getDefault().language == "en") {
            // The getter ignores its backing field and picks by Locale.getDefault().language: "en"
            // returns appUpdateLogEn, while "zh", "fr" or any other code returns appUpdateLogCn.
            // Either result may be null.
            appUpdateLogEn
        } else {
            appUpdateLogCn
        }

    /** app更新说明  */
    @JSONField(name = "appUpdateLogEn")
    var appUpdateLogEn: String? = ""

    /** app更新说明  */
    @JSONField(name = "appUpdateLogCn")
    var appUpdateLogCn: String? = ""

    /** app文件大小  */
    @JSONField(name = "appSize")
    var appSize = 0

    @JSONField(name = "appCreateTime")
    var appCreateTime = ""

    @JSONField(name = "appType")
    var appType = 0

    var isPublicHuawei: Boolean? = true
    var isPublicOppo: Boolean? = true
    var isPublicVivo: Boolean? = true
    var isPublicXiaomi: Boolean? = true

    companion object {

        // 1:中文(china)
        const val APP_LANGUAGE_CHN = 1

        // 0:英文
        const val APP_LANGUAGE_ENG = 0
    }

    /**
     * Prints the stored English and Chinese logs rather than upgradeContent, so the output does
     * not depend on the device locale.
     */
    override fun toString(): String {
        return "AppInfo:" +
                "appId = " + appId + "," +
                "downloadUrl = " + downloadUrl + "," +
                "versionCode = " + versionCode + "," +
                "versionName = " + versionName + "," +
                "appForcible = " + appForcible + "," +
                "appUpdateLogEn = " + appUpdateLogEn + "," +
                "appUpdateLogCn = " + appUpdateLogCn + "," +
                "appSize = " + appSize + "," +
                "appCreateTime = " + appCreateTime + "," +
                "appType = " + appType + "," +
                "isPublicHuawei=" + isPublicHuawei + "," +
                "isPublicOppo=" + isPublicOppo + "," +
                "isPublicVivo=" + isPublicVivo + "," +
                "isPublicXiaomi=" + isPublicXiaomi
    }
}
