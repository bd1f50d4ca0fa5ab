// Stand-in for Aliyun one-tap phone login's TokenResultListener (com.mobile.auth.gatewayauth), a
// plain stand-in that lets the code run: results of the environment check and of token requests
// (a JSON string with "code" and "msg").
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String info);

    void onTokenFailed(String info);
}
