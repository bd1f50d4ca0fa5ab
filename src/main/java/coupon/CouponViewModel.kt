/*
 * Exposes coupon data to observers: each public method passes a repository call to the inherited
 * launch and posts the result into its own MutableLiveData2 field.
 */
package coupon

import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.net.entity.CheckCouponResponse
import com.melmeren.tk.common.net.entity.CouponResponse
import repository.CouponRepository
import unnamed.MutableLiveData2

class CouponViewModel : BaseViewModel() {

    val repository by lazy { CouponRepository() }

    val couponList = MutableLiveData2<CouponResponse>()
    val checkResult = MutableLiveData2<CheckCouponResponse>()

    fun checkCoupon(userCouponId: String) {
        launch(
            { repository.checkCoupon(userCouponId) },
            { checkResult.value = it }
        )
    }
    fun loadCouponList() {
        launch(
            { repository.getCouponList() },
            {
                // Runs convertDate on each listed coupon before the response is posted; the list
                // produced by map itself is not kept.
                it.data?.list?.map{bean-> bean.convertDate() }
                couponList.value = it
            }
        )
    }
}
