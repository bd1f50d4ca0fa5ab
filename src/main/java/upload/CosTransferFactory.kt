/*
 * Builds a Tencent COS TransferManager for one upload token. TokenCredentialProvider supplies the
 * credentials, the token supplies the region, and requests use HTTPS. A shared instance is exposed
 * through the companion's instance, which takes the object created in SingletonHolder.
 */
package upload

import com.melmeren.tk.common.base.BaseApplication
import com.melmeren.tk.common.net.entity.UploadTokenResponse
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager

class CosTransferFactory {
    companion object {
        @JvmStatic
        val instance: CosTransferFactory = SingletonHolder.uploadInstance
    }

    object SingletonHolder {
        val uploadInstance = CosTransferFactory()
    }

    /**
     * Each call builds a new CosXmlService and TransferManager and caches nothing, so each token
     * response gets a manager tied to its own credentials and region.
     */
    fun createTransferManager(tokenResponse: UploadTokenResponse): TransferManager {
        val credentialProvider = TokenCredentialProvider(tokenResponse)

        val serviceConfig = CosXmlServiceConfig.Builder()
            .setRegion(tokenResponse.region)
            .isHttps(true)
            .builder()

        val cosXmlService = CosXmlService(
            BaseApplication.getContext(),
            serviceConfig,
            credentialProvider
        )

        // The builder is used with no options, so transfers use the SDK's default TransferConfig
        // settings.
        val transferConfig = TransferConfig.Builder().build()
        return TransferManager(cosXmlService, transferConfig)
    }
}
