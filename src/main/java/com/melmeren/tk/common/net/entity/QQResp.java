/*
 * Reads only the token from the QQ login JSON. The field keeps the key's underscore spelling so it
 * matches that key by name.
 */
package com.melmeren.tk.common.net.entity;

/**
 * The JSON QQ's login returns; access_token is sent to the server. A Java class so that Moshi
 * can read it without the Kotlin adapter.
 */
public class QQResp {
    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
