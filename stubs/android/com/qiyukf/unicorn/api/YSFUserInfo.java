// Stand-in for Qiyu customer service's YSFUserInfo (com.qiyukf.unicorn.api), a plain stand-in that
// lets the code run: the signed-in user shown to the agents (id and a JSON list of key/value pairs).
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String data;
}
