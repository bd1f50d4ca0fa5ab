package com.melmeren.tk.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter

/**
 * 列表顶部的轮播图，用法同 Banner（addBannerLifecycleObserver / setAdapter / setIndicator）
 */
class CustomBanner<T, BA : BannerAdapter<T, out RecyclerView.ViewHolder>> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Banner<T, BA>(context, attrs)
