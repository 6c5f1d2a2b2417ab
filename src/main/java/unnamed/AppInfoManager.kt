/*
 * Builds AppInfo records for installed packages, each with a notification flag saved in
 * SharedPreferences under its package name. getInstalledApps filters and sorts the packages, then
 * publishes its package-name map as NotifyListenerService.NOTIFY_SWITCH_DICS. saveAppInfo writes a
 * changed record into that shared map and saves its flag under the same key.
 * getAppInfoByPackageName looks up one package without filtering or the saved flag.
 */
package unnamed

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

import com.velretra.beidou.watch.helper.pinyin.GetHeadPin
import com.velretra.beidou.watch.model.AppInfo
import com.velretra.beidou.watch.service.NotifyListenerService
import com.velretra.common.utils.SharedPreferenceUtils

import java.util.Locale

class AppInfoManager(
    private val context: Context
) {

    /**
     * 获取已安装的应用列表
     */
    fun getInstalledApps(
        includeSystemApps: Boolean = false
    ): Pair<List<AppInfo>, HashMap<String, AppInfo>> {
        val appInfoList = mutableListOf<AppInfo>()
        val packageManager = context.packageManager
        val installedApps: List<PackageInfo> =
            packageManager.getInstalledPackages(PackageManager.GET_META_DATA)
        val notifyManagerMap = HashMap<String, AppInfo>()

        for (packageInfo in installedApps) {
            val appInfo = packageInfo.applicationInfo ?: continue

            // 判断是否是系统应用
            val isSystemApp = (appInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0
            // With the default includeSystemApps = false, only packages without FLAG_SYSTEM are
            // kept.
            if (!includeSystemApps && isSystemApp) continue

            val appName = appInfo.loadLabel(packageManager).toString()
            val packageName = packageInfo.packageName
            val icon = appInfo.loadIcon(packageManager)
            val versionName = packageInfo.versionName ?: "未知版本"
            val versionCode = packageInfo.longVersionCode
            // 跳过这些应用
            when (packageName) {
                "me.ele",
                "com.tencent.mm",
                "com.umetrip.android.msky.app",
                "com.android.mms",
                "com.umetrip.android.msky.huawei",
                "com.ss.android.ugc.aweme",
                "com.tencent.mobileqq",
                "com.alibaba.android.rimet",
                "com.elecspn.sxsb",
                "com.sina.weibo" -> continue
            }
            // An app whose flag was never saved reads false here.
            val enableNotif = SharedPreferenceUtils.getBoolean(context, packageName, false)
            val appInfoItem =
                AppInfo(packageName, appName, icon, versionName, versionCode, isSystemApp, enableNotif)

            appInfoList.add(appInfoItem)
            // The list and the map hold the same AppInfo instances, so a change made through one
            // is seen through the other.
            notifyManagerMap[packageName] = appInfoItem
        }

        // 按照应用名称首字母排序
        val sortedList: List<AppInfo> = appInfoList.sortedBy {
            // Only the first pinyin letter is compared, and sortedBy is stable, so two apps both
            // keyed 'w' keep the order PackageManager returned them in.
            var key = GetHeadPin.getPinYin(it.appName).lowercase(Locale.ROOT)
            // 只取首字母
            key.first()
        }
        // The service's map is replaced, not merged. The same object is returned, so later
        // saveAppInfo calls also change the map the caller holds.
        NotifyListenerService.NOTIFY_SWITCH_DICS = notifyManagerMap // 再将集合保存到NotifyListenerService中

        return Pair(sortedList, notifyManagerMap)
    }

    /**
     * Replaces the service's entry with the passed object and saves the flag so the next
     * getInstalledApps restores it.
     */
    fun saveAppInfo(appInfo: AppInfo) {
        NotifyListenerService.NOTIFY_SWITCH_DICS[appInfo.packageName] = appInfo
        SharedPreferenceUtils.putBoolean(context, appInfo.packageName, appInfo.isEnableNotif)
    }

    /**
     * 根据包名获取单个应用信息
     */
    fun getAppInfoByPackageName(packageName: String): AppInfo? {
        try {
            val packageManager = context.packageManager
            val packageInfo: PackageInfo =
                packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA)
            val appInfo = packageInfo.applicationInfo ?: return null

            val isSystemApp = (appInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0
            val appName = appInfo.loadLabel(packageManager).toString()
            val icon = appInfo.loadIcon(packageManager)
            val versionName = packageInfo.versionName ?: "未知版本"
            val versionCode = packageInfo.longVersionCode

            // No flag argument is passed, so the notification flag is left to AppInfo's
            // constructor, and neither the skip list nor the system filter applies.
            return AppInfo(packageName, appName, icon, versionName, versionCode, isSystemApp)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // Reached when the package is not installed, after the exception is printed.
        return null
    }

}
