/*
 * Holds the friend-filter page's conditions. refresh loads them into filterState and keeps a
 * separate editable copy. Each update method changes that copy through edit and refreshes its row
 * on the page. saveFilter sends the copy only when it differs from what was loaded. UNLIMITED
 * marks "no limit" on the page and is stored as null, or as 0 for ids, so the two forms must stay
 * in step.
 */
package viewmodel

import android.content.Context
import app.base.BaseRepo
import app.home.binding.ActivityHomeFilterBinding
import app.net.ApiClient
import com.melmeren.tk.common.base.BaseDialog
import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.http.entity.ApiResponse
import com.melmeren.tk.common.net.entity.HomeFilterBean
import com.melmeren.tk.common.net.entity.ProvinceBean
import router.RouteNavigator
import unnamed.MutableLiveData2

/**
 * 首页筛选：读取交友条件（/home/getMakeFriendCond），在页面上改动后保存（/home/editMakeFriendCond）
 */
class FilterHomeViewModel : BaseViewModel() {

    /**
     * Both calls go through BaseRepo.request and return an ApiResponse; saving returns
     * ApiResponse<Any>.
     */
    class FilterRepository : BaseRepo() {
        suspend fun getFilter(): ApiResponse<HomeFilterBean> = request { ApiClient.homeApi.getMakeFriendCond() }
        suspend fun saveFilter(bean: HomeFilterBean): ApiResponse<Any> = request { ApiClient.homeApi.editMakeFriendCond(bean) }
    }

    private val repository by lazy { FilterRepository() }

    /** The conditions as loaded from the server. */
    val filterState = MutableLiveData2<HomeFilterBean>()

    /** Answers a save; success closes the page. */
    val refreshState = MutableLiveData2<Any>(emptyOnStart = true)

    /** The conditions being edited, a copy of the loaded ones. */
    private var edited: HomeFilterBean? = null

    fun refresh() {
        launch({ repository.getFilter() }, {
            // Only a successful load replaces the edited copy, so a failed refresh keeps earlier
            // edits. The copy matters: editing the loaded object itself would make getUnsavedData
            // never see a change.
            if (it.isSuccess) edited = it.data?.copy()
            filterState.value = it
        })
    }

    /** The edited conditions when they differ from the loaded ones, else null. */
    fun getUnsavedData(): HomeFilterBean? {
        val current = edited ?: return null
        // Compares with equals, so an edit that is undone by hand, such as purpose set and then
        // reset to UNLIMITED, counts as no change.
        return if (current != filterState.value?.data) current else null
    }

    fun saveFilter() {
        // When nothing has changed, no request is sent and refreshState never fires.
        val bean = getUnsavedData() ?: return
        launch({ repository.saveFilter(bean) }, refreshState)
    }

    fun getUnlimitedOption(): String = UNLIMITED

    /**
     * Id 0 is the id that updateHometown and bindFilter treat as "no province".
     */
    fun getUnlimitedCityOption(): ProvinceBean = ProvinceBean(0, UNLIMITED)

    fun bindFilter(binding: ActivityHomeFilterBinding, bean: HomeFilterBean) {
        binding.itemHeight.setContent(rangeText(bean.heightStart, bean.heightEnd))
        // A null or 0 province id shows UNLIMITED. Otherwise the non-null names are joined by a
        // space, so a province with no city name shows alone.
        binding.itemHometown.setContent(
            if ((bean.homeProvinceId ?: 0) == 0) UNLIMITED
            else listOfNotNull(bean.homeProvinceName, bean.homeCityName).joinToString(" ")
        )
        binding.itemTarget.setContent(bean.purpose ?: UNLIMITED)
        binding.itemAssets.setContent(bean.assets ?: UNLIMITED)
        binding.ageTextView.text = ageText(bean.ageStart, bean.ageEnd)
        binding.portraitVerifySwitch.isChecked = bean.isRealPortrait == 1
    }

    fun updateHeightRange(binding: ActivityHomeFilterBinding, start: String, end: String) {
        // The picker's UNLIMITED ends are stored as null, and rangeText shows them as UNLIMITED
        // again.
        edit { heightStart = start.takeIf { it != UNLIMITED }; heightEnd = end.takeIf { it != UNLIMITED } }
        binding.itemHeight.setContent(rangeText(edited?.heightStart, edited?.heightEnd))
    }

    fun updateHometown(binding: ActivityHomeFilterBinding, provinceId: Int?, province: String?, cityId: Int?, city: String?) {
        edit {
            homeProvinceId = provinceId ?: 0
            // No province forces city 0 as well, and a null city id under a real province also
            // becomes 0.
            homeCityId = if ((provinceId ?: 0) == 0) 0 else cityId ?: 0
            homeProvinceName = province
            homeCityName = city
        }
        binding.itemHometown.setContent(
            if ((provinceId ?: 0) == 0) UNLIMITED else listOfNotNull(province, city).joinToString(" ")
        )
    }

    fun updatePurpose(binding: ActivityHomeFilterBinding, value: String) {
        edit { purpose = value.takeIf { it != UNLIMITED } }
        // The row shows the picked text as it is, UNLIMITED included, while the bean stores null
        // for UNLIMITED.
        binding.itemTarget.setContent(value)
    }

    fun updateAssets(binding: ActivityHomeFilterBinding, value: String) {
        edit { assets = value.takeIf { it != UNLIMITED } }
        binding.itemAssets.setContent(value)
    }

    /** [min] and [max] are the bar's positions (0 to 100), spread over ages 18 to 60. */
    fun updateAgeRange(binding: ActivityHomeFilterBinding, min: Double, max: Double) {
        // Example: positions 25 and 100 give 18 + 10 (42*25/100 = 10.5, truncated) = 28 and 18 +
        // 42 = 60. Because of the truncation, only position 100 reaches 60.
        val start = MIN_AGE + ((MAX_AGE - MIN_AGE) * min / 100).toInt()
        val end = MIN_AGE + ((MAX_AGE - MIN_AGE) * max / 100).toInt()
        edit { ageStart = start; ageEnd = end }
        binding.ageTextView.text = ageText(start, end)
    }

    /** The real-portrait-only switch. */
    fun setEditEnabled(binding: ActivityHomeFilterBinding, checked: Boolean) {
        // Stored as 1 or 0, to match the == 1 check in bindFilter.
        edit { isRealPortrait = if (checked) 1 else 0 }
        binding.portraitVerifySwitch.isChecked = checked
    }

    /** This filter needs the same item filled in the user's own profile first. */
    fun showUpgradeDialog(context: Context) {
        // On confirm, the "/user/edit" route opens.
        BaseDialog.create(
            context = context,
            contentTxt = "完善自己的资料后才能使用这项筛选",
            cancelTxt = "取消",
            confirmTxt = "去完善",
            onConfirm = { RouteNavigator.navigate("/user/edit") }
        )
    }

    private fun edit(block: HomeFilterBean.() -> Unit) {
        // The first edit starts from a copy of the loaded data, or from an empty bean when nothing
        // has loaded yet, so edits made before a load still count as unsaved.
        val bean = edited ?: filterState.value?.data?.copy() ?: HomeFilterBean()
        bean.block()
        edited = bean
    }

    /**
     * Example: start "160" with end null gives "160-" followed by UNLIMITED; both null give
     * UNLIMITED alone.
     */
    private fun rangeText(start: String?, end: String?): String =
        if (start == null && end == null) UNLIMITED else "${start ?: UNLIMITED}-${end ?: UNLIMITED}"

    /**
     * If either end is missing, the whole age range shows UNLIMITED.
     */
    private fun ageText(start: Int?, end: Int?): String =
        if (start == null || end == null) UNLIMITED else "$start-${end}岁"

    companion object {
        const val UNLIMITED = "不限"
        private const val MIN_AGE = 18
        private const val MAX_AGE = 60
    }
}
