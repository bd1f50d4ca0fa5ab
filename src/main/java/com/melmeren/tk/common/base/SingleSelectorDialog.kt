/*
 * Bottom popup with one wheel for picking a single string from a list. The companion show wraps a
 * new instance in an XPopup builder. onCreate sets the optional title and confirm text and fills
 * the middle wheel. It wires confirm to pass the chosen string to onSelected and cancel to call
 * onCancel, each after dismissing the popup.
 */
package com.melmeren.tk.common.base

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.contrarywind.adapter.WheelAdapter
import com.contrarywind.view.WheelView
import com.lxj.xpopup.core.BottomPopupView
import com.melmeren.tk.common.R
import app.util.ScreenUtils
import com.lxj.xpopup.XPopup
import app.ui.helper.nonDoubleClick

class SingleSelectorDialog(
    context: Context,
    val title: String? = null,
    val sure: String? = null,
    val default: String?,
    val list: List<String>,
    val onSelected: (String) -> Unit,
    val onCancel: () -> Unit = {},
) : BottomPopupView(context) {

    companion object {
        /**
         * defaultValue is passed on as the constructor's default parameter.
         */
        fun show(
            context: Context,
            title: String? = null,
            sure: String? = null,
            defaultValue: String? = null,
            list: List<String>,
            onSelected: (String) -> Unit,
            onCancel: () -> Unit = {},
        ) {
            XPopup.Builder(context)
                .asCustom(
                    SingleSelectorDialog(
                        context,
                        title,
                        sure,
                        defaultValue,
                        list,
                        onSelected,
                        onCancel,
                    )
                )
                .show()
        }
    }

    override fun onCreate() {
        super.onCreate()
        title?.let { findViewById<TextView>(R.id.tv_title).text = it }
        // A null title or sure, or an empty sure, keeps the layout's own text.
        sure?.takeIf { it.isNotEmpty() }
            ?.let { findViewById<TextView>(R.id.tv_sure).text = it }

        val wvSingle = findViewById<WheelView>(R.id.wvMid).apply {
            visibility = View.VISIBLE
            adapter = ListWheelAdapter(list)
            // When default is null or not in list, indexOf returns -1.
            currentItem = list.indexOf(default)
            setItemsVisibleCount(5)
            setDividerType(WheelView.DividerType.WRAP)
            setLineSpacingMultiplier(3f)
            setDividerColor(Color.parseColor("#ff5252"))
            setDividerWidth(ScreenUtils.dpToPx(2f, this@SingleSelectorDialog.context))
            setCyclic(false)
        }

        findViewById<View>(R.id.tv_sure)
            .nonDoubleClick { dismiss()
                // Reads the constructor's list by the wheel position; it is the same list the
                // wheel's adapter wraps.
                onSelected(list[wvSingle.currentItem])}

        findViewById<View>(R.id.tv_cancel)
            .nonDoubleClick { onCancelClicked(it) }
    }

    private fun onCancelClicked(view: View) {
        dismiss()
        onCancel()
    }

    // Read-only WheelAdapter over a string list; indexOf gives -1 for absent values.
    inner class ListWheelAdapter(val list: List<String>) : WheelAdapter<String> {

        override fun getItemsCount() = list.size

        override fun getItem(index: Int) = list[index]

        override fun indexOf(o: String?) = list.indexOf(o)
    }

    override fun getImplLayoutId() = R.layout.dialog_base_selector

}
