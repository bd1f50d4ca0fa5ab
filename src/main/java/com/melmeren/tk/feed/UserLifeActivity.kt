/*
 * Shows a user's feed page and picks the header by whether the INFO_KEY extra is absent or equals
 * the session user id, then hosts one feed fragment under a fixed tag. initView runs
 * applySelfOrOtherHeader, which sets up the title bar first and then attaches the fragment,
 * reusing one the fragment manager already holds.
 */
package com.melmeren.tk.feed

import android.view.View
import androidx.fragment.app.Fragment
import feed.binding.ActivityUserLifeBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.melmeren.tk.common.base.BaseActivity
import router.LifeRouter
import app.user.AppSession

@Route(path = "/life/user")
class UserLifeActivity : BaseActivity<ActivityUserLifeBinding>() {
  /**
   * The lazy delegate reads the intent only on first use; a missing extra gives null.
   */
  private val infoKey: String? by lazy { intent.getStringExtra("INFO_KEY") }

  override fun createBinding(): ActivityUserLifeBinding = ActivityUserLifeBinding.inflate(layoutInflater)

  /**
   * A null key counts as the viewer's own page, so opening without an extra shows the self header.
   */
  private fun isSelfProfile(): Boolean = infoKey == null || infoKey == AppSession.instance.userId

  override fun initView() = applySelfOrOtherHeader()

  private var userFragment: Fragment? = null

  private fun applySelfOrOtherHeader() {
    val selfProfile = isSelfProfile()
    if (selfProfile) {
      binding.titleBar.tvRightMoreBar?.visibility = View.VISIBLE
      binding.titleBar.setRightMoreEnable(true)
      binding.titleBar.setTitle("我的动态")
      // The more menu is wired only on the self branch; the other branch hides the button and sets
      // no click.
      binding.titleBar.setRightMoreClick {
        LifeRouter.showMoreMenu(supportFragmentManager)
      }
    } else {
      binding.titleBar.tvRightMoreBar?.visibility = View.GONE
      binding.titleBar.setTitle("动态")
    }

    // 动态 Fragment
    userFragment = supportFragmentManager.findFragmentByTag("UserLifeFragment")
    // If the manager already holds a fragment under this tag, for example one restored with the
    // activity, adding again would stack a second copy.
    if (userFragment != null) return
    userFragment = LifeRouter.createUserLifeFragment(infoKey, false)
    userFragment?.let {
      supportFragmentManager.beginTransaction()
          .add(R.id.layout_feed, it, "UserLifeFragment")
          .commit()
    }
  }

  override fun initData() = Unit
  override fun initListener() = Unit
}
