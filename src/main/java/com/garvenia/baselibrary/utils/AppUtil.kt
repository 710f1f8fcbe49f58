/*
 * Reads the running app's own package metadata from the PackageManager: the version name, the
 * version code and the display label. getVersionName and getVersionCode both go through
 * getPackageInfo, which turns any lookup failure into null, so both return null when that single
 * lookup fails.
 */
package com.garvenia.baselibrary.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

class AppUtil {
    /**
     * 获取版本名称
     */
    fun getVersionName(context: Context): String? {
        val packageInfo = getPackageInfo(context)
        return packageInfo?.versionName
    }

    /**
     * 获取版本号
     */
    fun getVersionCode(context: Context): Int? {
        val packageInfo = getPackageInfo(context)
        return packageInfo?.versionCode
    }

    //packageInfo
    fun getPackageInfo(context: Context): PackageInfo? {
        try {
            val packageManager = context.packageManager
            return packageManager.getPackageInfo(context.packageName, PackageManager.GET_CONFIGURATIONS)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 获取应用名
     */
    fun getAppName(context: Context): String {
        var applicationInfo: ApplicationInfo? = null
        var pm: PackageManager? = null
        try {
            pm = context.applicationContext.packageManager
            applicationInfo = pm.getApplicationInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return pm!!.getApplicationLabel(applicationInfo) as String
    }
}
