// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk): the served build cannot load on a JVM
// (its classes fail bytecode verification) and login, pay and mini programs need the WeChat app.
// A plain stand-in that lets the code run: requests are only handed over when WeChat is installed,
// which it never is here, so no reply ever comes back through handleIntent.
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/** Sign-in with WeChat: the reply carries the code the server exchanges for the user. */
public final class SendAuth {
    public static final int TYPE = 1;

    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;

        @Override
        public int getType() {
            return TYPE;
        }
    }

    public static class Resp extends BaseResp {
        public String code;
        public String state;

        @Override
        public int getType() {
            return TYPE;
        }
    }
}
