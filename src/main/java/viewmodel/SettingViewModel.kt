/*
 * Holds the settings screen's state: the logout result, a formatted cache size and version info.
 * The cache size is computed once when the view model is created. It is computed again whenever
 * the screen reports a cleared cache. Logout and version each run one BaseRepo request into their
 * own holder.
 */
package viewmodel

import android.text.format.Formatter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseRepo
import app.net.ApiClient
import com.melmeren.tk.common.base.BaseApplication
import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.net.entity.VersionBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.MutableLiveData2
import java.io.File

/**
 * 设置页：退出登录、缓存大小、版本信息
 */
class SettingViewModel : BaseViewModel() {

    private val repository by lazy { BaseRepo() }

    /** 退出登录的接口结果，成功后页面退出 IM 并回到登录封面 */
    val logoutState = MutableLiveData2<Any?>(true)

    /** 缓存大小（内部与外部缓存目录），如 "1.2 MB" */
    val cacheSize = MutableLiveData<String>()

    val version = MutableLiveData2<VersionBean>()

    init {
        refreshCacheSize()
    }

    fun doLogout() {
        launch({ repository.request { ApiClient.userApi.logout() } }, logoutState)
    }

    fun setCacheCleared(cleared: Boolean) {
        // Passing false does nothing, so the shown size stays as it was.
        if (cleared) refreshCacheSize()
    }

    fun fetchVersion() {
        launch({ repository.request { ApiClient.userApi.getVersion() } }, version)
    }

    private fun refreshCacheSize() {
        val app = BaseApplication.instance
        viewModelScope.launch {
            val size = withContext(Dispatchers.IO) {
                // externalCacheDir can be null when external storage is unavailable; listOfNotNull
                // drops it, so only the internal cache is summed then.
                listOfNotNull(app.cacheDir, app.externalCacheDir).sumOf { dirSize(it) }
            }
            // Formatter turns the byte total into a localized string such as "1.2 MB".
            cacheSize.value = Formatter.formatFileSize(app, size)
        }
    }

    /**
     * walkTopDown visits every nested file, directories themselves add nothing, and an empty
     * directory gives 0.
     */
    private fun dirSize(dir: File): Long = dir.walkTopDown().filter { it.isFile }.sumOf { it.length() }
}
