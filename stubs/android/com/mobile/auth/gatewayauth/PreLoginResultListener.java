// Stand-in for Aliyun one-tap phone login's PreLoginResultListener (com.mobile.auth.gatewayauth), a
// plain stand-in that lets the code run: the result of preloading the login page.
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String info);

    void onTokenFailed(String info, String reason);
}
