// Stand-in for the Weibo SDK's Oauth2AccessToken (com.sina.weibo.sdk.auth.Oauth2AccessToken), a
// plain stand-in that lets the code run: the token of an authorization (none is granted here).
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {
    private String accessToken;
    private String uid;

    public String getAccessToken() {
        return accessToken;
    }

    public String getUid() {
        return uid;
    }
}
