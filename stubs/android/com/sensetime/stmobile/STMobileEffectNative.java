// Stand-in for SenseTime STMobile's effect engine (com.sensetime.stmobile.STMobileEffectNative), a
// native library that is not served: a plain stand-in that lets the code run. There is no SenseTime
// licence here (STLicenseUtils always refuses), so the instance is never created and every call
// answers the no-licence error: no beauty, filter, makeup or sticker is applied.
package com.sensetime.stmobile;

import android.content.Context;
import android.content.res.AssetManager;
import com.sensetime.stmobile.model.STEffectRenderInParam;
import com.sensetime.stmobile.model.STEffectRenderOutParam;

public class STMobileEffectNative {
    /** Result of every call: no valid licence, so no effect instance. */
    static final int NO_LICENCE = -15;

    public int createInstance(Context context, int mode) {
        return NO_LICENCE;
    }

    public void destroyInstance() {
    }

    public int addPackage(String path) {
        return NO_LICENCE;
    }

    public int addPackageFromAssetsFile(String path, AssetManager assetManager) {
        return NO_LICENCE;
    }

    public int removeEffect(int packageId) {
        return NO_LICENCE;
    }

    public int setParam(int param, float value) {
        return NO_LICENCE;
    }

    public int setBeautyMode(int beautyType, int mode) {
        return NO_LICENCE;
    }

    public int setBeautyStrength(int beautyType, float strength) {
        return NO_LICENCE;
    }

    public int setBeauty(int beautyType, String path) {
        return NO_LICENCE;
    }

    public int setBeautyFromAssetsFile(int beautyType, String path, AssetManager assetManager) {
        return NO_LICENCE;
    }

    public int setPackageBeautyGroupStrength(int packageId, int beautyGroup, float strength) {
        return NO_LICENCE;
    }

    /** No package is loaded, so no effect asks for animal detection. */
    public long getAnimalDetectConfig() {
        return 0;
    }

    /** Renders nothing: the output parameter is left as it was given. */
    public int render(STEffectRenderInParam inParam, STEffectRenderOutParam outParam, boolean needOutputHumanAction) {
        return NO_LICENCE;
    }
}
