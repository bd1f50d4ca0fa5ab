/*
 * Wraps a supplied coroutine context as a scope that Closeable handling, such as use, can shut
 * down.
 */
package app.ui.helper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import java.io.Closeable
import kotlin.coroutines.CoroutineContext

/**
 * 可关闭的协程作用域，关闭时取消其协程上下文
 */
class ContextScope(context: CoroutineContext) : CoroutineScope, Closeable {

    override fun close() = coroutineContext.cancel()

    override val coroutineContext: CoroutineContext = context
}
