/*
 * IM SDK callback that ignores both the success and the error results.
 */
package app.message

import com.tencent.imsdk.v2.V2TIMCallback

class ImOperationCallback : V2TIMCallback {
    override fun onSuccess() {
        // no-op
    }
    override fun onError(code: Int, desc: String) {
        // no-op
    }
}
