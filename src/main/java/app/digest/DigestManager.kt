/*
 * Registers FaceUnity rendering through FURenderManager and reports the outcome to the caller's
 * OperateCallback; the manager itself is a lazily created singleton that holds no state.
 */
package app.digest

import android.content.Context
import com.faceunity.core.callback.OperateCallback
import com.faceunity.core.faceunity.FURenderManager

/**
 * FaceUnity 鉴权：用授权包注册 FaceUnity 渲染。The project ships no FaceUnity licence (authpack), so
 * an empty one is passed and the licence check refuses it; the effects then stay off.
 */
class DigestManager private constructor() {
    companion object {
        private val holder by lazy { DigestManager() }

        fun getInstance() = holder
    }

    fun init(context: Context, callback: OperateCallback) {
        FURenderManager.registerFURender(context, ByteArray(0), callback)
    }
}
