/*
 * Shows a screen where the user edits filter criteria and saves them: a height range, hometown,
 * dating purpose, assets, an age range and a portrait-verified switch. Each click, switch change
 * and seek-bar change goes to FilterHomeViewModel, and the binding is passed along so the view
 * model updates the views itself. Each option is gated by an AppSession flag; when the flag is
 * off, the view model's upgrade prompt opens instead of a selector. Filter data arrives through
 * filterState after refresh() runs in onStart. A successful refreshState closes the screen and
 * posts true on HOME_REFRESH_LIST_KEY.
 */
package com.melmeren.tk.home.ui.filter

import android.view.View
import android.widget.CompoundButton
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.base.BaseActivity
import com.melmeren.tk.common.base.BaseDialog
import com.melmeren.tk.common.base.CitySelectorDialog
import com.melmeren.tk.common.base.FilterDoubleSelectorDialog
import com.melmeren.tk.common.base.SingleSelectorDialog
import com.melmeren.tk.common.extension.setClickListeners
import com.melmeren.tk.common.util.AppToast
import com.melmeren.tk.common.view.SeekBarPressure
import com.melmeren.tk.home.R
import app.home.binding.ActivityHomeFilterBinding
import app.ui.helper.getContextString
import app.user.AppSession
import app.user.CommonConfigManager
import router.RouteNavigator
import viewmodel.FilterHomeViewModel

/**
 * ARouter registers the screen under this path, so other modules can open it by path instead of by
 * class.
 */
@Route(path = "/home/filter")
class FilterHomeActivity : BaseActivity<ActivityHomeFilterBinding>() {

    /**
     * The view model is scoped to this activity, so it keeps the pending filter edits that
     * getUnsavedData() reports until the activity is destroyed.
     */
    val viewModel by viewModels<FilterHomeViewModel>()

    // Each filter item opens its selector if the user may use it, otherwise the upgrade prompt.
    val itemClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(view: View?) {
            if (view == null) return
            when (view.id) {
                R.id.itemHeight -> {
                    if (AppSession.instance.hasHeight) {
                        // The selector opens only inside the loadUserConfig callback, because its
                        // options come from the loaded config's heightOption. The current start
                        // and end heights are passed as preselected values and may be null when no
                        // filter has loaded yet.
                        CommonConfigManager.loadUserConfig(this@FilterHomeActivity) {
                            FilterDoubleSelectorDialog.show(
                                context = this@FilterHomeActivity,
                                title = getString(R.string.select_target),
                                defaultLeft = viewModel.filterState.value?.data?.heightStart,
                                defaultRight = viewModel.filterState.value?.data?.heightEnd,
                                unlimited = viewModel.getUnlimitedOption(),
                                list = it.heightOption,
                                onSelected = { str1, str2 ->
                                    viewModel.updateHeightRange(binding, str1, str2)
                                }
                            )
                        }
                    } else {
                        viewModel.showUpgradeDialog(view.context)
                    }
                }

                R.id.itemHometown -> {
                    if (AppSession.instance.hasHomeLocation) {
                        // Hometown choices come from the province list loaded in lifecycleScope,
                        // so the callback is dropped if the activity is destroyed before loading
                        // finishes.
                        CommonConfigManager.loadProvinces(lifecycleScope) { provinces ->
                            val provinceId =
                                viewModel.filterState.value?.data?.homeProvinceId ?: 0
                            // A missing saved hometown falls back to id 0 for both province and
                            // city.
                            val cityId = viewModel.filterState.value?.data?.homeCityId ?: 0

                            val list = provinces.toMutableList().apply {
                                // The "unlimited" entry is inserted at index 0, so it is the first
                                // choice above all real provinces. The loaded list is copied
                                // first, so it is not modified.
                                add(0, viewModel.getUnlimitedCityOption())
                            }
                            CitySelectorDialog.show(
                                context = this@FilterHomeActivity,
                                title = getString(R.string.select_hometown),
                                defaultProvinceId = provinceId,
                                defaultCityId = cityId,
                                list = list,
                                onSelected = { str1, str2, str3, str4 ->
                                    viewModel.updateHometown(binding, str1, str2, str3, str4)
                                }
                            )
                        }
                    } else {
                        viewModel.showUpgradeDialog(view.context)
                    }
                }

                R.id.itemAddress -> {
                    if (AppSession.instance.hasLocation) {
                        // Even when the user has the feature, this item only shows a tip and opens
                        // no selector.
                        AppToast.show(
                            getString(R.string.filter_no_address_tips)
                        )
                    } else {
                        viewModel.showUpgradeDialog(view.context)
                    }
                }

                R.id.itemTarget -> {
                    if (AppSession.instance.isPurposeFilled) {
                        CommonConfigManager.loadUserConfig(this@FilterHomeActivity) {
                            // The preselected value is the text currently shown on the item, not
                            // the value held in filterState, so any unsaved choice is kept.
                            val value = binding.itemTarget.getContent()
                            val list = it.datingPurposeOption.toMutableList().apply {
                                add(0, viewModel.getUnlimitedOption())
                            }
                            SingleSelectorDialog.show(
                                context = this@FilterHomeActivity,
                                title = getString(R.string.select_target),
                                defaultValue = value,
                                list = list,
                                onSelected = {
                                    viewModel.updatePurpose(binding, it)
                                }
                            )
                        }
                    } else {
                        viewModel.showUpgradeDialog(view.context)
                    }
                }

                R.id.itemAssets -> {
                    if (AppSession.instance.hasAssets) {
                        CommonConfigManager.loadUserConfig(this@FilterHomeActivity) {
                            val value = binding.itemAssets.getContent()
                            val list = it.assetsOptionSelect.toMutableList().apply {
                                add(0, viewModel.getUnlimitedOption())
                            }
                            SingleSelectorDialog.show(
                                context = this@FilterHomeActivity,
                                title = getString(R.string.select_asset),
                                defaultValue = value,
                                list = list,
                                onSelected = {
                                    viewModel.updateAssets(binding, it)
                                }
                            )
                        }
                    } else {
                        viewModel.showUpgradeDialog(view.context)
                    }
                }
            }
        }
    }

    /**
     * The listener is kept in a field so that the exact same instance can be detached and
     * reattached in onEditCheckedChanged.
     */
    val checkedListener = CompoundButton.OnCheckedChangeListener { button, checked ->
        onEditCheckedChanged(button, checked)
    }

    val seekBarListener: SeekBarPressure.OnPressureChangeListener =
        object : SeekBarPressure.OnPressureChangeListener {
            override fun onProgressChanged(seekBar: SeekBarPressure?, min: Double, max: Double) {
                // Every progress change sends the new min and max to the view model. The start and
                // stop tracking callbacks do nothing.
                viewModel.updateAgeRange(binding, min, max)
            }

            override fun onStartTrackingTouch() {}

            override fun onStopTrackingTouch() {}
        }

    override fun createBinding(): ActivityHomeFilterBinding {
        return ActivityHomeFilterBinding.inflate(layoutInflater)
    }

    override fun initData() {}

    override fun initView() {}

    // Ask whether to save pending filter changes before leaving.
    override fun finish() {
        if (viewModel.getUnsavedData() != null) {
            val content = getString(R.string.filter_quit_content)
            BaseDialog.create(this,
                contentTxt = content,
                confirmTxt = getContextString(R.string.save),
                onCancel = {
                    finishActivity()
                },
                onConfirm = {
                    viewModel.saveFilter()
                })
        } else {
            super.finish()
        }
    }

    /**
     * Calls super.finish() directly and skips the unsaved-changes check in the overridden
     * finish(). Without it, the cancel button and the success paths would open the save dialog
     * again.
     */
    private fun finishActivity() {
        super.finish()
    }

    override fun initListener() {
        itemClickListener.setClickListeners(
            binding.itemHeight, binding.itemHometown, binding.itemAddress,
            binding.itemTarget, binding.itemAssets
        )

        binding.titleBar.setRightMoreEnable(true)
        binding.titleBar.setRightMoreClick {
            // With pending changes, the right button only saves; the screen closes later, when
            // refreshState reports success. With no changes, it closes at once and still asks the
            // home list to refresh.
            if (viewModel.getUnsavedData() != null) {
                viewModel.saveFilter()
            } else {
                finishActivity()
                LiveEventBus.get<Boolean>("HOME_REFRESH_LIST_KEY").post(true)
            }
        }
        binding.seekBarPressure.setOnSeekBarChangeListener(seekBarListener)
        // Each success state of filterState rebinds every view from the loaded filter.
        viewModel.filterState.observeState(this) {
            onSuccess { homeFilter ->
                viewModel.bindFilter(binding, homeFilter)
                // The switch listener is attached after bindFilter, so the first bind can set the
                // switch without running the verification check.
                binding.portraitVerifySwitch.setOnCheckedChangeListener(checkedListener)
            }
        }

        // refreshState is the only place where the screen closes after the confirm button of the
        // save dialog or the right title-bar button has called saveFilter.
        viewModel.refreshState.observeState(this) {
            onSuccess {
                finishActivity()
                LiveEventBus.get<Boolean>("HOME_REFRESH_LIST_KEY").post(true)
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Running refresh in onStart reloads the filter every time the screen becomes visible
        // again, for example after returning from the verification page opened in
        // onEditCheckedChanged.
        viewModel.refresh()
    }

    /**
     * 编辑模式开关
     */
    private fun onEditCheckedChanged(compoundButton: CompoundButton, checked: Boolean) {
        // Only users with a verified real portrait may turn edit mode on or off. Everyone else
        // sees the switch reset and a prompt to verify.
        if (AppSession.instance.isRealPortraitVerified) {
            viewModel.setEditEnabled(binding, checked)
        } else {
            // The listener is removed before isChecked is reset. Otherwise the reset would call
            // this method again and open a second dialog.
            compoundButton.setOnCheckedChangeListener(null)
            compoundButton.isChecked = false
            compoundButton.setOnCheckedChangeListener(checkedListener)
            val content = getString(R.string.filter_edit_verify_content)
            val cancelTxt = getString(R.string.filter_edit_cancel)
            val confirmTxt = getString(R.string.go_verify)
            BaseDialog.create(
                context = compoundButton.context,
                contentTxt = content,
                cancelTxt = cancelTxt,
                confirmTxt = confirmTxt,
                onConfirm = {
                    RouteNavigator.navigate("/user/realHeader")
                }
            )
        }
    }
}
