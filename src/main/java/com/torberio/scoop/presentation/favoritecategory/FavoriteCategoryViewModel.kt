/*
 * Fetches the categories a user can pick and saves a chosen list of category ids. Each call runs
 * in its own IO coroutine and posts the repository's result to its LiveData.
 */
package com.torberio.scoop.presentation.favoritecategory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torberio.scoop.data.request.FavoriteCategoriesRequest
import com.torberio.scoop.domain.model.base.DomainResource
import com.torberio.scoop.domain.model.collection.FilterCategory
import dagger.hilt.android.lifecycle.HiltViewModel
import app.user.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject

/** The categories offered after a first login, and the save of the ones picked (at most five). */
@HiltViewModel
class FavoriteCategoryViewModel @Inject constructor(
    private val userRepository: UserRepository,
) : ViewModel() {
    val categories = MutableLiveData<DomainResource<*>>()
    val saveResult = MutableLiveData<DomainResource<*>>()

    fun loadCategories() {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used because this runs off the main thread.
            categories.postValue(userRepository.fetchCategories())
        }
    }

    fun save(categoryIds: List<Int>) {
        viewModelScope.launch(Dispatchers.IO) {
            // Each call starts its own save, so with several calls the last result posted is the
            // one that stays.
            saveResult.postValue(userRepository.saveFavoriteCategories(FavoriteCategoriesRequest(categoryIds)))
        }
    }
}
