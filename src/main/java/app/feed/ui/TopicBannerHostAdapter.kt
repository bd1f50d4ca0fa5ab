/*
 * Feeds exactly one RecyclerView row that hosts a paged banner of topics. On bind, the topics are
 * split into pages of four and handed to TopicBannerAdapter.
 */
package app.feed.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.melmeren.tk.common.net.entity.FeedTopic
import feed.binding.FeedTopicBinding

class TopicBannerHostAdapter(private val lifecycleOwner: LifecycleOwner, topics: List<FeedTopic>) :
    RecyclerView.Adapter<TopicBannerHostAdapter.BannerHostViewHolder>() {

    val topics = topics

    inner class BannerHostViewHolder(val binding: FeedTopicBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: BannerHostViewHolder, position: Int) {
        /**
         * For example, 10 topics become pages of 4, 4 and 2.
         */
        val topics = this.topics.chunked(4)

        /**
         * The indicator shows only when there are at least two pages; four or fewer topics hide
         * it.
         */
        holder.binding.circleIndicator.isVisible = topics.size > 1

        holder.binding.banner
            .setIndicator(holder.binding.circleIndicator, false)
            .run {
                // Ties the banner to lifecycleOwner before its adapter is set.
                addBannerLifecycleObserver(lifecycleOwner)
            }
            .setAdapter(TopicBannerAdapter(topics))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BannerHostViewHolder {
        val binding = FeedTopicBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BannerHostViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // There is always exactly one row, even when topics is empty.
        return 1
    }
}
