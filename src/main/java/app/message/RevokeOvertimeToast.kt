/*
 * Shows the revoke-overtime hint as a toast for a revoke error code. invoke passes the code to
 * showRevokeOvertimeToast, so the object can serve as a one-argument callback.
 */
package app.message

import com.melmeren.tk.common.base.BaseApplication
import com.melmeren.tk.common.util.AppToast
import com.melmeren.tk.im.R

internal object RevokeOvertimeToast : Function1<Int, Unit> {
    fun showRevokeOvertimeToast(code: Int) {
        if (code == 6223) {
            AppToast.show(BaseApplication.instance.getString(R.string.msg_revoke_overtime_hint))
        } else {
            AppToast.show(BaseApplication.instance.getString(R.string.msg_revoke_overtime_hint))
        }
    }

    override fun invoke(code: Int) {
        showRevokeOvertimeToast(code)
    }
}
