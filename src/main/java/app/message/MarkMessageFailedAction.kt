/*
 * Marks one message as failed by setting its type and status to 531, then tells the optional
 * listener that a range changed.
 */
package app.message

import app.adapter.MessageActionListener
import com.melmeren.tk.common.net.entity.ImMessageInfo

internal class MarkMessageFailedAction(
    private val info: ImMessageInfo,
    private val listener: MessageActionListener?
) : Function0<Unit> {
    override fun invoke() {
        info.msgType = 531
        info.status = 531
        listener?.onRangeChanged(4, 0)
    }
}
