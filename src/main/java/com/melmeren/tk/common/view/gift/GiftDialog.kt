/*
 * Builds a bottom popup where the user picks a gift from one of two tabs, sets a count and sends
 * it to userId. panelGifts holds one PanelGifts per tab: index 0 for gifts, 1 for the bag.
 * PanelAdapter gives each tab a grid backed by a GiftListAdapter cached in pageAdapters. The
 * shared selection (tab, child) decides the highlighted cell; changeSelection repaints the old and
 * new cells and calls selectGift, which sets selectedGift and giftCount. The send button picks its
 * path from sendMode, which tracks the visible tab, and a bag send refetches the bag and refreshes
 * its dots and pager.
 */
package com.melmeren.tk.common.view.gift

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.lxj.xpopup.core.BasePopupView
import com.melmeren.tk.common.R
import com.melmeren.tk.common.base.BaseBottomPopupView
import com.melmeren.tk.common.base.getNavigationBarColor
import com.melmeren.tk.common.dialog.BuyDiamondListDialog
import com.melmeren.tk.common.extension.bindPageChangeListener
import com.melmeren.tk.common.extension.loadImage
import com.melmeren.tk.common.extension.setNormalStyle
import com.melmeren.tk.common.net.entity.BuyDiamondDialogFrontPage
import com.melmeren.tk.common.net.entity.BuyDiamondDialogType
import com.melmeren.tk.common.net.entity.Gift
import com.melmeren.tk.common.net.entity.PanelGifts
import com.melmeren.tk.common.view.CircleNavigator
import app.binding.DialogGiftListBinding
import app.binding.GiftPageItemBinding
import app.binding.ItemGiftBinding
import giftpanel.GiftSelection
import giftpanel.PagerTab
import giftpanel.SelectListener
import app.ui.helper.dpToPx
import app.ui.helper.getContextColor
import app.ui.helper.numberToPx
import indicator.TabPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.XPopup
import app.user.GiftManager
import app.user.GiftRepo

/**
 * page and type are forwarded to every send call and to the diamond purchase dialog; panelGifts
 * must hold at least two entries because both tabs index it directly.
 */
class GiftDialog(
    context: Context,
    val panelGifts: MutableList<PanelGifts>,
    val userId: String,
    var page:String = BuyDiamondDialogFrontPage.P2P_CHAT_GO.frontPage,
    var type:String = BuyDiamondDialogType.GIFT.type
) : BaseBottomPopupView(context) {
    var selectedGift: Gift? = null
    /**
     * Count sent with the gift; selectGift resets it to 1 for non-combo gifts and on the first
     * selection, and the count popup sets it from comboOptions.
     */
    var giftCount: Int = 1
    /**
     * Set to the tab index by the page-change callback in onInit, so 0 sends through sendGift and
     * 1 through sendGiftPack.
     */
    var sendMode: Int = 0  // 0 礼物 1 背包

    private val repo by lazy { GiftRepo() }
    /**
     * Taken only from the first panel, so the count popup offers the same options on both tabs.
     */
    var comboOptions: List<Int> = emptyList()
    lateinit var binding: DialogGiftListBinding
    val tabs = arrayListOf<PagerTab>()
    /**
     * Keyed by tab index and filled lazily by PanelAdapter; changeSelection only repaints tabs
     * whose adapter is already here, and a missing key is skipped.
     */
    val pageAdapters: MutableMap<Int, GiftListAdapter> = linkedMapOf()

    companion object {
        // p is wrapped in a SelectListener and set as the popup callback;
        // isDestroyOnDismiss(false) keeps the view after dismiss instead of destroying it.
        fun show(
            context: Context,
            panelGifts: ArrayList<PanelGifts>,
            userId: String,
            p: ((openState: Boolean, localParam: Float) -> Unit)? = null,
            page:String = BuyDiamondDialogFrontPage.P2P_CHAT_GO.frontPage,
            type:String = BuyDiamondDialogType.GIFT.type,
        ): BasePopupView {
            return XPopup.Builder(context)
                .hasStatusBar(false)
                .hasShadowBg(true)
                .navigationBarColor(getNavigationBarColor())
                .isLightNavigationBar(true)
                .isDestroyOnDismiss(false)
                .setPopupCallback(SelectListener(p))
                .asCustom(
                    GiftDialog(context, panelGifts, userId, page,type)
                ).show()
        }
    }



    /**
     * binding has to be bound before selectGift and every listener below, since they all write to
     * its views.
     */
    override fun onInit() {
        // Throws if panelGifts is empty.
        comboOptions = panelGifts[0].numOptions.toList()
        binding = DialogGiftListBinding.bind(popupImplView)
        binding.giftPager.adapter = PanelAdapter()
        // The two arrows swap on giftMultipleTv while the count popup is open, down while shown
        // and up after dismiss.
        val up = ContextCompat.getDrawable(context, R.mipmap.ic_gift_count_select_up)
        val down = ContextCompat.getDrawable(context, R.mipmap.ic_gift_count_select_down)
        // useSelection = true makes this first pick reset giftCount to 1 even for a combo gift,
        // and an empty first tab leaves selectedGift null.
        selectGift(useSelection = true)
        binding.cashTv.setOnClickListener {
            //去购买弹框
            BuyDiamondListDialog.show(page = page,type = type)
        }
        binding.giftMultipleTv.setOnClickListener { anchorView ->
            if (selectedGift?.allowCombo == 1) {
                XPopup.Builder(context)
                    .atView(anchorView)
                    .dismissOnTouchOutside(true)
                    .popupAnimation(PopupAnimation.NoAnimation)
                    .hasShadowBg(true)
                    .setPopupCallback(object : SimpleCallback() {
                        override fun onShow(popupView: BasePopupView?) {
                            binding.giftMultipleTv.setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                null,
                                down,
                                null
                            )
                        }

                        override fun onDismiss(popupView: BasePopupView?) {
                            binding.giftMultipleTv.setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                null,
                                up,
                                null
                            )
                        }
                    })
                    .isDestroyOnDismiss(false)
                    .popupPosition(PopupPosition.Top)
                    .asCustom(GiftCountDialog(context, comboOptions) {
                        // The popup reports an index into comboOptions, not the count itself.
                        giftCount = comboOptions[it]
                        binding.giftMultipleTv.text = "×${giftCount}"
                    })
                    .show()
            }
        }

        binding.sendGiftTv.setOnClickListener {
            if (sendMode == 0) {
                selectedGift?.let {
                    GiftManager.instance.sendGift(context, userId, it, giftCount, page, type)
                }
            } else {
                selectedGift?.let { g ->
                    GiftManager.instance.sendGiftPack(context, userId, g, giftCount, page,type,) {
                        GiftManager.instance.fetchGiftPack {
                            // The lambda's receiver is the freshly fetched bag panel, which
                            // replaces index 1 in place so GiftListAdapter reads the new list.
                            panelGifts[1] = this
                            // Same eight-per-page rule as in onInit: 9 items give (9 - 1) / 8 + 1
                            // = 2 pages, and an empty bag gives -1 / 8 + 1 = 1 page, because
                            // integer division truncates toward zero.
                            tabs[1].pageCount = (panelGifts[1].gifts.size - 1) / 8 + 1
                            // Re-selects the same child so selectedGift points into the new list,
                            // or becomes null if that index no longer exists.
                            if (selection.parentIndex == 1) selectGift(1, selection.childIndex)
                            // The dots belong to whichever tab is showing, so they are only
                            // resized while the bag tab is visible.
                            if (sendMode == 1) (binding.giftPageIndicator.navigator as? CircleNavigator)?.let { nav ->
                                nav.circleCount = tabs[1].pageCount
                                nav.notifyDataSetChanged()
                            }
                            binding.giftPager.adapter?.notifyDataSetChanged()
                        }
                    }
                }
            }
        }


        // Tab order must match panelGifts order, since tabs[i] and panelGifts[i] are paired by
        // index.
        tabs.add(PagerTab("礼物"))
        tabs.add(PagerTab("背包"))
        // 每页 8 个礼物
        tabs.indices.forEach {
            tabs[it].pageCount = (panelGifts[it].gifts.size - 1) / 8 + 1
        }


        //设置圆点导航器
        val circleNavigator = CircleNavigator(context)
        circleNavigator.isFollowTouch = false
        // Replaced by the current tab's pageCount as soon as the page-change callback runs.
        circleNavigator.circleCount = 2
        circleNavigator.setSelectColor(circleNavigator.context.getContextColor(R.color.color_222222))
        circleNavigator.setUnSelectColor(
            circleNavigator.context.getContextColor(R.color.color_E8E8E9)
        )
        circleNavigator.circleSpacing = circleNavigator.context.dpToPx(8f)
        binding.giftPageIndicator.navigator = circleNavigator

        // Restores the dots to the page last recorded for this tab, then lets updateCount move the
        // selection there.
        binding.tabIndicator.bindPageChangeListener(binding.giftPager) {
            sendMode = it

            val currentTab = tabs[it]
            circleNavigator.circleCount = currentTab.pageCount
            circleNavigator.onPageSelected(currentTab.currentPage)
            circleNavigator.notifyDataSetChanged()
            updateCount(it, currentTab.currentPage)
        }


        // A sticky observer also receives the latest value already posted, so balances appear as
        // soon as the dialog opens.
        GiftManager.instance.cashChangeEvent.observeSticky(this) {
            binding.cashTv.text = it.diamond
            binding.amountTv.text = it.amount
        }
        //礼物（背包）界面切换
        setTabLayout()
    }

    /**
     * Records the page for this tab and selects the first gift on it: page 2 gives child 2 × 8 =
     * 16.
     */
    private fun updateCount(tabIndex: Int, currentPage: Int) {
        binding.giftPageIndicator.onPageSelected(currentPage)
        tabs[tabIndex].currentPage = currentPage
        val c = currentPage * 8
        // Skips the repaint when that gift is already selected; otherwise the change is posted to
        // the next animation frame.
        if (tabIndex != selection.parentIndex || c != selection.childIndex) {
            postOnAnimation {
                changeSelection(tabIndex, c)
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_gift_list
    }

    private var selection: GiftSelection = GiftSelection(0, 0)
    /**
     * Updates only selectedGift and giftCount; the highlight and the selection field are left to
     * changeSelection.
     */
    fun selectGift(parentIndex: Int = 0, childIndex: Int = 0, useSelection: Boolean = false) {
        // An out-of-range index, such as child 0 on an empty bag tab, is swallowed here.
        // selectedGift is then cleared.
        runCatching {
            panelGifts[parentIndex].gifts[childIndex].let { gift ->
                selectedGift = gift
                // A combo gift chosen after the first pick keeps the current count, so ×10 carries
                // over from one combo gift to the next.
                if (gift.allowCombo == 1 && useSelection.not()) {
                } else {
                    // 不能 combo 或首次选中时重置为 1
                    giftCount = 1
                    binding.giftMultipleTv?.text = "×${giftCount}"
                }
            }
        }.onFailure { selectedGift = null }
    }

    /**
     * The old cell must be notified before selection is overwritten, or its coordinates would be
     * lost and it would stay highlighted.
     */
    fun changeSelection(parentIndex: Int, childIndex: Int) {
        pageAdapters.get(selection.parentIndex)?.notifyItemChanged(selection.childIndex, false)
        // The Boolean payload reaches the three-argument onBindViewHolder, which toggles only
        // isSelected instead of reloading images.
        pageAdapters.get(parentIndex)?.notifyItemChanged(childIndex, true)
        selectGift(parentIndex, childIndex)
        selection.parentIndex = parentIndex
        selection.childIndex = childIndex
    }











    /**
     * Builds the tab strip: titles come from tabs, and selected titles use the darker color at 17
     * sp while deselected ones use the normal color at 14 sp.
     */
    fun setTabLayout() {
        val selectedTextStyle = ContextCompat.getColor(context, R.color.color_222222)
        val normalTextStyle = ContextCompat.getColor(context, R.color.color_4E4E50)

        val commonNavigator = CommonNavigator(context)

        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = tabs.size

            override fun getIndicator(context: Context): IPagerIndicator {
                return TabPagerIndicator()
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return object : SimplePagerTitleView(context) {
                    override fun onSelected(index: Int, total: Int) {
                        super.onSelected(index, total)
                        // The title text is set again on every selection, alongside the size
                        // change.
                        text = tabs[index].title
                        textSize = 17f
                    }

                    override fun onDeselected(index: Int, total: Int) {
                        super.onDeselected(index, total)
                        setNormalStyle(this)
                        textSize = 14f
                    }
                }.apply {
                    val horz = 8.numberToPx()
                    setPadding(horz, paddingTop, 12.numberToPx(), paddingBottom)
                    text = tabs[index].title
                    normalColor = normalTextStyle
                    selectedColor = selectedTextStyle
                    setOnClickListener {
                        // Tapping a title moves giftPager to the matching tab's page.
                        binding.giftPager?.currentItem = index
                    }
                }
            }

        }
        binding.tabIndicator.navigator = commonNavigator
    }

    inner class PanelAdapter : RecyclerView.Adapter<PanelAdapter.PanelViewHolder>() {

        override fun getItemCount(): Int = tabs.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PanelViewHolder {
            val binding = GiftPageItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return PanelViewHolder(binding)
        }

        override fun onBindViewHolder(holder: PanelViewHolder, position: Int) {
            // The page's position doubles as the tab index used for panelGifts, pageAdapters and
            // selection.
            val parentIndex = holder.bindingAdapterPosition
            holder.recyclerView.layoutManager =
                GridLayoutManager(holder.itemView.context, 4, GridLayoutManager.VERTICAL, false)
            // One adapter per tab is reused across rebinds, so the instances changeSelection
            // notifies are the ones on screen.
            val adapter = pageAdapters.getOrPut(parentIndex) {
                GiftListAdapter(parentIndex)
            }
            holder.recyclerView.adapter = adapter
        }

        inner class PanelViewHolder(vb: GiftPageItemBinding) : RecyclerView.ViewHolder(vb.root) {
            val recyclerView: RecyclerView = vb.giftList
        }
    }

    inner class GiftListAdapter(private val parentPosition: Int) :
        RecyclerView.Adapter<GiftListAdapter.GiftViewHolder>() {

        /**
         * Reads panelGifts on each call, so replacing a panel is picked up by the next rebind.
         */
        override fun getItemCount(): Int = panelGifts[parentPosition].gifts.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftViewHolder {
            val item = ItemGiftBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return GiftViewHolder(item)
        }

        override fun onBindViewHolder(holder: GiftViewHolder, position: Int) {
            val gift = panelGifts[parentPosition].gifts[position]
            val childPosition = holder.bindingAdapterPosition
            // A full bind works out the highlight from the shared selection, so recycled cells
            // don't keep a stale state.
            holder.itemView.isSelected =
                selection.parentIndex == parentPosition && selection.childIndex == childPosition
            holder.vb.ivGift.loadImage(gift.icon)
            // Bag items hide the price icon and show the owned count instead, with a null count
            // shown as 0.
            holder.vb.ivGiftPrice.visibility = if (gift.isBag == 1) View.GONE else View.VISIBLE
            holder.vb.tvGiftPrice.text =
                if (gift.isBag == 1) (gift.num ?: 0).toString() else gift.price.toString()
            holder.vb.tvGiftName.text = gift.name
            holder.vb.ivTag.loadImage(gift.badgeDot)
            holder.itemView.setOnClickListener {
                // Tapping the already selected cell does nothing.
                if (parentPosition != selection.parentIndex || childPosition != selection.childIndex) changeSelection(
                    parentPosition,
                    childPosition
                )
            }
        }

        override fun onBindViewHolder(
            holder: GiftViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            // Only changeSelection sends payloads here, always a single Boolean; an empty list
            // falls back to the full bind.
            if (payloads.isNotEmpty()) {
                val selected = payloads[0] as Boolean
                holder.itemView.isSelected = selected
            } else {
                onBindViewHolder(holder, position)
            }
        }

        inner class GiftViewHolder(val vb: ItemGiftBinding) : RecyclerView.ViewHolder(vb.root)
    }

}
