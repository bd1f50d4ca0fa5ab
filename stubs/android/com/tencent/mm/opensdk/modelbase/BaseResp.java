// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk): the served build cannot load on a JVM
// (its classes fail bytecode verification) and login, pay and mini programs need the WeChat app.
// A plain stand-in that lets the code run: requests are only handed over when WeChat is installed,
// which it never is here, so no reply ever comes back through handleIntent.
package com.tencent.mm.opensdk.modelbase;

/** WeChat's reply to a request: errCode 0 is success. */
public abstract class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;
    public String openId;

    public abstract int getType();

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
        int ERR_SENT_FAILED = -3;
        int ERR_AUTH_DENIED = -4;
        int ERR_UNSUPPORT = -5;
    }
}
