/*
 * Two independent requests through one ImRepository: loadWords puts the word list into words and
 * submit puts the save result into state, each handed to BaseViewModel.launch together with the
 * LiveData it fills.
 */
package app.message

import app.im.ImRepository
import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.net.entity.EditCommonWordsRequest
import com.melmeren.tk.common.net.entity.TopicP2PFemaleResponse
import unnamed.MutableLiveData2

/**
 * Lists the user's common words (GET /commonWords) and saves one (POST /commonWords/create);
 * state carries the server's answer to a save.
 */
class EditTopicViewModel : BaseViewModel() {

    /**
     * Built on the first call to either method.
     */
    private val repository: ImRepository by lazy { ImRepository() }

    val state = MutableLiveData2<Any>()

    val words = MutableLiveData2<TopicP2PFemaleResponse>()

    fun loadWords() {
        launch({ repository.getCommonWords() }, words)
    }

    fun submit(request: EditCommonWordsRequest) {
        launch({ repository.editCommonWords(request) }, state)
    }
}
