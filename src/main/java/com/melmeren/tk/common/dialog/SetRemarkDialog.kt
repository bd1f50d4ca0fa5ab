/*
 * Shows a bottom popup where the current user types a remark for the user identified by uid,
 * prefilled with the existing remark if one is given. On confirm it sends a Remark request through
 * UserRepository inside the popup's lifecycleScope. When the response carries a showName, it
 * reuses the same request object as the event payload on "USER_SET_REMARK" and then closes the
 * popup.
 */
package com.melmeren.tk.common.dialog

import android.content.Context
import androidx.lifecycle.lifecycleScope
import app.binding.LayoutInputRemarkBinding
import app.ui.helper.launch
import app.ui.helper.nonDoubleClick
import app.user.AppSession
import app.user.UserRepository
import app.util.ScreenUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.BottomPopupView
import com.melmeren.tk.common.R
import com.melmeren.tk.common.net.entity.Remark
import com.lxj.xpopup.XPopup

class SetRemarkDialog(context: Context, val uid: String, val remark:String?) : BottomPopupView(context) {

    companion object {
        fun show(context: Context, uid: String, remark: String?) {
            // The popup is built and shown only inside the runIfNotRestricted block, and maxHeight
            // caps it at the full screen height.
            AppSession.instance.runIfNotRestricted{
                XPopup.Builder(context)
                    .maxHeight(ScreenUtils.getScreenHeight(context))
                    .hasShadowBg(true)
                    .asCustom(SetRemarkDialog(context, uid, remark))
                    .show()
            }

        }
    }

    private var binding:LayoutInputRemarkBinding?=null

    private val repo:UserRepository by lazy { UserRepository() }

    override fun onCreate() {
        super.onCreate()
        binding = LayoutInputRemarkBinding.bind(getPopupImplView())
        // A local non-null copy shadows the nullable field, so the rest of onCreate and the click
        // lambda can use binding without null checks.
        val binding = binding ?: return
        if(remark != null){
            binding.etInput.setText(remark)
            // Puts the cursor after the prefilled text, for example at index 3 for the remark
            // "Tom".
            binding.etInput.setSelection(remark.length)
        }

        binding.confirmTv.nonDoubleClick {
            // The request captures the text as it is when confirm is tapped, and it is later
            // reused as the event payload.
            val req = Remark(uid, binding.etInput.text.toString())

            lifecycleScope.launch({
                repo.setUserRemark(req)
            }, {
                val showName = it.data?.get("showName")
                // With no showName in the response, no event is posted and dismiss() is not called.
                if(showName != null){
                    // An empty previous remark means the remark is being cleared
                    req.isCancelRemark = req.remark.isNullOrEmpty()
                    // isCancelRemark is computed from the typed text above, so that line must stay
                    // before this overwrite; listeners then receive the server's showName in
                    // remark rather than what was typed.
                    req.remark = showName
                    LiveEventBus.get<Any>("USER_SET_REMARK").post(req)
                    dismiss()
                }
            })
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_input_remark
    }
}
