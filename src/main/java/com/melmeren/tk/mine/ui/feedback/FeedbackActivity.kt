/*
 * Collects user feedback as text plus picked media and submits it through FeedbackViewModel. The
 * media grid uses four columns. A subtitle with a tappable customer service keyword shows a
 * default line first, then switches to the configured contact text once loaded. Every text edit
 * and every picker result calls onContentChanged, which receives the binding so it can update the
 * send button. Picker results arrive through onActivityResult, which forwards them to the
 * adapter's picker. That picker then emits on resultLiveData. Short taps anywhere also hide the
 * keyboard.
 */
package com.melmeren.tk.mine.ui.feedback

import adapter.FeedbackMediaAdapter
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.mine.binding.ActivityFeedbackBinding
import app.ui.helper.numberToPx
import app.user.AppNavigator
import app.user.CommonConfigManager
import app.util.KeyboardUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.melmeren.tk.common.base.BaseActivity
import com.melmeren.tk.common.extension.setClickableKeyword
import com.melmeren.tk.mine.R
import viewmodel.FeedbackViewModel

@Route(path = "/user/feedback")
class FeedbackActivity : BaseActivity<ActivityFeedbackBinding>() {

    val adapter: FeedbackMediaAdapter by lazy {
        FeedbackMediaAdapter(this, 4)
    }

    val viewModel: FeedbackViewModel by viewModels()

    override fun createBinding(): ActivityFeedbackBinding {
        return ActivityFeedbackBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.recyclerView.layoutManager = GridLayoutManager(this, 4)
        // The spacing decoration uses 4 spans to match the GridLayoutManager's column count; the
        // gap is converted from 4 to pixels.
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(4, 4.numberToPx(), false)
        )
        binding.recyclerView.adapter = adapter
        // Send stays off until there is text or media (onContentChanged turns it on).
        binding.titleBar.setRightMoreEnable(false)
    }

    override fun initData() {
        // The default text appears at once. It is replaced only if the loaded config has a
        // non-blank feedbackContactUs.
        showSubtitle("可通过联系24小时在线客服及时解决您的问题")
        CommonConfigManager.loadUserConfig(this) {
            val feedbackContact = it.feedbackContactUs
            if (!feedbackContact.isNullOrBlank()) {
                showSubtitle(feedbackContact)
            }
        }
    }

    fun showSubtitle(data: String) {
        // The keyword is drawn in the given color, and tapping it opens customer service.
        binding.subtitleTv.setClickableKeyword(
            data, getColor(R.color.color_007AFF), "在线客服", true
        ) {
            AppNavigator.openCustomerService("在线客服")
        }
    }

    override fun initListener() {
        binding.contentEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // This runs after every edit, including deletions, so clearing the text lets the
                // view model re-check whether send should stay on.
                viewModel.onContentChanged(this@FeedbackActivity, binding)
            }
        })
        binding.titleBar.setRightMoreClick {
            // A null editor text becomes an empty string before it is submitted with the adapter's
            // paths.
            val content = binding.contentEdit.text?.toString().orEmpty()
            viewModel.submitFeedback(this, content, adapter.getPaths())
        }
        adapter.picker().resultLiveData.observe(this) {
            // The compressed path of each picked item is added, and content is re-checked because
            // media alone can enable send.
            it.list.forEach { local -> adapter.addPath(local.compressPath) }
            viewModel.onContentChanged(this, binding)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without this forwarding, the picker never emits on resultLiveData, and picked media
        // would not appear.
        adapter.picker().handleResult(requestCode, resultCode, data)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // 轻触抬起时收起键盘
        ev?.let {
            // For example, down at 1000 ms and up at 1080 ms gives 80 < 100, so the keyboard
            // hides; a 150 ms press does not. The event is still dispatched normally afterwards.
            if (it.action == MotionEvent.ACTION_UP && it.eventTime - it.downTime < 100) {
                KeyboardUtil.hideKeyboard(binding.root)
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
