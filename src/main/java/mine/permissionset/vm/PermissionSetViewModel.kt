package mine.permissionset.vm

import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.net.entity.BuyVipResponse
import com.melmeren.tk.common.net.entity.PermissionSetResponse
import com.melmeren.tk.common.net.entity.SetPermissionInfoRequest
import repository.PermissionSetRepository
import unnamed.MutableLiveData2

//权限设置页面
class PermissionSetViewModel : BaseViewModel() {

    private val repository by lazy { PermissionSetRepository() }

    val permissionSetLiveData = MutableLiveData2<PermissionSetResponse>()
    val vipLiveData = MutableLiveData2<BuyVipResponse>()
    val permissionSaveLiveData = MutableLiveData2<Any>(true)

    fun loadPermissionSetInfo() {
        launch(
            {
                repository.getPermissionSetInfo()
            },
            {
                permissionSetLiveData.value = it
            }
        )
    }

    // 获取开通VIP信息
    fun fetchVip(){
        launch(
            {
                repository.buyVip()
            },
            {
                vipLiveData.value = it
            }
        )
    }

    fun savePermissionInfo(value: (SetPermissionInfoRequest) -> Unit) {
        launch(
            {
                val request = SetPermissionInfoRequest()
                value(request)
                repository.savePermissionInfo(request)
            },
            {
                permissionSaveLiveData.value = it
                loadPermissionSetInfo()
            }
        )
    }

}
