// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app.PayTask), not the real one. There is no Alipay: payV2
// pays nothing and answers resultStatus "6001" (cancelled), unless a test's own call to setNextResult chose the
// status of the next answer (e.g. "9000", paid).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String nextStatus;

    public PayTask(Activity activity) {
    }

    /** For tests: the resultStatus of the next payV2 answer only. */
    public static synchronized void setNextResult(String resultStatus) {
        nextStatus = resultStatus;
    }

    /**
     * Returns at once and shows nothing; the real payV2 blocks until the Alipay payment ends. A
     * status set beforehand is used for one call only.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status;
        synchronized (PayTask.class) {
            status = nextStatus == null ? "6001" : nextStatus;
            nextStatus = null;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", "9000".equals(status) ? "" : "用户取消");
        return result;
    }
}
