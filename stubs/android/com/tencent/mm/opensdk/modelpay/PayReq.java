// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk): the served build cannot load on a JVM
// (its classes fail bytecode verification) and login, pay and mini programs need the WeChat app.
// A plain stand-in that lets the code run: requests are only handed over when WeChat is installed,
// which it never is here, so no reply ever comes back through handleIntent.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/** An App payment of an order the server prepared. */
public class PayReq extends BaseReq {
    public static final int TYPE = 5;

    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;

    @Override
    public int getType() {
        return TYPE;
    }
}
