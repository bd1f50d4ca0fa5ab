/*
 * Connects Zego video capture to SenseTime effect processing and sends FaceUnity and upload events
 * to analytics. The companion holds process-wide state: the effects flag set by DigestManager's
 * callback, log and zip paths, and the GL render objects, buffers and texture that the frame
 * handler reuses across frames. An instance asks for camera permission and starts the preview. It
 * then registers a handler whose onStart builds the renderer, whose frame callback reads pixels
 * back, runs detection and effects and sends the texture on, and whose onStop frees it all.
 * release queues work that runs only when dealTask next drains the queue, either after a processed
 * frame or from releaseOnUiThread.
 */
package com.melmeren.tk.common.manager.zego

import android.Manifest
import android.content.Context
import android.opengl.GLES20
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.faceunity.nama.ui.FaceUnityEffectsView
import com.faceunity.wrapper.faceunity
import com.melmeren.tk.common.R
import com.melmeren.tk.common.dialog.BasePermissionRefusedDialog
import com.melmeren.tk.common.net.entity.UserBaseInfoResponse
import com.melmeren.tk.common.util.AppToast
import log.log
import app.user.ActivityStack
import app.user.CosUploader
import app.user.AppSession
import im.zego.sensetime.SensetimeManager
import im.zego.sensetime.utils.GlUtil
import im.zego.sensetime.utils.STGLRender
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler
import im.zego.zegoexpress.constants.ZegoCapturePipelineScaleMode
import im.zego.zegoexpress.constants.ZegoPublishChannel
import im.zego.zegoexpress.constants.ZegoVideoBufferType
import im.zego.zegoexpress.constants.ZegoVideoConfigPreset
import im.zego.zegoexpress.constants.ZegoViewMode
import im.zego.zegoexpress.entity.ZegoCanvas
import im.zego.zegoexpress.entity.ZegoCustomVideoProcessConfig
import im.zego.zegoexpress.entity.ZegoVideoConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.faceunity.core.faceunity.FURenderManager
import app.beauty.BeautyManager
import app.util.CustomGiftBinding
import com.hjq.permissions.XXPermissions
import app.ui.helper.requestPermissions
import com.faceunity.core.callback.OperateCallback
import com.faceunity.core.utils.FULogger
import app.analytics.SensorsTracker
import app.digest.DigestManager
import java.io.File
import java.nio.ByteBuffer
import kotlin.coroutines.EmptyCoroutineContext

class FaceunityManager {

    companion object {
        const val TAG = "FaceunityManager"
        /**
         * Sends an analytics event with the given content, adding a "user" property only when the
         * session has user info with a non-null ttno.
         */
        fun track(name: String, content: String) {
            SensorsTracker.trackWithProps(name) {
                val userId: UserBaseInfoResponse? = AppSession.instance.userInfo

                userId?.ttno?.let {
                    it1 ->
                    this["user"] = it1
                }

                this["content"] = content
            }
        }

        /**
         * Created in the handler's onStart and destroyed in onStop; frame processing skips the
         * pixel read-back while it is null.
         */
        private var mGLRender: STGLRender? = null
        /**
         * Allocated on the first frame at width*height*4 bytes, for example 1280x720 gives
         * 3,686,400 bytes, and reused for later frames until onStop sets it back to null.
         */
        private var mRgbaBuffer: ByteBuffer? = null
        private var mRgbaData: ByteArray? = null
        private var mBeautyTextureId: IntArray? = null
        /**
         * Non-null while a zip and upload is running, so uploadLog does nothing until the upload
         * callback sets it back to null.
         */
        var zipCoroutineScope: CoroutineScope? = null


        var isEffects = true
        var isFURenderKitRelease: Boolean = true
        var zipPath: String = ""
        var logDir: String = ""

        /**
         * Effects stay enabled by default until this callback reports otherwise; zipPath and
         * logDir stay empty if the external files directory is unavailable.
         */
        fun initFaceunity(applicationContext: Context) {
            DigestManager.getInstance().init(applicationContext, object : OperateCallback {
                override fun onFail(code: Int, errMsg: String) {
                    isEffects = false

                    track("faceunityonFail", "onFail-->code: $code, msg: $errMsg")
                    TAG.log("track eventonFail-->code: $code, msg: $errMsg")
                }

                override fun onSuccess(code: Int, msg: String) {
                    // Any success code below 10000 enables effects: code 0 gives true and code
                    // 10000 gives false.
                    isEffects = code < 10000
                    track("faceunityonSuccess", "onSuccess-->code: $code, msg: $msg")
                    TAG.log("track eventonSuccess-->code: $code, msg: $msg")
                    applicationContext.getExternalFilesDir("")?.absolutePath?.let {
                        zipPath = it + "/faceunity.zip"
                        logDir = it + "/facefunity"
                        // Starts the native file log in logDir with a size argument of
                        // 1024*1024*10 = 10,485,760 bytes.
                        faceunity.fuOpenFileLog(
                            logDir + "/log.txt",
                            1024 * 1024 * 10,
                            10
                        )
                        FURenderManager.setKitDebug(FULogger.LogLevel.DEBUG)
                        FURenderManager.setCoreDebug(FULogger.LogLevel.DEBUG)
                    }
                }
            })
        }

        /**
         * The toast is shown before any check, so it appears even when nothing is uploaded.
         */
        fun uploadLog() {
            AppToast.show("异常反馈成功")
            val activity = ActivityStack.instance.currentActivity()
            if (activity == null) return
            if (zipCoroutineScope == null) {
                val dir = File(logDir)
                val listFiles1 = dir.listFiles()
                // Only non-empty files count, so logs emptied by an earlier upload do not start a
                // new one.
                val listFiles = listFiles1?.let { files ->
                    files.filter { it.length() > 0 }
                }
                if ((listFiles?.size ?: 0) > 0) {
                    // String concatenation with a null uid yields "faceunity_log_null".
                    val tag = "faceunity_log_" + AppSession.instance.userInfo?.uid

                    zipCoroutineScope = CoroutineScope(EmptyCoroutineContext)
                    // Zipping runs on the IO dispatcher and the upload starts on Main, so file
                    // work stays off the UI thread.
                    zipCoroutineScope?.launch(Dispatchers.IO) {
                        CustomGiftBinding.zipFolder(logDir, zipPath)
                        withContext(Dispatchers.Main) {
                            CosUploader.uploadWithCallback(
                                activity,
                                tag,
                                zipPath
                            ) { url ->
                                if (!url.isBlank()) {
                                    "uploadLog".log(url)
                                    // After a successful upload each log file is truncated to
                                    // empty rather than deleted.
                                    dir.listFiles()
                                        ?.map {
                                            it.writeText("")
                                        }
                                }
                                // Cleared whether or not the URL was blank, so a failed upload can
                                // be retried.
                                zipCoroutineScope = null
                            }
                        }
                    }
                }
            }
        }
    }

    var beautyViewModel: BeautyManager? = null
    val tasks = mutableListOf<Runnable>()
    /**
     * Created once per instance; all preview, processing and stop calls of this instance use this
     * engine.
     */
    val engine = ZegoEngineManager.createVideoZegoEngine()
    val startTime = System.currentTimeMillis()
    /**
     * Read once at construction, so every log line from this instance repeats the same value.
     */
    val fuGetSystemError = faceunity.fuGetSystemError()
    var lastLogTime = 0L
    private val zegoVideoProcessHandler = object : IZegoCustomVideoProcessHandler() {
        override fun onCapturedUnprocessedTextureData(
            textureID: Int,
            width: Int,
            height: Int,
            referenceTimeMillisecond: Long,
            channel: ZegoPublishChannel?
        ) {
            // Starts as the camera texture and is replaced by the effect output only when
            // SenseTime detection is available.
            var texture = textureID
            val time = System.currentTimeMillis()
            // Throttles the status event to once per 60,000 ms; because lastLogTime starts at 0,
            // the first frame always logs.
            if (time - lastLogTime > 60000) {
                lastLogTime = time
                val duracion = (time - startTime)
                val fuGetSystemError = "onCapturedUnprocessedTextureData-->" +
                        "fuGetSystemError: ${fuGetSystemError}," +
                        "duracion:${duracion}"
                track("faceunityonTextureData", fuGetSystemError)
                TAG.log(fuGetSystemError)
            }
            // 填充渲染帧数据
            mGLRender?.let {
                if (mRgbaBuffer == null) {
                    mRgbaBuffer = ByteBuffer.allocateDirect(width * height * 4)
                } else {
                    // Resets the reused buffer so the next read-back writes from the start.
                    mRgbaBuffer!!.position(0)
                    mRgbaBuffer!!.clear()
                }

                if (mRgbaData == null) {
                    mRgbaData = ByteArray(width * height * 4)
                }

                if (mBeautyTextureId == null) {
                    // 创建美颜纹理
                    mBeautyTextureId = IntArray(1)
                    GlUtil.initEffectTexture(width, height, mBeautyTextureId, GLES20.GL_TEXTURE_2D)
                }

                // Called on every frame with the current size before vertices are computed and the
                // texture is read into the buffer.
                it.init(width, height)

                it.calculateVertexBuffer(width, height, width, height)

                it.saveTextureToFrameBuffer(texture, mRgbaBuffer)

                // This is ByteBuffer.get(ByteArray): it copies the read-back RGBA bytes into
                // mRgbaData, which the detector reads.
                mRgbaBuffer!![mRgbaData]
            }
            // Without the native detector the camera texture is forwarded unchanged.
            if (SensetimeManager.getInstance().humanActionNative != null) {
                val detectResult = SensetimeManager.getInstance().humanActionNative.humanActionDetect(
                    mRgbaData, 6, SensetimeManager.getInstance().getDetectConfig(),
                    0, width, height
                )

                // 将检测结果humanAction带进effectProcess中进行特效合成

                texture = SensetimeManager.getInstance().effectProcess(
                    texture, width, height, detectResult,
                    0, mBeautyTextureId
                )
            }
            // 将渲染后的帧数据发送给 ZegoExpressEngine 处理，以便发送给对端
            engine.sendCustomVideoProcessedTextureData(texture, width, height, referenceTimeMillisecond)
            // Runs queued tasks, such as the one from release, on the thread that delivers frames,
            // after the frame has been sent.
            dealTask()
        }

        override fun onStart(channel: ZegoPublishChannel?) {
            super.onStart(channel)
            Log.e("SensetimeManager", "setCustomVideoProcessHandler: onStart")
            // Effects and the renderer are built here so GL work happens after processing starts;
            // the saved beauty settings are then reapplied.
            SensetimeManager.getInstance().initEffects()
            mGLRender = STGLRender()
            beautyViewModel?.restoreBeautyState()
        }

        override fun onStop(channel: ZegoPublishChannel?) {
            super.onStop(channel)
            Log.e("SensetimeManager", "setCustomVideoProcessHandler: onStop")
            // Frees GL objects and drops the buffers, so the next onStart and frame allocate them
            // again at the then-current frame size.
            mGLRender?.destroyFrameBuffers()
            mGLRender?.destroy()
            mRgbaBuffer?.clear()
            mRgbaBuffer = null
            mRgbaData = null
            mBeautyTextureId?.let { GLES20.glDeleteTextures(1, it, 0) }
            mBeautyTextureId = null
            SensetimeManager.getInstance().destroyEffects()
        }
    }


    /**
     * Runs and removes tasks from the head of the queue, recursing until it is empty, so tasks run
     * in the order they were added.
     */
    @Synchronized
    private fun dealTask() {
        if (tasks.size > 0) {
            tasks.removeAt(0).run()
            dealTask()
        }
    }

    /**
     * Only queues the stop; the preview stops and onReleased is called when dealTask next runs,
     * after a processed frame or from releaseOnUiThread.
     */
    fun release(onReleased: () -> Unit = {}) {
        val tag = "onDestroy-->fuGetSystemError: $fuGetSystemError"
        track("faceunityonDestroy", tag)
        TAG.log(tag)
        tasks.add {
            engine.stopPreview()
            val tag = "faceunityonRelease-->fuGetSystemError: $fuGetSystemError"
            track("faceunityonRelease", tag)
            TAG.log(tag)
            isFURenderKitRelease = true
            onReleased.invoke()
        }
    }


    /**
     * Drains the queue directly, for when no further frames will arrive to run queued tasks.
     */
    fun releaseOnUiThread() {
        dealTask()
    }

    /**
     * Clearing tasks drops any release still pending from earlier use.
     */
    fun initFaceUnityManager(viewModel: BeautyManager) {
        beautyViewModel = viewModel
        isFURenderKitRelease = false
        tasks.clear()
    }

    fun initZegoProcessing(engine: ZegoExpressEngine) {
        val tag = "initZegoProcessing-->fuGetSystemError: $fuGetSystemError"
        track("faceunityinitZegoProcessing", tag)
        TAG.log(tag)
        // Asks for frames as GL_TEXTURE_2D so the handler receives texture IDs; this must be set
        // before the preview starts, which doPreview ensures.
        engine.enableCustomVideoProcessing(true, ZegoCustomVideoProcessConfig().apply {
            bufferType = ZegoVideoBufferType.GL_TEXTURE_2D
        }, ZegoPublishChannel.MAIN)
        engine.setCustomVideoProcessHandler(zegoVideoProcessHandler)
        engine.setCapturePipelineScaleMode(ZegoCapturePipelineScaleMode.POST)
        engine.setVideoConfig(ZegoVideoConfig(ZegoVideoConfigPreset.PRESET_720P))
    }

    fun startPreview(activity: FragmentActivity, view: Any) {
        val tag = "startPreview-->fuGetSystemError: $fuGetSystemError"
        track("faceunitystartPreview", tag)
        TAG.log(tag)
        // The preview starts only when every requested permission is granted; otherwise the
        // refusal dialog is shown.
        XXPermissions.with(activity).permission(Manifest.permission.CAMERA).requestPermissions { permissions, allGranted ->
            if (allGranted) {
                doPreview(view)
            } else {
                doTipsPermission(activity)
            }
        }
    }

    /**
     * `view` is passed straight to ZegoCanvas and fills the canvas while keeping its aspect ratio.
     */
    private fun doPreview(view: Any) {
        initZegoProcessing(engine)
        val zegoCanvas = ZegoCanvas(view)
        zegoCanvas.viewMode = ZegoViewMode.ASPECT_FILL
        engine.startPreview(zegoCanvas)
    }

    private fun doTipsPermission(context: Context) {
        BasePermissionRefusedDialog.show(
            context,
            R.string.request_take_photo_refuse_hint,
            R.mipmap.ic_take_pic_permission
        )
    }

    fun initView(faceUnityEffectsView: FaceUnityEffectsView) {

    }


}
