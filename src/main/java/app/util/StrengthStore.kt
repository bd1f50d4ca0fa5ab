/*
 * Reads stored beauty strengths back as one array.
 */
package app.util

import com.luck.picture.lib.tools.SPUtils
import im.zego.sensetime.SensetimeManager

/**
 * The beauty strengths that BeautyManager.updateBeautyStrength stores under "BS_<id>", read back
 * in the order of SensetimeManager.STEffectParameters.DEFAULT_BEAUTY_PARAMS.
 */
object StrengthStore {
    /** null when no strength was ever stored. */
    fun savedStrengths(): FloatArray? {
        val params = SensetimeManager.STEffectParameters.DEFAULT_BEAUTY_PARAMS
        val sp = SPUtils.getInstance()
        // One stored key is enough to return an array; a key that was never stored reads as 0f in
        // its slot.
        if (params.none { sp.contains("BS_$it") }) return null
        return FloatArray(params.size) { sp.getFloat("BS_${params[it]}", 0f) }
    }
}
