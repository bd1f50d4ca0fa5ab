/*
 * Backs the new-user profile screen. refreshState fetches a random nickname into nicknameState,
 * and submit posts the finished profile into userInfo. loadAvatar turns a remote avatar URL into a
 * local file path. It then signals through plain LiveData: avatarSelected carries the downloaded
 * path and avatarReset reports a failed download with an empty string. This class never writes
 * avatarValue itself.
 */
package viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseRepo
import app.net.ApiClient
import com.bumptech.glide.Glide
import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.net.entity.EditForNewUserRequest
import com.melmeren.tk.common.net.entity.RandomNickname
import com.melmeren.tk.common.net.entity.UserBaseInfoResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.MutableLiveData2

/**
 * 新用户资料页：随机昵称与头像、第三方头像转存、提交资料
 */
class RegisterInfoViewModel : BaseViewModel() {

    private val repository by lazy { BaseRepo() }

    val nicknameState = MutableLiveData2<RandomNickname>()
    val userInfo = MutableLiveData2<UserBaseInfoResponse>()

    /** 选中的本地头像文件，页面拿到后上传 */
    val avatarSelected = MutableLiveData<String>()
    /** 上传失败（空字符串） */
    val avatarReset = MutableLiveData<String>()
    /** 上传成功后的头像地址 */
    val avatarValue = MutableLiveData<String>()

    /**
     * 换一个随机昵称（首次结果也带随机头像）
     */
    fun refreshState() {
        launch({ repository.request { ApiClient.loginApi.getRandomNickname() } }, nicknameState)
    }

    /**
     * 登录返回的头像是网络地址，先下载到本地再交给页面上传
     */
    fun loadAvatar(activity: Activity, url: String) {
        viewModelScope.launch {
            val path = withContext(Dispatchers.IO) {
                // Glide's submit().get() blocks until the file is downloaded, which is why this
                // runs on Dispatchers.IO. Any exception, including a failed load, is caught by
                // runCatching and becomes null.
                runCatching { Glide.with(activity.applicationContext).asFile().load(url).submit().get().absolutePath }.getOrNull()
            }
            // This runs back on viewModelScope's main dispatcher, so assigning value directly is
            // allowed. Exactly one of the two holders is set per call, and an empty path counts as
            // a failure.
            if (path.isNullOrEmpty()) avatarReset.value = "" else avatarSelected.value = path
        }
    }

    fun submit(nickname: String, avatar: String, sex: String, birthday: String, inviteCode: String) {
        val request = EditForNewUserRequest(nickname, avatar, sex, birthday, inviteCode)
        launch({ repository.request { ApiClient.loginApi.editForNewUser(request) } }, userInfo)
    }
}
