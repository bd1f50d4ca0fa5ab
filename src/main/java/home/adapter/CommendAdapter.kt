/*
 * Adapts a recommendation feed that mixes user cards, tip rows, a single-image banner and a
 * carousel banner in one RecyclerView. The constructor's list is shared state: init may insert
 * banner rows into it, and appendItems, clear and markGreeted change it in place. getItemViewType
 * maps each row to a code, onCreateViewHolder picks the holder from that code, and
 * onBindViewHolder fills it. For a male session, sortVisibleItems stores the best ungreeted
 * visible row in focusPosition, and that card shows an animation instead of its icon. A successful
 * greeting in onGreetClick marks the row, refreshes it and reruns sortVisibleItems through the
 * layout manager cached by onAttachedToRecyclerView.
 */
package home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import banner.BannerAdapter
import app.home.binding.HomeTipsItemBinding
import app.home.binding.ItemHomeBannerBinding
import app.home.binding.ItemHomeCommendBannerBinding
import app.home.binding.ItemHomeCommendBinding
import router.RouteNavigator
import app.ui.helper.dpToPx
import app.ui.helper.nonDoubleClick
import app.user.ChatNotifier
import app.user.AppSession
import app.util.SpUtils
import com.melmeren.tk.common.extension.loadImage
import com.melmeren.tk.common.extension.setNickname
import com.melmeren.tk.common.extension.setRoundedOutline
import com.melmeren.tk.common.extension.setLeftDrawable
import com.melmeren.tk.common.extension.setTextColorRes
import com.melmeren.tk.common.net.entity.BannerBean
import com.melmeren.tk.common.net.entity.BuyDiamondViewFrontPage
import com.melmeren.tk.common.net.entity.HomeCommendBannerBean
import com.melmeren.tk.common.net.entity.HomeListBannerBean
import com.melmeren.tk.common.net.entity.HomeListBean
import com.melmeren.tk.common.net.entity.HomePageBean
import com.melmeren.tk.home.R
import com.melmeren.tk.home.ui.commend.CommendListFragment
import com.youth.banner.indicator.CircleIndicator

class CommendAdapter(
    val fragment: CommendListFragment,
    val list: MutableList<HomeListBean>,
    val bean: HomePageBean<HomeListBean>,
    val type: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * 缓存的布局管理器
     */
    var layoutManager: LinearLayoutManager? = null

    /**
     * 搭讪的Tips展示key
     */
    val accostTipsKey = "ACCOST_TIPS_KEY"

    /**
     * 当前焦点项
     */
    var focusPosition = RecyclerView.NO_POSITION

    init {
        // Banner rows are only inserted for type 1. Index 3 is filled before index 2 so the first
        // insert does not shift the second. With five users the single banner goes in at 3, then
        // the carousel goes in at 2, giving u0, u1, carousel, u2, banner, u3, u4.
        if (type == 1) {
            if (!bean.banner.isNullOrBlank() && list.size > 3) {
                list.add(3, HomeListBannerBean(bean.banner))
            }
            // This size check sees the list after any banner insert. A list of exactly three users
            // gets no single banner but still gets the carousel, because 3 > 2.
            if (!bean.bannerList.isNullOrEmpty() && list.size > 2) {
                list.add(2, HomeCommendBannerBean(bean.bannerList))
            }
        }
    }

    /**
     * 男生端排序加星标
     */
    fun sortVisibleItems(layoutManager: LinearLayoutManager) {
        // 1. 判断用户身份
        val isMale = AppSession.instance.isMale
        if (!isMale) return

        // 2. 使用 runCatching 包裹核心逻辑
        runCatching {
            // The old focus is saved so its row can be redrawn without the highlight once the
            // focus moves.
            val prePosition = focusPosition
            // 3. 获取可见范围
            val start = layoutManager.findFirstCompletelyVisibleItemPosition()
            // subList(start, end) covers start up to end minus one. If either position is
            // NO_POSITION (-1), or a banner is the only row, the call throws, runCatching swallows
            // it, and focus stays unchanged.
            val end = layoutManager.findLastVisibleItemPosition()

            // 4. 复制可见列表
            val visibleItems = list.subList(start, end)
                .toMutableList() // 创建可操作副本，避免修改原 list

            // Greeted rows score -1 so they sort below any non-negative score, and a null
            // faceScore counts as 0. Scores greeted 9, 3 and null sort as 3, null, greeted. Only
            // the copy is reordered, so the rows on screen do not move and only the highlight
            // changes.
            visibleItems.sortByDescending { item ->
                // 如果已打招呼，分数设为负数 (沉底)；否则取真实分数
                if (item.isGreet) -1f else (item.faceScore ?: 0f)
            }
            if (visibleItems.isNotEmpty()) {
                var pos =
                    if (visibleItems[0] is HomeListBannerBean || visibleItems[0] is HomeCommendBannerBean) {
                        visibleItems[1]
                    } else {
                        visibleItems[0]
                    }
                // If the chosen row is already greeted, focusPosition keeps its previous value and
                // nothing is redrawn.
                if (!pos.isGreet) {
                    // indexOf converts the pick back into a position in the full list, which
                    // includes banner rows.
                    focusPosition = list.indexOf(pos)
                    notifyItemChanged(prePosition)
                    notifyItemChanged(focusPosition)
                }
            }
        }
    }

    /**
     * 更新本地搭讪数据
     */
    fun markGreeted(uid: String) {
        // Every row whose userId matches is marked and redrawn. indexOf returns the first equal
        // element's position.
        for (item in list) {
            if (item.userId == uid) {
                item.greet = 1
                notifyItemChanged(list.indexOf(item))
            }
        }
    }

    /**
     * 清除数据
     */
    fun clear() {
        // Inserted banner rows are removed too, and init does not run again, so later data has no
        // banners.
        list.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The manager is cached only when it is linear. onGreetClick reads it to rerun
        // sortVisibleItems and skips the re-sort while it is null.
        if (recyclerView.layoutManager is LinearLayoutManager) {
            layoutManager = recyclerView.layoutManager as LinearLayoutManager
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = list[position]
        when (holder) {
            is UserViewHolder -> {
                with(holder.d) {
                    //第一条显示搭讪引导
                    accostTipsTv.visibility = if (position == 0 && bean.isGreet
                        && SpUtils.getBoolean(this@CommendAdapter.accostTipsKey, true) && !AppSession.instance.isMale
                    ) View.VISIBLE else View.GONE
                    //头像
                    portraitIv.loadImage(bean.avatar)
                    //新人标识
                    tvNewTag.visibility = if (bean.isNewUser == 1) View.VISIBLE else View.GONE
                    //称号
                    val titleIcon = bean.decoration?.title?.icon
                    honorIv.visibility = if (!titleIcon.isNullOrEmpty()) View.VISIBLE else View.GONE
                    // The title's width comes from the decoration; with no title the width is 0.
                    honorIv.layoutParams.width = bean.decoration?.title?.width ?: 0
                    // The check runs after loading, when positions are known. The icon is hidden
                    // if its right edge reaches nameLayout's width.
                    honorIv.loadImage(titleIcon, loadEnd = {
                        //称号图标遮挡放不显示
                        honorIv.visibility =
                            if (bean.decoration?.title?.icon.isNullOrEmpty() || honorIv.right >= nameLayout.width
                            ) View.GONE else View.VISIBLE
                    })
                    //头像挂件
                    val pendant = bean.decoration?.pendant
                    pendantIv.visibility =
                        if (!pendant.isNullOrBlank()) View.VISIBLE else View.GONE
                    // Uses the same post-load overlap test as the title icon, against the same
                    // name layout.
                    pendantIv.loadImage(bean.decoration?.pendant, loadEnd = {
                        //挂件遮挡放弃显示
                        pendantIv.visibility =
                            if (bean.decoration?.pendant.isNullOrBlank() || pendantIv.right >= nameLayout.width
                            ) View.GONE else View.VISIBLE
                    })
                    //昵称
                    nameTv.setNickname(bean.nickname, bean.decoration?.colorNickname)
                    //是否在线
                    protraitDot.visibility =
                        if (bean.isOnline) View.VISIBLE else View.GONE
                    //vip
                    vipIv.visibility = if (bean.isVip && bean.isMale) View.VISIBLE else View.GONE
                    //真人
                    realPortraitTv.visibility =
                        if (bean.isRealPortrait && !bean.isMale) View.VISIBLE else View.GONE
                    //个人介绍
                    introduceTv.text = bean.sign
                    val sign = bean.sign
                    val picList = bean.picList
                    // The intro shows only when the sign is non-blank and there are no photos, so
                    // the photo strip replaces it.
                    introduceTv.visibility =
                        if (sign?.isNotBlank() == true && picList.isNullOrEmpty()) View.VISIBLE else View.GONE
                    //标签
                    val info = bean.info
                    // "25 | 170cm" becomes the two tags "25" and "170cm". A blank or null info
                    // shows no tags.
                    val tags =
                        if (!info.isNullOrBlank()) info.split(" | ") else emptyList()
                    tagTfl.setTags(tags, true)
                    //相册
                    recyclerView.adapter = PhotoListAdapter(bean.picList)
                    recyclerView.visibility =
                        if (bean.picList.isNullOrEmpty()) View.GONE else View.VISIBLE
                    //跳转主页
                    root.nonDoubleClick { navigateToUserDetail(bean, it) }
                    //icon
                    heartTv.text =
                        if (bean.isGreet) "私信" else if (bean.isMale) "搭讪" else "心动"
                    heartTv.setTextColorRes(
                        if (bean.isGreet) R.color.color_FF94AE else R.color.color_222222)
                    heartTv.setBackgroundResource(
                        if (bean.isGreet) R.mipmap.ic_home_private_chat else R.drawable.shape_heart_bg
                    )
                    val icon =
                        if (bean.isGreet) R.mipmap.ic_chat_20 else if (bean.isMale) R.mipmap.ic_accost_20 else R.mipmap.ic_heart_20
                    // The focused ungreeted card drops its icon (resource 0) and shows the
                    // floating animation instead. Every other card shows the icon.
                    heartTv.setLeftDrawable(if (!bean.isGreet && focusPosition == position) 0 else icon)
                    floatHeartLottie.visibility =
                        if (!bean.isGreet && focusPosition == position) View.VISIBLE else View.GONE
                    //心动&搭讪
                    heartTv.nonDoubleClick { onGreetClick(bean, this@CommendAdapter, it) }
                }
            }

            is PaperTapeViewHolder -> {
                // Rows reach this holder only through view type 3, which already requires
                // isPaperTape. The check guards the bind anyway.
                if (bean.isPaperTape) {
                    with(holder.d) {
                        portraitIv.loadImage(bean.avatar)
                        nameTv.text = bean.title
                        tagTfl.setTags(bean.tagList.orEmpty(), true)
                        introduceTv.visibility =
                            if (bean.content?.isNotBlank() == true) View.VISIBLE else View.GONE
                        introduceTv.text = bean.content
                        audioSignIv.visibility =
                            if (bean.audioLength > 0) View.VISIBLE else View.GONE
                        root.nonDoubleClick { openTips(bean, it) }
                    }
                }
            }

            is BannerViewHolder -> {
                if (bean is HomeListBannerBean) {
                    val imageView = holder.d.bannerIv
                    // Posting delays loading the banner image until the view has been laid out.
                    imageView.post { loadBannerImage(imageView, bean) }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is a row kind code here (see getItemViewType).
        return when (viewType) {
            1 -> {
                BannerViewHolder(ItemHomeBannerBinding.inflate(LayoutInflater.from(parent.context)))
            }

            2 -> {
                // The carousel gets the page's bannerList once, when the holder is created.
                // onBindViewHolder has no branch for this holder, so a bind does not change its
                // content.
                CommendBannerViewHolder(
                    ItemHomeCommendBannerBinding.inflate(LayoutInflater.from(parent.context)),
                    this.bean.bannerList
                )
            }

            else -> {
                // Code 0, and any code other than 1, 2 or 3, falls through to a user card.
                if (viewType == 3) {
                    PaperTapeViewHolder(HomeTipsItemBinding.inflate(LayoutInflater.from(parent.context)))
                } else {
                    UserViewHolder(ItemHomeCommendBinding.inflate(LayoutInflater.from(parent.context)))
                }
            }
        }
    }

    /**
     * 添加新数据
     */
    fun appendItems(list: List<HomeListBean>) {
        // The start position is taken before addAll. With 7 rows and 3 appended, rows 7 to 9 are
        // reported as inserted. Appended rows get no banner inserts.
        val startPosition = this.list.size // 记录起始位置
        this.list.addAll(list)
        notifyItemRangeInserted(startPosition, list.size) // 通知插入新的项目
    }

    /**
     * Each row kind is its own view type, so onCreateViewHolder can choose the holder kind from
     * viewType. Holders are only reused for rows of the same kind.
     */
    override fun getItemViewType(position: Int): Int {
        val bean = list[position]
        // The order of the checks matters: banner rows are matched before the isPaperTape test can
        // claim them.
        return when {
            bean is HomeListBannerBean -> 1
            bean is HomeCommendBannerBean -> 2
            bean.isPaperTape -> 3
            else -> 0
        }
    }

    inner class UserViewHolder(val d: ItemHomeCommendBinding) :
        RecyclerView.ViewHolder(d.root) {
        init {
            with(d) {
                portraitIv.setRoundedOutline(root.context.dpToPx(12f))
                recyclerView.setHasFixedSize(true)
                recyclerView.layoutManager =
                    LinearLayoutManager(root.context, RecyclerView.HORIZONTAL, false)
                // The binding is inflated without a parent, so the root gets explicit params: full
                // width, wrapping its height.
                root.layoutParams =
                    ConstraintLayout.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT
                    )
            }
        }
    }

    inner class PaperTapeViewHolder(val d: HomeTipsItemBinding) :
        RecyclerView.ViewHolder(d.root) {
        init {
            d.portraitIv.setRoundedOutline(d.root.context.dpToPx(12f))
        }
    }

    inner class CommendBannerViewHolder(
        val d: ItemHomeCommendBannerBinding, list: List<BannerBean>
    ) : RecyclerView.ViewHolder(d.root) {
        init {
            // The carousel is tied to the fragment's lifecycle, and its adapter is built from a
            // copy of the banner list.
            d.banner.addBannerLifecycleObserver(fragment).setAdapter(
                BannerAdapter(list.toMutableList())
            ).setIndicator(CircleIndicator(d.root.context))
        }
    }

    open inner class BannerViewHolder(val d: ItemHomeBannerBinding) :
        RecyclerView.ViewHolder(d.root) {
        init {
            d.bannerIv.setRoundedOutline(d.root.context.dpToPx(8f))
            // A click on any banner row opens the same profile-edit route; the row's data is not
            // used.
            d.root.nonDoubleClick { onBannerClick(it) }
        }

        /**
         * 点击Banner
         */
        private fun onBannerClick(view: View) {
            RouteNavigator.navigate("/user/edit")
        }
    }

    companion object {
        /**
         * 加载轮播图
         */
        private fun loadBannerImage(imageView: ImageView, newItem: HomeListBean) {
            // The cast holds because the only caller checks first that the row is a
            // HomeListBannerBean.
            imageView.loadImage((newItem as HomeListBannerBean).banner)
        }

        /**
         * 打开用户资料详情
         */
        private fun navigateToUserDetail(bean: HomeListBean, view: View) {
            RouteNavigator.navigate("/home/userDetail", bean.userId)
        }

        /**
         * 查看Tips
         */
        private fun openTips(bean: HomeListBean, view: View) {
            RouteNavigator.navigate("/tips/tips", bean.paperTapeId)
        }

        /**
         * 心动&搭讪
         */
        private fun onGreetClick(bean: HomeListBean, adapter: CommendAdapter, view: View) {
            // An already greeted user opens a one-to-one chat. Otherwise a greeting is sent, using
            // the activity's content view as the parent view.
            if (bean.isGreet) {
                //已经打招呼过来，打开聊天界面
                ChatNotifier.openP2pChat(bean.userId, bean.avatar, bean.nickname)
            } else {
                AppSession.instance.sendHeartFromPage(
                    activity = adapter.fragment.requireActivity(),
                    parent = adapter.fragment.requireActivity()
                        .findViewById(android.R.id.content),
                    userId = bean.userId,
                    onHeartSuccess = {
                        bean.greet = 1
                        //刷新列表
                        adapter.notifyItemChanged(adapter.list.indexOf(bean))
                        view.post {
                            // Posted so the re-sort runs after the greeted row has been refreshed.
                            // With no cached manager, the re-sort is skipped.
                            adapter.layoutManager?.let {
                                adapter.sortVisibleItems(it)
                            }
                        }
                        //删除搭讪tips
                        SpUtils.putBooleanSync(adapter.accostTipsKey, false)
                        adapter.notifyItemChanged(0)
                    },
                    fromPage = BuyDiamondViewFrontPage.HOME_PAGE_GO.frontPage
                )
            }
        }
    }
}
