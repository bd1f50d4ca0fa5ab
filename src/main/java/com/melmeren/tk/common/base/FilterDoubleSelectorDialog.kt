/*
 * Bottom popup with two linked wheels for picking a lower and an upper bound from one string list,
 * reported as two strings. The companion show wraps a new instance in an XPopup builder. onCreate
 * then fills the title and button text, builds both wheels and wires their listeners, each of
 * which moves the opposite wheel so the pair stays ordered. Confirm or cancel dismisses the popup
 * before calling the matching callback.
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

class FilterDoubleSelectorDialog(
    context: Context,
    val title: String? = null,
    val sure: String? = null,
    val defaultLeft: String?,
    val defaultRight: String?,
    val unlimited: String,
    val list: List<String>,
    val onSelected: (String, String) -> Unit,
    val onCancel: () -> Unit = {},
) : BottomPopupView(context) {

    // Both wheels are assigned in onCreate, and the listeners and click handlers read them, so
    // they are usable only after onCreate.
    lateinit var wvLeft: WheelView
    lateinit var wvRight: WheelView

    // emptyAdapter stands on the right while the left wheel shows unlimited. Both adapters are
    // built at construction, so list must hold at least ten items or subList throws.
    val emptyAdapter = ListWheelAdapter(listOf(unlimited))
    // Right wheel: every item from index 10 on
    val rightAdapter = ListWheelAdapter(list.subList(10, list.size))

    companion object {
        fun show(
            context: Context,
            title: String? = null,
            sure: String? = null,
            defaultLeft: String?,
            defaultRight: String?,
            unlimited: String,
            list: List<String>,
            onSelected: (String, String) -> Unit,
            onCancel: () -> Unit = {},
        ) {
            XPopup.Builder(context)
                .asCustom(
                    FilterDoubleSelectorDialog(
                        context,
                        title,
                        sure,
                        defaultLeft,
                        defaultRight,
                        unlimited,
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
        // A null title or sure, or an empty sure, leaves the layout's own text in place.
        sure?.takeIf { it.isNotEmpty() }
            ?.let { findViewById<TextView>(R.id.tv_sure).text = it }

        wvLeft = findViewById<WheelView>(R.id.wvLeft).apply {
            visibility = View.VISIBLE
            // Left wheel: "unlimited" followed by every item except the last ten
            adapter = ListWheelAdapter(listOf(unlimited)+ list.subList(0, list.size-10) )
            // Left index i shows list[i-1], so the default is shifted by one. A null or absent
            // defaultLeft gives -1 + 1 = 0, the unlimited entry.
            currentItem = list.indexOf(defaultLeft) + 1
            setItemsVisibleCount(5)
            setDividerType(WheelView.DividerType.WRAP)
            setLineSpacingMultiplier(3f)
            setDividerColor(Color.parseColor("#ff5252"))
            setDividerWidth(ScreenUtils.dpToPx(2f, this@FilterDoubleSelectorDialog.context))
            setCyclic(false)
            setOnItemSelectedListener {
                onLeftItemSelected(it)
            }
        }

        // Built after wvLeft because its starting adapter depends on the left wheel's position.
        wvRight = findViewById<WheelView>(R.id.wvRight).apply {
            visibility = View.VISIBLE
            adapter = if (wvLeft.currentItem == 0) emptyAdapter else rightAdapter
            // Looked up in the adapter just chosen, so with emptyAdapter only the unlimited string
            // matches.
            currentItem = adapter.indexOf(defaultRight)
            setItemsVisibleCount(5)
            setDividerType(WheelView.DividerType.WRAP)
            setLineSpacingMultiplier(3f)
            setDividerColor(Color.parseColor("#ff5252"))
            setDividerWidth(ScreenUtils.dpToPx(2f, this@FilterDoubleSelectorDialog.context))
            setCyclic(false)
            setOnItemSelectedListener {
                onRightItemSelected(it)
            }
        }

        findViewById<View>(R.id.tv_sure)
            .nonDoubleClick { onSureClicked(it) }

        findViewById<View>(R.id.tv_cancel)
            .nonDoubleClick { onCancelClicked(it) }
    }

    // Right index j shows list[j+10] while left index i shows list[i-1]. Position 0 collapses the
    // right wheel to unlimited. Otherwise rightAdapter is restored and a lagging right wheel is
    // pushed so right never sits below left - 1: left 5 with right 2 gives 5 > 3, so right moves
    // to 4.
    private fun onLeftItemSelected(it:Int) {
        if (it == 0) {
            // This is a new single-entry adapter rather than emptyAdapter, so the identity check
            // below still treats it as different from rightAdapter.
            wvRight.adapter = ListWheelAdapter(listOf(unlimited))
        } else {
            // Swapping only when needed keeps an existing right position.
            if (wvRight.adapter != rightAdapter) {
                wvRight.adapter = rightAdapter
            }
            if (it > wvRight.currentItem + 1) {
                wvRight.currentItem = it - 1
            }
        }
    }

    // Mirrors the left rule: scrolling right below left - 1 pulls the left wheel back, so right 1
    // with left 5 sets left to 2.
    private fun onRightItemSelected(index: Int) {
        if (index < wvLeft.currentItem - 1) {
            wvLeft.currentItem = index + 1
        }
    }

    // Each label comes from its wheel's current adapter, so right is the unlimited string whenever
    // the left wheel is on position 0.
    private fun onSureClicked(view: View) {
        dismiss()
        val left = wvLeft.adapter.getItem(wvLeft.currentItem) as String
        val right = wvRight.adapter.getItem(wvRight.currentItem) as String
        onSelected(left, right)
    }

    private fun onCancelClicked(view: View) {
        dismiss()
        onCancel()
    }

    // Read-only WheelAdapter over a string list; indexOf gives -1 for values not in it.
    inner class ListWheelAdapter(val list: List<String>) : WheelAdapter<String> {

        override fun getItemsCount() = list.size

        override fun getItem(index: Int) = list[index]

        override fun indexOf(o: String?) = list.indexOf(o)
    }

    // Same layout as SingleSelectorDialog, which fills wvMid instead of the two side wheels.
    override fun getImplLayoutId() = R.layout.dialog_base_selector

}
