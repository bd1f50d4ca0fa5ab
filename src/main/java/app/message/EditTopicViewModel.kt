package app.message

import app.im.ImRepository
import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.net.entity.EditCommonWordsRequest
import unnamed.MutableLiveData2

/**
 * Saves one common word (POST /commonWords/create); state carries the server's answer.
 */
class EditTopicViewModel : BaseViewModel() {

    private val repository: ImRepository by lazy { ImRepository() }

    val state = MutableLiveData2<Any>()

    fun submit(request: EditCommonWordsRequest) {
        launch({ repository.editCommonWords(request) }, state)
    }
}
