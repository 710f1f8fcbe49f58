// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk, see WeChatPayStandIn): makes the API object.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WeChatPayStandIn(context, appId);
    }
}
