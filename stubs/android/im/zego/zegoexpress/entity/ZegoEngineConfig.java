// Stand-in for ZEGO Express's ZegoEngineConfig (a plain stand-in that lets the code run): advanced
// settings as string pairs.
package im.zego.zegoexpress.entity;

import java.util.HashMap;

public class ZegoEngineConfig {
    public HashMap<String, String> advancedConfig = new HashMap<>();
}
