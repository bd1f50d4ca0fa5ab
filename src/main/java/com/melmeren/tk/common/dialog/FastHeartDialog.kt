/*
 * Shows a popup grid of recommended users, three per row, and sends a "fast heart" request for
 * whichever users are picked. A JSON payload enters through showRecommendFromJson, which pulls out
 * the recommend list and shows the dialog on the current activity. On confirm, the picked uids
 * from UserPickAdapter go to FastHeartRepo. A successful response can play gift animations on the
 * activity's content view and schedule a follow-up tip before the dialog closes.
 */
package com.melmeren.tk.common.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.FastHeartDialogBinding
import app.chatui.FastHeartRepo
import app.chatui.UserPickAdapter
import app.ui.helper.getScreenWidth
import app.ui.helper.launch
import app.ui.helper.numberToPx
import app.ui.helper.nonDoubleClick
import com.lxj.xpopup.core.CenterPopupView
import com.melmeren.tk.common.R
import com.melmeren.tk.common.base.BaseDialog
import com.melmeren.tk.common.net.entity.BaseData
import com.melmeren.tk.common.net.entity.UserBean
import com.melmeren.tk.common.util.AppToast
import com.google.gson.reflect.TypeToken
import router.RouteNavigator
import com.lxj.xpopup.XPopup
import app.user.ActivityStack
import app.util.GiftAnimHelper
import app.util.JsonHelper
import java.lang.ref.WeakReference

class FastHeartDialog(context: Context, val list: List<UserBean>) :
    CenterPopupView(context) {

    /**
     * Holds the pick state for the grid; onConfirmClick reads the selected uids from it.
     */
    val adapter = UserPickAdapter(list)
    /**
     * Created on first access, which happens only when a confirm click sends a request.
     */
    val repository by lazy { FastHeartRepo() }

    override fun onCreate() {
        super.onCreate()
        val binding = FastHeartDialogBinding.bind(popupImplView)
        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(this@FastHeartDialog.context, 3)
            adapter = this@FastHeartDialog.adapter
        }
        binding.buttonText.nonDoubleClick { onConfirmClick(this, binding, it) }
    }

    override fun getImplLayoutId() = R.layout.dialog_fast_heart

    /**
     * Caps the popup at the screen width minus 32 units converted to pixels, leaving a margin on
     * the sides.
     */
    override fun getMaxWidth() = context.getScreenWidth() - 32.numberToPx()

    private object FastHeartResponseHandler {
        // Builds the tip dialog with show = false; its confirm action routes to the profile edit
        // page.
        fun showIncompleteInfoTip(dialog: FastHeartDialog) {
            BaseDialog.create(
                dialog.context,
                "缘分已发出",
                "你的个人信息还不完善，会影响Ta对你的了解，完善信息还会增加曝光哦～",
                confirmTxt = "去完善信息",
                show = false,
                onConfirm = { RouteNavigator.navigate("/user/edit") },
            )
        }
    }

    companion object {
        /**
         * Points at the dialog most recently created by show; the weak reference does not keep a
         * dismissed dialog alive.
         */
        var current: WeakReference<FastHeartDialog>? = null

        fun showRecommendFromJson(json: String) {
            // Blank input stops here before Gson is asked to parse it.
            if (json.isBlank()) return
            val baseData: BaseData = JsonHelper.gson().fromJson(json, object : TypeToken<BaseData>() {}.type)
            val recommend = baseData.recommend
            // A missing or empty recommend list means no dialog is shown.
            if (recommend.isNullOrEmpty()) return
            val activity = ActivityStack.instance.currentActivity()
            // With no current activity the recommendation is dropped; runOnUiThread lets callers
            // invoke this from any thread.
            if (activity != null) {
                activity.runOnUiThread {
                    show(activity, recommend)
                }
            }
        }

        private fun show(activity: FragmentActivity, userList: List<UserBean>) {
            val dialog = FastHeartDialog(activity, userList)
            current = WeakReference(dialog)
            XPopup.Builder(activity).asCustom(dialog).show()
        }

        private fun onConfirmClick(dialog: FastHeartDialog, binding: FastHeartDialogBinding, it: View?) {
            val pickedUids = dialog.adapter.getPickedUids()
            // An empty selection shows a toast and sends no request.
            if (pickedUids.isEmpty()) {
                AppToast.show("至少选中一个")
                return
            }
            dialog.lifecycleScope.launch({ dialog.repository.fastHeart(pickedUids) }, resultCallback = { response ->
                if (response.isSuccess) {
                    response.data?.let { data ->
                        if (!data.gift.isNullOrEmpty()) {
                            // Gifts play over the android.R.id.content view of the current
                            // activity, not over the popup.
                            val activity = ActivityStack.instance.currentActivity()
                            if (activity != null) {
                                val root = activity.findViewById<ViewGroup>(android.R.id.content)
                                data.gift.forEach { GiftAnimHelper.showGift(root, it) }
                            }
                        }
                        val showIncompleteTip = !data.isFinishInfo
                        if (showIncompleteTip) {
                            // 每个选中的人延迟 100ms，有选中时再加 3000ms
                            val finalDelay = pickedUids.size * 100 + (if (pickedUids.isNotEmpty()) 3000L else 0L)
                            binding.root.postDelayed(
                                { FastHeartResponseHandler.showIncompleteInfoTip(dialog) },
                                finalDelay
                            )
                        }
                    }
                    // The dialog is dismissed only on success; after a failed response it stays
                    // open so the user can retry.
                    dialog.dismiss()
                }
            })
        }
    }
}
