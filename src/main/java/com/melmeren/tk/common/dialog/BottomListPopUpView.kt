/*
 * Lists the given strings in a bottom sheet through TextListAdapter and closes on a pick or on
 * cancel.
 */
package com.melmeren.tk.common.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.PopupBottomListBinding
import app.chatui.TextListAdapter
import app.ui.helper.nonDoubleClick
import com.lxj.xpopup.core.BottomPopupView
import com.melmeren.tk.common.R

/**
 * 底部选项列表：点选一项后关闭并回调其位置；取消只关闭
 */
@SuppressLint("ViewConstructor")
class BottomListPopUpView(
    context: Context,
    val data: List<String>,
    val selectListener: ((Int) -> Unit)?
) : BottomPopupView(context) {

    override fun getImplLayoutId() = R.layout.popup_bottom_list_view

    override fun onCreate() {
        super.onCreate()
        val binding = PopupBottomListBinding.bind(popupImplView)
        binding.rvTopUp.layoutManager = LinearLayoutManager(context)
        // A tap closes the sheet first and then passes the row's index in data; with a null
        // listener, it only closes.
        binding.rvTopUp.adapter = TextListAdapter(data) { position ->
            dismiss()
            selectListener?.invoke(position)
        }
        binding.tvCancel.setText(R.string.cancel)
        binding.tvCancel.nonDoubleClick(false) { dismiss() }
    }
}
