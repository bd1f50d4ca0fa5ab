// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app): paying needs the Alipay app or its H5
// cashier, which the served build would open and then wait on without end here. A billing
// stand-in: nothing can be paid, so every payment answers "not paid" (status 4000) at once.
package com.alipay.sdk.app;

import android.app.Activity;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Pays the signed [orderInfo]; the result map holds resultStatus, memo and result. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // Both arguments are ignored, unlike the SDK, which pays the order given in orderInfo.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "支付宝支付不可用");
        result.put("result", "");
        return result;
    }
}
