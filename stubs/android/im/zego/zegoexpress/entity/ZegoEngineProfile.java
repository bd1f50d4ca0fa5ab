// Stand-in for ZEGO Express's ZegoEngineProfile (a plain stand-in that lets the code run): what an
// engine is created with.
package im.zego.zegoexpress.entity;

import android.app.Application;
import im.zego.zegoexpress.constants.ZegoScenario;

public class ZegoEngineProfile {
    public long appID;
    public String appSign;
    public ZegoScenario scenario;
    public Application application;
}
