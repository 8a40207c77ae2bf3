/*
 * Posts a one-shot Event holding true to the view model's download event, which postValue lets
 * callers do from any thread.
 */
package com.torberio.scoop.presentation.detailProduct

import com.torberio.scoop.presentation.uikit.extension.Event

class PostDownloadEventLambda(private val model: DetailProductViewModel) {

    suspend operator fun invoke() {
        model.downloadEvent.postValue(Event(true))
    }
}
