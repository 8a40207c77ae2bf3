package com.torberio.scoop.presentation.profile.requestcontent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.content.mapping.RequestContentMapper
import app.content.mapping.RequestContentUseCase
import result.RequestContentResult
import com.torberio.scoop.domain.model.content.RequestContentUiModel
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import javax.inject.Inject

/** Request content: the paged list of the user's requests and sending a new one. */
@HiltViewModel
class RequestContentViewModel @Inject constructor(
    val mapper: RequestContentMapper,
    val useCase: RequestContentUseCase,
) : ViewModel() {
    val pagingData = MutableLiveData<PagingData<RequestContentUiModel>>()
    val requestContentResult = MutableLiveData<RequestContentResult>()
    private var loadJob: Job? = null

    /** (Re)loads the list of requests, so a request just sent shows up. */
    fun getUserPoint() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch(block = PagingFlowLoader(this))
    }

    fun requestContent(title: String, author: String) {
        viewModelScope.launch(Dispatchers.IO, block = RequestContentPostLambda(this, title, author))
    }
}
