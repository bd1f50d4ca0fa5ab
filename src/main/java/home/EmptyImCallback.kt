/*
 * A file-private V2TIMCallback whose success and error handlers both do nothing.
 */
package home

import com.tencent.imsdk.v2.V2TIMCallback

/**
 * 空IM回调
 */
private class EmptyImCallback : V2TIMCallback {
    override fun onSuccess() {}
    override fun onError(code: Int, desc: String?) {}
}
