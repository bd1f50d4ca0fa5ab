/*
 * Fetches the latest app version info from the user API through the base repository's request
 * wrapper.
 */
package app.chatui

import app.base.BaseRepo
import app.net.ApiClient
import com.melmeren.tk.common.net.entity.VersionBean

class UpdateRepo : BaseRepo() {
    suspend fun getVersion(): com.melmeren.tk.common.http.entity.ApiResponse<VersionBean> {
        return request {
            ApiClient.userApi.getVersion()
        }
    }

}
