/*
 * Shows a bottom popup with two linked wheels: provinces on the left and the current province's
 * cities on the right. It reports the chosen pair through onSelected. show turns a null list into
 * an empty one and hands the dialog to XPopup. onCreate fills the title texts, builds both wheels,
 * wires the two buttons and finally preselects the defaults. Turning the left wheel calls
 * updateCityWheel, which swaps the right wheel's adapter. onConfirm reads both wheels' currentItem
 * back into list, and each button dismisses the popup before calling its callback.
 */
package com.melmeren.tk.common.base

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.contrarywind.view.WheelView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.melmeren.tk.common.R
import com.melmeren.tk.common.net.entity.CityBean
import com.melmeren.tk.common.net.entity.ProvinceBean
import app.ui.helper.nonDoubleClick
import app.util.ScreenUtils

/**
 * onCancel defaults to a no-op, so callers that only care about a selection can leave it out.
 */
class CitySelectorDialog(
    context: Context,
    val title: String? = null,
    val subtitle: String? = null,
    val defaultProvinceId: Int?,
    val defaultCityId: Int?,
    val list: List<ProvinceBean>,
    val onSelected: (
        provinceId: Int?,
        provinceName: String?,
        cityId: Int?,
        cityName: String?
    ) -> Unit,
    val onCancel: () -> Unit = {}
) : BottomPopupView(context) {

    companion object {
        fun show(
            context: Context,
            title: String? = null,
            subtitle: String? = null,
            defaultProvinceId: Int? = null,
            defaultCityId: Int? = null,
            list: List<ProvinceBean>?,
            onSelected: (Int?, String?, Int?, String?) -> Unit,
            onCancel: () -> Unit = {}
        ) {
            // Because list ?: emptyList() replaces a null list, the dialog still opens, with empty
            // wheels.
            XPopup.Builder(context)
                .asCustom(
                    CitySelectorDialog(
                        context,
                        title,
                        subtitle,
                        defaultProvinceId,
                        defaultCityId,
                        list ?: emptyList(),
                        onSelected,
                        onCancel
                    )
                )
                .show()
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_city_selector

    override fun onCreate() {
        super.onCreate()

        title?.let {
            findViewById<TextView>(R.id.tv_title).text = it
        }
        subtitle?.let {
            findViewById<TextView>(R.id.tv_subtitle).text = it
        }

        val leftWheelView: WheelView = findViewById(R.id.wvLeft)
        val rightWheelView: WheelView = findViewById(R.id.wvRight)

        // 初始化左侧滚轮 - 省份
        leftWheelView.apply {
            visibility = VISIBLE
            adapter = ProvinceWheelAdapter(list)
            // Starts on the first province; the default-selection block at the end of onCreate may
            // move it.
            currentItem = 0
            setItemsVisibleCount(5)
            setDividerType(WheelView.DividerType.WRAP)
            setLineSpacingMultiplier(3f)
            setDividerColor(Color.parseColor("#ff5252"))
            setDividerWidth(ScreenUtils.dpToPx(2f, this@CitySelectorDialog.context))
            setCyclic(false)
        }

        // 初始化右侧滚轮 - 城市
        // 监听左侧滚轮变化，更新右侧滚轮
        leftWheelView.setOnItemSelectedListener { index ->
            updateCityWheel(rightWheelView, this, index)
        }

        rightWheelView.apply {
            visibility = VISIBLE
            // The right wheel starts with the first province's cities to match index 0 on the
            // left; an empty list or null cites gives an empty wheel.
            adapter = CityWheelAdapter(list.firstOrNull()?.cites ?: emptyList())
            currentItem = 0
            setItemsVisibleCount(5)
            setDividerType(WheelView.DividerType.WRAP)
            setLineSpacingMultiplier(3f)
            setDividerColor(Color.parseColor("#ff5252"))
            setDividerWidth(ScreenUtils.dpToPx(2f, this@CitySelectorDialog.context))
            setCyclic(false)
        }

        // 确定按钮点击
        findViewById<View>(R.id.tv_sure).nonDoubleClick {
            onConfirm(this, leftWheelView, rightWheelView, it)
        }

        // 取消按钮点击
        findViewById<View>(R.id.tv_cancel).nonDoubleClick {
            onCancelClick(this, it)
        }

        // 选中默认的省份和城市
        if (defaultProvinceId != null && defaultProvinceId > 0) {
            list.forEach { province ->
                if (defaultProvinceId != null && defaultProvinceId == province.id) {
                    leftWheelView.currentItem = list.indexOf(province)
                    rightWheelView.adapter = CityWheelAdapter(province.cites)

                    if (defaultCityId != null && defaultCityId > 0) {
                        province.cites.forEach { city ->
                            if (defaultCityId != null && defaultCityId == city.id) {
                                rightWheelView.currentItem = province.cites.indexOf(city)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 更新右侧城市滚轮
     */
    private fun updateCityWheel(rightWheelView: WheelView, dialog: CitySelectorDialog, leftIndex: Int) {
        // The old city index is kept when the new province has enough cities. Moving from city
        // index 4 to a province with 6 cities stays on 4, while a province with 3 cities resets to
        // 0.
        val oldRightIndex = rightWheelView.currentItem
        if (dialog.list[leftIndex].cites != null && dialog.list[leftIndex].cites.isNotEmpty()) {
            rightWheelView.adapter = CityWheelAdapter(dialog.list[leftIndex].cites)
            if (oldRightIndex >= rightWheelView.adapter.itemsCount) {
                rightWheelView.currentItem = 0 // 重置到第一项
            }
        } else {
            // A province without cities gets a single entry built from its own id and name, so the
            // right wheel always shows something.
            rightWheelView.adapter = CityWheelAdapter(listOf(CityBean(dialog.list[leftIndex].id, dialog.list[leftIndex].name)))
        }
    }

    private fun onConfirm(dialog: CitySelectorDialog, leftWheelView: WheelView, rightWheelView: WheelView, it: View?) {
        dialog.dismiss()
        // Only the city lookup sits inside the try. If the right index is out of range, the
        // province is still reported, with city id 0 and an empty name.
        val provinceItem = dialog.list[leftWheelView.currentItem]
        try {
            val cityItem: CityBean = if (dialog.list[leftWheelView.currentItem].cites != null && dialog.list[leftWheelView.currentItem].cites.isNotEmpty()) {
                dialog.list[leftWheelView.currentItem].cites[rightWheelView.currentItem]
            } else {
                // Provinces without cities report city id 0 and an empty name here, not the single
                // entry that updateCityWheel shows.
                CityBean(0, "")
            }
            dialog.onSelected(provinceItem.id, provinceItem.name, cityItem.id, cityItem.name)
        } catch (e: Exception) {
            e.printStackTrace()
            dialog.onSelected(provinceItem.id, provinceItem.name, 0, "")
        }
    }

    private fun onCancelClick(dialog: CitySelectorDialog, it: View?) {
        // Dismisses before calling onCancel, the same order onConfirm uses.
        dialog.dismiss()
        dialog.onCancel()
    }
}
