/*
 * Predicate that is true for messages whose custom payload has type 3 or 6 with subtype 1, or has
 * type 1.
 */
package app.message

import com.melmeren.tk.common.net.entity.ImMessageInfo

class HistoryCustomMessageFilter : (ImMessageInfo) -> Boolean {
    override fun invoke(it: ImMessageInfo): Boolean {
        val cb = it.customBean
        return cb != null && ((cb.type == 3 && cb.subtype == 1) || (cb.type == 6 && cb.subtype == 1) || cb.type == 1)
    }
}
