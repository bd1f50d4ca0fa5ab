/*
 * Holds the state of the home recommendation screen. Each fetch method sends one repository call
 * through launch and stores the result in its own MutableLiveData2. The bind methods read
 * homeInfo.value as it is when they are called, so they reflect server data only after getHomeInfo
 * has delivered it. They set up the diamond banner and the profile edit tips bar on a
 * FragmentHomeCommendBinding. Closing the tips bar stores the current time in MmkvStore under
 * tipsKey, and bindEditTips checks that time to keep the bar hidden for the rest of that day.
 */
package home.commend.vm

import android.view.View
import app.bootstrap.WebUrls
import app.home.binding.FragmentHomeCommendBinding
import app.home.commend.HomeCommendRepo
import router.RouteNavigator
import app.ui.helper.numberToPx
import app.ui.helper.nonDoubleClick
import app.user.AppNavigator
import app.user.AppSession
import android.text.format.DateUtils
import app.util.MmkvStore
import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.extension.setRoundedOutline
import com.melmeren.tk.common.net.entity.CityInfoBean
import com.melmeren.tk.common.net.entity.HomeInfoBean
import com.melmeren.tk.common.net.entity.MatchSwitchBean
import com.melmeren.tk.common.net.entity.UserBean
import com.melmeren.tk.home.R
import unnamed.MutableLiveData2

class HomeCommendViewModel : BaseViewModel() {

    val repository = HomeCommendRepo()

    /**
     * Key for the time the edit tips bar was last closed.
     */
    val tipsKey = "HOME_COMMEND_EDIT_TIPS_KEY"

    val homeInfo = MutableLiveData2<HomeInfoBean>()

    val cityInfo = MutableLiveData2<CityInfoBean>()

    val matchSwitch = MutableLiveData2<MatchSwitchBean>()

    val user = MutableLiveData2<UserBean>(true)

    fun getCityInfo() {
        launch({
            repository.getCityInfo()
        }, {
            cityInfo.value = it
        })
    }

    fun getHomeInfo() {
        launch({
            repository.getHomeInfo()
        }, {
            homeInfo.value = it
        })
    }

    fun matchMale(gender: Int, status: Boolean) {
        launch({
            repository.matchMale(gender, status)
        }, {
            matchSwitch.value = it
        })
    }

    fun searchUser(userID: String) {
        launch({
            repository.searchUser(userID)
        }, {
            user.value = it
        })
    }

    fun bindDiamondBanner(binding: FragmentHomeCommendBinding) {
        // Missing data counts as false, so the banner is hidden until homeInfo says to show it,
        // and it is always hidden for non-male users.
        if (homeInfo.value?.data?.isShowDiamond != true || !AppSession.instance.isMale) {
            binding.bagLayout.visibility = View.GONE
        } else {
            binding.bagIv.setImageResource(
                if (AppSession.instance.isMale) R.mipmap.ic_diamond_bag else R.mipmap.ic_red_bag
            )
            binding.bagLayout.visibility = View.VISIBLE
            binding.amountTv.text = homeInfo.value?.data?.taskDiamond
            // The progress bar falls back to 0 when no ratio is given.
            binding.progressBar.progress = homeInfo.value?.data?.taskDiamondRadio ?: 0
            binding.progressBar.setRoundedOutline(9.numberToPx())
            binding.bagLayout.nonDoubleClick {
                AppNavigator.openWebPage(WebUrls.getTaskUrl())
            }
        }
    }

    fun bindEditTips(binding: FragmentHomeCommendBinding) {
        // Hidden for the rest of the day once closed
        if (homeInfo.value?.data?.isShowEdit != true || DateUtils.isToday(
                MmkvStore.getLong2(tipsKey, 0L)
            )
        ) {
            binding.editLayout.visibility = View.GONE
        } else {
            binding.editLayout.visibility = View.VISIBLE
            binding.editTitleTv.text = homeInfo.value?.data?.userInfoRewardTitle
            binding.editSubtitleTv.text = homeInfo.value?.data?.userInfoRewardText
            // Keep the pager content clear of the tips bar
            binding.editLayout.post {
                with(binding.viewPager) {
                    setPadding(paddingLeft, paddingTop, paddingRight, binding.editLayout.height)
                }
            }
            binding.closeIv.nonDoubleClick {
                MmkvStore.putLong2(tipsKey, System.currentTimeMillis())
                binding.editLayout.visibility = View.GONE
                with(binding.viewPager) {
                    // Removes the bottom space that was reserved for the bar, now that it is gone.
                    setPadding(paddingLeft, paddingTop, paddingRight, 0)
                }
            }
            // Tapping anywhere else on the bar opens the profile edit route.
            binding.editLayout.setOnClickListener {
                RouteNavigator.navigate("/user/edit")
            }
        }
    }
}
