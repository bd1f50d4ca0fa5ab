/*
 * Handles real-person verification and avatar updates. Each method sends a repository call through
 * the inherited launch and publishes the result to its own LiveData.
 */
package mine.avatarcertificate

import app.mine.avatarcertificate.AvatarCertificateRepository
import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.net.entity.RealPeopleVerifyTokenResponse
import unnamed.MutableLiveData2

class AvatarCertificateViewModel :BaseViewModel(){
    val verifyToken = MutableLiveData2<RealPeopleVerifyTokenResponse>(true)
    val verifyResult=MutableLiveData2<Any>(emptyOnStart = true)
    val repository by lazy { AvatarCertificateRepository() }
    val avatarResult=MutableLiveData2<Any>(emptyOnStart = true)


    fun realPeopleVerifyToken(type: Int, metaInfo: String){
        // Here the LiveData itself is passed to launch, instead of a lambda that sets it.
        launch({
            repository.realPeopleVerifyToken(type,metaInfo)
        },verifyToken)
    }

    fun realPeopleVerifyResult(certifyId:String,type:Int=0){
        launch({
            // The repository takes type first and certifyId second, the reverse order of this
            // method's parameters.
            repository.realPeopleVerifyResult(type,certifyId)
        },{
            verifyResult.setValue(it)
        })
    }

    fun setAvatar(avatar: String){
        launch({
            repository.setAvatar(avatar)
        },{
            avatarResult.setValue(it)
        })
    }
}
