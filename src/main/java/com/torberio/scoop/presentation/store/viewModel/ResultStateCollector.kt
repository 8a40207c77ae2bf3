/*
 * Turns one ApiResult into a UI state posted to the given MutableLiveData. A success value is
 * unwrapped as a Retrofit Response: when it is successful it posts UiSuccess with the wrapped
 * results, and otherwise UiIdle with its HTTP message. Failure and NoInternet post UiIdle with a message.
 */
package com.torberio.scoop.presentation.store.viewModel

import androidx.lifecycle.MutableLiveData
import retrofit2.Response
import com.torberio.scoop.data.remote.responses.wrapper.WrapperOuterResponse
import result.ApiResult
import result.NoInternet
import app.state.UiIdle
import app.state.UiSuccess

/**
 * Collects an [ApiResult] and updates the given LiveData with the matching UI state:
 * the list of results on success, otherwise the error message.
 */
class ResultStateCollector(private val liveData: MutableLiveData<Any>) {
    suspend fun collect(result: ApiResult<*>) {
        try {
            when (result) {
                is ApiResult.Success<*> ->{
                    // checkNotNull and the cast throw on a null or differently typed value, and
                    // the catch below turns that into UiIdle with the exception message.
                    val data = checkNotNull(result.value) as Response<*>

                    when(data.isSuccessful) {
                        true -> {
                            val notes = (data.body() as WrapperOuterResponse<*>?)?.data?.results ?: error("response body is null")
                            liveData.value = UiSuccess(notes)
                        }
                        false -> liveData.value = UiIdle(data.message())
                    }
                }
                is ApiResult.Failure -> {
                    liveData.value = UiIdle(result.message)
                }
                is NoInternet -> {
                    liveData.value = UiIdle("Network error")
                }
            }
        } catch (e: Throwable) {
            liveData.value = UiIdle(e.message ?: "error")
        }
    }
}
