// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk): the served build cannot load on a JVM
// (its classes fail bytecode verification) and login, pay and mini programs need the WeChat app.
// A plain stand-in that lets the code run: requests are only handed over when WeChat is installed,
// which it never is here, so no reply ever comes back through handleIntent.
package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/** Opens a mini program; its reply carries the mini program's message (extMsg). */
public final class WXLaunchMiniProgram {
    public static final int TYPE = 19;

    private WXLaunchMiniProgram() {
    }

    public static final class Req extends BaseReq {
        public String userName;
        public String path;
        public int miniprogramType;

        @Override
        public int getType() {
            return TYPE;
        }
    }

    public static final class Resp extends BaseResp {
        public String extMsg;

        @Override
        public int getType() {
            return TYPE;
        }
    }
}
