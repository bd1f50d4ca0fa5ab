// Stand-in for SenseTime STMobile's face and body detector (com.sensetime.stmobile.
// STMobileHumanActionNative), a native library that is not served: a plain stand-in that lets the
// code run. There is no SenseTime licence here, so no model loads and nothing is detected.
package com.sensetime.stmobile;

import android.content.res.AssetManager;
import com.sensetime.stmobile.model.STHumanAction;

public class STMobileHumanActionNative {
    public int createInstanceFromAssetFile(String modelPath, int config, AssetManager assetManager) {
        return STMobileEffectNative.NO_LICENCE;
    }

    public int addSubModelFromAssetFile(String modelPath, AssetManager assetManager) {
        return STMobileEffectNative.NO_LICENCE;
    }

    /** Detects nothing: returns null, as when no instance could be created. */
    public STHumanAction humanActionDetect(byte[] imageData, int imageFormat, long detectConfig, int rotate, int imageWidth, int imageHeight) {
        return null;
    }

    public void destroyInstance() {
    }
}
