/*
 * Shows a bottom sheet of share targets for an optional ShareBean. show() dismisses any earlier
 * instance that is still reachable before opening a new one. onCreate shows an image preview for
 * type 1, fills two parallel lists of icons and labels, and lays them out in a grid of at most
 * four columns. A tap on a cell branches on its icon id: it copies a link, saves the image, or
 * calls shareTo. shareTo wraps the bean as an image or a web page and passes it to shareMedia,
 * which sends Weibo through the application's wbApi and every other platform through ShareAction.
 */
package com.melmeren.tk.common.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemShareBinding
import app.bootstrap.DeviceInfoHelper
import app.ui.helper.nonDoubleClick
import app.ui.helper.dpToPx
import app.util.BitmapUtils
import app.util.ClipboardHelper
import app.util.RoundedCornerUtils
import com.lxj.xpopup.core.BottomPopupView
import com.melmeren.tk.common.R
import com.melmeren.tk.common.base.BaseApplication
import com.melmeren.tk.common.extension.setTopDrawable
import com.melmeren.tk.common.net.entity.ShareBean
import com.melmeren.tk.common.util.AppToast
import com.umeng.socialize.ShareAction
import com.umeng.socialize.ShareContent
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.SinaShareContent
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.media.UMediaObject
import java.lang.ref.SoftReference
import com.lxj.xpopup.XPopup

class ShareDialog(
    val activity: FragmentActivity,
    val bean: ShareBean? = null,
    val targetUid: String = ""
) : BottomPopupView(activity) {

    /**
     * shareIcons and shareLabels are parallel lists, so index i in each describes the same grid
     * cell; addShareItems always appends to both together, and the adapter reads both by position.
     */
    private val shareIcons = mutableListOf<Int>()
    private val shareLabels = mutableListOf<Int>()

    companion object {

        // SoftReference lets the last shown dialog be collected. Once cleared, show() has no
        // earlier instance to call dismiss() on.
        var currentInstance: SoftReference<ShareDialog>? = null

        fun show(context: FragmentActivity, bean: ShareBean? = null, targetUid: String = "") {
            // Any earlier instance that is still reachable gets dismiss() before the new dialog is
            // created and recorded.
            currentInstance?.get()?.dismiss()
            val d = ShareDialog(context, bean, targetUid)
            XPopup.Builder(context)
                .asCustom(d).show()
            // The reference is recorded only after show(), so the next call to show() can dismiss
            // this dialog.
            currentInstance = SoftReference(d)
        }
    }

    override fun onCreate() {
        super.onCreate()

        val bean = bean
        if (bean != null) {
            val type = bean.type
            // Only type 1 gets a preview, and only when imageBase64 is non-null; otherwise the
            // ImageView keeps the visibility set in the layout.
            if (type == 1) {
                val base64 = bean.imageBase64
                if (base64 != null) {
                    val imageView = findViewById<ImageView>(R.id.imageIv)
                    imageView.visibility = View.VISIBLE
                    val bitmap = RoundedCornerUtils.roundCorners(
                        BitmapUtils.decodeBase64(base64),
                        activity.dpToPx(9f),
                        15
                    )
                    imageView.setImageBitmap(bitmap)
                }
            }
        }

        findViewById<View>(R.id.cancelTv).nonDoubleClick(false) {
            dismiss()
        }

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.setHasFixedSize(true)
        // The lists must be filled before the grid is sized and the adapter is created, because
        // both read them.
        addShareItems(bean?.type)
        // Columns equal the item count, capped at 4; for example, WeChat installed with type 1
        // gives 4 items and 4 columns, and type 2 without WeChat gives 1 item and 1 column.
        val count = if (shareLabels.size > 4) 4 else shareLabels.size
        recyclerView.layoutManager = GridLayoutManager(activity, count)
        recyclerView.adapter = ShareAdapter(activity)
    }

    inner class ShareAdapter(val activity: FragmentActivity) :
        RecyclerView.Adapter<ShareAdapter.ShareViewHolder>() {

        override fun onBindViewHolder(holder: ShareViewHolder, position: Int) {
            holder.binding.let { binding ->

                binding.itemTv.setTopDrawable(shareIcons[position])
                binding.itemTv.setText(shareLabels[position])

                binding.root.nonDoubleClick {
                    // The action is chosen by icon resource id rather than position, so the order
                    // used in addShareItems does not change which action a cell runs.
                    when (shareIcons[position]) {

                        R.mipmap.share_url -> {
                            ClipboardHelper.copyText(activity, bean?.copy)
                            AppToast.show(context.getString(R.string.copied_url))
                        }
                        R.mipmap.share_img -> {
                            // Nothing is saved and no toast appears if the bean, its base64 string
                            // or the decoded bitmap is null.
                            bean?.imageBase64?.let { base64 ->
                                BitmapUtils.decodeBase64(base64)?.let { bitmap ->
                                    BitmapUtils.saveBitmap(activity, bitmap)
                                    AppToast.show(context.getString(R.string.save_success))
                                }
                            }
                        }
                        R.mipmap.share_wx -> {
                            shareTo(bean, SHARE_MEDIA.WEIXIN)
                        }
                        R.mipmap.share_wx_moment -> {
                            shareTo(bean, SHARE_MEDIA.WEIXIN_CIRCLE)
                        }
                        R.mipmap.share_qq -> {
                            shareTo(bean, SHARE_MEDIA.QQ)
                        }
                        R.mipmap.share_weibo -> {
                            shareTo(bean, SHARE_MEDIA.SINA)
                        }
                    }
                    // Every tap ends with dismiss(), even when a null bean or failed decode means the
                    // action did nothing.
                    this@ShareDialog.dismiss()
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareViewHolder {
            val binding = ItemShareBinding.inflate(activity.layoutInflater, parent, false)
            return ShareViewHolder(binding)
        }

        inner class ShareViewHolder(val binding: ItemShareBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun getItemCount(): Int {
            return shareIcons.size
        }
    }

    fun shareTo(bean: ShareBean?, to: SHARE_MEDIA) {
        // A null bean fails this check and falls into the else branch, where bean?.let does
        // nothing; a failed decode in the type 1 path also shares nothing.
        if (bean?.type == 1) {
            val base64 = bean.imageBase64
            if (base64 != null) {
                BitmapUtils.decodeBase64(base64)?.let { bitmap ->
                    UMImage(activity, bitmap).apply {
                        // The decoded bitmap also serves as its own thumbnail.
                        setThumb(UMImage(activity, bitmap))
                        shareMedia(this, to)
                    }
                }
            }
        } else {
            bean?.let {
                UMWeb(it.shareUrl).apply {
                    title = it.shareTitle
                    description = it.sharedSubtitle
                    // The thumbnail is built from sharePic, while the link, title and subtitle
                    // come from the other bean fields.
                    setThumb(UMImage(activity, it.sharePic))
                    shareMedia(this, to)
                }
            }
        }
    }

    fun addShareItems(type: Int?) {

        // The WeChat chat and moments entries are added as a pair, and only when both the device
        // check passes and WeChat is installed; when present, they are always first in the grid.
        if (DeviceInfoHelper.isSupported()) {
            if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                shareIcons.add(R.mipmap.share_wx)
                shareIcons.add(R.mipmap.share_wx_moment)
                shareLabels.add(R.string.share_wx)
                shareLabels.add(R.string.share_moment)
            }
        }

        // Type 1 adds save image and then copy URL, and type 2 adds copy URL only; any other type,
        // including null, adds nothing more, so the grid may hold only the WeChat pair.
        if (type == 1) {
            shareIcons.add(R.mipmap.share_img)
            shareLabels.add(R.string.save_image)
            shareIcons.add(R.mipmap.share_url)
            shareLabels.add(R.string.copy_url)
        } else if (type == 2) {
            shareIcons.add(R.mipmap.share_url)
            shareLabels.add(R.string.copy_url)
        }
    }

    fun shareMedia(mMedia: UMediaObject, shareMedia: SHARE_MEDIA) {
        if (shareMedia != SHARE_MEDIA.SINA) {
            val shareAction = ShareAction(activity)
            // Both branches call withMedia, and the type checks choose the UMWeb or UMImage
            // overload; any other UMediaObject is shared with no media attached.
            if (mMedia is UMWeb)
                shareAction.withMedia(mMedia)
            else if (mMedia is UMImage)
                shareAction.withMedia(mMedia)
            shareAction.setPlatform(shareMedia).share()
        } else {
            val shareContent = ShareContent()
            shareContent.mMedia = mMedia
            val sinaShareContent = SinaShareContent(shareContent)
            // The Weibo message is built with the app's file provider authority, which is the
            // package name plus ".fileprovider".
            val message =
                sinaShareContent.getMessage(activity, true, activity.packageName + ".fileprovider")
            // If wbApi is null, the safe call skips the Weibo share without any error.
            BaseApplication.instance.wbApi?.shareMessage(activity, message, false)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_share
    }
}
