/*
 * Drives a swipeable viewer over a list of items whose page views come from an ImageLoader. Before
 * the popup is shown, a caller fills in the list, the start position, the loader and the
 * page-change callback, usually through showImages. This order matters because onCreate reads
 * those values to build the pager and pick its first page. Each page selection then updates
 * position, runs the page-change callback or refreshes the indicator, and tells the loader. The
 * popup observes the host activity's lifecycle from onCreate until onDestroy.
 */
package com.melmeren.tk.common.dialog

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.lxj.xpopup.impl.FullScreenPopupView

/**
 * Full-screen viewer of a list of pictures (or videos): the pages slide in a pager under the
 * subclass's own layout ([customView], from getImplLayoutId), each page built by the
 * [imageLoader]. getPagerView gives the "2/5" indicator, kept current by [updatePageIndicator].
 * Subclasses may observe the host activity's lifecycle with @OnLifecycleEvent methods.
 */
abstract class BaseImagePopup(context: Context) : FullScreenPopupView(context), LifecycleObserver {

    /** Builds the page views and is told which page shows. */
    interface ImageLoader {
        /**
         * Called on every bind; the returned view fills that page's frame.
         */
        fun loadImage(position: Int, item: Any, container: ViewGroup, popup: BaseImagePopup): View

        fun onPageSelected(position: Int, popup: BaseImagePopup) {}
    }

    var imageLoader: ImageLoader? = null
        private set
    var bgColor: Int = Color.BLACK
    var isVisiblePagerIndicator = true
    var isVisibleSaveButton = false
    var onDismissCallback: (() -> Unit)? = null

    /** The page shown; the pager does not loop, so it is also the index into the list. */
    var position = 0
    /**
     * Both aliases return position unchanged.
     */
    val realPosition: Int get() = position
    val currentPosition: Int get() = position

    private val urls = mutableListOf<Any>()
    private var sourceView: ImageView? = null
    private var pageChanged: ((BaseImagePopup, Int) -> Unit)? = null
    private var pager: ViewPager2? = null

    /** The subclass's layout drawn over the pages. */
    val customView: View get() = popupImplView

    fun setSourceView(view: ImageView, position: Int) {
        sourceView = view
        this.position = position
    }

    fun setUrlList(list: List<Any>) {
        // Cleared first, so a second call replaces the list instead of appending to it. Later
        // changes to the caller's list do not reach the pager.
        urls.clear()
        urls.addAll(list)
    }

    fun setOnPageChanged(block: (BaseImagePopup, Int) -> Unit) {
        pageChanged = block
    }

    @JvmName("useImageLoader")
    fun setImageLoader(loader: ImageLoader) {
        imageLoader = loader
    }

    /** Opens on [position] of [list], tapped from [imageView] (inside [recyclerView] with [imageViewId]). */
    fun showImages(
        imageView: ImageView,
        recyclerView: RecyclerView?,
        @IdRes imageViewId: Int?,
        position: Int,
        list: List<Any>,
        loader: ImageLoader
    ) {
        setSourceView(imageView, position)
        setUrlList(list)
        setImageLoader(loader)
        // With one item or none, the callback is not installed, so a page selection falls back to
        // updatePageIndicator alone.
        if (list.size > 1) setOnPageChanged { popup, pos ->
            popup.updatePageIndicator()
            popup.bindSourceView(popup, pos, recyclerView, imageViewId, list)
        }
    }

    /**
     * Same as showImages under another name.
     */
    fun setImageSource(
        imageView: ImageView,
        recyclerView: RecyclerView?,
        @IdRes imageViewId: Int?,
        position: Int,
        list: List<Any>,
        loader: ImageLoader
    ) = showImages(imageView, recyclerView, imageViewId, position, list, loader)

    /** The list picture of the page shown becomes the source view (where the viewer came from). */
    fun bindSourceView(popup: BaseImagePopup, position: Int, recyclerView: RecyclerView?, @IdRes imageViewId: Int?, list: List<*>) {
        // Nothing changes without a recycler or a view id, or for a position outside the list,
        // such as 5 in a five-item list. An item scrolled off screen has no view, so the old
        // source view stays.
        if (recyclerView == null || imageViewId == null || position !in list.indices) return
        recyclerView.layoutManager?.findViewByPosition(position)?.findViewById<ImageView>(imageViewId)?.let {
            popup.sourceView = it
        }
    }

    open fun getPagerView(): TextView? = null

    open fun updatePageIndicator() {
        getPagerView()?.apply {
            visibility = if (urls.size > 1) View.VISIBLE else View.GONE
            // Position 1 of five items reads 2/5; with a single item the indicator is hidden.
            text = "${position + 1}/${urls.size}"
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The pager takes the popup's bgColor and is inserted at index 0 of the content view, so
        // it lies beneath the subclass layout.
        val viewPager = ViewPager2(context)
        viewPager.setBackgroundColor(bgColor)
        viewPager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount(): Int = urls.size

            // Each position is its own view type, so a recycled holder is only ever rebound to the
            // page it was made for.
            override fun getItemViewType(position: Int): Int = position

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val page = FrameLayout(parent.context)
                page.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                return object : RecyclerView.ViewHolder(page) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val page = holder.itemView as FrameLayout
                // Old page content is removed before the new view is added, so a rebind does not
                // stack views. With no loader, the page stays empty.
                page.removeAllViews()
                val loader = imageLoader ?: return
                page.addView(loader.loadImage(position, urls[position], page, this@BaseImagePopup),
                    FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            }
        }
        (popupContentView as ViewGroup).addView(viewPager, 0,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        // The start page is clamped to the list: a position of 7 with three items opens page 2,
        // and an empty list asks for page 0. The jump is not animated.
        viewPager.setCurrentItem(position.coerceIn(0, (urls.size - 1).coerceAtLeast(0)), false)
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // position is updated before the callbacks run, so they and the indicator read the
                // new page.
                this@BaseImagePopup.position = position
                // invoke returns Unit, never null, so the elvis branch runs only when no callback
                // is set.
                pageChanged?.invoke(this@BaseImagePopup, position) ?: updatePageIndicator()
                imageLoader?.onPageSelected(position, this@BaseImagePopup)
            }
        })
        pager = viewPager
        // Registered here and removed in onDestroy before super.onDestroy, so a subclass's
        // @OnLifecycleEvent methods follow the host activity while the popup exists.
        hostOwner()?.lifecycle?.addObserver(this)
    }

    override fun onDestroy() {
        hostOwner()?.lifecycle?.removeObserver(this)
        super.onDestroy()
    }

    private fun hostOwner(): LifecycleOwner? {
        var c: Context? = context
        // Walks the wrapper chain down to the activity. It returns null when the chain ends
        // without one or when the activity is not a LifecycleOwner, and then no lifecycle events
        // are observed.
        while (c is ContextWrapper) {
            if (c is Activity) return c as? LifecycleOwner
            c = c.baseContext
        }
        return null
    }
}
