/*
 * Checks and requests QUERY_ALL_PACKAGES for one Activity, treating API levels below 30 as already
 * granted. The Activity calls hasAppListPermission, then requestAppListPermission. It must forward
 * its onRequestPermissionsResult arguments to handlePermissionResult, which picks the granted or
 * denied callback. After a denial, shouldShowPermissionRationale and openAppSettings let the
 * caller explain the request or open the system settings page.
 */
package com.velretra.beidou.watch.model

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import permissions.dispatcher.PermissionUtils

/**
 * 应用列表权限管理工具类
 * 提供权限检查、申请和处理功能
 */
class AppListPermissionManager(private val activity: Activity) {
    
    companion object {
        // 权限请求码
        const val REQUEST_QUERY_ALL_PACKAGES = 1001
        /**
         * This is the request code for openAppSettings. Its result arrives in the Activity's
         * onActivityResult, and handlePermissionResult does not match it.
         */
        const val REQUEST_MANAGE_ALL_APPS = 1002
    }
    
    /**
     * 检查是否已有应用列表权限
     */
    fun hasAppListPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= 30) {
            PermissionUtils.hasSelfPermissions(activity, Manifest.permission.QUERY_ALL_PACKAGES)
        } else {
            true // Android 10 及以下版本默认有权限
        }
    }
    
    /**
     * 请求应用列表权限
     */
    fun requestAppListPermission() {
        if (Build.VERSION.SDK_INT >= 30) {
            // Asks only when not yet granted. Below API 30, or when already granted, nothing is
            // requested and no result callback follows.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.QUERY_ALL_PACKAGES) != 
                android.content.pm.PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, 
                    arrayOf(Manifest.permission.QUERY_ALL_PACKAGES), 
                    REQUEST_QUERY_ALL_PACKAGES)
            }
        }
    }
    
    /**
     * 检查是否应该显示权限说明
     */
    fun shouldShowPermissionRationale(): Boolean {
        return if (Build.VERSION.SDK_INT >= 30) {
            ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.QUERY_ALL_PACKAGES)
        } else {
            // Below API 30 there is no runtime request, so no rationale is needed.
            false
        }
    }
    
    /**
     * 跳转到应用设置页面
     */
    fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // Builds a package: URI for this app so the settings screen opens on its details page.
            data = Uri.fromParts("package", activity.packageName, null)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        activity.startActivityForResult(intent, REQUEST_MANAGE_ALL_APPS)
    }
    
    /**
     * 处理权限请求结果
     */
    fun handlePermissionResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
        onPermissionGranted: () -> Unit,
        onPermissionDenied: () -> Unit
    ) {
        // Any other request code, including REQUEST_MANAGE_ALL_APPS, calls neither callback.
        when (requestCode) {
            REQUEST_QUERY_ALL_PACKAGES -> {
                // An empty grantResults array, as when the request is interrupted, counts as
                // denied.
                if (grantResults.isNotEmpty() && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                    onPermissionGranted()
                } else {
                    onPermissionDenied()
                }
            }
        }
    }
}
