/*
 * Fills the pager indicator slot with a no-op: every scroll, selection and position callback
 * returns at once and nothing is kept, so no mark is ever drawn.
 */
package indicator

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData

/**
 * An indicator that draws no mark: the tab titles show the selection themselves (colour and size).
 */
class TabPagerIndicator : IPagerIndicator {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPositionDataProvide(dataList: List<PositionData>) {}
}
