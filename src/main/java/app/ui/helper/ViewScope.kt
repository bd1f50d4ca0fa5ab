/*
 * Gives each View one coroutine scope, cached in a view tag and closed when the view detaches. It
 * also adds a launch helper that runs one suspending request and passes the response to a callback
 * between start and complete hooks.
 */
package app.ui.helper

import android.util.Log
import android.view.View
import androidx.core.view.ViewCompat
import com.melmeren.tk.common.http.entity.ApiResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

const val VIEW_SCOPE_TAG= "ViewScope"
private val KEY_VIEW_SCOPE=com.melmeren.tk.common.R.id.view_scope

/**
 * 获取View的协程域
 */
fun View.getCoroutineScope() :CoroutineScope {
    // A tag of another type is logged and then overwritten by the new scope.
    getTag(KEY_VIEW_SCOPE)?.let {
        if (it is CoroutineScope) return it
        Log.e(VIEW_SCOPE_TAG, "check why the value of KEY_VIEW_SCOPE is " + it.javaClass.name)
    }
    val scope = ContextScope(Job() + Dispatchers.Main.immediate)
    setTag(KEY_VIEW_SCOPE, scope)
    // Only detaching closes the scope, so a view that never attaches keeps it open.
    if (!ViewCompat.isAttachedToWindow(this)) {
        Log.w(
            VIEW_SCOPE_TAG,
            "Creating a CoroutineScope before ${javaClass.name} attaches to a window. " +
                    "Coroutine jobs won't be canceled if the view has never been attached to a window.",
        )
    }
    this.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View) {
        }

        override fun onViewDetachedFromWindow(view: View) {
            // view activity  fragment  dialog 销毁时无需在监听，设置协程域为空等待回收
            this@getCoroutineScope.removeOnAttachStateChangeListener(this)
            // Clearing the tag makes the next call build a new scope instead of returning the
            // closed one.
            this@getCoroutineScope.setTag(KEY_VIEW_SCOPE, null)
            scope.close()
        }
    })
    return scope
}

inline fun <T> CoroutineScope.launch(
    crossinline requestBlock: suspend () -> ApiResponse<T>,
    crossinline resultCallback: (ApiResponse<T>) -> Unit,
    crossinline start: () -> Unit={},
    crossinline complete: () -> Unit={}
): Job {
    // start runs before the request, and complete runs after it, also when the request throws or
    // is canceled; resultCallback gets the single response.
    return launch {
        flow{
            emit(requestBlock())
        }.onStart {
            start()
        }.onCompletion {
            complete()
        }.collect() {
            resultCallback(it)
        }
    }
}
