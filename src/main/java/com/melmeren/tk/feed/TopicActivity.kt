/*
 * Topic page. It shows the topic passed in the intent at once and replaces it with /feed/topicInfo
 * data when that call succeeds. It hosts one feed-list tab filtered by the topic id, and it opens
 * the post screen with the same topic preselected.
 */
package com.melmeren.tk.feed

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.feed.repo.FeedRepo
import app.ui.helper.launch
import app.ui.helper.nonDoubleClick
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.melmeren.tk.common.base.BaseActivity
import com.melmeren.tk.common.extension.bindFragmentActivity
import com.melmeren.tk.common.net.entity.FeedTopic
import com.melmeren.tk.common.net.entity.TitleTab
import feed.binding.FeedTagBinding
import router.RouteNavigator

/**
 * 话题页（/life/topic，INFO_KEY 为 FeedTopic）：话题名与参与人数（/feed/topicInfo），该话题下的动态流
 * （/life/fragment/list 带 feedTopicId），发布动态
 */
@Route(path = "/life/topic")
class TopicActivity : BaseActivity<FeedTagBinding>() {

    private val topic: FeedTopic? by lazy { intent.getParcelableExtra(RouteNavigator.INFO_KEY) }

    override fun createBinding(): FeedTagBinding = FeedTagBinding.inflate(layoutInflater)

    override fun initView() {
        binding.ivBack.nonDoubleClick { finish() }
        // Passing the topic makes LifePostActivity start with this tag already chosen.
        binding.btnPost.nonDoubleClick { RouteNavigator.navigate("/life/post", topic) }
        showTopic(topic)
        // 0 is sent when no topic was passed.
        val id = topic?.id ?: 0
        binding.tabLife.bindFragmentActivity(
            this,
            binding.vpType,
            fragments = listOf({
                // The list fragment is built through ARouter from its path, with a TitleTab of
                // type 1 and the topic id as arguments.
                ARouter.getInstance().build("/life/fragment/list")
                    .with(bundleOf("table" to TitleTab(topic?.title, 1), "feedTopicId" to id))
                    .navigation() as Fragment
            }),
            titleList = listOf("最新"),
        )
    }

    override fun initData() {
        // Without a topic there is no id to ask about, so the intent data, or blanks, stay on
        // screen.
        val id = topic?.id ?: return
        lifecycleScope.launch({ FeedRepo().getTopicInfo(id) }, { if (it.isSuccess) showTopic(it.data) })
    }

    private fun showTopic(topic: FeedTopic?) {
        binding.titleBar.tvTitleBar?.text = topic?.title
        binding.tvTagName.text = topic?.title
        binding.tvTagNumber.text = topic?.useCount
    }
}
