package com.torberio.scoop.presentation.premiums

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torberio.scoop.presentation.uikit.extension.Event
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
class SearchPackageItemViewModel @Inject constructor() : ViewModel() {

    /**
     * The search text of the package's items; null until a query is set.
     */
    val queryState: MutableStateFlow<String?> = MutableStateFlow(null)

    /**
     * Set to true when the package search is activated.
     */
    val eventLiveData: MutableLiveData<Event<Boolean>> = MutableLiveData()

    /**
     * Plain field, not observable.
     */
    var searchActive: Boolean = false

}
