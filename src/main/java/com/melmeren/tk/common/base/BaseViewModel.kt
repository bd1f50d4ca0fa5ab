/*
 * Runs requests that return ApiResponse in viewModelScope and delivers the result to a
 * MutableLiveData2 or a callback. The LiveData form wraps an assignment as a callback and goes
 * through the callback form, which hands off to the launch extension imported from app.ui.helper.
 * launchWithLoading also posts true, then false, on the LOADING_STATE_EVENT bus key.
 */
package com.melmeren.tk.common.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.http.entity.ApiResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.ui.helper.launch
import unnamed.MutableLiveData2
import app.net.LOADING_STATE_EVENT

abstract class BaseViewModel : ViewModel() {
    fun <T> launch(
        requestBlock: suspend () -> ApiResponse<T>,
        stateLiveData: MutableLiveData2<T>,
        start: () -> Unit = {},
        complete: () -> Unit = {},
    ): Job {
        return launch(requestBlock, { stateLiveData.value = it }, start, complete)
    }

    fun <T> launch(
        requestBlock: suspend () -> ApiResponse<T>,
        resultCallback: (ApiResponse<T>) -> Unit,
        start: () -> Unit = {},
        complete: () -> Unit = {},
    ): Job {
        return viewModelScope.launch(requestBlock, resultCallback, start, complete)
    }

    fun <T> launchWithLoading(
        requestBlock: suspend () -> ApiResponse<T>,
        resultCallback: (ApiResponse<T>) -> Unit,
        start: () -> Unit = {},
        complete: () -> Unit = {},
    ) {
        viewModelScope.launch {
            // The flow emits one value, so start and showLoading run before the request, and
            // resultCallback runs before onCompletion.
            flow { emit(requestBlock()) }
                .onStart {
                    start()
                    showLoading()
                }.onCompletion {
                    // onCompletion also runs when the request throws or is cancelled, so
                    // hideLoading follows every showLoading; unlike launch, no Job is returned
                    // here.
                    complete()
                    hideLoading()
                }.collect { resultCallback(it) }
        }
    }


    /**
     * For common request states.
     */
    fun showLoading() {
        // Pairs with hideLoading through the same key: true shows, false hides.
        LiveEventBus.get<Boolean>(LOADING_STATE_EVENT).post(true)
    }

    fun hideLoading() {
        LiveEventBus.get<Boolean>(LOADING_STATE_EVENT).post(false)
    }

}
