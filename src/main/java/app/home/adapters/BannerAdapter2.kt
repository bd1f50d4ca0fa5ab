/*
 * Shows at most one row holding a carousel of the given banners, with a close button that hides
 * the carousel for the rest of the current day. On each bind the carousel gets the banner list and
 * a circle indicator, and visibility is then decided from a stored close timestamp. Tapping close
 * hides both views and stores the current time under the key that updateBannerVisibility reads, so
 * both places must keep using the same key string.
 */
package app.home.adapters

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import banner.BannerAdapter
import app.home.binding.RecentContactBannerBinding
import app.ui.helper.nonDoubleClick
import app.util.MmkvStore
import com.melmeren.tk.common.net.entity.BannerBean
import com.youth.banner.indicator.CircleIndicator

class BannerAdapter2(val banners: List<BannerBean>?) : 
    RecyclerView.Adapter<BannerAdapter2.BannerViewHolder>() {

    /**
     * A null or empty list gives no row; otherwise there is exactly one row whatever the list
     * size, because the whole list goes into a single carousel.
     */
    override fun getItemCount(): Int {
        return if (banners.isNullOrEmpty()) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val binding = RecentContactBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BannerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        // 设置banner
        holder.binding.banner.apply {
            // The carousel gets a new inner adapter and indicator on every bind.
            addBannerLifecycleObserver(findViewTreeLifecycleOwner())
                .setAdapter(BannerAdapter(banners))
                .setIndicator(CircleIndicator(context))
        }

        // 根据关闭时间判断是否显示
        updateBannerVisibility(holder)

        // 点击关闭按钮事件
        holder.binding.ivCloseBanner.nonDoubleClick {
            holder.binding.apply {
                ivCloseBanner.isVisible = false
                banner.isVisible = false
            }

            // 记录关闭时间
            MmkvStore.putLong2("RECENT_CONTACT_BANNER_CLOSE_TIME", System.currentTimeMillis())
        }
    }

    fun updateBannerVisibility(holder: BannerViewHolder) {
        // Both views are hidden here because this public method can be called with no banners.
        if (banners.isNullOrEmpty()) {
            holder.binding.apply {
                banner.isVisible = false
                ivCloseBanner.isVisible = false
            }
            return
        }

        val closeTime = MmkvStore.getLong2("RECENT_CONTACT_BANNER_CLOSE_TIME", 0L)
        // The default 0L is not today, so a banner that was never closed is shown; a close at any
        // time today hides it until the device's local date changes.
        val isVisible = !DateUtils.isToday(closeTime)

        holder.binding.apply {
            banner.isVisible = isVisible
            // 关闭按钮跟随banner的显示状态
            ivCloseBanner.isVisible = isVisible
        }
    }

    inner class BannerViewHolder(val binding: RecentContactBannerBinding) : RecyclerView.ViewHolder(binding.root)
}
