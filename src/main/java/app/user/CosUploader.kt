/*
 * Uploads local files to Tencent COS. uploadFiles launches a coroutine in the activity's
 * lifecycleScope, fetches temporary credentials through UploadTokenRepo and builds a
 * TransferManager from them. It then uploads each path in turn through uploadToCos and passes each
 * result to the callback. uploadToCos turns the COS listener into a suspend call and builds a
 * hashed object key from the time, the user id and random digits. uploadWithCallback and
 * uploadFile are single-file wrappers over uploadFiles, and uploadFile turns the callback into a
 * suspend result.
 */
package app.user

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.luck.picture.lib.config.PictureMimeType
import app.base.BaseRepo
import com.melmeren.tk.common.dialog.DialogLoading
import com.melmeren.tk.common.http.entity.ApiResponse
import com.melmeren.tk.common.net.entity.UploadTokenResponse
import com.melmeren.tk.common.util.AppToast
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.TransferManager
import app.net.ApiClient
import app.util.ImageUtils
import app.util.NumberFormatter
import upload.CosTransferFactory
import java.io.File
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.random.Random

object CosUploader {

    class UploadTokenRepo: BaseRepo(){
        suspend fun requestUploadToken(): ApiResponse<UploadTokenResponse> {
            return call {
                ApiClient.userApi.getUploadToken()
            }
        }
    }

    /**
     * Created on first use and shared by every upload in the process.
     */
    val repo by lazy { UploadTokenRepo() }

    /**
     * Suspends until COS reports back, then resumes with the access path cut to start at /app, or
     * throws the client or service exception.
     */
    private suspend fun uploadToCos(oss: TransferManager, bucketName: String, upFileType: String, filePath: String): String {
        return suspendCoroutine {
            val fileName = File(filePath).toString()
            val stringBuilder = StringBuilder()
            // Six random digits, each in 0..8, make two uploads in the same second by the same
            // user unlikely to collide.
            for (i in 0 until 6) {
                stringBuilder.append(Random.nextInt(9))
            }
            val suiji = stringBuilder.toString()
            val time = (System.currentTimeMillis() / 1000).toString()
            val uid = AppSession.instance.userInfo?.uid ?: 0
            // With no user info both values fall back to 0, and ttno alone falls back to uid when
            // only it is missing.
            val ttno = AppSession.instance.userInfo?.ttno ?: uid
            // For example, time 1000, uid 42 and digits 123456 give 1000_42_123456, whose MD5 hash
            // becomes the object key.
            val cosKey = time + "_" + uid + "_" + suiji
            val objectKey = NumberFormatter.md5(cosKey)

            val ossPath: String = try {
                // The extension is taken from the last dot, dot included. So type avatar, ttno 7
                // and /x/a.jpg give app/android/avatar/7/tencent-<hash>.jpg, and the live type
                // also adds the image's width and height. A path with no dot makes substring
                // throw, which the catch turns into an empty path.
                if ("live" == upFileType) {
                    val inOption = ImageUtils.getOptions(fileName)
                    "app/android/$upFileType/$ttno/${
                    "tencent-" + objectKey + "_" +
                            inOption.outWidth + "_" + inOption.outHeight + "_" + filePath.substring(
                        filePath.lastIndexOf(".")
                    )
                    }"
                } else {
                    "app/android/$upFileType/$ttno/${
                    "tencent-" + objectKey + filePath.substring(
                        filePath.lastIndexOf(".")
                    )
                    }"
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            // An empty path means building the key failed, so the caller gets an exception and no
            // upload is started.
            if (ossPath.isEmpty()) {
                it.resumeWithException(NullPointerException())
                return@suspendCoroutine
            }
            oss.upload(bucketName, ossPath, fileName, null).setCosXmlResultListener(object: CosXmlResultListener{
                override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                    // 只保留从 /app 开始的路径
                    val filePath = result.accessUrl.substring(result.accessUrl.indexOf("/app"))
                    it.resume(filePath)
                }
                override fun onFail(request: CosXmlRequest, clientException: CosXmlClientException?, serviceException: CosXmlServiceException?) {
                    clientException?.printStackTrace()
                    serviceException?.printStackTrace()
                    // A client exception wins when both are present; otherwise the service
                    // exception is thrown.
                    when {
                        clientException != null -> {
                            it.resumeWithException(clientException)
                        }
                        else -> {
                            it.resumeWithException(serviceException!!)
                        }
                    }
                }
            })
        }
    }

    /**
     *  单个文件上传
     */
    suspend fun uploadFile(
        activity: FragmentActivity,
        fileType: String,
        filePath:String,
        isShowLoading: Boolean = false
    ):String {
        // Resumes with the first value the callback delivers, which is the COS path on success or
        // an empty string on a failure that reaches the callback.
        return suspendCoroutine {
            uploadWithCallback(activity,fileType,filePath,isShowLoading){url->
                it.resume(url)
            }
        }
    }


    /**
     *
     * activity: 宿主activity
     * fileType: 上传路径中的类型目录
     * filePath: 单张图片路径
     * isShowLoading: 是否显示加载框
     * onUploadListener：回调接口
     */
    fun uploadWithCallback(
        activity: FragmentActivity,
        fileType: String,
        filePath: String,
        isShowLoading: Boolean = false,
        onUploadListener: (String) -> Unit
    ) {
        // Wraps the single path in a one-element list, so the callback fires once for it.
        return uploadFiles(activity, fileType, listOf(filePath), isShowLoading, onUploadListener)
    }

    /**
     *  多个文件上传：每个文件上传成功后回调一次其路径，失败时回调空字符串
     */
    fun uploadFiles(
        activity: FragmentActivity,
        fileType: String,
        filePath: List<String>,
        isShowLoading: Boolean = false ,
        onUploadListener: (String) -> Unit
    ) {
        // Tied to the activity's lifecycle, so the coroutine is cancelled when the activity is
        // destroyed.
        activity.lifecycleScope.launch {
            var dialog: DialogLoading? = null
            try {
                if (isShowLoading) {
                    dialog = DialogLoading(activity)
                }
                dialog?.show()

                val tempList = arrayListOf<String>()
                tempList.addAll(filePath)

                val isHasUrl = PictureMimeType.isUrlHasVideo(tempList[0])
                // A single token request covers every file in the list.
                val result = repo.requestUploadToken()
                if (result.isSuccess()) {
                    result.data?.let { data ->
                        val oss = CosTransferFactory.instance.createTransferManager(data)
                        // Files upload one after another, each suspending until its result
                        // arrives, so callbacks come in list order. A failure jumps to the catch,
                        // and the files after it are not uploaded.
                        tempList.forEach { realPath ->
                            //上传到cos
                            val cosPath = uploadToCos(oss, data.bucket, fileType, realPath)
                            onUploadListener.invoke(cosPath)
                        }
                    }
                } else {
                    // A failed token request reports one empty string, however many files were
                    // given.
                    onUploadListener.invoke("")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                AppToast.show("上传失败")
                onUploadListener.invoke("")
            }
            // Runs after both the success path and the caught-failure path.
            dialog?.dismiss()
        }
    }
}
