/*
 * Shows a drop-down list of strings in a partial-shadow popup and reports the position the user
 * taps. The init block gives the popup its own full-screen dialog of panel window type when none
 * exists yet. onCreate binds the layout and fills its RecyclerView through ChoiceListAdapter. A
 * tap passes the chosen position to selectListener and then closes the popup.
 */
package com.melmeren.tk.common.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chatui.ChoiceListAdapter
import com.lxj.xpopup.impl.PartShadowPopupView
import com.melmeren.tk.common.R
import app.binding.PopupTopViewBinding
import com.lxj.xpopup.core.FullScreenDialog

/**
 *
 * @property list MutableList<String>
 * @property selectListener Function1<Int, Unit>
 */
@SuppressLint("ViewConstructor")
class TopPopUpView(context: Context, private val list: MutableList<String>, private val selectListener: ((position: Int) -> Unit)?) :
    PartShadowPopupView(context) {

    private lateinit var popupWalletTypeBinding: PopupTopViewBinding

    init {
        // Runs once at construction. An existing dialog is left unchanged, and the window type is
        // set only when the new dialog has a window.
        if (dialog == null) {
            dialog = FullScreenDialog(context).setContent(this)
            val window = dialog.window
            if (window != null) {
                window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        popupWalletTypeBinding = PopupTopViewBinding.bind(popupImplView)
        popupWalletTypeBinding.rootView.run {
            // The listener may be null, and the popup is dismissed after a tap either way.
            adapter = ChoiceListAdapter(list) {
                selectListener?.invoke(it)
                dismiss()
            }
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_top_view
    }
}
