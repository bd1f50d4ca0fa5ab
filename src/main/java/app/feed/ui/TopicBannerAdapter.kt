/*
 * Serves pages to a banner, where each page holds one list of FeedTopic shown as a two-column
 * grid. Every time a page is bound, it gets a new GridLayoutManager and TopicAdapter. TopicAdapter
 * fills in each topic's title, use count and rounded background. A tap on a topic routes to the
 * topic page with that FeedTopic.
 */
package app.feed.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import router.RouteNavigator
import app.ui.helper.numberToPx
import com.melmeren.tk.common.extension.loadRoundImage
import com.melmeren.tk.common.extension.setTextOrGone
import com.melmeren.tk.common.net.entity.FeedTopic
import com.youth.banner.adapter.BannerAdapter
import feed.binding.FeedTopicBannerBinding
import feed.binding.ItemTopicBinding

class TopicBannerAdapter(data: List<List<FeedTopic>>) :
    BannerAdapter<List<FeedTopic>, TopicBannerAdapter.BannerViewHolder>(data) {

    class BannerViewHolder(val binding: FeedTopicBannerBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindView(
        holder: BannerViewHolder?,
        data: List<FeedTopic>?,
        position: Int,
        size: Int
    ) {
        /**
         * The holder is nullable in the BannerAdapter signature; a null holder skips the bind, and
         * null data gives an empty grid.
         */
        holder?.let {
            val recyclerView = holder.binding.recyclerView

            // Two spans: a page of four topics, as TopicBannerHostAdapter builds them, lays out as
            // two rows of two.
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 2)

            recyclerView.adapter = TopicAdapter(data ?: emptyList())
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val binding = FeedTopicBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BannerViewHolder(binding)
    }

    class TopicAdapter(val topics: List<FeedTopic>) : RecyclerView.Adapter<TopicAdapter.TopicViewHolder>() {

        override fun getItemCount(): Int {
            return topics.size
        }

        override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
            holder.binding.tvTopicName.setTextOrGone(topics[position].title)
            holder.binding.tvUseCount.text = topics[position].useCount
            // Corner radius is 8 converted by numberToPx, with the white rounded shape shown while
            // the image loads.
            holder.binding.ivTopicBg.loadRoundImage(topics[position].pic,8.numberToPx()){
                placeholder(com.melmeren.tk.feed.R.drawable.shape_white_8)
            }

            holder.binding.root.setOnClickListener {
                // Uses the position captured at bind time to pick which topic is sent to the topic
                // route.
                RouteNavigator.navigate("/life/topic", topics[position])
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
            val binding = ItemTopicBinding.inflate(LayoutInflater.from(parent.context),parent, false)
            return TopicViewHolder(binding)
        }

        inner class TopicViewHolder(val binding:ItemTopicBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
