/*
 * Shows four privacy switches, each mapped to one Int flag of SetPermissionInfoRequest, with 1 for
 * on and 0 for off. Their states arrive through viewModel.permissionSetLiveData, and each toggle
 * the user makes hands a change of just that flag to onItemSelect.
 */
package com.melmeren.tk.mine.ui.permissionset.view

import app.mine.binding.PrivateSetBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.kyleduo.switchbutton.SwitchButton
import com.melmeren.tk.common.net.entity.SetPermissionInfoRequest

/**
 * 私密设置（/private/setting，设置页）：隐身、隐藏访问记录、贵族等级与位置，开关即保存（POST /userMessageSetting/edit）
 */
@Route(path = "/private/setting")
class PrivateSetActivity : BasePermissionActivity<PrivateSetBinding>() {

    override fun createBinding() = PrivateSetBinding.inflate(layoutInflater)

    override fun initView() {
        binding.titleBar.setTitle("私密设置")
        binding.tvHideOnline.text = "隐身"
        binding.tvHideOnlineDesc.text = "开启后他人看不到你的在线状态"
        binding.tvHideVisit.text = "隐藏访问记录"
        binding.tvHideVisitDesc.text = "开启后访问他人主页不留下记录"
        binding.tvLevel.text = "隐藏贵族等级"
        binding.tvLevelDesc.text = "开启后他人看不到你的贵族等级"
        binding.tvLocation.text = "隐藏位置"
        binding.tvLocationDesc.text = "开启后他人看不到你的位置"
    }

    override fun initListener() {
        // 只保存用户按下的改动，加载时的赋值不回传
        fun SwitchButton.saveOnPress(field: SetPermissionInfoRequest.(Int) -> Unit) =
            setOnCheckedChangeListener { view, isChecked -> if (view.isPressed) onItemSelect { field(if (isChecked) 1 else 0) } }
        binding.sbHideOnline.saveOnPress { isInvisible = it }
        binding.sbHideVisit.saveOnPress { isHideVisitor = it }
        binding.sbLevel.saveOnPress { isHideNobilityLevel = it }
        binding.sbLocation.saveOnPress { isHideLocation = it }
        // Setting isChecked here fires the listeners above too; isPressed is false then, which is
        // what keeps these updates from being sent back.
        viewModel.permissionSetLiveData.observeState(this) {
            onSuccess {
                // Only 1 counts as on; 0 or any other value leaves the switch off.
                binding.sbHideOnline.isChecked = it.isInvisible == 1
                binding.sbHideVisit.isChecked = it.isHideVisitor == 1
                binding.sbLevel.isChecked = it.isHideNobilityLevel == 1
                binding.sbLocation.isChecked = it.isHideLocation == 1
            }
        }
    }
}
