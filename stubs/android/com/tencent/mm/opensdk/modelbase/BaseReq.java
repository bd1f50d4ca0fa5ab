// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk): the served build cannot load on a JVM
// (its classes fail bytecode verification) and login, pay and mini programs need the WeChat app.
// A plain stand-in that lets the code run: requests are only handed over when WeChat is installed,
// which it never is here, so no reply ever comes back through handleIntent.
package com.tencent.mm.opensdk.modelbase;

/** A request sent to WeChat. */
public abstract class BaseReq {
    public String transaction;
    public String openId;

    public abstract int getType();
}
