/*
 * Chains reward dialogs one after another from a list handed over through setRewards. show sets
 * state to 0 and calls showNextReward, which reads the head entry, picks a dialog by its type and
 * removes the entry. Most dialogs call showNextReward again when closed, so the list drains one
 * entry per dialog. Entries whose checks fail are removed and skipped at once by recursion. The
 * shown flags and the stored checks keep a dialog from appearing twice.
 */
package app.user

import android.content.Context
import android.text.format.DateUtils
import app.util.MmkvStore
import com.melmeren.tk.common.dialog.CommendMaleDialog
import com.melmeren.tk.common.dialog.PerfectInfoDialog
import com.melmeren.tk.common.dialog.RechargeRewardDialog
import com.melmeren.tk.common.dialog.RegisterRewardDialog
import com.melmeren.tk.common.net.entity.RewardBean
import com.melmeren.tk.common.net.entity.RewardListResponse

/**
 * 奖励领取弹框串联逻辑
 */
object RewardManager {

    // 是否已展示引导弹框
    var registerGuideShown = false

    // 是否已展示完善信息弹框
    var perfectInfoShown = false

    // 奖励弹框是否已展示
    var rewardDialogShown = false


    // 奖励列表
    var rewardList: MutableList<RewardListResponse>? = null

    // 展示流程状态，-1|未进入，0|开始流程
    var state = -1

    // 首页当前选中的标签
    var currentTab = 0

    // 取对应类型的最后一条奖励的第一个奖励项
    fun findRewardBean(type: Int): RewardBean? {
        // findLast picks the latest entry of a type, so with types [1, 3, 1] a lookup for type 1
        // reads the third entry's data.
        val target = rewardList?.findLast { it.type == type }
        if (target == null || target.data.isNullOrEmpty()) {
            return null
        }
        return target.data?.get(0)
    }

    // 是否可展示完善信息弹框
    fun canShowPerfectInfo(): Boolean {
        if (state != 0) {
            return false
        }

        // 当日为关闭，则不展示
        if (DateUtils.isToday(MmkvStore.getLong2("FEMALE_PERFECT_INFO", 0))) {
            return false
        }

        // 非女用户不展示
        if (AppSession.instance.isMale) {
            return false
        }

        // 奖励列表为空 则不展示
        if (rewardList.isNullOrEmpty()) {
            return false
        }

        // 对应奖励列表为空，则不展示
        return findRewardBean(3) != null
    }

    // 是否可展示男用户引导弹框
    fun canShowRegisterReward(): Boolean {
        if (state != 0) {
            return false
        }

        // 引导弹框
        val guideShown = MmkvStore.getBoolean2("MALE_REGISTER_GUIDE_DIALOG", false)
        if (guideShown) {
            return false
        }

        // 是否为男用户
        if (!AppSession.instance.isMale) {
            return false
        }

        // 奖励列表为空 则不展示
        if (rewardList.isNullOrEmpty()) {
            return false
        }

        // 对应奖励列表为空，则不展示
        return findRewardBean(1) != null
    }


    fun setRewards(list: List<RewardListResponse>) {
        // A fresh mutable copy is kept because showNextReward removes entries as it goes.
        rewardList = list.toMutableList()
    }

    /**
     * 开始流程，依次展示奖励弹框
     */
    fun show(context: Context) {
        // This must be set first, since showNextReward and both canShow checks return early unless
        // state is 0.
        state = 0
        showNextReward(context)
    }

    /**
     * 打开下一个奖励弹框
     */
    fun showNextReward(context: Context, award: Long? = 0L) {
        // 不在流程中，则返回
        if (state != 0) {
            return
        }

        // 奖励列表为空，则返回
        if (rewardList.isNullOrEmpty()) {
            return
        }

        // 取第一个奖励：弹框按类型在列表里查找它，弹出之后才移除
        val first = rewardList?.first()
        val rewardType = first?.type
        // 男用户注册奖励
        when (rewardType) {
            1 -> {
                if (canShowRegisterReward() && !registerGuideShown) {
                    showRegisterReward(context)
                } else {
                    // For a skipped entry, drop it, move on, and return so the removal at the end
                    // does not run again.
                    rewardList?.remove(first)
                    showNextReward(context)
                    return
                }
            }

            2 -> {

            }

            3 -> {
                if (canShowPerfectInfo() && !perfectInfoShown) {
                    showPerfectInfo(context)
                } else {
                    rewardList?.remove(first)
                    showNextReward(context)
                    return
                }
            }

            4 -> {
                first?.data?.let {
                    // The dialog gets the whole data list, and its close callback continues the
                    // chain.
                    CommendMaleDialog.show(context, it) {
                        // 尝试弹下一个
                        showNextReward(context)
                    }
                }
            }

            5 -> {
                RechargeRewardDialog.show(context, first!!.award)
            }
        }
        // The entry is removed only after the dialog call, because showRegisterReward and
        // showPerfectInfo look up their reward through findRewardBean on this list.
        rewardList?.remove(first)
    }


    /**
     * 展示完善信息弹框
     */
    fun showPerfectInfo(context: Context) {
        if (!canShowPerfectInfo()) {
            return
        }
        // This is set before showing so that a later pass through showNextReward skips type 3.
        perfectInfoShown = true
        PerfectInfoDialog.show(context, findRewardBean(3)) {
            showNextReward(context)
        }
    }

    /**
     * 展示注册领取奖励弹框
     */
    fun showRegisterReward(context: Context) {
        if (!canShowRegisterReward()) {
            return
        }
        registerGuideShown = true
        // It stays true while the register dialog is open and is cleared in the close callback
        // before the chain moves on.
        rewardDialogShown = true

        RegisterRewardDialog.show(context, findRewardBean(1)) {
            rewardDialogShown = false
            showNextReward(context)
        }
    }
}
