/*
 * Composes and publishes a feed moment. An optional topic comes from the launching intent or from
 * SelectTagDialog, and it can be cleared. Picked media go into a grid adapter. publish uploads any
 * media first; post then sends the text, media urls and topic id, broadcasts postFeedSuccess and
 * closes. onActivityResult must forward to the adapter's picker, whose resultLiveData then adds
 * the chosen paths.
 */
package com.melmeren.tk.feed

import adapter.FeedbackMediaAdapter
import android.content.Intent
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.event.EventNames
import app.feed.repo.FeedRepo
import app.ui.helper.launch
import app.ui.helper.nonDoubleClick
import app.user.CosUploader
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.luck.picture.lib.config.PictureMimeType
import com.melmeren.tk.common.base.BaseActivity
import com.melmeren.tk.common.net.entity.FeedTopic
import com.melmeren.tk.common.util.AppToast
import com.melmeren.tk.feed.dialog.SelectTagDialog
import feed.binding.LifePostBinding
import router.RouteNavigator

/**
 * 发布动态（/life/post，生活页的发布按钮、话题页带 INFO_KEY 为 FeedTopic）：文字与字数、图片/视频（MediaPicker，
 * 上传到 COS）、话题标签（选自 /feed/topics，可清除）；标题栏右侧发布（/feed/post），成功后发 post_feed_success 并关闭
 */
@Route(path = "/life/post")
class LifePostActivity : BaseActivity<LifePostBinding>() {

    /**
     * Null means no topic: showTopic hides the tag group, and post sends a null topic id.
     */
    private var topic: FeedTopic? = null
    private val adapter by lazy { FeedbackMediaAdapter(this, 9) }

    override fun createBinding(): LifePostBinding = LifePostBinding.inflate(layoutInflater)

    override fun initView() {
        topic = intent.getParcelableExtra(RouteNavigator.INFO_KEY)
        showTopic()
        binding.titleBar.tvRightMoreBar?.text = "发布"
        binding.tvNumber.text = "0"
        binding.rvPhoto.layoutManager = GridLayoutManager(this, 3)
        binding.rvPhoto.adapter = adapter
    }

    override fun initListener() {
        binding.etContent.doAfterTextChanged { binding.tvNumber.text = "${it?.length ?: 0}" }
        binding.btnAddTag.nonDoubleClick { chooseTopic() }
        binding.ivCloseTag.nonDoubleClick {
            topic = null
            showTopic()
        }
        // Each picked item adds its compressed path, or its original path when no compressed one
        // exists.
        adapter.picker().resultLiveData.observe(this) { bean ->
            bean.list.forEach { adapter.addPath(it.compressPath ?: it.path) }
        }
        binding.titleBar.setRightMoreClick { publish() }
    }

    private fun showTopic() {
        binding.groupTag.isVisible = topic != null
        binding.tvTagName.text = topic?.title
    }

    private fun chooseTopic() {
        // Topics are fetched fresh each time the tag button is pressed; on failure the server
        // message is shown and no dialog opens.
        lifecycleScope.launch({ FeedRepo().getFeedTopics(1) }, {
            if (it.isSuccess) {
                val dialog = SelectTagDialog(this, it.data.orEmpty()) { chosen ->
                    topic = chosen
                    showTopic()
                }
                XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(dialog).show()
            } else {
                AppToast.show(it.msg)
            }
        })
    }

    /** Media go to COS first (one video or several images), then the moment is posted with their paths. */
    private fun publish() {
        val content = binding.etContent.text?.toString().orEmpty()
        val paths = adapter.getPaths()
        // A text-only moment skips the upload and posts straight away with no images and no video.
        if (paths.isEmpty()) return post(content, null, null)
        val urls = mutableListOf<String>()
        CosUploader.uploadFiles(this, "feed", paths, true) { url ->
            urls.add(url)
            // Posting waits until one url per path has arrived, and if any url is empty, post is
            // never called. For example, three images give three callbacks, and only the third one
            // can post.
            if (urls.size == paths.size && urls.none { it.isEmpty() }) {
                // The first path decides the kind: a video path posts urls[0] as the video,
                // otherwise all urls go as images.
                if (PictureMimeType.isUrlHasVideo(paths[0])) post(content, null, urls[0]) else post(content, urls, null)
            }
        }
    }

    private fun post(content: String, imgs: MutableList<String>?, video: String?) {
        lifecycleScope.launch({ FeedRepo().feedPost(content, imgs, video, topic?.id) }, {
            if (it.isSuccess) {
                LiveEventBus.get<Any>(EventNames.postFeedSuccess).post(true)
                finish()
            } else {
                AppToast.show(it.msg)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picker needs this forwarding; without it resultLiveData never delivers the chosen
        // media.
        adapter.picker().handleResult(requestCode, resultCode, data)
    }
}
