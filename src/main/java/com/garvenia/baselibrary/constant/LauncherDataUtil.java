/*
 * Reads and writes launch-screen state (first-load counter, splash ad data and status, guide data
 * and status) in one fixed MMKV store, logging the first-load value whenever it is read or set.
 */
package com.garvenia.baselibrary.constant;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.mmkv.MMKV;

/**
 * @describe 统一的启动View---Mmkv文件
 */
public class LauncherDataUtil {

    private static final String TAG = "LauncherDataUtil";
    private static final String SIGN = "1qcqwp4aab";

    public static MMKV getMMKV(String name) {
        // An empty name recurses once with the non-empty fixed ID, so the recursion always ends at
        // the second call.
        return !TextUtils.isEmpty(name) ? MMKV.mmkvWithID(name) : getMMKV(SIGN);
    }

    /**
     * 第一次加载
     */
    public static int getFirstLoad() {
        // Logs the stored value using 6 as the absent default, then the return reads again with 0,
        // so a never-set key logs 6 but returns 0.
        Log.e(TAG, "" + getMMKV(SIGN).decodeInt(AppDataConstant.FIRST_LOAD, 6));

        return getMMKV(SIGN).decodeInt(AppDataConstant.FIRST_LOAD, 0);
    }

    public static void setFirstLoad(int value) {
        Log.e(TAG, "" + value);
        getMMKV(SIGN).encode(AppDataConstant.FIRST_LOAD, value);
        // Reads the value straight back only so it gets logged; the result is discarded.
        getFirstLoad();
    }

    /**
     * 获取欢迎页
     */
    public static String getAdData() {
        return getMMKV(SIGN).decodeString(AppDataConstant.AD_DATA);
    }

    /**
     * 存储广告页状态
     */
    public static void setAdStatus(String status) {
        getMMKV(SIGN).encode(AppDataConstant.AD_STATUS, status);
    }

    /**
     * 设置启动页
     */
    public static void setAdData(String data) {
        getMMKV(SIGN).encode(AppDataConstant.AD_DATA, data);
    }

    /**
     * 设置新手引导页
     */
    public static void setGuideData(String data) {
        getMMKV(SIGN).encode(AppDataConstant.GUIDE_DATA, data);
    }

    /**
     * 获取新手引导页
     */
    public static String getGuideData() {
        return getMMKV(SIGN).decodeString(AppDataConstant.GUIDE_DATA);
    }


    /**
     * 广告页状态
     */
    public static String getAdStatus() {
        return getMMKV(SIGN).decodeString(AppDataConstant.AD_STATUS, "0");
    }

    /**
     * 获取引导页状态
     */
    public static String getGuideStatus() {
        // The status is kept under the GUIDE key, the same key setGuideStatus writes, and reads as
        // "0" when unset.
        return getMMKV(SIGN).decodeString(AppDataConstant.GUIDE, "0");
    }
    /**
     * 保存引导页状态
     */
    public static void setGuideStatus(String status) {
        getMMKV(SIGN).encode(AppDataConstant.GUIDE, status);
    }
}
