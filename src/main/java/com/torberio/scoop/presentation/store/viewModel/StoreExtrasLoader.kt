package com.torberio.scoop.presentation.store.viewModel

import androidx.lifecycle.viewModelScope
import app.collection.mapping.BlogPostsFlow
import com.torberio.scoop.domain.model.base.DomainResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The store sections that come from use cases rather than the homepage calls: blog posts,
 * continue reading (owned items merged with the library's progress) and the reading streaks.
 */
internal fun StoreViewModel.loadStoreExtras() {
    viewModelScope.launch {
        BlogPostsFlow(blogPostUseCase).flow().collect { blogPosts.value = it }
    }
    viewModelScope.launch {
        continueReading.value = withContext(Dispatchers.IO) { continueReadingUseCase.loadContinueReading() }
    }
    viewModelScope.launch {
        val loggedIn = withContext(Dispatchers.IO) { userPreferences.isLoggedIn }
        readingStreaks.value = if (!loggedIn) {
            withContext(Dispatchers.IO) { readingStreaksUseCase.defaultReadingStreaksModel() }
        } else when (val result = withContext(Dispatchers.IO) { readingStreaksUseCase.repository.fetchReadingStreaks() }) {
            is DomainResource.Success -> readingStreaksUseCase.mapToUiModel(result.data).apply { isLogin = true }
            else -> readingStreaksUseCase.defaultReadingStreaksModel()
        }
    }
}
