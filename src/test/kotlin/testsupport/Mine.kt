/*
 * After the tab tap, polls the fragment manager. The lateinit is set inside the poll's condition,
 * so it holds the MineFragment whose view was ready when the poll ended.
 */
package testsupport

import com.melmeren.tk.home.ui.home.view.MineFragment

/** Signs [phone] in, opens home and its mine tab (tab 4) and waits for the tab's view. */
fun openMine(phone: String): MineFragment {
    val home = openHome(phone)
    home.binding.bottomNav.performNavClick(4)
    lateinit var mine: MineFragment
    idleUntil { home.supportFragmentManager.fragments.filterIsInstance<MineFragment>().firstOrNull()?.also { mine = it }?.view != null }
    return mine
}
