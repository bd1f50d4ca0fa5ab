/*
 * Profile editor that leaves loading, binding and saving to EditorViewModel and keeps only the
 * wiring. The detail loads at start and again on reload. Every save reports back through the same
 * detail LiveData, so the page rebinds after each change. Text fields and body-part tags are
 * edited on separate pages started for a result and saved in onActivityResult. The avatar goes
 * through MediaPicker and a COS upload before saveAvatar. Birthday, height, purpose and places use
 * dialogs or pickers that call the matching save method directly.
 */
package com.melmeren.tk.mine.ui.edit.detail.view

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.audio.AudioController
import app.mine.binding.ActivityEditorBinding
import app.user.CosUploader
import app.user.MediaPicker
import app.user.CommonConfigManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.lxj.xpopup.XPopup
import com.melmeren.tk.common.base.BaseActivity
import com.melmeren.tk.common.base.SingleSelectorDialog
import com.melmeren.tk.common.net.entity.EditRequest
import com.melmeren.tk.common.dialog.BirthdayDialog
import com.melmeren.tk.common.dialog.VoiceSignDialog
import com.melmeren.tk.common.util.AppToast
import com.melmeren.tk.mine.R
import editor.detail.vm.EditorViewModel
import router.RouteNavigator

/**
 * 编辑资料页：加载我的资料并展示；头像、相册增删换、各项资料、居住地与家乡、语音签名在这里保存
 */
@Route(path = "/user/edit")
class EditorActivity : BaseActivity<ActivityEditorBinding>() {

    val viewModel: EditorViewModel by viewModels()
    /**
     * Lazy and shared by both avatar buttons, so its result LiveData receives every avatar pick.
     */
    private val avatarPicker by lazy { MediaPicker() }

    override fun createBinding(): ActivityEditorBinding = ActivityEditorBinding.inflate(layoutInflater)

    override fun initView() {
        binding.recyclerView.layoutManager = GridLayoutManager(this, 4)
    }

    override fun initData() {
        viewModel.getMyDetail(binding)
    }

    override fun initListener() {
        binding.leftIv.setOnClickListener { finish() }
        // Hides the no-network layout before asking again; a second failure shows it again through
        // the detail observer.
        binding.reloadTv.setOnClickListener {
            binding.noNetworkLayout.visibility = View.GONE
            viewModel.getMyDetail(binding)
        }
        // 换头像：裁剪后传到 COS 再保存；真人认证去认证页
        binding.portraitIv.setOnClickListener { avatarPicker.startFromActivity(this, true, canCompress = true) }
        binding.addPortraitIv.setOnClickListener { avatarPicker.startFromActivity(this, true, canCompress = true) }
        // Only the first picked file is uploaded, using its compressed path; an empty returned
        // address saves nothing.
        avatarPicker.resultLiveData.observe(this) { result ->
            CosUploader.uploadWithCallback(this, "avatar", result.list[0].compressPath) { if (it.isNotEmpty()) viewModel.saveAvatar(it) }
        }
        binding.realPortraitTv.setOnClickListener { RouteNavigator.navigate("/user/realHeader") }
        binding.itemAddress.setOnClickListener { viewModel.showNowAddressPicker(this, binding) }
        binding.itemHometown.setOnClickListener { viewModel.showHomeAddressPicker(this, binding) }
        binding.itemBirthday.setOnClickListener {
            // The dialog starts from the stored birthday, or empty if none. The pick is
            // zero-padded as year-month-day, so 1995, 3, 7 becomes "1995-03-07".
            XPopup.Builder(this).asCustom(BirthdayDialog(this, viewModel.detail.value?.data?.birthday.orEmpty()) { y, m, d ->
                viewModel.saveBirthday("%d-%02d-%02d".format(y, m, d))
            }).show()
        }
        // 身高、交友目的从用户配置的选项里选
        binding.itemHeight.setOnClickListener {
            // The user config is loaded first, then the dialog opens with the item's current text
            // preselected, and the choice goes straight to saveHeight.
            CommonConfigManager.loadUserConfig(this) { SingleSelectorDialog.show(this, defaultValue = binding.itemHeight.getContent(), list = it.heightOption, onSelected = viewModel::saveHeight) }
        }
        binding.itemTarget.setOnClickListener {
            // Same flow as height, with the dating-purpose options and savePurpose.
            CommonConfigManager.loadUserConfig(this) { SingleSelectorDialog.show(this, getString(R.string.select_target), defaultValue = binding.itemTarget.getContent(), list = it.datingPurposeOption, onSelected = viewModel::savePurpose) }
        }
        // 昵称、职业、个人介绍在各自的页面里写，写好交回这里保存
        binding.itemNickname.setOnClickListener { editText(EditNicknameActivity::class.java, REQUEST_NICKNAME, viewModel.detail.value?.data?.nickname) }
        // Each text page gets the current value and its own request code, which onActivityResult
        // uses to pick the save method.
        binding.itemProfession.setOnClickListener { editText(EditProfessionActivity::class.java, REQUEST_CAREER, viewModel.detail.value?.data?.career) }
        binding.wishLayout.setOnClickListener { editText(IntroduceEditActivity::class.java, REQUEST_SIGN, viewModel.detail.value?.data?.sign) }
        // 满意的部位、期待的部位在标签页里多选
        binding.itemSelfGoodTag.setOnClickListener { selectParts("满意的部位", 1, REQUEST_SATISFIED, viewModel.satisfiedParts) }
        // The display type, 1 for satisfied and 2 for expected, goes to SelectTagActivity together
        // with the current parts as a string list.
        binding.itemExpectTag.setOnClickListener { selectParts("期待的部位", 2, REQUEST_EXPECTED, viewModel.expectedParts) }
        // 录好的语音签名上传后保存地址和时长
        // 试听语音签名：播放时进度条随倒计时走，播完或再点一下停止
        binding.audioSignPlayIv.setOnCheckedChangeListener { _, play ->
            if (play) {
                // The completion callback unchecks the button, which runs this listener again with
                // play false and stops the player and the timer.
                AudioController.instance.playFile(viewModel.detail.value?.data?.audio) { binding.audioSignPlayIv.isChecked = false }
                // A missing length counts down from 0.
                viewModel.startCountDown(binding, viewModel.detail.value?.data?.audioLength ?: 0)
            } else {
                AudioController.instance.stopPlayer()
                viewModel.countDownTimer?.cancel()
            }
        }
        binding.audioSignLayout.setOnClickListener {
            // The dialog starts from the stored length; its result, an address and a length, is
            // saved through saveAddressDetail.
            VoiceSignDialog.show(this, viewModel.detail.value?.data?.audioLength ?: 0) { viewModel.saveAddressDetail(it.info.orEmpty(), it.audioLength) }
        }
    }

    override fun initObserve() {
        // 加载和每次保存的结果都发到 detail
        viewModel.detail.observe(this) { response ->
            binding.loadingLottie.visibility = View.GONE
            val bean = response.data
            if (bean != null) {
                // A null data field means a failed load or save.
                viewModel.bindDetail(this, binding, bean)
            } else if (viewModel.photoAdapter == null) {
                // A photoAdapter that is still null is taken to mean nothing has been shown yet,
                // so a failure shows the no-network layout; once the page has content, a failure
                // only toasts the message.
                binding.noNetworkLayout.visibility = View.VISIBLE
            } else {
                AppToast.show(response.msg)
            }
        }
    }

    /**
     * The text goes under EXTRA_TEXT, the same key the page's answer is read back from.
     */
    private fun editText(page: Class<*>, requestCode: Int, text: String?) {
        @Suppress("DEPRECATION")
        startActivityForResult(Intent(this, page).putExtra(EXTRA_TEXT, text), requestCode)
    }

    /**
     * The parts are copied into an ArrayList for the intent; null becomes an empty list.
     */
    private fun selectParts(title: String, displayType: Int, requestCode: Int, parts: List<String>?) {
        val intent = Intent(this, SelectTagActivity::class.java).putExtra(SelectTagActivity.EXTRA_TITLE, title)
            .putExtra(SelectTagActivity.EXTRA_TYPE, displayType).putStringArrayListExtra(EXTRA_TEXT, ArrayList(parts.orEmpty()))
        @Suppress("DEPRECATION")
        startActivityForResult(intent, requestCode)
    }

    // 相册选图（请求码 909）的结果交给发起选择的 MediaPicker（头像或 PhotoAdapter 的）；昵称、职业、介绍页交回的文字和标签页选中的部位在这里保存
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Text and part results share EXTRA_TEXT. Each when handles only its own request codes, so
        // text saves happen only for codes 1, 2 and 5, and part saves only for codes 3 and 4.
        val text = data?.getStringExtra(EXTRA_TEXT)
        if (resultCode == RESULT_OK && text != null) {
            when (requestCode) {
                REQUEST_NICKNAME -> viewModel.saveNickname(text)
                REQUEST_SIGN -> viewModel.saveSign(text)
                // Career has no save helper of its own and goes through doSave with an EditRequest
                // holding only the career.
                REQUEST_CAREER -> viewModel.doSave(EditRequest(career = text))
            }
        }
        val parts = data?.getStringArrayListExtra(EXTRA_TEXT)
        if (resultCode == RESULT_OK && parts != null) {
            when (requestCode) {
                REQUEST_SATISFIED -> viewModel.saveSatisfiedParts(parts)
                REQUEST_EXPECTED -> viewModel.saveExpectedParts(parts)
            }
        }
        // Every result is also handed to both pickers; whether either acts on it is decided in
        // MediaPicker.handleResult.
        avatarPicker.handleResult(requestCode, resultCode, data)
        viewModel.photoAdapter?.picker?.handleResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Stops a running play countdown so it does not touch the binding after the page is gone.
        viewModel.countDownTimer?.cancel()
        super.onDestroy()
    }

    companion object {
        /**
         * Key for both the value sent to each editing page and the answer read back from it.
         */
        const val EXTRA_TEXT = "text"
        /**
         * Request codes tell onActivityResult which save to call; they must differ from each other
         * and from any code MediaPicker uses.
         */
        private const val REQUEST_NICKNAME = 1
        private const val REQUEST_SIGN = 2
        private const val REQUEST_SATISFIED = 3
        private const val REQUEST_EXPECTED = 4
        private const val REQUEST_CAREER = 5
    }
}
