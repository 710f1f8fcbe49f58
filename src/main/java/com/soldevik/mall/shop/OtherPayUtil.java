/*
 * Static helpers that start a WeChat or Alipay payment from parameters prepared elsewhere. The
 * WeChat path copies fields from a JSON object into a PayReq and sends it at once. The Alipay path
 * runs the SDK call on a new thread and posts the result map to the caller's Handler under the
 * caller's what code.
 */
package com.soldevik.mall.shop;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.json.JSONObject;

/**
 * 其他支付方式的工具类,在此统一配置微信支付宝支付参数
 */
public class OtherPayUtil {

    /**
     * 微信支付
     */
    public static void sendWeChatRequest(Context context, JSONObject object) {
        // The same appid is used to create the API, register the app and fill the request;
        // optString returns an empty string for any missing key.
        IWXAPI api = WXAPIFactory.createWXAPI(context, object.optString("appid"));
        api.registerApp(object.optString("appid"));
        PayReq request = new PayReq();
        request.appId = object.optString("appid");
        request.partnerId = object.optString("partnerid");
        request.prepayId = object.optString("prepayid");
        // The key package maps to packageValue because package is a Java keyword.
        request.packageValue = object.optString("package");
        request.nonceStr = object.optString("noncestr");
        request.timeStamp = object.optString("timestamp");
        request.sign = object.optString("sign");
        api.sendReq(request);
    }

    public static void sendAlipayRequest(Context context, final String orderInfo, Handler handler, final int what) {
        final Context mContext = context;

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // The context is cast to Activity on the worker thread, so passing a non-Activity
                // throws there, not in the caller.
                PayTask alipay = new PayTask((Activity) mContext);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message obj = new Message();
                obj.what = what;
                obj.obj = result;
                // The Handler delivers the result on its own thread, and what lets the receiver
                // tell this result apart from other messages.
                handler.sendMessage(obj);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
