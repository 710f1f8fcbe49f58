// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk) and for the WeChat app behind it. The SDK is served
// (com.tencent.mm.opensdk:wechat-sdk-android) and its classes load here, but its IWXAPI only talks to an installed,
// signature-checked WeChat app: registerApp and sendReq return false and nothing ever answers, so no payment can
// be made or reported. These classes keep the SDK's package and the members the app calls; this one plays WeChat:
// a PayReq is answered the way WeChat answers, by opening the app's <package>.wxapi.WXPayEntryActivity whose
// IWXAPI.handleIntent hands the PayResp to it. The answer is "cancelled by the user" (errCode -2, unpaid) unless a
// test has set the next one with setNextPayResult. The last request is kept for tests.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public final class WeChatPayStandIn implements IWXAPI {
    private static final String EXTRA_TYPE = "_wxapi_command_type", EXTRA_ERR_CODE = "_wxapi_baseresp_errcode",
            EXTRA_PREPAY_ID = "_wxapi_payresp_prepayid";
    private static int nextPayResult = BaseResp.ErrCode.ERR_USER_CANCEL;
    private static PayReq lastPayReq;

    private final Context context;

    WeChatPayStandIn(Context context, String appId) {
        this.context = context;
    }

    @Override
    public boolean registerApp(String appId) {
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (!(req instanceof PayReq)) {
            return false;
        }
        int errCode;
        synchronized (WeChatPayStandIn.class) {
            lastPayReq = (PayReq) req;
            errCode = nextPayResult;
            nextPayResult = BaseResp.ErrCode.ERR_USER_CANCEL;
        }
        Intent answer = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(EXTRA_TYPE, ConstantsAPI.COMMAND_PAY_BY_WX)
                .putExtra(EXTRA_ERR_CODE, errCode)
                .putExtra(EXTRA_PREPAY_ID, ((PayReq) req).prepayId);
        context.startActivity(answer);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || intent.getIntExtra(EXTRA_TYPE, 0) != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return false;
        }
        PayResp resp = new PayResp();
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
        resp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
        handler.onResp(resp);
        return true;
    }

    /** Test control: the errCode WeChat answers to the next payment (BaseResp.ErrCode.ERR_OK = paid); afterwards unpaid again. */
    public static synchronized void setNextPayResult(int errCode) {
        nextPayResult = errCode;
    }

    /** Test control: the last payment request sent to WeChat, or null. */
    public static synchronized PayReq getLastPayReq() {
        return lastPayReq;
    }
}
