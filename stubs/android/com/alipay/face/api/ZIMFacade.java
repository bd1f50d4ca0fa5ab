// Stand-in for Alipay real-person face verification (com.alipay.face.api.ZIMFacade), a vendor SDK
// that needs the camera and Alipay's servers: a plain stand-in that lets the code run. The face check
// cannot be done here, so every verification reports "not verified" (never the success code 1000).
package com.alipay.face.api;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class ZIMFacade {
    /** Result code of a face check that did not pass. */
    private static final int NOT_VERIFIED = 2006;

    ZIMFacade(Context context) {
    }

    /** The device facts that the server needs to start a verification. */
    public static String getMetaInfos(Context context) {
        try {
            return new JSONObject()
                    .put("deviceType", "android")
                    .put("deviceModel", Build.MODEL)
                    .put("osVersion", Build.VERSION.RELEASE)
                    .put("appName", context.getPackageName())
                    .toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    /**
     * All three request arguments are ignored and no face capture screen opens, unlike the SDK's
     * verify; the answer arrives on the main looper.
     */
    public void verify(String certifyId, boolean useMsgBox, Map<String, String> extParams, ZIMCallback callback) {
        ZIMResponse response = new ZIMResponse();
        response.code = NOT_VERIFIED;
        response.reason = "face verification is not available on this device";
        new Handler(Looper.getMainLooper()).post(() -> callback.response(response));
    }
}
