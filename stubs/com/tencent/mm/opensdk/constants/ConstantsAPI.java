// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk, see WeChatPayStandIn): the command type constant the
// app's pay result handler compares with.
package com.tencent.mm.opensdk.constants;

public final class ConstantsAPI {
    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}
