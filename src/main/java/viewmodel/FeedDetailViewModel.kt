/*
 * Fetches a hot-list or love-card detail by id through FeedRepo. Each kind has its own state, so a
 * page observes only the kind it shows.
 */
package viewmodel

import app.feed.repo.FeedRepo
import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.net.entity.FeedHot
import com.melmeren.tk.common.net.entity.FeedLove
import unnamed.MutableLiveData2

/**
 * 热榜 / 恋爱卡详情页（BaseDetailActivity 的子页面）的 ViewModel：/feed/hotDetail、/feed/loveDetail
 */
class FeedDetailViewModel : BaseViewModel() {

    private val repository by lazy { FeedRepo() }

    val hotState = MutableLiveData2<FeedHot>()
    val loveState = MutableLiveData2<FeedLove>()

    fun loadHot(id: Int) {
        launch({ repository.getHotDetail(id) }, hotState)
    }

    fun loadLove(id: Int) {
        launch({ repository.getLoveDetail(id) }, loveState)
    }
}
