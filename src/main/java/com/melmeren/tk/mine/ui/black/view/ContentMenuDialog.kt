package com.melmeren.tk.mine.ui.black.view

import android.content.Context
import android.view.View
import api.ApiClient
import com.lxj.xpopup.core.AttachPopupView
import com.melmeren.tk.common.base.BaseDialog
import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.http.entity.ApiResponse
import com.melmeren.tk.common.net.entity.BaseRequest
import com.melmeren.tk.common.net.entity.BlackBean
import com.melmeren.tk.common.util.AppToast
import app.ui.helper.nonDoubleClick
import repo.BaseRepo

class ContentMenuDialog(
    context: Context,
    val bean: BlackBean,
    val onRemove: (BlackBean) -> Unit
) : AttachPopupView(context) {

    companion object {
        fun show(view: View, bean: BlackBean, onRemove: (BlackBean) -> Unit) {
            ui.b_2.b_3(view.context)
                .E(view)
                .n0(xi.b_2.NoAnimation)
                .a0(true)
                .R(false)
                .r(ContentMenuDialog(view.context, bean, onRemove))
                .J()
        }
    }

    val viewModel: ContentMenuViewModel by lazy {
        ContentMenuViewModel()
    }

    override fun getImplLayoutId(): Int {
        return com.melmeren.tk.mine.R.layout.item_content_menu
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<View>(com.melmeren.tk.mine.R.id.blackRemoveTv).nonDoubleClick {
            onRemoveClick(it)
        }
    }

    private fun onRemoveClick(view: View) {
        // Nothing is sent until the user confirms this dialog.
        BaseDialog.create(
            context, context.getString(com.melmeren.tk.mine.R.string.black_list_remove_title),
            context.getString(com.melmeren.tk.mine.R.string.black_list_remove_tips),
            onConfirm = {
                viewModel.removeBlackList(bean)
            }
        )
    }

    /**
     * Inner so the success callback can dismiss this popup and reach onRemove and context.
     */
    inner class ContentMenuViewModel : BaseViewModel() {

        val repo by lazy {
            ContentMenuRepo()
        }

        fun removeBlackList(bean: BlackBean) {
            launchWithCallback(
                block = {
                    repo.removeBlackList(bean)
                },
                success = {
                    if (it.isSuccess()) {
                        // A failed removal keeps the popup open and the list unchanged. Only a
                        // reported success dismisses it, hands the bean back and shows the toast.
                        dismiss()
                        // The caller gets back the same bean it passed to show, so it can drop
                        // that row.
                        onRemove.invoke(bean)
                        AppToast.show(context.getString(com.melmeren.tk.mine.R.string.black_toast_remove))
                    }
                }
            )
        }
    }

    inner class ContentMenuRepo : BaseRepo() {

        suspend fun removeBlackList(bean: BlackBean): ApiResponse<Any> {
            return executeRequest {
                // The request identifies the entry to remove only by the bean's uid.
                ApiClient.api().removeFromBlacklist(BaseRequest(toUid = bean.uid))
            }
        }
    }
}
