/*
 * Base screen for detail pages: it inflates LifeBaseDetailBinding, shares a FeedDetailViewModel,
 * reads an int key from the launching intent, and fills the banner with pictures when a subclass
 * calls showPictures.
 */
package com.melmeren.tk.feed

import androidx.activity.viewModels
import com.melmeren.tk.common.extension.loadImage
import com.melmeren.tk.common.net.entity.Pic
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.melmeren.tk.common.base.BaseActivity
import feed.binding.LifeBaseDetailBinding
import viewmodel.FeedDetailViewModel

abstract class BaseDetailActivity : BaseActivity<LifeBaseDetailBinding>() {
    override fun createBinding(): LifeBaseDetailBinding {
        return LifeBaseDetailBinding.inflate(layoutInflater)
    }

    override fun initView(){}

    /**
     * Created on first access and scoped to this activity.
     */
    val viewModel by viewModels<FeedDetailViewModel>()

    /**
     * Read on first use; 0 when the intent has no INFO_KEY extra.
     */
    protected val infoKey by lazy {
        intent.getIntExtra("INFO_KEY", 0)
    }

    /** The banner over the pictures of the hot topic or the love story. */
    protected fun showPictures(pics: List<Pic>) {
        binding.banner.setAdapter(object : BannerImageAdapter<Pic>(pics) {
            // Each banner page loads only the small picture of its Pic.
            override fun onBindView(holder: BannerImageHolder, data: Pic, position: Int, size: Int) {
                holder.imageView.loadImage(data.smallPic)
            }
        })
    }

}
