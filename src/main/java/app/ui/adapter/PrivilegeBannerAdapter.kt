/*
 * Feeds a list of privileges to a banner view. Each holder inflates one item layout, and each bind
 * fills its icon, title and text from the item.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.BuyVipBannerItemBinding
import com.melmeren.tk.common.extension.loadImage
import com.melmeren.tk.common.net.entity.PrivilegeBean
import com.youth.banner.adapter.BannerAdapter

/**
 * 会员特权轮播（BuyVipDialog）：每页一个特权
 */
class PrivilegeBannerAdapter(data: List<PrivilegeBean>) :
    BannerAdapter<PrivilegeBean, PrivilegeBannerAdapter.ViewHolder>(data) {

    class ViewHolder(val binding: BuyVipBannerItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * attachToParent is false because the recycler adds the holder's view itself; attaching
         * here would give the view a parent twice.
         */
        val binding = BuyVipBannerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindView(holder: ViewHolder, data: PrivilegeBean, position: Int, size: Int) {
        // Every field is set on each bind, so a recycled holder never keeps a previous item's
        // content.
        holder.binding.ivIcon.loadImage(data.icon)
        holder.binding.tvTitle.text = data.title
        holder.binding.tvContent.text = data.content
    }
}
