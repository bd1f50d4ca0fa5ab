/*
 * Resend button with a countdown: start disables it and shows the remaining seconds each tick, and
 * finishing or stop re-enables it with the idle text. While isCounting is set, setButtonEnabled
 * ignores every call.
 */
package com.melmeren.tk.login.ui.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.text.MessageFormat

class CountDownText : AppCompatTextView {
    private var timer: CountDownTimer? = null
    private var isCounting = false
    private var idleText: String = "重新获取"

    constructor(ctx: Context?) : super(ctx!!)

    constructor(ctx: Context?, attrs: AttributeSet?) : super(ctx!!, attrs)

    constructor(ctx: Context?, attrs: AttributeSet?, defStyle: Int) : super(ctx!!, attrs, defStyle)

    fun start(seconds: Int) {
        val totalMs = seconds * 1000L
        if (timer == null) {
            timer = object : CountDownTimer(totalMs, TICK_INTERVAL_MS) {
                override fun onFinish() {
                    isCounting = false
                    setButtonEnabled(true)
                }

                override fun onTick(millisUntilFinished: Long) {
                    // Integer division drops the partial second and +1 rounds up, e.g. 59,400 ms
                    // left shows 59 + 1 = 60.
                    val progressValue = (millisUntilFinished / 1000L + 1L)
                    text = MessageFormat.format("重新获取 {0}", progressValue)
                }
            }
        }
        timer!!.start()
        // Must run before isCounting becomes true, since setButtonEnabled returns early while
        // counting.
        setButtonEnabled(false)
        isCounting = true
    }

    fun stop() {
        isCounting = false
        // Clearing isCounting first lets onFinish re-enable the button and restore the idle text
        // at once.
        timer?.onFinish()
        timer?.cancel()
        timer = null
    }

    fun setButtonEnabled(enabled: Boolean) {
        if (isCounting) return
        isEnabled = enabled
        alpha = if (enabled) 1f else 0.5f
        if (enabled) {
            text = idleText
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timer?.cancel()
        timer = null
    }

    companion object {
        const val TICK_INTERVAL_MS = 1000L
    }
}
