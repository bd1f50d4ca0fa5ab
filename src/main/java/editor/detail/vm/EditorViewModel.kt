/*
 * Backs the profile-editing screen. It fills an ActivityEditorBinding from a MyDetailBean and
 * turns each edit into an EditRequest that carries only the changed field. doSave sends that
 * request through the repository, and the response replaces the detail live data. Several setters
 * first write the new value into the current detail, so pickers opened later start from it. Picked
 * album photos are uploaded, then either appended to the adapter's full list and saved, or handed
 * one by one to the adapter to replace a photo. A CountDownTimer kept in a field drives the
 * voice-preview progress bar.
 */
package editor.detail.vm

import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.ui.helper.numberToPx
import app.user.CommonConfigManager
import app.user.CosUploader
import app.util.JsonHelper
import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.base.CitySelectorDialog
import com.melmeren.tk.common.extension.loadImage
import com.melmeren.tk.common.extension.setRoundedOutline
import com.melmeren.tk.common.extension.setTextOrHide
import com.melmeren.tk.common.http.entity.ApiResponse
import com.melmeren.tk.common.net.entity.EditRequest
import com.melmeren.tk.common.net.entity.LivePhotoBean
import com.melmeren.tk.common.net.entity.MyDetailBean
import com.melmeren.tk.common.util.AppToast
import com.melmeren.tk.mine.R
import com.melmeren.tk.mine.ui.edit.detail.view.EditorActivity
import repository.Repository
import livephoto.PhotoAdapter
import unnamed.MutableLiveData2
import app.mine.binding.ActivityEditorBinding

class EditorViewModel : BaseViewModel() {
    /**
     * Created on first use and shared by doSave and getMyDetail.
     */
    val repository by lazy { Repository() }
    /**
     * Holds the latest value from getMyDetail or any save; the address pickers read their
     * preselected ids through its data, and several setters write into it before sending.
     */
    val detail = MutableLiveData2<MyDetailBean>()
    /**
     * Mutable copies taken on each bind; null when the bean has no list.
     */
    var satisfiedParts: MutableList<String>? = null
    var expectedParts: MutableList<String>? = null
    /**
     * Set by bindDetail; appendPhotos starts from its photos, so an append before any bind starts
     * from an empty list.
     */
    var photoAdapter: PhotoAdapter? = null
    /**
     * Stored when a voice preview starts and set back to null in onFinish.
     */
    var countDownTimer: CountDownTimer? = null

    /**
     * Fills every section of the screen from one bean; optional fields such as height are written
     * only when non-blank, so a blank value leaves the item as it was.
     */
    fun bindDetail(activity: EditorActivity, binding: ActivityEditorBinding, bean: MyDetailBean) {
        // 红点警告提示
        bindWarnings(activity, binding, bean)
        // 完成度
        binding.subtitleTv.text = "(完成度${bean.userInfoPercent}%)"
        // 头像
        binding.portraitIv.loadPortrait(bean.avatar)
        // 真人认证
        binding.realPortraitTv.isChecked = bean.isRealPortrait

        // 个人相册， 拿到PhotoAdapter
        val adapter = this.photoAdapter
        // The adapter and its picker observer are created on the first bind and whenever a new
        // recycler view is bound (e.g. after the activity is recreated). Other binds reuse the
        // adapter and just refresh its photos, so each picker result is handled once.
        if (adapter == null || binding.recyclerView.adapter !== adapter) {
            val adapter0 = PhotoAdapter(activity, this)
            this.photoAdapter = adapter0
            adapter0.photos = bean.userPhotos
            binding.recyclerView.adapter = adapter0
            // Each picker result uploads all its compressed paths in one call; the action code
            // decides whether the uploads are appended or used as replacements.
            adapter0.picker?.resultLiveData?.observe(activity) { result ->
                val list = result.list.map { it.compressPath }
                // Gathers upload results for an append so the save happens once: picking three
                // photos gives one save after the third upload, not three.
                val coverList = mutableListOf<String>()
                CosUploader.uploadFiles(activity, "live", list, true) {
                    // 1：追加照片，2：替换照片
                    if (result.action == 1) {
                        coverList.add(it)
                        if (coverList.size == list.size) {
                            appendPhotos(coverList)
                        }
                    } else if (result.action == 2) {
                        // For a replace, each upload result goes to the adapter as soon as it
                        // arrives.
                        this.photoAdapter?.replacePhoto(it)
                    }
                }
            }
        } else {
            adapter.photos = bean.userPhotos
            // The adapter instance is reused, so it must be told its photo list changed.
            this.photoAdapter?.notifyDataSetChanged()
        }

        // 语音签名
        binding.audioTimeTv.text = "${bean.audioLength}s"

        // 视频签名
        if (!bean.bgVideoImage.isNullOrBlank()) {
            binding.videoCoverIv.loadImage(bean.bgVideoImage)
            // The cover is only center-cropped when one is loaded; otherwise the layout's scale
            // type stays.
            binding.videoCoverIv.scaleType = ImageView.ScaleType.CENTER_CROP
        }
        binding.videoCoverIv.setRoundedOutline(4.numberToPx())
        // The play icon follows the video address, not the cover image.
        binding.videoPlayIv.isVisible = !bean.bgVideo.isNullOrBlank()

        // 基本信息
        binding.itemNickname.setContent(bean.nickname)
        binding.itemSex.setContent(bean.sexInfo())
        binding.itemBirthday.setContent(bean.birthday)
        binding.itemConstellation.setContent(bean.star)
        if (!bean.height.isNullOrBlank()) {
            binding.itemHeight.setContent(bean.height)
        }
        if (!bean.weight.isNullOrBlank()) {
            binding.itemWeight.setContent(bean.weight)
        }
        if (!bean.career.isNullOrBlank()) {
            binding.itemProfession.setContent(bean.career)
        }
        if (!bean.annualIncome.isNullOrBlank()) {
            binding.itemIncome.setContent(bean.annualIncome)
        }
        // 居住地
        if (!bean.homeProvince.isNullOrBlank() || !bean.homeCity.isNullOrBlank())
            // Province and city are joined with no separator, so only the blank case of both is
            // skipped.
            binding.itemHometown.setContent(bean.homeProvince + bean.homeCity)
        if (!bean.nowProvince.isNullOrBlank() || !bean.nowCity.isNullOrBlank())
            binding.itemAddress.setContent(bean.nowProvince + bean.nowCity)
        if (!bean.purpose.isNullOrBlank()) {
            binding.itemTarget.setContent(bean.purpose)
        }
        // 身材管理
        satisfiedParts = bean.bodyPartSatisfied?.toMutableList()
        // A single space only marks the item as filled; the parts themselves stay in the fields,
        // not in the item text.
        if (!satisfiedParts.isNullOrEmpty()) binding.itemSelfGoodTag.setContent(" ")

        expectedParts = bean.bodyPartExpected?.toMutableList()
        if (!expectedParts.isNullOrEmpty()) binding.itemExpectTag.setContent(" ")
        binding.wishTv.setTextOrHide(bean.sign)
    }

    fun bindWarnings(activity: EditorActivity, binding: ActivityEditorBinding, bean: MyDetailBean) {
        binding.dotPortraitIv.isVisible = bean.isDefaultAvatar
        // The red dot and the warning icon for real-portrait never show together: the dot appears
        // only when unverified and not already warned.
        binding.dotRealPortraitIv.isVisible = !bean.isRealPortrait && !bean.isWarningRealPortrait
        binding.warningPortraitIv.isVisible = bean.isWarningPortrait
        binding.warningRealPortraitIv.isVisible = bean.isWarningRealPortrait
        binding.warningAudioIv.isVisible = bean.isWarningAudioSign
        binding.warningVideoIv.isVisible = bean.isWarningVideoCover
        binding.warningWishIv.isVisible = bean.isWarningWish
        // 小助手审核当中
        binding.checkingAudioSignTv.isVisible = bean.isAudioChecking
        binding.checkingWishTv.isVisible = bean.isWishChecking
        binding.checkingVideoTv.isVisible = bean.isVedioCoverChecking

        binding.realPortraitTaskTv.setTextOrHide(bean.avatarTaskTip)
        binding.photoTaskTv.setTextOrHide(bean.userPhotosTaskTip)
        binding.audioSignTaskTv.setTextOrHide(bean.audioTaskTip)
        binding.videoTaskTv.setTextOrHide(bean.videoTaskTip)
        binding.infoTaskTv.setTextOrHide(bean.basicInfoTaskTip)
        binding.wishTaskTv.setTextOrHide(bean.signTaskTip)
    }

    fun showNowAddressPicker(activity: EditorActivity, binding: ActivityEditorBinding) {
        // This picker loads user config before provinces, while the hometown picker goes straight
        // to provinces.
        CommonConfigManager.loadUserConfig(activity) {
            // Ids default to 0 when no detail is loaded and are passed to the dialog as the
            // preselection.
            val provinceId = detail.value?.data?.nowProvinceId ?: 0
            val cityId = detail.value?.data?.nowCityId ?: 0
            CommonConfigManager.loadProvinces(activity.lifecycleScope) { provinces ->
                CitySelectorDialog.show(activity, activity.getString(R.string.select_address), null, provinceId, cityId, list = provinces, onSelected = { provinceId, provinceName, cityId, cityName ->
                    setNowAddress(provinceId ?: 0, provinceName ?: "", cityId ?: 0, cityName ?: "")
                })
            }
        }

    }

    fun showHomeAddressPicker(activity: EditorActivity, binding: ActivityEditorBinding) {
        CommonConfigManager.loadProvinces(activity.lifecycleScope) { provinces ->
            val provinceId = detail.value?.data?.homeProvinceId ?: 0
            val cityId = detail.value?.data?.homeCityId ?: 0
            CitySelectorDialog.show(activity, activity.getString(R.string.select_hometown), null, provinceId, cityId, list = provinces, onSelected = { provinceId, provinceName, cityId, cityName ->
                setHomeAddress(provinceId ?: 0, provinceName ?: "", cityId ?: 0, cityName ?: "")
            })
        }
    }

    // 试听语音进度控制
    fun startCountDown(binding: ActivityEditorBinding, duration: Int) {
        // For a 15 s clip: 15000 ms in total, one tick every 150 ms, which gives about 100 ticks.
        val millisInFuture = duration * 1000L
        val countDownInterval = millisInFuture / 100
        object : CountDownTimer(millisInFuture, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {
                // Elapsed share as a percent: with 12000 ms left of 15000, (3000 / 15000) × 100 =
                // 20, and the label shows 12s.
                val progress = ((millisInFuture - millisUntilFinished) * 1.0F / millisInFuture * 100).toInt()
                binding.progressBar.setProgress(progress, true)
                binding.audioTimeTv.text = "${millisUntilFinished / 1000}s"
            }

            override fun onFinish() {
                // The final tick can land short of 100, so the bar is forced full here.
                binding.progressBar.setProgress(100, true)
                countDownTimer = null
            }
        }.also { countDownTimer = it }.start()
    }

    fun doSave(data: EditRequest) {
        // The response replaces detail whether or not it succeeded; tips are shown only on success
        // with non-null data.
        launch({ repository.saveDetail(data) }, {
            detail.value = it
            if (it.isSuccess) {
                val tips = it.data
                if (tips != null) {
                    // Both tip strings are shown in turn, career tip first.
                    AppToast.show(tips.careerTips)
                    AppToast.show(tips.userInfoRewardTips)
                }
            }
        })
    }

    /**
     * 保存个人照片
     */
    fun saveUserPhotos(data: List<LivePhotoBean>) {
        val json = JsonHelper.toJson(data)
        val request = EditRequest(userPhotos = json)
        doSave(request)
    }

    /**
     * 追加个人照片
     */
    fun appendPhotos(data: List<String>) {
        // With two photos in the adapter and three uploads, the list holds five entries before
        // saving.
        val list = photoAdapter?.photos?.toMutableList() ?: mutableListOf()
        // New entries carry only the uploaded string as photoBig.
        list.addAll(data.map { LivePhotoBean(photoBig = it) })
        // The whole list, old and new, is serialized to JSON and sent, not just the added photos.
        saveUserPhotos(list)
    }

    fun setNowAddress(provinceId: Int, provinceName: String, cityId: Int, cityName: String) {
        // Storing the ids makes the next now-address picker open on them; the names are neither
        // stored nor sent.
        detail.value?.data?.nowProvinceId = provinceId
        detail.value?.data?.nowCityId = cityId
        val request = EditRequest(nowProvince = provinceId, nowCity = cityId)
        doSave(request)
    }

    fun saveNickname(data: String) {
        // Unlike birthday or height, the nickname is not written into detail first; only the save
        // response updates it.
        val request = EditRequest(nickname = data)
        doSave(request)
    }

    fun saveBirthday(data: String) {
        detail.value?.data?.birthday = data
        val request = EditRequest(birthday = data)
        doSave(request)
    }

    fun saveHeight(data: String) {
        detail.value?.data?.height = data
        val request = EditRequest(height = data)
        doSave(request)
    }

    fun saveWeight(data: String) {
        detail.value?.data?.weight = data
        val request = EditRequest(weight = data)
        doSave(request)
    }

    fun savePurpose(data: String) {
        detail.value?.data?.purpose = data
        val request = EditRequest(purpose = data)
        doSave(request)
    }
    fun saveAvatar(data: String) {
        val request = EditRequest(avatar = data)
        doSave(request)
    }

    fun saveAddressDetail(data: String,audioLength:Int) {
        // The address text and the audio length travel in one request.
        val request = EditRequest(address = data, audioLength = audioLength)
        doSave(request)
    }


    fun saveSign(data: String) {
        val request = EditRequest(sign = data)
        doSave(request)
    }
    fun saveSex(sex: Int) {
        val request = EditRequest(sex = sex)
        doSave(request)
    }
    fun getMyDetail(binding: ActivityEditorBinding) {
        // The loading view is shown before the fetch starts; the result then replaces detail.
        binding.loadingLottie.visibility = View.VISIBLE
        launch({ repository.fetchMyDetail() }, { detail.value = it })
    }

    fun setHomeAddress(homeProvinceId: Int, provinceName: String, homeCityId: Int, cityName: String) {
        detail.value?.data?.homeProvinceId = homeProvinceId
        detail.value?.data?.homeCityId = homeCityId
        // Hometown goes in the homeProvinceId and homeCityId fields, while the current address
        // uses nowProvince and nowCity.
        val request = EditRequest(homeProvinceId = homeProvinceId, homeCityId = homeCityId)
        doSave(request)
    }

    fun saveSatisfiedParts(data: MutableList<String>) {
        // The full list is sent each time, so a removal is saved by sending the shorter list.
        val request = EditRequest(bodyPartSatisfied = data)
        doSave(request)
    }

    fun saveExpectedParts(data: MutableList<String>) {
        val request = EditRequest(bodyPartExpected = data)
        doSave(request)
    }

    fun saveBodyDescription(data: String) {
        val request = EditRequest(bodyDescription = data)
        doSave(request)
    }

    fun saveAnnualIncome(data: String) {
        val request = EditRequest(annualIncome = data)
        doSave(request)
    }
}
