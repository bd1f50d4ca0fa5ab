// Stand-in for the ZEGO/SenseTime demo helper im.zego.sensetime.utils.STLicenseUtils: a plain
// stand-in that lets the code run. The SenseTime licence check always refuses here, so the effects
// stay off.
package im.zego.sensetime.utils;

import android.content.Context;

public class STLicenseUtils {
    public static boolean checkLicenseFromLocal(Context context) {
        return false;
    }
}
