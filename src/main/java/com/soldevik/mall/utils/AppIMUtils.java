package com.soldevik.mall.utils;

import android.app.NotificationManager;
import android.content.Context;

import com.garvenia.baselibrary.utils.AppLogUtil;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;

/**
 * The app's instant-messaging set-up: the SDK started with the app id (initTxim) and the member's sign-in (login).
 */
public class AppIMUtils {
    /** The notification service the IM screens post new-message notices to. */
    public static NotificationManager manager;
    public static void initTxim(Context context, int appId) {
        if (!V2TIMManager.getInstance().initSDK(context, appId, new V2TIMSDKConfig())) {
            AppLogUtil.e("IM sdk init failed, app id " + appId);
        }
    }

    public static void login(String identifier, String userSig) {
        V2TIMManager.getInstance().login(identifier, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                AppLogUtil.d("IM login " + identifier);
            }

            @Override
            public void onError(int code, String desc) {
                AppLogUtil.e("IM login failed " + code + " " + desc);
            }
        });
    }
}
