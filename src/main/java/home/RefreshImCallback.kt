/*
 * A file-private V2TIMCallback with empty handlers, so success and errors alike cause no action.
 */
package home

import android.annotation.SuppressLint

import com.tencent.imsdk.v2.V2TIMCallback

/**
 * IM回调，不处理结果
 */
private class RefreshImCallback : V2TIMCallback {
    @SuppressLint("NotifyDataSetChanged")
    override fun onSuccess() {}
    override fun onError(code: Int, desc: String?) {}
}
