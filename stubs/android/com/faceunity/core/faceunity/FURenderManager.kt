// Stand-in for FaceUnity core's FURenderManager (com.faceunity.core.faceunity.FURenderManager), a
// native library that is not served: a plain stand-in that lets the code run. Its licence check
// (registerFURender) always refuses, so the FaceUnity effects stay off.
package com.faceunity.core.faceunity

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.faceunity.core.callback.OperateCallback
import com.faceunity.core.utils.FULogger

object FURenderManager {
    /** Error code of the refused licence. */
    private const val AUTH_REFUSED = 10001

    fun setKitDebug(level: FULogger.LogLevel) {
        Log.d("FURenderManager", "kit log level $level")
    }

    fun setCoreDebug(level: FULogger.LogLevel) {
        Log.d("FURenderManager", "core log level $level")
    }

    /** The licence check: always refused here, reported to onFail on the main thread. */
    fun registerFURender(context: Context, auth: ByteArray, operateCallback: OperateCallback) {
        // Unlike FaceUnity's check of the given auth bytes, this stub never reads context or auth.
        Handler(Looper.getMainLooper()).post {
            operateCallback.onFail(AUTH_REFUSED, "FaceUnity licence refused")
        }
    }
}
