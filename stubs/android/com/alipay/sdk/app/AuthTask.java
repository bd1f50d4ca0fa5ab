// Stand-in for the Alipay SDK's AuthTask (com.alipay.sdk.app): authorising needs the Alipay app,
// which the served build would open and then wait on without end here. A sign-in stand-in: the
// user can never authorise, so every request answers "failed" (status 4000) at once.
package com.alipay.sdk.app;

import android.app.Activity;
import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    public AuthTask(Activity activity) {
    }

    /** Authorises with the signed [authInfo]; the result map holds resultStatus, memo and result. */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        // Both arguments are ignored, unlike the SDK, which authorises with authInfo.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "支付宝授权不可用");
        result.put("result", "");
        return result;
    }
}
