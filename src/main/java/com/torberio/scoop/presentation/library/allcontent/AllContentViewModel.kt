/*
 * Turns the section builder's flow into one-shot UI states, running one load at a time.
 */
package com.torberio.scoop.presentation.library.allcontent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.collection.mapping.CollectionFlow
import app.collection.mapping.CollectionSectionBuilder
import app.ui.collection.state.CollectionUiState
import com.torberio.scoop.presentation.uikit.extension.Event
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The all-content sections: owned collections merged with the local library (new downloads,
 * continue reading, owned, premium).
 */
@HiltViewModel
class AllContentViewModel @Inject constructor(
    private val collectionSectionBuilder: CollectionSectionBuilder
) : ViewModel() {

    val events = MutableLiveData<Event<CollectionUiState>>()

    private var loadJob: Job? = null

    fun reload() {
        // Cancelling the previous load keeps an older, slower flow from overwriting newer states.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // Collected on viewModelScope's main dispatcher, which setting value directly
            // requires.
            CollectionFlow(collectionSectionBuilder).flow().collect { events.value = Event(it) }
        }
    }
}
