/*
 * Shows FeedLove cards in a RecyclerView. Each row inflates ItemLoveBinding inside
 * LifeFeedAdapter's LoveViewHolder and is filled by the inherited bindLoveCard helper. Rows carry
 * no LifeMoment.
 */
package app.feed.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.melmeren.tk.common.net.entity.FeedLove
import com.melmeren.tk.common.net.entity.LifeMoment
import feed.binding.ItemLoveBinding

class LoveAdapter(items: MutableList<FeedLove>) :
    LifeMomentAdapter<LifeFeedAdapter.LoveViewHolder, FeedLove>(items) {

    /**
     * Returns null for every position, since each row here is a FeedLove rather than a LifeMoment.
     */
    override fun getMoment(position: Int): LifeMoment? {
        return null
    }
    override fun onBindViewHolder(holder: LifeFeedAdapter.LoveViewHolder, position: Int) {
        val feedLove = list[position]

        bindLoveCard(feedLove, holder)

        // Hides the "more love" section on every row in this list, whatever bindLoveCard set.
        holder.binding.layoutMoreLove.isVisible = false
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LifeFeedAdapter.LoveViewHolder {
        val binding = ItemLoveBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return LifeFeedAdapter.LoveViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

}
