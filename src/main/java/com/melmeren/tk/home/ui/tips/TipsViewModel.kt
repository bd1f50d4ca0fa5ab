/*
 * Each call launches one request through BaseRepo and posts its outcome into its own
 * MutableLiveData2, which the tape screens observe.
 */
package com.melmeren.tk.home.ui.tips

import app.base.BaseRepo
import app.net.ApiClient
import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.net.entity.BaseRequest
import com.melmeren.tk.common.net.entity.TipsCountBean
import com.melmeren.tk.common.net.entity.TipsResponse
import unnamed.MutableLiveData2

/**
 * 纸条：拆阅（/paperTape/getPaperTape，给 id 看那一张，不给换下一张）、今日免费次数、回复（语音）、写纸条
 */
class TipsViewModel : BaseViewModel() {

    private val repository = BaseRepo()

    val tipsState = MutableLiveData2<TipsResponse>()
    val countState = MutableLiveData2<TipsCountBean>()
    val replyState = MutableLiveData2<Any>(emptyOnStart = true)
    val createState = MutableLiveData2<Any>(emptyOnStart = true)

    fun getPaperTape(id: Int? = null) {
        // The QueryMap rejects null values: the id is only put in when there is one.
        val map = mutableMapOf<String, Any?>()
        // Both null and 0 leave the map empty, so getPaperTape(0) asks for the next tape just as
        // getPaperTape() does.
        if (id != null && id > 0) map["id"] = id
        launch({ repository.request { ApiClient.paperTapeApi.getPaperTape(map) } }, tipsState)
    }

    fun getFreeCount() {
        launch({ repository.request { ApiClient.paperTapeApi.getFreePaperTapeNum() } }, countState)
    }

    fun reply(id: Int, audio: String?) {
        // The reply goes out as a BaseRequest carrying the tape id, with the given audio string as
        // its content.
        launch({ repository.request { ApiClient.paperTapeApi.replyPaperTape(BaseRequest(id = id, content = audio)) } }, replyState)
    }

    fun create(content: String) {
        // Only the content field is filled.
        launch({ repository.request { ApiClient.paperTapeApi.createPaperTape(BaseRequest(content = content)) } }, createState)
    }
}
