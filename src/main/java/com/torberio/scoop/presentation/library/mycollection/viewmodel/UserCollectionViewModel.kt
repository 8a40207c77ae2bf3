/*
 * Holds the LiveData that this package's action classes post their results to, and starts
 * collection loads; a successful delete calls loadCollections again.
 */
package com.torberio.scoop.presentation.library.mycollection.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.collection.mapping.UserCollectionsUseCase
import app.domain.repository.CollectionRepository
import com.torberio.scoop.presentation.uikit.extension.Event
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class UserCollectionViewModel @Inject constructor(
    val useCase: UserCollectionsUseCase,
    val repository: CollectionRepository
) : ViewModel() {

    /**
     * Typed Any because it first gets the loading state and then the use-case result, in thumbnail
     * or checkbox form.
     */
    val thumbnailCollections: MutableLiveData<Any> = MutableLiveData()
    val collectionDetails: MutableLiveData<Any> = MutableLiveData()
    val renameResult: MutableLiveData<Any> = MutableLiveData()
    val deleteEvent: MutableLiveData<Event<Int>> = MutableLiveData()
    val itemsResult: MutableLiveData<Any> = MutableLiveData()

    fun loadCollections() {
        // Runs on the IO dispatcher, so results arrive through postValue; viewModelScope cancels
        // the load when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) { LoadThumbnailCollections(this@UserCollectionViewModel).invoke() }
    }
}
