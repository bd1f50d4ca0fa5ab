/*
 * Opens the moments module's screens. It builds a user's moment-list fragment through ARouter with
 * its arguments, and shows a two-item dialog whose choice routes either to posting or to
 * interaction messages.
 */
package router

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 生活（动态）模块的页面入口：某个用户的动态列表，以及「我的动态」的更多菜单
 */
object LifeRouter {

    /** The moments of [uid] (null: the viewer's own); [hasBottom] leaves room for a bottom bar. */
    fun createUserLifeFragment(uid: String?, hasBottom: Boolean): Fragment {
        // The cast throws when the route yields no Fragment.
        return ARouter.getInstance().build("/life/fragment/user")
            .withString("uid", uid)
            .withBoolean("hasBottom", hasBottom)
            .navigation() as Fragment
    }

    fun showMoreMenu(fragmentManager: FragmentManager) {
        // Each call adds a new dialog under the tag LifeMoreMenu.
        MoreMenuDialog().show(fragmentManager, "LifeMoreMenu")
    }

    /** 发布动态 / 互动消息（赞和评论） */
    class MoreMenuDialog : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            return AlertDialog.Builder(requireContext())
                .setItems(arrayOf("发布动态", "互动消息")) { _, which ->
                    RouteNavigator.navigate(if (which == 0) "/life/post" else "/life/praiseLog")
                }
                .create()
        }
    }
}
