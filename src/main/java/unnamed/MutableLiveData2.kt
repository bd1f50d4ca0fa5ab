/*
 * Wraps API responses in LiveData and turns each observed response into typed callbacks.
 * observeState builds one StateListener from the block. Every emitted ApiResponse then goes to
 * dispatch together with this LiveData's emptyOnStart flag. Which callback runs depends on whether
 * the response succeeded, on its code, and on which callbacks were set.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.melmeren.tk.common.http.entity.ApiResponse
import com.melmeren.tk.common.util.AppToast

/**
 * 保存接口结果的 LiveData；[emptyOnStart] 为 true 时，成功但没有 data 也回调 onSuccess
 */
class MutableLiveData2<T>(val emptyOnStart: Boolean = false) : MutableLiveData<ApiResponse<T>>() {

    fun observeState(owner: LifecycleOwner, block: StateListener<T>.() -> Unit) {
        val listener = StateListener<T>().apply(block)
        // The listener is built once per observeState call and reused for every later response.
        observe(owner) { listener.dispatch(it, emptyOnStart) }
    }
}

/**
 * 接口结果的回调：成功、业务失败（code 非 0）、网络错误（code 为 [ApiResponse] 之外的 -1）；
 * 业务失败而调用方没有设置任何失败回调（onFailed、onError、onResult）时，toast 服务端的 msg
 */
class StateListener<T> {
    private var success: ((T) -> Unit)? = null
    private var failed: ((ApiResponse<T>) -> Unit)? = null
    private var error: ((ApiResponse<T>) -> Unit)? = null
    private var result: ((ApiResponse<T>) -> Unit)? = null

    /** 每个结果都回调，成功与失败都在内 */
    fun onResult(block: (ApiResponse<T>) -> Unit) {
        result = block
    }

    fun onSuccess(block: (T) -> Unit) {
        success = block
    }

    fun onFailed(block: (ApiResponse<T>) -> Unit) {
        failed = block
    }

    /**
     * Both onFailed overloads fill the same slot, and so do both onError overloads, so only the
     * last one registered is kept.
     */
    fun onFailed(block: (code: Int, msg: String?) -> Unit) {
        failed = { block(it.code, it.msg) }
    }

    fun onError(block: (ApiResponse<T>) -> Unit) {
        error = block
    }

    fun onError(block: (code: Int, msg: String?) -> Unit) {
        error = { block(it.code, it.msg) }
    }

    @Suppress("UNCHECKED_CAST")
    fun dispatch(response: ApiResponse<T>, emptyOnStart: Boolean) {
        // onResult runs first for every response, before any other callback.
        result?.invoke(response)
        when {
            response.isSuccess -> {
                val data = response.data
                // With emptyOnStart set, a successful response without data calls onSuccess with
                // Unit in place of T, which is why such LiveData are declared with Any. Without
                // the flag, such a response calls nothing more.
                if (data != null) success?.invoke(data)
                else if (emptyOnStart) success?.invoke(Unit as T)
            }
            // A network error prefers onError and falls back to onFailed. With neither set,
            // nothing runs and no toast shows.
            response.code == NETWORK_ERROR -> (error ?: failed)?.invoke(response)
            // The toast shows only when no callback at all is set. For example, a failing code
            // such as 5 with only onSuccess set toasts msg, while the same code with just onResult
            // set calls nothing more. Otherwise business failures prefer onFailed, then onError.
            failed == null && error == null && result == null -> AppToast.show(response.msg)
            else -> (failed ?: error)?.invoke(response)
        }
    }

    companion object {
        /** BaseRepo 在请求异常（网络、解析）时给出的 code */
        const val NETWORK_ERROR = -1
    }
}
