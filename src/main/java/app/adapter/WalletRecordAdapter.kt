/*
 * Binds wallet history entries to rows in a RecyclerView. Each row shows a signed diamond change
 * when there is one, otherwise a signed coin amount, and its arrow opens the record's detail web
 * page by id.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.WebUrls
import app.mine.binding.ItemWalletRecordBinding
import app.user.AppNavigator
import com.melmeren.tk.common.net.entity.AssetLog

/**
 * 钱包明细列表：每行显示变动名称、时间和钻石或金币的变动，点箭头打开这条记录的详情页
 */
class WalletRecordAdapter(private val records: List<AssetLog>) : RecyclerView.Adapter<WalletRecordAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemWalletRecordBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = records.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemWalletRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val record = records[position]
        holder.binding.tvRecordTypeName.text = record.title
        holder.binding.tvRecordTime.text = record.time
        // A nonzero diamond field decides the label: diamond -5 shows "-5钻石"; diamond 0 with
        // amount 20 shows "+20金币".
        holder.binding.tvCash.text = if (record.diamond != 0L) "${signed(record.diamond)}钻石" else "${signed(record.amount)}金币"
        // Each bind replaces the arrow's listener, so a recycled row always opens the record it
        // currently shows.
        holder.binding.ivArrow.setOnClickListener {
            AppNavigator.openWebPage(WebUrls.getRecordDetailUrl(record.id))
        }
    }

    /**
     * Only positive values get a plus sign; zero prints "0", and negatives keep their own minus.
     */
    private fun signed(value: Long): String = if (value > 0) "+$value" else value.toString()
}
