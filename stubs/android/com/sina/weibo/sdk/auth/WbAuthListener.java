// Stand-in for the Weibo SDK's WbAuthListener (com.sina.weibo.sdk.auth.WbAuthListener), a plain
// stand-in that lets the code run: the result of an authorization.
package com.sina.weibo.sdk.auth;

import com.sina.weibo.sdk.common.UiError;

public interface WbAuthListener {
    void onComplete(Oauth2AccessToken token);

    void onError(UiError error);

    void onCancel();
}
