/*
 * A pool of four threads, created lazily on first use and shared by all callers.
 */
package app.task

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * 后台任务线程池
 */
object TaskExecutor {
    private val io: Executor by lazy { Executors.newFixedThreadPool(4) }

    fun ioExecutor(): Executor = io
}
