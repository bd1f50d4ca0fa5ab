/*
 * Keeps a per-key paying flag that expires on its own: put marks the key true and starts a
 * coroutine on the main scope that calls remove after the bean's expireTime in seconds, and remove
 * cancels that timer and drops the flag. Each change posts the whole flag map on the USER_IS_PAY
 * event bus.
 */
package app.util

import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable
import com.melmeren.tk.common.net.entity.ReportPayingSocketBean

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.util.concurrent.ConcurrentHashMap

class PayTimeHashMap {
    private val jobs = ConcurrentHashMap<String, Job>()
    private val scope = MainScope()

    private val payStates = ConcurrentHashMap<String, Boolean>()
    private val payEvent: Observable<Map<String, Boolean>> = LiveEventBus.get("USER_IS_PAY")

    // 存储或更新参数，并启动倒计时
    fun put(key: String, value: ReportPayingSocketBean) {
        // 如果已存在，取消原有任务
        jobs[key]?.cancel()

        val expireTime = value.expireTime
        // 启动新任务
        val job = scope.launch {
            // expireTime counts seconds; for example 30 becomes a 30000 ms delay, after which
            // remove clears the key.
            delay(expireTime * 1000L)
            // 倒计时结束，删除该参数
            remove(key)
        }
        // Stored after launch so a later put or remove for the same key can cancel this timer.
        jobs[key] = job
        //添加结束后更新状态
        setPayState(key,true)
    }

    // 取消任务并移除状态
    fun remove(key: String) {
        jobs[key]?.cancel()
        setPayState(key,false)
    }

    //更新状态
    private fun setPayState(key: String, state: Boolean) {
        if (state) {
            payStates[key] = state
        } else {
            payStates.remove(key)
        }
        payEvent.post(payStates)
    }

}
