package com.melmeren.tk.wallet.ui

import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.Spanned.SPAN_EXCLUSIVE_INCLUSIVE
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.RadioButton
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.melmeren.tk.common.base.BaseActivity
import com.melmeren.tk.common.extension.addHorizontalDivider
import com.melmeren.tk.common.extension.addVerticalDivider
import com.melmeren.tk.common.net.entity.Platform
import com.melmeren.tk.common.widget.BaseTitleBar
import com.melmeren.tk.mine.R
import app.ui.helper.numberToDimen
import app.ui.helper.numberToPx

abstract class BaseWalletActivity<T : ViewBinding> : BaseActivity<T>() {

    abstract val titleBar: BaseTitleBar
    abstract val recyclerView: RecyclerView
    abstract val scrollView: NestedScrollView
    /**
     * Subclasses override this to change the column count; it is read only once, when initView
     * builds the GridLayoutManager.
     */
    open fun spanCount(): Int = 2

    override fun initImmersionBar() {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true, 0f)
            navigationBarColor(R.color.color_F7F8FA)
            navigationBarDarkIcon(true)
            init()
        }
    }

    override fun initView() {
        recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(this@BaseWalletActivity, spanCount())
            addVerticalDivider(12)
            addHorizontalDivider(12)
        }
        // Only scrollY matters: at 0 or 1 the bar is transparent, and from 2 upward it turns
        // white.
        scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            titleBar.setBackgroundColor(
                ContextCompat.getColor(
                    this@BaseWalletActivity,
                    if (scrollY > 1) R.color.white else R.color.transparent
                )
            )
        })
    }

    /**
     * Returns null for any unrecognised type, so callers can skip platforms this screen has no
     * icon for.
     */
    fun createPlatformButton(platform: Platform): RadioButton? {
        val button = RadioButton(this)
        button.setBackgroundColor(getColor(R.color.transparent))
        // Removes the default radio circle; the checked state is shown instead by the
        // selector_small drawable set at the end.
        button.buttonDrawable = null
        button.setTextColor(getColor(R.color.color_222222))
        button.textSize = 14f
        button.setPadding(16.numberToPx(), button.paddingTop, 18.numberToPx(), button.paddingBottom)
        // The raw type string is kept in the tag so a checked button can be mapped back to its
        // platform.
        button.tag = platform.type
        // Each branch sets the id and label as side effects and yields the start icon resource;
        // the else branch exits before any drawables are applied.
        val iconRes = when (platform.type) {
            "wxpay" -> {
                button.id = R.id.itemWechatPay
                button.text = getSpanText(R.string.wechat, platform.name)
                R.mipmap.ic_wechat_24
            }
            "alipay" -> {
                button.id = R.id.itemAlipay
                button.text = getSpanText(R.string.alipay, platform.name)
                R.mipmap.ic_alipay_24
            }
            "goldCoinExchange" -> {
                button.id = R.id.itemGoldPay
                button.text = getSpanText(R.string.gold_coin, platform.name)
                R.mipmap.ic_wallet_gold_24
            }
            "bankpay" -> {
                button.id = R.id.itemGoldPay
                button.text = getSpanText(R.string.bank_card, platform.name)
                R.mipmap.ic_teller_bank
            }
            else -> return null
        }
        button.compoundDrawablePadding = 12.numberToPx()
        // Relative placement puts the platform icon at the start and the selector at the end, so
        // they swap sides in right-to-left layouts.
        button.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, R.drawable.selector_small, 0)
        return button
    }

    /**
     * Example: title "Card" (4 chars) with content "main" gives "Card\nmain" (9 chars). The
     * 15-size span covers 0..4 and the 10-size span covers 4..9, which includes the newline.
     */
    fun getSpanText(
        @StringRes titleResId: Int,
        content: String? = null
    ): SpannableString {
        val title = getString(titleResId)
        // Null or empty content yields the bare title with no size spans.
        if (content.isNullOrEmpty()) {
            return SpannableString(title)
        }
        val splitIndex = title.length
        val text = title + "\n" + content
        val show = SpannableString(text)
        val titleSpan = AbsoluteSizeSpan(15.numberToDimen())
        show.setSpan(titleSpan, 0, splitIndex, SPAN_EXCLUSIVE_EXCLUSIVE)
        val textSpan = AbsoluteSizeSpan(10.numberToDimen())
        // The end index is title length + content length + 1 for the newline, which is exactly the
        // text length. INCLUSIVE at the end means text appended later also takes the small size.
        show.setSpan(
            textSpan,
            splitIndex,
            splitIndex + content.length + 1,
            SPAN_EXCLUSIVE_INCLUSIVE
        )
        return show
    }
}
