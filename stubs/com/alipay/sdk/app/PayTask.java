// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app): the SDK is not served here and no payment can
// happen. payV2 answers as the SDK does, with a map of resultStatus, result and memo, without paying: "6001"
// (cancelled by the user, so unpaid) unless a test has set the answer of the next payment with
// setNextResultStatus (e.g. "9000" paid, "4000" failed). The order string of the last request is kept for tests.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static final String UNPAID = "6001";
    private static String nextResultStatus = UNPAID;
    private static String lastOrderInfo;

    public PayTask(Activity activity) {
    }

    /** Blocks like the SDK (callers run it off the main thread) and answers the status set for this payment. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String status;
        synchronized (PayTask.class) {
            lastOrderInfo = orderInfo;
            status = nextResultStatus;
            nextResultStatus = UNPAID;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "9000".equals(status) ? "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\"}}" : "");
        result.put("memo", "9000".equals(status) ? "" : "用户中途取消");
        return result;
    }

    /** Test control: the resultStatus the next payV2 answers (afterwards it is unpaid again). */
    public static synchronized void setNextResultStatus(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    /** Test control: the order string of the last payment asked for, or null. */
    public static synchronized String getLastOrderInfo() {
        return lastOrderInfo;
    }
}
