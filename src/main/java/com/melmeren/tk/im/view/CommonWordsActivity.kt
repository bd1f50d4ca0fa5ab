/*
 * Shows the user's saved phrases in a list loaded through EditTopicViewModel. Each successful load
 * rebuilds the adapter with the phrases followed by one placeholder item. Any tap, including one
 * on the placeholder, hands that item to the edit page.
 */
package com.melmeren.tk.im.view

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.PhraseAdapter
import app.binding2.ActivityCommonWordsBinding
import app.message.EditTopicViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.melmeren.tk.common.base.BaseActivity
import com.melmeren.tk.common.net.entity.TopicP2PFemaleBean
import router.RouteNavigator

/**
 * The user's common words (/add/commonWords): each word and an empty slot to add one; a tap opens
 * the edit page (/redact/topic) with the word, and the list is read again on return.
 */
@Route(path = "/add/commonWords")
class CommonWordsActivity : BaseActivity<ActivityCommonWordsBinding>() {

    private val viewModel: EditTopicViewModel by viewModels()

    override fun createBinding(): ActivityCommonWordsBinding = ActivityCommonWordsBinding.inflate(layoutInflater)

    override fun initView() {
        binding.titleBar.setTitle("常用语")
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
    }

    override fun initObserve() {
        viewModel.words.observeState(this) {
            onSuccess { response ->
                val words = response.list.orEmpty() + TopicP2PFemaleBean(state = -1)
                // A new adapter is built on every load rather than updating the old one.
                binding.recyclerView.adapter = PhraseAdapter(this@CommonWordsActivity, words) {
                    RouteNavigator.navigate("/redact/topic", it)
                }
            }
        }
    }

    /**
     * Loading here rather than in initView also covers the first display.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadWords()
    }
}
