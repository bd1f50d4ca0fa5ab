// Stand-in for Umeng U-Share's PlatformConfig (com.umeng.socialize.PlatformConfig), a plain stand-in
// that lets the code run: the platform keys the app registers (kept, not used: nothing is shared
// here).
package com.umeng.socialize;

public class PlatformConfig {
    private static String weixinId;
    private static String wxFileProvider;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
    }

    public static void setWXFileProvider(String authority) {
        wxFileProvider = authority;
    }
}
