/*
 * BaseMessageHolder calls it only after writing the new state into info.checked.
 */
package app.im.callback

import android.view.View
import com.melmeren.tk.common.net.entity.ImMessageInfo

/**
 * A report row's check box changed; info.checked holds the new state.
 */
interface OnItemCheckListener {
    fun onItemCheck(view: View?, position: Int, info: ImMessageInfo?)
}
