/*
 * Shows a user's banner list in a popup and drives a video player from whichever page is current.
 * The show factory builds the dialog, gives it the list and a UserImageLoader, and displays it
 * through XPopup. onCreate then links the loader's video-ready callback to updatePageIndicator.
 * That method loads, prepares and plays the page's bgVideo, or stops the player when the page has
 * none. Host pause and resume events pause or resume the video, and onDestroy stops it.
 */
package com.melmeren.tk.home.ui.home.view

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lxj.xpopup.core.BasePopupView
import com.melmeren.tk.common.dialog.BaseImagePopup
import com.melmeren.tk.common.net.entity.UserDetailBanner
import com.melmeren.tk.home.R
import go.UserImageLoader
import com.google.android.exoplayer2.MediaItem
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.SimpleCallback

// 用户头像视频弹窗（BaseImagePopup 的子类）
// - 在父类基础上增加视频播放生命周期处理
class UserHeadVideoDialog(context: Context, val list:List<UserDetailBanner>) : BaseImagePopup(context) {
	// 布局：用户视频布局
	override fun getImplLayoutId(): Int = R.layout.layout_user_video

	// 不使用 pagerView
	override fun getPagerView(): TextView? = null

	override fun onCreate() {
		super.onCreate()
		// 视频就绪回调中刷新当前页
		(imageLoader as? UserImageLoader)?.setOnVideoReady {
			updatePageIndicator()
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		// 停止视频播放
		(imageLoader as UserImageLoader).videoPlayer()?.stop()

	}

	/**
	 * These handlers fire only once the dialog has been added as an observer to a Lifecycle.
	 */
	@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
	fun onPause() {
		// 宿主暂停时暂停视频
		imageLoader?.let {
			// runCatching drops any exception from the cast or the pause call, so a loader of
			// another type is ignored here.
			kotlin.runCatching {
				(it as UserImageLoader).pauseVideo()
			}
		}
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
	fun onResume() {
		// 宿主恢复时：只有存在视频地址时才尝试恢复播放
		if (list[position].bgVideo != null)
		// The if guards this whole let block, so resume runs only when the page at position has a
		// bgVideo.
		imageLoader?.let {
			kotlin.runCatching {
				(it as UserImageLoader).resumeVideo()
			}
		}
	}

	// 页面指示器变化：当列表为视频时播放视频
	override fun updatePageIndicator() {
		super.updatePageIndicator()

		// 如果存在视频地址：切换到并播放视频源
        if(list[realPosition].bgVideo!=null){
			(imageLoader as UserImageLoader).videoPlayer()?.let {
				// 构建 MediaItem 并准备播放
				val mediaItem =
					MediaItem.fromUri(list[realPosition].bgVideo!!)
				// setMediaItem replaces whatever the player held before. prepare then loads the
				// new source, and play starts it once ready.
				it.setMediaItem(mediaItem)
				it.prepare()
				it.play()
			}
		}else{
			(imageLoader as UserImageLoader).videoPlayer()?.stop()
		}
	}

	companion object {
		// 创建并弹出视频弹窗，关闭时回调 onDismiss
		fun show(
			context: Context,
			list: List<UserDetailBanner>,
			imageView: ImageView,
			imagePosition: Int = 0,
			@IdRes imageViewId: Int? = null,
			onDismiss: (() -> Unit)? = null
		): UserHeadVideoDialog {
			val dialog = UserHeadVideoDialog(context, list)
			// This list is the same one the dialog indexes for bgVideo, so pages and videos line
			// up by position.
			dialog.setImageSource(imageView, null, imageViewId, imagePosition, list, UserImageLoader())
			XPopup.Builder(context)
				.setPopupCallback(object : SimpleCallback() {
					// The caller's callback runs after the popup's own dismiss handling. Because
					// of isDestroyOnDismiss(true), the dismissed dialog is then destroyed, which
					// stops the player in onDestroy.
					override fun onDismiss(popupView: BasePopupView?) {
						super.onDismiss(popupView)
						onDismiss?.invoke()
					}
				})
				.navigationBarColor(Color.BLACK)
				.isViewMode(true)
				.isDestroyOnDismiss(true)
				.asCustom(dialog)
				.show()
			return dialog
		}
	}

}
