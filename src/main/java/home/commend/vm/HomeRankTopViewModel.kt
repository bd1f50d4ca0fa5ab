/*
 * Loads leaderboard data for observers. Each method hands a repository call to the inherited
 * launch, along with a lambda that puts the returned value into one LiveData holder. The male and
 * female lists share rankList, so whichever result is delivered last replaces the other.
 */
package home.commend.vm

import app.home.commend.HomeCommendRepo
import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.net.entity.DegreeRankTopData
import com.melmeren.tk.common.net.entity.RankTopData
import com.melmeren.tk.common.net.entity.RankTopSwitchBean
import unnamed.MutableLiveData2

class HomeRankTopViewModel : BaseViewModel() {

    /**
     * Created on first access by any of the methods below.
     */
    val repository by lazy { HomeCommendRepo() }
    val rankList = MutableLiveData2<RankTopData>()
    val degreeRankList = MutableLiveData2<DegreeRankTopData>()
    val rankListSwitch = MutableLiveData2<RankTopSwitchBean>(emptyOnStart = true)

    fun getMaleRankList() {
        launch({
            repository.getMaleRankList()
        }, {
            rankList.setValue(it)
        })
    }

    fun getFemaleRankList() {
        launch({
            repository.getFemaleRankList()
        }, {
            rankList.setValue(it)
        })
    }

    /**
     * Degree ranks go to their own holder, so they never overwrite the male or female list.
     */
    fun getDegreeRankList() {
        launch({
            repository.getDegreeRankList()
        }, {
            degreeRankList.setValue(it)
        })
    }

    fun setRankListSwitch(param: RankTopSwitchBean) {
        launch({
            repository.setRankListSwitch(param)
        }, {
            rankListSwitch.setValue(it)
        })
    }
}
