/*
 * A file-private V2TIMCallback that ignores success and any error code or description.
 */
package home

import com.tencent.imsdk.v2.V2TIMCallback

/**
 * IM回调，不处理结果
 */
private class ImErrorCallback : V2TIMCallback {
    override fun onSuccess() {}
    override fun onError(code: Int, desc: String) {}
}
