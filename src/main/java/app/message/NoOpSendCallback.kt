package app.message

import com.tencent.imsdk.v2.V2TIMCallback

/**
 * A send callback that ignores both success and error.
 */
internal class NoOpSendCallback : V2TIMCallback {
    override fun onSuccess() {}
    override fun onError(code: Int, desc: String?) {}
}
