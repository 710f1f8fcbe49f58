// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk, see WeChatPayStandIn): WeChat's answer to a request:
// errCode is 0 (ErrCode.ERR_OK), -1 (ERR_COMM, failed) or -2 (ERR_USER_CANCEL).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;

    public abstract int getType();
}
