/*
 * Gives the COS SDK temporary session credentials taken from an upload token response.
 */
package upload

import com.melmeren.tk.common.net.entity.UploadTokenResponse
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider
import com.tencent.qcloud.core.auth.SessionQCloudCredentials

class TokenCredentialProvider(private val tokenResponse: UploadTokenResponse) :
    BasicLifecycleCredentialProvider() {

    /**
     * Each call builds credentials from the same stored token. The start and expiry times are
     * converted to Long from the token's fields.
     */
    override fun fetchNewCredentials(): QCloudLifecycleCredentials {
        return SessionQCloudCredentials(
            tokenResponse.tmpSecretId,  // 临时密钥 ID
            tokenResponse.tmpSecretKey, // 临时密钥 Key
            tokenResponse.sessionToken, // 临时密钥 Token
            tokenResponse.startTime.toLong(),        // 密钥开始时间
            tokenResponse.expiredTime.toLong()        // 密钥过期时间
        )
    }
}
