package viewmodel

import com.melmeren.tk.common.base.BaseViewModel

/**
 * 热榜 / 恋爱卡详情页（BaseDetailActivity 的子页面）的 ViewModel
 */
class FeedDetailViewModel : BaseViewModel()
