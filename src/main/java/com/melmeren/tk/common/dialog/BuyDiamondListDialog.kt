package com.melmeren.tk.common.dialog

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.DialogBuyDiamondListBinding
import app.chatui.PayPlatformAdapter
import app.ui.adapter.GoodsAdapter
import app.ui.helper.nonDoubleClick
import app.user.ActivityStack
import app.user.AppNavigator
import app.user.AppSession
import app.util.MmkvStore
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.BottomPopupView
import com.melmeren.tk.common.R
import com.melmeren.tk.common.net.entity.BuyDiamondDialogFrontPage
import com.melmeren.tk.common.net.entity.BuyDiamondDialogType
import com.melmeren.tk.common.net.entity.GoodsBean
import com.melmeren.tk.common.net.entity.GoodsResponse
import com.melmeren.tk.common.net.entity.Platform
import app.event.EventTracker
import logging.AppLogger
import logging.LogCategory
import topup.TopupDialogViewModel
import com.lxj.xpopup.XPopup
import app.util.CenteredImageSpan
import android.text.style.URLSpan
import java.lang.ref.WeakReference

/**
 * Bottom-sheet popup that lists diamond goods and payment platforms, and starts a purchase for the
 * chosen item. site picks which goods list to load and is stored as the view model's refreshId;
 * page and type are passed only to the page-view tracking event.
 */
class BuyDiamondListDialog(val activity: FragmentActivity,
                           val site: Int,
                           var page:String = BuyDiamondDialogFrontPage.UNKNOWN_GO.frontPage,
                           var type:String = BuyDiamondDialogType.UNKNOWN.type
) :
    BottomPopupView(activity) {
    private val viewModel = TopupDialogViewModel()
    private lateinit var binding: DialogBuyDiamondListBinding
    private var response: GoodsResponse?=null
    private var adapter: GoodsAdapter?=null
    private var itemSelected:Boolean = false

    companion object{

        /**
         * Holds the open dialog weakly, so it does not keep the popup alive. It is reset to null
         * in dismiss().
         */
        var instance: WeakReference<BuyDiamondListDialog>? = null
        fun show(site:Int = 0,page: String = BuyDiamondDialogFrontPage.UNKNOWN_GO.frontPage,type: String = BuyDiamondDialogType.UNKNOWN.type) {
            // Only one dialog at a time: while the referenced dialog is still alive, the call does
            // nothing.
            if (instance == null || instance?.get() == null) {
                // 0 表示自动选择：聊天页为 1，其余可见场景为 2
                val s = if (site == 0) {
                    // Example: with site 0, chat hidden and a call visible, the first two branches
                    // fail and s becomes 2. With chat and call both hidden, s stays 0.
                    if (AppSession.instance.isChatVisible) {
                        1
                    } else if (!AppSession.instance.isChatVisible && !AppSession.instance.isCallVisible) {
                        0
                    } else {
                        2
                    }
                }else{
                    site
                }

                // If there is no current activity, no dialog is built. Otherwise it is built
                // inside the callback given to AppNavigator.checkRechargeThen.
                ActivityStack.instance.currentActivity()?.let { activity->
                AppNavigator.checkRechargeThen {
                        BuyDiamondListDialog(activity,s,page,type).let { dialog ->
                            XPopup.Builder(activity)
                                .dismissOnTouchOutside(false)
                                .asCustom(dialog)
                                .show()
                            // Cleared again in dismiss(), so show() can open a fresh dialog after
                            // dismissal.
                            instance = WeakReference(dialog)

                        }
                    }
                }
            }
        }
    }



    override fun onCreate() {
        super.onCreate()
        viewModel.refreshId= site
        // Binding must exist before the setup calls below, since each one touches views.
        binding = DialogBuyDiamondListBinding.bind(getPopupImplView())
        setupObservers()
        setupRecyclerView()
        setupCustomerService()
        // The goods request comes after setupRecyclerView, so the adapter exists when onSuccess
        // calls adapter?.updateList.
        viewModel.loadGoodsList(site)

        // Paired with onDismiss(), which reports 0 only if payment was not started.
        AppSession.instance.reportPaying(1)

        reportPageView()
    }

    override fun onDismiss() {
        super.onDismiss()

        // Once payment is started, the paying state reported on open is left at 1 after dismiss.
        if (!itemSelected){
            AppSession.instance.reportPaying(0)
        }

    }

    private fun setupCustomerService(){
        // The link range is found by searching fullText for clickableText. Both literals must
        // change together, or indexOf returns -1 and the span range becomes invalid.
        val fullText = "充值遇见问题？点击联系在线客服"
        val spannable = SpannableStringBuilder(fullText)
        val clickableText = "在线客服"
        val startIndex = fullText.indexOf(clickableText)
        val endIndex = startIndex + clickableText.length
        val clickableSpan = URLSpan("tata://kefu")
        spannable.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod, a TextView does not pass taps to its URLSpan.
        binding.tvConnectService.movementMethod = LinkMovementMethod.getInstance();
        binding.tvConnectService.text = spannable

    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupObservers() {
        // the call screens hide their recharge notice once paid
        viewModel.paySuccess.observe(this) { LiveEventBus.get<Boolean>("DIALOG_PAY_RESULT").post(it) }
        viewModel.goodsListLiveData.observeState(this) {
            onSuccess { it ->
                response = it;
                // Reads the saved pay mode under PAY_MODE_KEY, with the server's defaultPay passed
                // as the second argument. Picking a platform in the list below overwrites payType.
                viewModel.payType = MmkvStore.getString2("PAY_MODE_KEY",it.defaultPay)
                response?.products?.let {
                    adapter?.updateList(it)
                }
                PayPlatformAdapter.setup(binding.paymentRecyclerView,it.platforms,it.defaultPay){
                    viewModel.payType = it
                }


                // A null or out-of-range selectedPosition fails contains, so the button text and
                // selectedGoods are left unchanged. Example: three products with position 5 are
                // skipped.
                if ((it.products.indices).contains((adapter?.selectedPosition))){
                    it.products.get((adapter?.selectedPosition?:0)).apply {
                        val btn = binding.button
                        // Example: num 100 and awardDiamond 20 give "立即支付 得100+20". With
                        // awardDiamond 0 the text is "立即支付 得100".
                        setDiamondText(btn,"立即支付 得$num${if (awardDiamond>0) "+$awardDiamond" else ""}")
                        viewModel.selectedGoods = this
                    }
                }

            }
        }

        binding.button.nonDoubleClick(onClickListener = {
            onPayClicked(it)
        })

    }

    private fun setupRecyclerView() {
        // A zero change duration turns off the cross-fade when an item is rebound, for example
        // when the selection changes.
        binding.recyclerView.itemAnimator?.changeDuration = 0
        binding.paymentRecyclerView.itemAnimator?.changeDuration = 0

        // Each tap on a goods item updates selectedGoods and the button text together, so
        // onPayClicked pays for what the button shows.
        adapter = GoodsAdapter(activity, arrayListOf()) { goods: GoodsBean ->
            viewModel.selectedGoods = goods
            setDiamondText(binding.button,"立即支付 得${goods.num}${if (goods.awardDiamond>0) "+${goods.awardDiamond}" else ""}")
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // The label is needed because, inside apply, adapter refers to the RecyclerView's own
            // property.
            adapter = this@BuyDiamondListDialog.adapter
        }
    }

    private fun setDiamondText(view: TextView, s: String){
        // Two trailing spaces are added, and the span covers only the last one, which is replaced
        // by the diamond icon. Example: an s of length 10 gives str of length 12, and the span
        // covers index 11 to 12. If the drawable is null, the text is not set at all.
        val str = "$s  "
        val start = str.length
        val builder: SpannableString = SpannableString(str)
        val endIndex = str.length
        val drawable: Drawable? = ContextCompat.getDrawable(view.context,R.mipmap.ic_diamond_20)
        // An ImageSpan measures the drawable from its bounds, so the bounds are set to the
        // intrinsic size first.
        drawable?.setBounds(0, 0,drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable?.let { d ->
            val imageSpan:CenteredImageSpan = CenteredImageSpan(d,2)
            builder.setSpan(imageSpan, start-1 , endIndex ,Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            view.text = builder;
        }

    }

    private fun onPayClicked(view: View) {
        // 点击数据上报
        viewModel.selectedGoods?.let { bean ->
            itemSelected = true
            viewModel.pay(activity,bean.id)
            reportPayClick(bean.price)
            AppLogger.log(LogCategory.recharge,"Recharge Topup-->payBtn>Goods:${bean.num}钻石+送${bean.awardDiamond}钻石")

        }
    }

    private fun reportPageView(){
        EventTracker.track(54,page,type)
    }

    private fun reportPayClick(price:String){
        // 充值方式：1 表示支付宝，2表示微信
        var payType = viewModel.payType
        // Any platform other than Alipay or WeChat is reported as an empty string.
        var k2 = if (payType == Platform.ALI_PAY){
            "1"
        }else if (payType == Platform.WECHAT_PAY){
            "2"
        }else{
            ""
        }

        EventTracker.track(55,k2,price)
    }


    /**
     * This layout is inflated by the popup and bound in onCreate through getPopupImplView().
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_buy_diamond_list
    }

    override fun dismiss() {
        super.dismiss()
        instance = null
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

}
