/*
 * Holds the beauty-effect catalogue as lazy, mutable lists of BeautyItem and pushes the user's
 * choices to the SensetimeManager singleton, saving each choice through SPUtils. The apply methods
 * mark the chosen entry as selected in its list, call the SDK, and write keys such as
 * BEAUTY_WHOLE, BEAUTY_FILTER, BEAUTY_STICKER or BS_<id>. restoreBeautyState reads those same keys
 * back and replays them in a fixed order: whole look, saved strengths, filter, then sticker.
 * applyWholeBeauty ties a preset strength array to a makeup id and a matching filter id. The lists
 * are shared state: every apply method and any reader of the lists see the same selected flags and
 * values.
 */
package app.beauty

import app.user.AppSession
import app.util.StrengthStore
import com.luck.picture.lib.tools.SPUtils
import com.melmeren.tk.common.R
import com.melmeren.tk.common.base.BaseViewModel
import im.zego.sensetime.SensetimeManager
import java.io.File

/**
 * The type codes in updateBeautyValue (1001, 1002, 1003) match the ids of the entries in
 * mainCategories, so a category id can be passed straight in as the type.
 */
class BeautyManager : BaseViewModel() {
    /**
     * Computed once, on first access, from the session's isMale flag, and true when that flag is
     * false; later changes to the session are not seen.
     */
    val beautyDisabled by lazy { AppSession.instance.isMale.not() }
    /**
     * Returns the same value as beautyDisabled; checkBeautyEnabled and every preset choice in this
     * class branch on it.
     */
    val isBeautyEnabled get() = beautyDisabled
    /**
     * Applies strengths by position: strengths[i] goes to DEFAULT_BEAUTY_PARAMS[i]. A null array
     * sends 0 for every parameter and stores 0 for each of them.
     */
    fun applyBeautyStrengths(strengths: FloatArray?) {
        val params = SensetimeManager.STEffectParameters.DEFAULT_BEAUTY_PARAMS
        for (index in params.indices) {
            try {
                if (strengths == null) {
                    sensetimeManager.onBeautyStrengthSelected(params[index], 0f)
                } else {
                    sensetimeManager.onBeautyStrengthSelected(params[index], strengths[index])
                }
                // Converts the 0..1 strength to the 0..100 scale used by the lists, e.g. 0.5f
                // becomes 50, which updateBeautyStrength saves back as 0.5.
                updateBeautyStrength(((strengths?.get(index) ?: 0f) * 100).toInt(), params[index])
            } catch (e: IndexOutOfBoundsException) {
                sensetimeManager.onBeautyStrengthSelected(params[index], 0f)
            }
        }
    }

    /**
     * strengthValue is on the 0..100 scale. It is written to whichever of the basic or shape lists
     * holds beautyId, and it is always saved as a 0..1 float under BS_<beautyId>, even when
     * neither list matches.
     */
    fun updateBeautyStrength(strengthValue: Int, beautyId: Int) {
        // indexOf compares a fresh BeautyItem that carries only the id against the list, so a
        // match depends on how BeautyItem's equals treats such a probe.
        val _strengthPosition = basicBeautyItems.indexOf(BeautyItem().apply { id = beautyId })
        if (_strengthPosition != -1) {
            basicBeautyItems[_strengthPosition].value = strengthValue
        }
        val _position = shapeItems.indexOf(BeautyItem().apply { id = beautyId })
        if (_position != -1) {
            shapeItems[_position].value = strengthValue
        }
        SPUtils.getInstance().put("BS_$beautyId", strengthValue / 100f)
    }

    val mainCategories by lazy {
        arrayListOf<BeautyItem>(
            BeautyItem().apply { name = "基础美颜";id = 1001 },
            BeautyItem().apply { name = "美型";id = 1002 },
            BeautyItem().apply { name = "滤镜";id = 1003 }
        )
    }
    /**
     * Lazy handle to the SDK singleton, used by every apply method. updateBeautyValue instead uses
     * the processor passed to it.
     */
    val sensetimeManager by lazy { SensetimeManager.getInstance() }
    /**
     * Holds only the id 6000 entry. applyMakeup therefore finds no matching item for preset ids
     * such as 2000, and the model path it passes on stays empty.
     */
    val makeupItems by lazy {
        arrayListOf(
            BeautyItem().apply {
                name = "无"
                id = 6000
                iconRes = R.mipmap.icon_empty_effect
            }
        )
    }

    val danzhuangPackPath = "makeup_packed/danzhuang.zip"
    /**
     * Eleven strengths, read by position in applyBeautyStrengths. The lazy block runs
     * checkBeautyEnabled once, so the array chosen is fixed for the life of this instance.
     * Parameters beyond index 10 get 0 through the catch in applyBeautyStrengths.
     */
    val danzhuangStrengths by lazy {
        if (checkBeautyEnabled(this)) {
            floatArrayOf(
                0.65f, 0.5f, 0.6f, 0.3f, 0.3f,
                0.45f, 0.3f, 0.1f, 0.25f, 0.7f, 0.7f
            )
        } else {
            floatArrayOf(
                0.4f, 0.0f, 0.5f, 0.2f, 0.2f,
                0.1f, 0.0f, 0.0f, 0.1f, 0.4f, 0.4f
            )
        }
    }
    val deepPackPath = "makeup_packed/deep.zip"

    /**
     * Same layout and lazy one-time choice as danzhuangStrengths. Its second array is identical to
     * the second arrays of the other three presets.
     */
    val deepStrengths by lazy {
        if (checkBeautyEnabled(this)) {
            floatArrayOf(
                0.4f, 0.0f, 0.9f, 0.2f, 0.2f,
                0.1f, 0.0f, 0.0f, 0.25f, 0.7f, 0.7f
            )
        } else {
            floatArrayOf(
                0.4f, 0.0f, 0.5f, 0.2f, 0.2f,
                0.1f, 0.0f, 0.0f, 0.1f, 0.4f, 0.4f
            )
        }
    }
    val nvshenPackPath = "makeup_packed/nvshen.zip"
    val nvshenStrengths by lazy {
        if (checkBeautyEnabled(this)) {
            floatArrayOf(
                0.5f, 0.5f, 0.9f, 0.4f, 0.35f,
                0.3f, 0.1f, 0.1f, 0.25f, 0.7f, 0.7f
            )
        } else {
            floatArrayOf(
                0.4f, 0.0f, 0.5f, 0.2f, 0.2f,
                0.1f, 0.0f, 0.0f, 0.1f, 0.4f, 0.4f
            )
        }
    }
    val mitaofenPackPath = "makeup_packed/mitaofen.zip"
    val mitaofenStrengths by lazy {
        if (checkBeautyEnabled(this)) {
            floatArrayOf(
                0.7f, 0.5f, 0.6f, 0.4f, 0.35f,
                0.1f, 0.1f, 0.2f, 0.25f, 0.7f, 0.7f
            )
        } else {
            floatArrayOf(
                0.4f, 0.0f, 0.5f, 0.2f, 0.2f,
                0.1f, 0.0f, 0.0f, 0.1f, 0.4f, 0.4f
            )
        }
    }

    /**
     * The three basic entries start at 50 on the 0..100 scale. The first one starts selected.
     */
    val basicBeautyItems by lazy {
        val DEFAULT_STR = 50
        arrayListOf(
            BeautyItem().apply {
                name = "美白"
                iconRes = R.drawable.lm_beauty_sensetime_sel_basic_white
                id = 101
                value = DEFAULT_STR
                selected = true
            },
            BeautyItem().apply {
                name = "红润"
                iconRes = R.drawable.lm_beauty_sensetime_sel_basic_ruddy
                id = 102
                value = DEFAULT_STR
            },
            BeautyItem().apply {
                name = "磨皮"
                iconRes = R.drawable.lm_beauty_sensetime_sel_basic_dermabrasion
                id = 103
                value = DEFAULT_STR
            }
        )
    }

    /**
     * The shape entries start at 0. updateBeautyStrength also searches this list, so a shape id
     * passed to applyBeautyStrengths updates its value here.
     */
    val shapeItems by lazy {
        val DEFAULT_STR = 0
        arrayListOf(
            BeautyItem().apply {
                name = "瘦脸"
                iconRes = R.drawable.lm_beauty_sensetime_sel_beauty_type_face
                id = 201
                value = DEFAULT_STR
                selected = true
            },
            BeautyItem().apply {
                name = "大眼"
                iconRes = R.drawable.lm_beauty_sensetime_sel_beauty_type_eye
                id = 202
                value = DEFAULT_STR
            },
            BeautyItem().apply {
                name = "小脸"
                iconRes = R.drawable.lm_beauty_sensetime_sel_beauty_type_little_face
                id = 203
                value = DEFAULT_STR
            },
            BeautyItem().apply {
                name = "窄脸"
                iconRes = R.drawable.lm_beauty_sensetime_sel_beauty_narrow_face
                id = 204
                value = DEFAULT_STR
            },
            BeautyItem().apply {
                name = "圆眼"
                iconRes = R.drawable.lm_beauty_sensetime_sel_beauty_round_eye
                id = 205
                value = DEFAULT_STR
            }
        )
    }

    /**
     * The first entry, id 6000, has no modelPath. applyFilter treats it as clearing the filter.
     * Every other entry pairs an id from 4000 to 4014 with a model file path built with the
     * platform separator.
     */
    val filterItems by lazy {
        val DEFAULT_STR = 0
        val separator = File.separator
        arrayListOf(
            BeautyItem().apply {
                name = "无"
                id = 6000
                iconRes = R.mipmap.icon_empty_effect
            },
            BeautyItem().apply {
                name = "自然"
                id = 4000
                iconRes = R.mipmap.icon_sensetime_filter_style_native
                value = DEFAULT_STR
                modelPath = "filter_portrait${separator}filter_style_native_1.5.0_v1.model"
            },
            BeautyItem().apply {
                name = "舒适"
                id = 4001
                iconRes = R.mipmap.icon_sensetime_filter_style_soft
                value = DEFAULT_STR
                modelPath = "filter_portrait${separator}filter_style_soft_2.1.0_v1.model"
            },
            BeautyItem().apply {
                name = "冰淇淋"
                id = 4002
                iconRes = R.mipmap.icon_sensetime_filter_style_icecream
                value = DEFAULT_STR
                modelPath = "filter_portrait${separator}filter_style_icecream_2.1.0_v1.model"
            },
            BeautyItem().apply {
                name = "粉彩"
                id = 4003
                iconRes = R.mipmap.icon_sensetime_filter_style_pastel_pink
                value = DEFAULT_STR
                modelPath = "filter_portrait${separator}filter_style_pastel_pink_1.5.0_v1.model"
            },
            BeautyItem().apply {
                name = "婴儿白"
                id = 4004
                iconRes = R.mipmap.icon_sensetime_filter_style_babywhite
                value = DEFAULT_STR
                modelPath = "filter_portrait${separator}filter_style_babywhite_2.1.0_v1.model"
            },
            BeautyItem().apply {
                name = "漂亮"
                id = 4005
                iconRes = R.mipmap.icon_sensetime_filter_style_pretty
                value = DEFAULT_STR
                modelPath = "filter_portrait${separator}filter_style_pretty_1.5.0_v1.model"
            },
            BeautyItem().apply {
                name = "风铃"
                id = 4006
                iconRes = R.mipmap.icon_sensetime_filter_style_bellflower
                value = DEFAULT_STR
                modelPath = "filter_portrait${separator}filter_style_bellflower_2.1.0_v1.model"
            },
            BeautyItem().apply {
                name = "日落"
                id = 4007
                iconRes = R.mipmap.icon_sensetime_filter_style_sundown
                value = DEFAULT_STR
                modelPath = "filter_portrait${separator}filter_style_sundown_2.1.0_v1.model"
            },
            BeautyItem().apply {
                name = "宁静"
                id = 4008
                iconRes = R.mipmap.icon_sensetime_filter_style_calm
                value = DEFAULT_STR
                modelPath = "filter_portrait${separator}filter_style_calm_2.1.0_v1.model"
            },
            BeautyItem().apply {
                name = "白茶"
                id = 4009
                iconRes = R.mipmap.icon_sensetime_filter_style_baicha
                value = DEFAULT_STR
                modelPath = "filter_portrait${separator}filter_style_baicha_2.1.0_v1.model"
            },
            BeautyItem().apply {
                name = "淡妆"
                id = 4010
                iconRes = R.mipmap.icon_sensetime_filter_style_danzhuang
                value = DEFAULT_STR
                modelPath = "filter_portrait${separator}filter_style_danzhuang_2.1.0.model"
            },
            BeautyItem().apply {
                name = "女神"
                id = 4011
                iconRes = R.mipmap.icon_sensetime_filter_style_nvshen
                value = DEFAULT_STR
                modelPath = "filter_portrait${separator}filter_style_nvshen_2.1.0.model"
            },
            BeautyItem().apply {
                name = "拿铁"
                id = 4012
                iconRes = R.mipmap.icon_sensetime_filter_style_latte
                value = DEFAULT_STR
                modelPath = "filter_portrait${separator}filter_style_latte_2.1.0.model"
            },
            BeautyItem().apply {
                name = "深邃"
                id = 4013
                iconRes = R.mipmap.icon_sensetime_filter_style_shensui
                value = DEFAULT_STR
                modelPath = "filter_portrait${separator}filter_style_shensui_2.1.0.model"
            },
            BeautyItem().apply {
                name = "蜜桃粉"
                id = 4014
                iconRes = R.mipmap.icon_sensetime_filter_style_mitaofen
                value = DEFAULT_STR
                modelPath = "filter_portrait${separator}filter_style_mitaofen_2.1.0.model"
            }
        )
    }
    /**
     * The single entry already has state DONE_STATE. applySticker only sends a modelPath to the
     * SDK for an entry in that state.
     */
    val stickerItems by lazy {
        arrayListOf(
            BeautyItem().apply {
                id = 6000
                iconRes = R.mipmap.icon_empty_effect
                state = "DONE_STATE"
            }
        )
    }
    /**
     * Reachable only through updateBeautyValue with type 1005. No apply or restore method in this
     * class reads it.
     */
    val adjustItems by lazy {
        val DEFAULT_STR = 0
        arrayListOf(
            BeautyItem().apply {
                name = "对比度"
                iconRes = R.drawable.lm_beauty_sensetime_sel_adjust_contrast
                id = 601
                value = DEFAULT_STR
                selected = true
            },
            BeautyItem().apply {
                name = "饱和度"
                iconRes = R.drawable.lm_beauty_sensetime_sel_adjust_saturability
                id = 602
                value = DEFAULT_STR
            },
            BeautyItem().apply {
                name = "锐化"
                iconRes = R.drawable.lm_beauty_sensetime_sel_adjust_sharpen
                id = 603
                value = DEFAULT_STR
            },
            BeautyItem().apply {
                name = "清晰度"
                iconRes = R.drawable.lm_beauty_sensetime_sel_adjust_sharpen
                id = 604
                value = DEFAULT_STR
            }
        )
    }

    /**
     * Reports false both when the file is absent and when File or exists throws, so callers cannot
     * tell the two cases apart.
     */
    fun fileExists(strFile: String): Boolean {
        return try {
            File(strFile).exists()
        } catch (ex: Exception) {
            false
        }
    }

    companion object {
        /**
         * Only forwards to isBeautyEnabled. Because it is in the companion, the lazy strength
         * blocks can call it with this.
         */
        fun checkBeautyEnabled(beauty: BeautyManager) = beauty.isBeautyEnabled
    }

    fun saveWholeType(whole: Int) {
        SPUtils.getInstance().put("BEAUTY_WHOLE", whole)
    }

    fun saveWholeValue(value: Float) {
        SPUtils.getInstance().put("BEAUTY_WHOLE_VALUE", value)
    }

    /**
     * Saves filterId before checking it, so an id with no matching item still overwrites
     * BEAUTY_FILTER. In that case every item is deselected and the SDK is not called. With the
     * default value, 0.5 becomes an item value of 50.
     */
    fun applyFilter(filterId: Int, value: Float = 0.5f) {
        SPUtils.getInstance().put("BEAUTY_FILTER", filterId)
        filterItems.forEach {
            if (filterId == it.id) {
                it.selected = true
                if (it.id != 6000) {
                    it.value = (value * 100).toInt()
                    sensetimeManager.onFilterSelected(it.modelPath, value)
                } else {
                    sensetimeManager.onFilterSelected(null, 0f)
                    it.value = null
                }
                SPUtils.getInstance().put("BEAUTY_FILTER_VALUE", value)
            } else {
                it.selected = false
            }
        }
    }

    /**
     * Each preset id maps to a strength array, a makeup strength and a filter id; for example,
     * 2002 with checkBeautyEnabled false uses deepStrengths, makeup strength 0.4 and filter 4013.
     * An unlisted id calls applyMakeup with 0 and applyFilter(0), which deselects every filter
     * without calling the SDK.
     */
    fun applyWholeBeauty(id: Int) {
        var detailedStrength = 0f
        var filterId = 0
        when (id) {
            2000 -> {
                detailedStrength = if (checkBeautyEnabled(this)) 0.5f else 0.2f
                applyBeautyStrengths(danzhuangStrengths)
                filterId = 4010
            }
            2001 -> {
                detailedStrength = if (checkBeautyEnabled(this)) 0.5f else 0.2f
                applyBeautyStrengths(nvshenStrengths)
                filterId = 4011
            }
            2002 -> {
                detailedStrength = if (checkBeautyEnabled(this)) 0.5f else 0.4f
                applyBeautyStrengths(deepStrengths)
                filterId = 4013
            }
            2003 -> {
                detailedStrength = if (checkBeautyEnabled(this)) 0.5f else 0.2f
                applyBeautyStrengths(mitaofenStrengths)
                filterId = 4014
            }
        }
        // Runs after the strength array, so applyMakeup's saveWholeType records the preset id
        // under BEAUTY_WHOLE for restoreBeautyState.
        applyMakeup(id, detailedStrength)
        applyFilter(filterId)
    }

    /**
     * Saves stickerId first, whether or not it matches an item.
     */
    fun applySticker(stickerId: Int) {
        val sensetimeManager = sensetimeManager
        SPUtils.getInstance().put("BEAUTY_STICKER", stickerId)
        // Id 6000 always clears the sticker in the SDK, whatever the items' state.
        if (stickerId == 6000) {
            sensetimeManager.onStickerSelected(null, false)
            stickerItems.forEach {
                if (stickerId == it.id) {
                    it.selected = true
                } else {
                    it.selected = false
                }
            }
        } else {
            // A non-6000 id reaches the SDK only when a matching item exists and its state is
            // DONE_STATE. Otherwise only the selected flags and the saved id change.
            stickerItems.forEach {
                if (stickerId == it.id) {
                    it.selected = true
                    if (it.state == "DONE_STATE") {
                        sensetimeManager.onStickerSelected(it.modelPath, true)
                    }
                } else {
                    it.selected = false
                }
            }
        }
    }

    /**
     * Selects the matching item and stores the strength on the 0..100 scale, e.g. 0.5 becomes 50.
     * Non-matching items are reset to 0, and the 6000 item always ends with a null value, even
     * when it is chosen.
     */
    fun applyMakeup(makeupId: Int, strength: Float) {
        var currentModelPath = ""
        makeupItems.forEach {
            if (it.id == makeupId) {
                it.selected = true
                currentModelPath = it.modelPath
                it.value = (strength * 100).toInt()
            } else {
                it.selected = false
                it.value = 0
            }
            if (it.id == 6000) {
                it.value = null
            }
        }
        if (makeupId == 6000) {
            // For 6000 the SDK gets a null path with strength 0, and 0 is saved as the whole value
            // whatever strength was passed.
            sensetimeManager.onMakeupSelected(makeupId, null, 0f, false)
            saveWholeValue(0f)
        } else {
            sensetimeManager.onMakeupSelected(makeupId, currentModelPath, strength, true)
            saveWholeValue(strength)
        }
        // Saved last, after the SDK call, and read back by restoreBeautyState as BEAUTY_WHOLE.
        saveWholeType(makeupId)
    }

    /**
     * The order matters. The whole look sets strengths, filter and saved keys first. Saved
     * per-parameter strengths then override the preset. The filter is read from preferences only
     * after that, so on a first run it picks up the 4010 written by applyWholeBeauty(2000).
     */
    fun restoreBeautyState() {
        val wholeId = SPUtils.getInstance().getInt("BEAUTY_WHOLE", 0)
        val wholeValue = SPUtils.getInstance().getFloat("BEAUTY_WHOLE_VALUE", 0f)
        // 6000 means no whole look, so nothing is applied. A missing key (0) falls back to preset
        // 2000. Any other positive id is replayed through applyMakeup with its saved strength,
        // without reapplying the preset's strength array.
        if (wholeId != 6000) {
            if (wholeId > 0) {
                applyMakeup(wholeId, wholeValue)
            } else {
                applyWholeBeauty(2000)
            }
        }
        StrengthStore.savedStrengths()?.let {
            applyBeautyStrengths(it)
        }
        val filterId = SPUtils.getInstance().getInt("BEAUTY_FILTER", 0)
        val filterValue = SPUtils.getInstance().getFloat("BEAUTY_FILTER_VALUE", 0.5f)
        // 0 and 6000 skip the SDK call, so a cleared filter is simply not reapplied.
        if (filterId > 0 && filterId != 6000) {
            applyFilter(filterId, filterValue)
        }
        val stickerId = SPUtils.getInstance().getInt("BEAUTY_STICKER", 0)
        // Same rule as the filter: 0 and 6000 are skipped, and any other id goes through
        // applySticker's DONE_STATE check.
        if (stickerId > 0 && stickerId != 6000) {
            applySticker(stickerId)
        }
    }

    /**
     * Besides clearing the sticker, this reapplies a whole preset chosen by checkBeautyEnabled,
     * which also overwrites the saved strengths, makeup and filter keys.
     */
    fun resetBeautySticker() {
        if (checkBeautyEnabled(this)) {
            applyWholeBeauty(2000)
        } else {
            applyWholeBeauty(2002)
        }
        stickerItems.forEach {
            it.selected = false
        }
        sensetimeManager.onStickerSelected(null, false)
        SPUtils.getInstance().put("BEAUTY_STICKER", 0)
    }

    /**
     * pro is the 0..100 value shown in the list and value the 0..1 value for the SDK. A null
     * processor skips the SDK calls, but the preferences are still written.
     */
    fun updateBeautyValue(
        processor: SensetimeManager? = null,
        type: Int,
        beautyType: Int,
        pro: Int? = null,
        value: Float? = null,
    ) {
        // An unmatched type, including 1004, gives null, and the call then does nothing.
        val datas = when (type) {
            1000 -> makeupItems
            1001 -> basicBeautyItems
            1002 -> shapeItems
            1003 -> filterItems
            1005 -> adjustItems
            else -> null
        }
        datas?.forEach {
            if (it.id == beautyType){
                it.selected = true
            }else{
                it.selected = false
            }
            // With pro null only the selected flags change. Nothing is sent to the SDK or saved.
            if (it.id == beautyType && pro != null) {
                it.value = pro
                when (type) {
                    1000 -> {
                        processor?.onMakeupChangeValue(it.modelPath, value ?: 0f)
                        saveWholeValue(value ?: 0f)
                    }
                    1003 -> {
                        processor?.onFilterChangeValue(value ?: 0f)
                        SPUtils.getInstance().put("BEAUTY_FILTER_VALUE", value ?: 0f)
                    }
                    else -> {
                        // Any type other than makeup or filter, such as 1001, 1002 or 1005, is
                        // treated as a per-parameter strength. BS_<id> is written only when value
                        // is non-null, while the SDK receives 0 in place of a null value.
                        processor?.onBeautyStrengthSelected(it.id, value ?: 0f)
                        value?.let { strengthValue ->
                            SPUtils.getInstance().put("BS_$beautyType", strengthValue)
                        }
                    }
                }
            }
        }
    }
}
