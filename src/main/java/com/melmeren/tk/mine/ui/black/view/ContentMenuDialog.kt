/*
 * Defines a popup menu attached to a blacklist row for removing that one BlackBean. show anchors
 * it at the given view with no animation and no shadow. Tapping the remove item opens a confirm
 * dialog. On confirm, the inner view model has the inner repo call the user API with the bean's
 * uid. Only a successful response closes the popup, passes the bean to onRemove so the caller can
 * drop it, and shows a toast; on any other result the popup stays open and nothing is reported.
 */
package com.melmeren.tk.mine.ui.black.view

import android.content.Context
import android.view.View
import app.net.ApiClient
import com.lxj.xpopup.core.AttachPopupView
import com.melmeren.tk.common.base.BaseDialog
import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.http.entity.ApiResponse
import com.melmeren.tk.common.net.entity.BaseRequest
import com.melmeren.tk.common.net.entity.BlackBean
import com.melmeren.tk.common.util.AppToast
import app.ui.helper.nonDoubleClick
import app.base.BaseRepo

class ContentMenuDialog(
    context: Context,
    val bean: BlackBean,
    val onRemove: (BlackBean) -> Unit
) : AttachPopupView(context) {

    companion object {
        fun show(view: View, bean: BlackBean, onRemove: (BlackBean) -> Unit) {
            com.lxj.xpopup.XPopup.Builder(view.context)
                .atView(view)
                .popupAnimation(com.lxj.xpopup.enums.PopupAnimation.NoAnimation)
                .isLightStatusBar(true)
                .hasShadowBg(false)
                .asCustom(ContentMenuDialog(view.context, bean, onRemove))
                .show()
        }
    }

    /**
     * This is a plain object built here, not through a ViewModelProvider, so it belongs to this
     * popup instance.
     */
    val viewModel: ContentMenuViewModel by lazy {
        ContentMenuViewModel()
    }

    override fun getImplLayoutId(): Int {
        return com.melmeren.tk.mine.R.layout.item_content_menu
    }

    override fun onCreate() {
        super.onCreate()

        // The remove item never deletes anything directly; it only leads to the confirm dialog
        // below.
        findViewById<View>(com.melmeren.tk.mine.R.id.blackRemoveTv).nonDoubleClick {
            onRemoveClick(it)
        }
    }

    private fun onRemoveClick(view: View) {
        BaseDialog.create(
            context, context.getString(com.melmeren.tk.mine.R.string.black_list_remove_title),
            context.getString(com.melmeren.tk.mine.R.string.black_list_remove_tips),
            onConfirm = {
                viewModel.removeBlackList(bean)
            }
        )
    }

    /**
     * Declared inner so its result callback can reach the enclosing popup's dismiss, onRemove and
     * context.
     */
    inner class ContentMenuViewModel : BaseViewModel() {

        val repo by lazy {
            ContentMenuRepo()
        }

        fun removeBlackList(bean: BlackBean) {
            launch(
                requestBlock = {
                    repo.removeBlackList(bean)
                },
                resultCallback = {
                    if (it.isSuccess()) {
                        // The popup is closed before the caller is told of the removal, and the
                        // toast uses the popup's context.
                        dismiss()
                        onRemove.invoke(bean)
                        AppToast.show(context.getString(com.melmeren.tk.mine.R.string.black_toast_remove))
                    }
                }
            )
        }
    }

    inner class ContentMenuRepo : BaseRepo() {

        suspend fun removeBlackList(bean: BlackBean): ApiResponse<Any> {
            return request {
                // The request carries only the bean's uid as toUid; no other field of the bean is
                // sent.
                ApiClient.userApi.removeFromBlacklist(BaseRequest(toUid = bean.uid))
            }
        }
    }
}
