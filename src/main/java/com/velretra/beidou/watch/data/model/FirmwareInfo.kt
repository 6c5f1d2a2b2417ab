/*
 * Holds one firmware release as described by server JSON, together with the logic that decides
 * whether it is newer than the firmware on a watch and which update packages to send. Version
 * strings of the form "V1.2.3B4" are split into four integers by getVersion and compared by the
 * isGreaterThan extension. hasNewVersion must run first. It stores the installed firmware in
 * oldFirmwareInfo and sets upgradeType, and isUpdateApollo and getUpgradeFile read those two
 * fields afterwards.
 */
package com.velretra.beidou.watch.data.model

import com.alibaba.fastjson.annotation.JSONField
import java.util.Locale
import java.util.regex.Pattern

/**
 * Instances are mutable. hasNewVersion overwrites upgradeType and oldFirmwareInfo on the instance
 * it is called on, so an instance keeps only the result of its latest comparison.
 */
class FirmwareInfo {

        /**
         * 强制更新
         */
        var force: Boolean = false

        @JSONField(name = "firmwareId")
        var id: Int = 0//id
        @JSONField(name = "firmwareFileUrl")
        var downloadUrl: String = ""//下载地址
        @JSONField(name = "firmwareVersion")
        var resourceVersion: String? = ""//固件版本号
        @JSONField(name = "firmwareForcible", )
        var firmwareForcible: Int = 0//是否强制更新
                set(value) { field = value; force = value == 1 }

        @JSONField(name = "firmwareUpdateLogCn")
        var firmwareUpdateLogCn: String? = ""//中文固件更新日志
        @JSONField(name = "firmwareUpdateLogEn")
        var firmwareUpdateLogEn: String? = ""//英文固件更新日志
        @JSONField(name = "firmwareSize")
        var firmwareSize:Int=0  //文件大小
        @JSONField(name = "firmwareCreateTime")
        var firmwareCreateTime:String?=""
        @JSONField(name = "firmwareSupportWatch")
        var firmwareSupportWatch:String?="" //支持的固件型号

        @JSONField(name = "bleBootloader")
        var bleBootloader:String?="" //BLE Bootloader
        @JSONField(name = "bleApplication")
        var bleApplication:String?="" //BLE Application
        @JSONField(name = "bleSoftdevice")
        var bleSoftdevice:String?="" //BLE Softdevice
        @JSONField(name = "blePcb")
        var blePcb:String?="" //BLE PCB


        @JSONField(name = "apolloBootloader")
        var apolloBootloader:String?="" //Apollo Bootloader
        @JSONField(name = "apolloApplication")
        var apolloApplication:String?="" //Apollo Application
        @JSONField(name = "apolloUpdate")
        var apolloUpdate:String?="" //Apollo Update
        @JSONField(name = "apolloPcb")
        var apolloPcb:String?="" //Apollo PCB
        @JSONField(name = "firmwareName")
        var firmwareName:String?="" //Firmware Name


        @JSONField(name = "fontVersion")
        var fontVersion:String?="" //字库版本号
        @JSONField(name = "imgVersion")
        var imgVersion:String?="" //图片版本号

        var model: String="" //固件适用机型
        /**
         * Keeps its previous value when hasNewVersion finds nothing newer, so read it only after a
         * true result. Its values match the UPGRADE_ constants in the companion object.
         */
        var upgradeType=1//1 ble升级  2 阿波罗升级 3 一起升级

        @JSONField(name = "bleVersion")
        var bleVersion:String?="" //蓝牙版本号
        @JSONField(name = "wifiVersion")
        var wifiVersion:String?="" //wifi版本号
        var gnssVersion:String?="" //北斗版本号
        var nfcVersion:String?="" //nfc加密版本号


        /**
         * Any default language other than English gets the Chinese log, not only Chinese itself,
         * and either log may be null.
         */
        val updateContent: String? get() = if (Locale.getDefault().language=="en"){
                firmwareUpdateLogEn
                 }else{
                firmwareUpdateLogCn
                }

        /**
         * Installed firmware to compare against. It is null until hasNewVersion runs, and while it
         * is null isUpdateApollo returns false and getUpgradeFile returns an empty list.
         */
        var oldFirmwareInfo:FirmwareInfo?=null


        companion object {
                const val UPGRADE_BLE=1
                const val UPGRADE_APOLLO=2
                const val UPGRADE_BLE_AND_APOLLO=3
                /**
                 * Splits a version such as "V1.2.3B4" into four parts: the first character is
                 * skipped, part 1 runs to the first dot, part 2 to the second dot, part 3 to the
                 * next "B", and part 4 is the rest, so indexes 1 to 4 give 1, 2, 3 and 4. An empty
                 * string, or any part that cannot be cut out or parsed, gives -1, and an index
                 * outside 1 to 4 gives 0.
                 */
                fun getVersion(versionStr:String, index:Int):Int{
                        return try {
                                if (versionStr.isEmpty())
                                        -1
                                else {
                                         val startPoint=versionStr.indexOf(".")
                                         val secondPoint= versionStr.indexOf(".", startPoint+1)
                                        var endPoint =versionStr.indexOf("B",secondPoint)
                                        if (endPoint<0) endPoint= versionStr.indexOf(".", secondPoint+1)
                                        when(index) {
                                                1 -> versionStr.substring(1, startPoint).toInt()
                                                2 -> versionStr.substring(startPoint + 1, secondPoint).toInt()
                                                3 -> versionStr.substring(secondPoint + 1, endPoint).toInt()
                                                4 -> versionStr.substring(endPoint + 1).toInt()
                                                else -> 0
                                        }
                                }
                        }catch (e:Exception){
                                e.printStackTrace()
                                -1
                        }
                }
        }

        /**
         * When oldFirmwareInfo is set, its own toString output is nested inside this one.
         */
        override fun toString(): String {
                return "id = $id," +
                        "downloadUrl = $downloadUrl," +
                        "resourceVersion = $resourceVersion," +
                        "firmwareForcible = $firmwareForcible," +
                        "force = $force," +
                        "gnssVersion=$gnssVersion," +
                        "nfcVersion=$nfcVersion,"+
                        "wifiVersion=$wifiVersion,"+
                        "fontVersion=$fontVersion,"+
                        "imgVersion=$imgVersion,"+
                        "bleVersion=$bleVersion,"+
                        "firmwareUpdateLogCn=$firmwareUpdateLogCn,"+
                        "firmwareUpdateLogEn=$firmwareUpdateLogEn,"+
                        "firmwareSize=$firmwareSize,"+
                        "firmwareCreateTime=$firmwareCreateTime,"+
                        "firmwareSupportWatch=$firmwareSupportWatch,"+
                        "bleBootloader=$bleBootloader,"+
                        "bleApplication=$bleApplication,"+
                        "bleSoftdevice = $bleSoftdevice,"+
                        "blePcb=$blePcb,"+
                        "apolloBootloader=$apolloBootloader,"+
                        "apolloApplication=$apolloApplication,"+
                        "apolloUpdate = $apolloUpdate,"+
                        "apolloPcb=$apolloPcb,"+
                        "firmwareName=$firmwareName,"+
                        "model=$model,"+
                        "oldFirmwareInfo=$oldFirmwareInfo,"+
                        "upgradeType=$upgradeType"
        }

        /**
         * 比较ALL
         * return 判断是否存在新版本
         */
        fun hasNewVersion(deviceName:String,other: FirmwareInfo): Boolean {
                var ble = false
                var apollo = false
                // Stored before comparing so that getUpgradeFile and isUpdateApollo can later see
                // what is installed.
                oldFirmwareInfo = other
                // Names containing TA806, TA610, TA600 or TA900 are compared part by part, and a
                // newer value in any one part counts as an update. Every other name compares only
                // bleVersion and apolloApplication.
                if (!(deviceName.contains("TA806")||deviceName.contains("TA610")||deviceName.contains("TA600")||deviceName.contains("TA900"))) {// 存在多个版本
                        ble = bleVersion.isGreaterThan(other.bleVersion)
                        apollo = apolloApplication.isGreaterThan(other.apolloApplication)
                } else {// 固件内部分别更新
                        ble = bleBootloader.isGreaterThan(other.bleBootloader)
                                ||bleSoftdevice.isGreaterThan(other.bleSoftdevice)
                                || bleApplication.isGreaterThan(other.bleApplication)
                        apollo = apolloBootloader.isGreaterThan(other.apolloBootloader)
                                || apolloApplication.isGreaterThan(other.apolloApplication)
                                || apolloUpdate.isGreaterThan(other.apolloUpdate)
                }
                // For example, a newer bleApplication alone sets 1, and newer BLE and Apollo parts
                // together set 3. With nothing newer, no branch runs and upgradeType stays as it
                // was.
                if (ble && apollo)
                        upgradeType = 3
                else if (ble)
                        upgradeType = 1
                else if (apollo)
                        upgradeType = 2
                return ble || apollo
        }

        fun hasNewResourceVersion(versionCode: Int):Boolean{
                return try {
                        // Reads the digits of firmwareName as one number and compares it with
                        // versionCode; for example, "W_2.1.5" becomes 215. A null or digit-free
                        // name, or more digits than a Long holds, makes keepDigital throw, and the
                        // result is then false.
                        keepDigital(firmwareName?:"")>versionCode
                }catch (e:Exception){
                        false
                }
        }

        /**
         * Joins every ASCII digit of the string in order, drops everything else, and parses the
         * result as a Long. With no digits, the empty result fails to parse and a
         * NumberFormatException reaches the caller.
         */
        fun keepDigital(oldString: String): Long {
                val newStringBuffer = StringBuffer()
                val p = Pattern.compile("\\d")
                val m = p.matcher(oldString)
                while (m.find()) {
                        newStringBuffer.append(m.group())
                }
                return newStringBuffer.toString().toLong()
        }

        fun isUpdateApollo():Boolean{
                if (oldFirmwareInfo==null) return false
                // Checks only apolloApplication, whichever device branch hasNewVersion took.
                return apolloApplication.isGreaterThan(oldFirmwareInfo!!.apolloApplication)
        }

        /**
         * 返回文件名，一个或两个
         */
        fun getUpgradeFile():List<String> {
                // Stays empty if hasNewVersion has not run, or if upgradeType is outside 1 to 3.
                val list = arrayListOf<String>()
                oldFirmwareInfo?.let {
                        // When both bootloader and application are newer, the combined BLE package
                        // is chosen, and when only one is newer, its single package. When neither
                        // is newer, the full package with softdevice is used, for example when
                        // only bleSoftdevice changed or when the bleVersion branch of
                        // hasNewVersion made the decision.
                        val bleFile=if (bleBootloader.isGreaterThan(it.bleBootloader)
                                && bleApplication.isGreaterThan(it.bleApplication))
                                "BLE_DFU_file/bootloader_application.zip"
                        else if (bleBootloader.isGreaterThan(it.bleBootloader))
                                "BLE_DFU_file/bootloader.zip"
                        else if (bleApplication.isGreaterThan(it.bleApplication))
                                "BLE_DFU_file/application.zip"
                        else "BLE_DFU_file/bootloader_application_softdeivce.zip"

                        // The same choice for Apollo, with pairs checked before single parts. For
                        // example, a newer bootloader and update with an unchanged application
                        // gives bootloader_update.zip, and no newer part gives the full three-part
                        // package.
                        val apolloFile = if (apolloBootloader.isGreaterThan(it.apolloBootloader)
                                && apolloApplication.isGreaterThan(it.apolloApplication))
                                "DFU_file/bootloader_application.zip"
                        else if (apolloBootloader.isGreaterThan(it.apolloBootloader)
                                && apolloUpdate.isGreaterThan(it.apolloUpdate))
                                "DFU_file/bootloader_update.zip"
                        else if (apolloBootloader.isGreaterThan(it.apolloBootloader))
                                "DFU_file/bootloader.zip"
                        else if (apolloApplication.isGreaterThan(it.apolloApplication))
                                "DFU_file/application.zip"
                        else if (apolloUpdate.isGreaterThan(it.apolloUpdate))
                                "DFU_file/update.zip"
                        else "DFU_file/bootloader_application_update.zip"

                        // For type 3, the BLE file is always at index 0 and the Apollo file at
                        // index 1.
                        when(upgradeType){
                                UPGRADE_BLE->list.add(bleFile)
                                UPGRADE_APOLLO-> list.add(apolloFile)
                                UPGRADE_BLE_AND_APOLLO->{
                                        list.add(0,bleFile)
                                        list.add(1,apolloFile)
                                }
                        }
                }
                return list
        }

}
