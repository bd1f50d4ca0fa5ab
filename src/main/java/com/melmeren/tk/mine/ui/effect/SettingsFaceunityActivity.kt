/*
 * Shows a live camera preview with beauty effects and opens a beauty settings dialog on request.
 * During initView, the activity-scoped BeautyManager is handed to FaceunityManager, and preview
 * then starts on the texture view. Tapping the preview reveals the effect icon, and tapping that
 * icon opens the dialog. The activity registers a ChatNotifier callback that closes it. onDestroy
 * releases the manager and removes that callback.
 */
package com.melmeren.tk.mine.ui.effect

import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.view.isVisible
import app.beauty.BeautyManager
import app.mine.binding.SettingsFaceunityBinding
import app.ui.helper.getStatusBarHeight
import app.user.ActionCallback
import app.user.ChatNotifier
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.melmeren.tk.common.base.BaseActivity
import com.melmeren.tk.common.beauty.BeautySettingDialogFragment
import com.melmeren.tk.common.manager.zego.FaceunityManager

/**
 * 美颜
 */
@Route(path = "/mine/effect")
class SettingsFaceunityActivity : BaseActivity<SettingsFaceunityBinding>() {

    private var isEffectShown = false

    /**
     * The view model is scoped to this activity, so the instance passed to faceunityManager lasts
     * across configuration changes.
     */
    val viewModel by viewModels<BeautyManager>()

    val faceunityManager by lazy { FaceunityManager() }

    override fun createBinding(): SettingsFaceunityBinding =
        SettingsFaceunityBinding.inflate(layoutInflater)

    override fun initImmersionBar() {
        ImmersionBar.with(this).navigationBarDarkIcon(true).init()
    }

    override fun initView() {
        // The flag stays on this window for the activity's lifetime, so the screen stays awake
        // during preview.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // 标题栏顶部留出状态栏高度
        val titleBar = binding.titleBar
        val statusBarHeight = getStatusBarHeight()
        // Only the top padding is replaced, which discards any top padding set in the layout.
        titleBar.setPadding(titleBar.paddingLeft, statusBarHeight, titleBar.paddingRight, titleBar.paddingBottom)
        // The manager receives the view model before startPreview is called on the texture view.
        faceunityManager.initFaceUnityManager(viewModel)
        faceunityManager.startPreview(this, binding.textureView)
    }

    override fun initData() {
    }

    override fun initListener() {
        // The same finishCallback instance must be removed in onDestroy, or ChatNotifier keeps a
        // reference to this finished activity.
        ChatNotifier.listeners.add(finishCallback)

        binding.textureView.setOnClickListener {
            showEffectIv(it)
        }
        binding.effectIv.setOnClickListener {
            toggleBeautyPanel(it)
        }
    }

    private fun showEffectIv(view: View) {
        binding.effectIv.visibility = View.VISIBLE
    }

    private fun toggleBeautyPanel(view: View) {
        // The icon can only be clicked while visible, so this branch hides it. The dialog then
        // opens on every tap under the tag "beauty".
        binding.effectIv.visibility = if (!binding.effectIv.isVisible) View.VISIBLE else View.GONE
        BeautySettingDialogFragment.newInstance(true).show(supportFragmentManager, "beauty")
    }
    /**
     * As a property initializer, this exists before initListener adds it.
     */
    val finishCallback = object : ActionCallback {
        override fun onAction() {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        faceunityManager.release()
        ChatNotifier.listeners.remove(finishCallback)
    }
}
