/*
 * Binds banner pictures and sends taps to AppRouter or the web page opener.
 */
package banner

import android.view.View
import app.ui.helper.numberToPx
import app.user.AppNavigator
import app.user.AppRouter
import com.melmeren.tk.common.extension.loadImage
import com.melmeren.tk.common.extension.setRoundedOutline
import com.melmeren.tk.common.net.entity.BannerBean
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/**
 * Picture carousel of [BannerBean]s (home list, mine, chat and feed banners): a tap opens the
 * banner's route, or its web page. [rounded] gives the pictures 8 dp corners.
 */
class BannerAdapter(data: List<BannerBean>?, val rounded: Boolean = false) :
    BannerImageAdapter<BannerBean>(data ?: emptyList()) {

    /**
     * Each bind replaces the click listener, so a recycled image always opens the banner it now
     * shows.
     */
    override fun onBindView(holder: BannerImageHolder, data: BannerBean, position: Int, size: Int) {
        if (rounded) holder.imageView.setRoundedOutline(8.numberToPx())
        holder.imageView.loadImage(data.image)
        holder.imageView.setOnClickListener { onBannerClick(it, data) }
    }

    private fun onBannerClick(view: View, data: BannerBean) {
        // A non-empty router wins, and the url is used only when router is empty; a banner with
        // neither does nothing on tap.
        if (!data.router.isNullOrEmpty()) {
            AppRouter.route(data.router)
        } else if (!data.url.isNullOrEmpty()) {
            AppNavigator.openWebPage(data.url)
        }
    }
}
