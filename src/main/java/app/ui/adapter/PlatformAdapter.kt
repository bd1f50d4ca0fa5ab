/*
 * Lists payment methods, using the choice flag on each PlatFormBean to mark the chosen one. Each
 * row's type picks its icon and label. The coin and diamond rows are enabled only when the amount
 * or diamond balance passed to the constructor covers the price, as judged by checkAmount and
 * checkDiamond. Tapping a row clears every choice flag, sets the tapped one, rebinds all rows and
 * reports the bean to onItemClick; binding a row that is already chosen also reports it.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemChargeTypeBinding
import com.melmeren.tk.common.R
import com.melmeren.tk.common.net.entity.PlatFormBean
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * diamond and amount are balances given as numeric strings; a null or empty one makes the matching
 * exchange row unpayable.
 */
class PlatformAdapter(
    private val context: Context,
    val diamond: String? = "",
    val amount: String? = "",
    val data: List<PlatFormBean>?,
    val onItemClick: (PlatFormBean) -> Unit,
) : RecyclerView.Adapter<PlatformAdapter.PlatformViewHolder>() {

    override fun getItemCount(): Int = data?.size ?: 0

    /**
     * 移除小数点后边的0
     */
    fun Float.formatDiamond(): String {
        // Rounds half up to at most two decimals and drops trailing zeros: 15.0 gives "15" and
        // 9.90 gives "9.9".
        val df = DecimalFormat("0.##")
        df.roundingMode = RoundingMode.HALF_UP
        return df.format(this)
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    override fun onBindViewHolder(holder: PlatformViewHolder, position: Int) {
        data?.get(position)?.let { j ->
            with(holder.binding) {
                // A type that matches none of the four branches leaves the icon, text and enabled
                // state as the recycled holder last had them.
                when (j.type) {
                    "alipay" -> {
                        ivIcon.setImageResource(R.mipmap.ic_alipay_24)
                        tvContent.text = context.getString(R.string.alipay_pay)
                        holder.itemView.isEnabled = true
                    }

                    "wxpay" -> {
                        ivIcon.setImageResource(R.mipmap.ic_wechat_24)
                        tvContent.text = context.getString(R.string.wechat_pay)
                        holder.itemView.isEnabled = true
                    }

                    "amountExchange" -> {
                        ivIcon.setImageResource(R.mipmap.ic_wallet_gold_24)
                        tvContent.text = "${j.discountPrice}金币支付"
                        // A disabled row still gets the click listener below, but a disabled view
                        // delivers no clicks, so the row cannot be chosen.
                        val canPay = j.checkAmount()
                        holder.itemView.isEnabled = canPay
                        if (!canPay) {
                            holder.binding.ctvCheck.setBackgroundResource(R.mipmap.ic_unable_select_big)
                        } else {
                            holder.binding.ctvCheck.setBackgroundResource(R.drawable.selector_small)
                        }
                    }

                    "diamondExchange" -> {
                        ivIcon.setImageResource(R.mipmap.ic_diamond_28)
                        // Diamonds are shown at ten per unit of discountPrice: "2.5" gives "25"
                        // through formatDiamond, and "3" gives "30" through Int multiplication.
                        if (j.discountPrice.contains(".")) {
                            val f: Float = j.discountPrice.toFloat()
                            tvContent.text = "${(f * 10).formatDiamond()}钻石支付"
                        } else {
                            val i: Int = j.discountPrice.toInt()
                            tvContent.text = "${i * 10}钻石支付"
                        }
                        val canPay = j.checkDiamond()
                        holder.itemView.isEnabled = canPay
                        if (!canPay) {
                            holder.binding.ctvCheck.setBackgroundResource(R.mipmap.ic_unable_select_big)
                        } else {
                            holder.binding.ctvCheck.setBackgroundResource(R.drawable.selector_small)
                        }
                    }
                }
                ctvCheck.isChecked = j.choice
                // This fires on every bind of a chosen row, including the rebind after a tap, so
                // onItemClick can receive the same bean more than once.
                if (j.choice) onItemClick.invoke(j)
                holder.itemView.setOnClickListener {
                    // Clearing every bean before setting j leaves one row chosen, and
                    // notifyDataSetChanged then rebinds all rows so their check marks follow the
                    // flags.
                    data.forEach {
                        if (it != null) it.choice = false
                    }
                    j.choice = true
                    ctvCheck.isChecked = j.choice
                    notifyDataSetChanged()
                    onItemClick.invoke(j)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlatformViewHolder {
        val inflater = LayoutInflater.from(context)
        val parent = ItemChargeTypeBinding.inflate(inflater, parent, false)
        return PlatformViewHolder(parent)
    }

    /**
     * Returns false when the diamond balance is null or empty, or smaller than ten times discountPrice. The
     * diamond balance is parsed with toInt, so it must be an integer string.
     */
    private fun PlatFormBean.checkDiamond(): Boolean {
        if (this@PlatformAdapter.diamond.isNullOrEmpty()) return false
        // Example: a discountPrice of "2.5" with a balance of "30" compares 25.0 with 30 and
        // passes, while "4" with "30" compares 40 with 30 and fails.
        if (this.discountPrice.contains(".")) {
            val f: Float = this.discountPrice.toFloat()
            val i = this@PlatformAdapter.diamond.toInt()
            if (f * 10 > i) return false
        } else {
            val i: Int = this.discountPrice.toInt()
            val j = this@PlatformAdapter.diamond.toInt()
            if (i * 10 > j) return false
        }
        return true
    }

    /**
     * Returns false when amount is null or empty. Otherwise it returns true only if discountPrice
     * does not exceed amount, comparing as Float when either string has a dot and as Int when
     * neither does. Example: an amount of "10.5" and a price of "10" give 10 > 10.5 as false, so
     * the row is payable.
     */
    private fun PlatFormBean.checkAmount(): Boolean {
        if (this@PlatformAdapter.amount.isNullOrEmpty()) return false
        if (this@PlatformAdapter.amount.contains(".")) {
            val i: Float = this@PlatformAdapter.amount.toFloat()
            val checkPrice = if (this.discountPrice.contains(".")) {
                val p: Float = this.discountPrice.toFloat()
                !(p > i)
            } else {
                val p: Int = this.discountPrice.toInt()
                !(p > i)
            }
            if (!checkPrice) return false
        } else {
            val i: Int = this@PlatformAdapter.amount.toInt()
            val checkPrice = if (this.discountPrice.contains(".")) {
                val p: Float = this.discountPrice.toFloat()
                !(p > i)
            } else {
                val p: Int = this.discountPrice.toInt()
                p <= i
            }
            if (!checkPrice) return false
        }
        return true
    }

    inner class PlatformViewHolder(val binding: ItemChargeTypeBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }
}
