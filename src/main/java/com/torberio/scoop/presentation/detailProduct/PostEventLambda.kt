/*
 * Publishes a title and message pair, wrapped in an Event, as the view model's event state.
 */
package com.torberio.scoop.presentation.detailProduct

import com.torberio.scoop.presentation.uikit.extension.Event

suspend fun postEventLambda(viewModel: DetailProductViewModel, title: String, msg: String) {
    viewModel.eventState.value = Event(title to msg)
}
