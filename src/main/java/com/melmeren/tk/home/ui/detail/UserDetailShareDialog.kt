/*
 * Shows a bottom popup of actions for one user: share to WeChat chat or moments, follow or
 * unfollow, set a remark, add to or remove from the blacklist, and report. The companion's show()
 * builds the dialog, displays it through XPopup and keeps a soft reference to it, so a later call
 * can dismiss the earlier dialog. onCreate fills a four-column grid with ShareMenuAdapter, which
 * builds matching icon and label lists. A tapped item is routed by its icon resource to the
 * dialog's share or follow methods, to the router, or to the MenuViewModel, and the dialog then
 * closes.
 */
package com.melmeren.tk.home.ui.detail

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemShareBinding
import app.bootstrap.DeviceInfoHelper
import app.ui.helper.nonDoubleClick
import app.user.AppSession
import app.user.FollowManager
import com.lxj.xpopup.core.BottomPopupView
import com.melmeren.tk.common.R
import com.melmeren.tk.common.base.BaseApplication
import com.melmeren.tk.common.base.BaseDialog
import com.melmeren.tk.common.dialog.SetRemarkDialog
import com.melmeren.tk.common.extension.setTopDrawable
import com.melmeren.tk.common.net.entity.ShareBean
import com.melmeren.tk.common.net.entity.UserDetailBean
import com.umeng.socialize.ShareAction
import com.umeng.socialize.ShareContent
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.SinaShareContent
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.media.UMediaObject
import router.RouteNavigator
import com.lxj.xpopup.XPopup
import userdetail.MenuViewModel
import java.lang.ref.SoftReference

/**
 * @description: 用户详情分享
 *
 */
class UserDetailShareDialog(
    val activity: FragmentActivity,
    val bean: UserDetailBean,
    val viewModel: MenuViewModel,
    val onFollowChanged: (UserDetailBean) -> Unit
) : BottomPopupView(activity) {
    override fun getImplLayoutId() = R.layout.dialog_share
    override fun onCreate() {
        super.onCreate()
        // The cancel view only closes the popup.
        findViewById<View>(R.id.cancelTv).nonDoubleClick(false) { view: View? -> dismiss() }
        val recyclerView:RecyclerView = findViewById(R.id.recyclerView)
        recyclerView.setHasFixedSize(true)
        // Four items per row, so six items take two rows and four items take one.
        recyclerView.layoutManager =  GridLayoutManager(activity,4)
        recyclerView.adapter = ShareMenuAdapter(activity,bean)
    }

    inner class ShareMenuAdapter(val activity:FragmentActivity,val userDetailBean: UserDetailBean) : RecyclerView.Adapter<ShareMenuAdapter.ViewHolder>() {
        /**
         * iconRes and labelRes are parallel lists: index i in both describes the same item.
         * Entries must be added in pairs and in the same order, because getItemCount counts
         * iconRes and onBindViewHolder reads both lists at the same position.
         */
        val iconRes:MutableList<Int> = mutableListOf()
        val labelRes:MutableList<Int> = mutableListOf()
        init {
            // The two WeChat entries are added only when the device check passes and WeChat is
            // installed. Without them the grid has four items instead of six, and the follow item
            // comes first.
            if(DeviceInfoHelper.isSupported() && UMShareAPI.get(activity).isInstall(activity,
                    SHARE_MEDIA.WEIXIN)){
                iconRes.add(R.mipmap.share_wx)
                iconRes.add(R.mipmap.share_wx_moment)

                labelRes.add(R.string.share_wx)
                labelRes.add(R.string.share_moment)
            }
            // A non-null cached state from FollowManager takes priority over the bean's isFollow.
            // A followed user gets the unfollow item; any other user gets the follow item.
            val peekState = FollowManager.instance.isFollowed(userDetailBean.uid) ?: userDetailBean.isFollow
            if (peekState) {
                iconRes.add(R.mipmap.share_attention_no)
                labelRes.add(R.string.attention_no)
            } else {
                iconRes.add(R.mipmap.share_attention)
                labelRes.add(R.string.follow)
            }
            iconRes.add(R.mipmap.share_set_remark)
            iconRes.add(R.mipmap.share_black)
            labelRes.add(R.string.user_set_remark)
            // Both blacklist states use the same share_black icon. Only the label differs, and
            // onItemClick checks isBlack again when the item is tapped.
            labelRes.add(if (userDetailBean.isBlack) R.string.black_list_remove else R.string.black_list_add)
            iconRes.add(R.mipmap.share_report)
            labelRes.add(R.string.report)
        }

        override fun getItemCount() = iconRes.size

        override fun onBindViewHolder(holder: ShareMenuAdapter.ViewHolder, position: Int) {
            holder.binding.run {
                itemTv.setTopDrawable(iconRes[position])
                itemTv.setText(labelRes[position])
                // The click handler captures the position that was bound and passes it to
                // onItemClick.
                root.nonDoubleClick {
                    onItemClick(position, this@UserDetailShareDialog, it)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareMenuAdapter.ViewHolder {
            val binding = ItemShareBinding.inflate(activity.layoutInflater)
            return ViewHolder(binding)
        }

        /**
         * The action is chosen by the icon resource at the index, not by the position itself. Each
         * action therefore needs its own icon, but reordering the lists does not change this
         * dispatch.
         */
        private fun onItemClick(index: Int, dialog: UserDetailShareDialog, v: View) {
            val sharebean = ShareBean.get(userDetailBean)
            when (iconRes[index]) {
                R.mipmap.share_report -> {
                    RouteNavigator.navigate("/common/report", userDetailBean.uid)
                }
                R.mipmap.share_wx -> {
                    dialog.shareToPlatform(sharebean, SHARE_MEDIA.WEIXIN)
                }
                R.mipmap.share_wx_moment -> {
                    dialog.shareToPlatform(sharebean, SHARE_MEDIA.WEIXIN_CIRCLE)
                }
                R.mipmap.share_attention_no -> {
                    dialog.followUser(userDetailBean, false)
                }
                R.mipmap.share_attention -> {
                    dialog.followUser(userDetailBean, true)
                }
                //设置备注
                R.mipmap.share_set_remark -> {
                    // The remark dialog opens only through runIfNotRestricted, which wraps the
                    // blacklist action as well.
                    AppSession.instance.runIfNotRestricted {
                        SetRemarkDialog.show(dialog.context, userDetailBean.uid, userDetailBean.remark)
                    }
                }
                //加入、移除黑名单
                R.mipmap.share_black -> {
                    AppSession.instance.runIfNotRestricted {
                        if (userDetailBean.isBlack) {
                            dialog.viewModel.removeBlackList(userDetailBean)
                        } else {
                            // Adding a user to the blacklist asks for confirmation first, and
                            // addBlackList runs only in onConfirm. Removing happens straight away.
                            BaseDialog.create(dialog.context,
                                dialog.context.getString(com.melmeren.tk.home.R.string.black_tips_title),
                                dialog.context.getString(com.melmeren.tk.common.R.string.black_tips_content),
                                onConfirm = { dialog.viewModel.addBlackList(userDetailBean) }
                            )
                        }
                    }
                }
            }
            // The popup closes after every branch, including right after it opens the confirmation
            // or remark dialog.
            dialog.dismiss()
        }
        inner class ViewHolder(val binding: ItemShareBinding) : RecyclerView.ViewHolder(binding.root)
    }

    /**
     * 分享
     */
    fun shareToPlatform(bean: ShareBean?, media: SHARE_MEDIA) {
        AppSession.instance.runIfNotRestricted {
            // A null ShareBean ends the restricted block without sharing anything.
            bean?:return@runIfNotRestricted
            // The link card uses the bean's URL, title and subtitle, with sharePic as its
            // thumbnail.
            val web = UMWeb(bean.shareUrl)
            web.title = bean.shareTitle
            web.description = bean.sharedSubtitle
            web.setThumb(UMImage(activity, bean.sharePic))
            shareMedia(web, media)
        }
    }

    private fun followUser(bean: UserDetailBean, isFollow: Boolean) {
        FollowManager.instance
            .follow(bean.uid, isFollow, {
                // The bean's follow state changes only inside the callback passed to
                // FollowManager.follow. onFollowChanged then receives the same updated bean.
                if (isFollow)
                    bean.doFollow()
                else
                    bean.doNoFollow()
                onFollowChanged(bean)
            }
            )

    }

    //分享
    private fun shareMedia(mMedia: UMediaObject, media: SHARE_MEDIA) {
        // Every platform except SINA goes through ShareAction. Only a UMWeb or a UMImage is
        // attached; any other media type reaches share() with no media.
        if (media != SHARE_MEDIA.SINA) {
            val action = ShareAction(activity)
            when (mMedia) {
                is UMWeb -> {
                    action.withMedia(mMedia)
                }
                is UMImage -> {
                    action.withMedia(mMedia)
                }
                else -> {}
            }
            action.setPlatform(media).share()
        } else {
            val shareContent = ShareContent()
            shareContent.mMedia = mMedia
            val sinaShareContent = SinaShareContent(shareContent)
            // The Weibo message is built with the file-provider authority formed from the package
            // name plus ".fileprovider".
            val weiboMultiMessage = sinaShareContent.getMessage(
                activity, true,
                activity.packageName + ".fileprovider"
            )
            // When wbApi is null, the safe call skips the share.
            BaseApplication.instance.wbApi?.shareMessage(activity, weiboMultiMessage, false)
        }
    }

    companion object {
        /**
         * The soft reference can be cleared by the garbage collector. In that case show() has no
         * previous dialog to dismiss.
         */
        var dialog: SoftReference<UserDetailShareDialog>? = null
        fun show(
            context: FragmentActivity,
            bean: UserDetailBean,
            viewModel: MenuViewModel,
            onFollowChanged: (UserDetailBean) -> Unit
        ) {
            // A previous dialog still reachable here gets dismiss() before the new one is built.
            dialog?.get()?.dismiss()
            val shareDialog = UserDetailShareDialog(context, bean, viewModel, onFollowChanged)

            val builder = XPopup.Builder(context)
                .asCustom(shareDialog)
            builder.show()
            // The reference is stored only after the new popup has been shown.
            dialog = SoftReference(shareDialog)
        }
    }


}
