/*
 * Runs three number wheels for year, month and day in the shared selector layout and keeps the
 * length of the day wheel in step with the chosen month. onCreate parses the default and positions
 * each wheel. It rebuilds the day list whenever the year or month changes. Confirming reads the
 * three wheel indexes back into numbers.
 */
package com.melmeren.tk.common.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import com.contrarywind.adapter.WheelAdapter
import com.contrarywind.listener.OnItemSelectedListener
import com.contrarywind.view.WheelView
import com.lxj.xpopup.core.BottomPopupView
import com.melmeren.tk.common.R
import app.ui.helper.nonDoubleClick
import app.util.ScreenUtils
import java.util.Calendar

/**
 * 生日选择：年、月、日三个滚轮（共用三滚轮的选择器布局），默认选中 [default]（yyyy-MM-dd），
 * 确定后回调年月日（月从 1 开始）
 */
class BirthdayDialog(
    context: Context,
    val default: String,
    val onSelected: (year: Int, month: Int, day: Int) -> Unit,
) : BottomPopupView(context) {

    /**
     * Holds 101 years, with the current year first and the year 100 years earlier last, so index 0
     * is this year.
     */
    private val years = (Calendar.getInstance()[Calendar.YEAR] downTo Calendar.getInstance()[Calendar.YEAR] - 100).toList()

    override fun getImplLayoutId() = R.layout.dialog_base_selector

    override fun onCreate() {
        super.onCreate()
        // A default such as 1990-04-15 becomes 1990, 4, 15. An empty or unreadable default leaves
        // the list short, and the fallbacks below apply.
        val parts = default.split("-").mapNotNull { it.toIntOrNull() }
        // A year outside the list gives index -1, which setupWheel clamps to 0, the current year.
        val yearWheel = setupWheel(R.id.wvLeft, years, parts.getOrNull(0)?.let { years.indexOf(it) } ?: 0)
        val monthWheel = setupWheel(R.id.wvMid, (1..12).toList(), (parts.getOrNull(1) ?: 1) - 1)
        // Days are built from the wheels just positioned. A default of 31 in a 30-day month clamps
        // to index 29, which is day 30.
        val dayWheel = setupWheel(R.id.wvRight, days(yearWheel, monthWheel), (parts.getOrNull(2) ?: 1) - 1)
        // 年或月变了，日的范围跟着变（2 月、小月），超出的日退到最后一天
        val refreshDays = OnItemSelectedListener {
            val days = days(yearWheel, monthWheel)
            val current = dayWheel.currentItem
            dayWheel.adapter = NumberWheelAdapter(days)
            // For example, day 31 (index 30) becomes index 27, day 28, when February 2023 is
            // chosen; February 2024 gives day 29.
            dayWheel.currentItem = current.coerceAtMost(days.size - 1)
        }
        yearWheel.setOnItemSelectedListener(refreshDays)
        monthWheel.setOnItemSelectedListener(refreshDays)

        findViewById<View>(R.id.tv_sure).nonDoubleClick {
            dismiss()
            onSelected(years[yearWheel.currentItem], monthWheel.currentItem + 1, dayWheel.currentItem + 1)
        }
        findViewById<View>(R.id.tv_cancel).nonDoubleClick { dismiss() }
    }

    private fun days(yearWheel: WheelView, monthWheel: WheelView): List<Int> {
        val calendar = Calendar.getInstance()
        calendar.clear()
        // Month indexes 0 to 11 match Calendar's months. Clearing the calendar and setting day 1
        // stop today's date and time from rolling the month over, as day 31 would for February.
        calendar.set(years[yearWheel.currentItem], monthWheel.currentItem, 1)
        return (1..calendar.getActualMaximum(Calendar.DAY_OF_MONTH)).toList()
    }

    private fun setupWheel(id: Int, items: List<Int>, selected: Int): WheelView =
        findViewById<WheelView>(id).apply {
            visibility = View.VISIBLE
            adapter = NumberWheelAdapter(items)
            currentItem = selected.coerceIn(0, items.size - 1)
            setItemsVisibleCount(5)
            setDividerType(WheelView.DividerType.WRAP)
            setLineSpacingMultiplier(3f)
            setDividerColor(Color.parseColor("#ff5252"))
            setDividerWidth(ScreenUtils.dpToPx(2f, this@BirthdayDialog.context))
            setCyclic(false)
        }

    private class NumberWheelAdapter(val items: List<Int>) : WheelAdapter<String> {
        override fun getItemsCount() = items.size

        override fun getItem(index: Int) = items[index].toString()

        /**
         * A string that is not a number gives -1.
         */
        override fun indexOf(o: String?) = items.indexOf(o?.toIntOrNull())
    }
}
