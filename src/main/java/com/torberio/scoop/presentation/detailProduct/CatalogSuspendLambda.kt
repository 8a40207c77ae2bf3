/*
 * Independent suspend helpers for the catalog screen. They mark topics as selected by id, combine
 * a state with an optional flag, post an error to a view model and check login input. They share
 * no state and call nothing that suspends.
 */
package com.torberio.scoop.presentation.detailProduct

import app.epub.CommonUtils.isValidEmail
import app.downloadstate.MutableStateHolder as CopyOnWriteStateHolder
import app.downloadstate.ReadyForPurchase as DefaultStateHolder
import com.torberio.scoop.domain.model.category.CategoryTopic
import com.torberio.scoop.presentation.library.catalog.CatalogLibraryViewModel
import com.torberio.scoop.presentation.uikit.extension.Event

suspend fun isHolderEnabled(stateHolder: CopyOnWriteStateHolder, isEnabled: Boolean?): Boolean? {
    // A null flag gives null. Otherwise the result is true only when the holder equals
    // DefaultStateHolder and the flag is true.
    return if (isEnabled != null) stateHolder == DefaultStateHolder && isEnabled else null
}

suspend fun selectTopics(topics: List<CategoryTopic>, selectedIds: List<Int>): List<CategoryTopic> {
    return if (selectedIds.isNotEmpty()) {
        // Example: ids [2] turn topics 1, 2, 3 into copies where only topic 2 is selected. An
        // empty id list returns the topics unchanged, keeping their earlier selection.
        topics.map { topic -> topic.copy(isSelected = selectedIds.contains(topic.id)) }
    } else {
        topics
    }
}

suspend fun postErrorEvent(viewModel: CatalogLibraryViewModel, error: Throwable) {
    viewModel.errorEvent.postValue(Event(error))
}

suspend fun validateCredentials(email: String, password: String): Boolean {
    // A seven-character password fails whatever the email is.
    return isValidEmail(email) and (password.isNotEmpty() && password.length >= 8)
}
