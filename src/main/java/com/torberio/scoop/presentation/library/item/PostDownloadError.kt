/*
 * Sets downloadError to an Event that holds the error, code and exception as a Triple, in that
 * order.
 */
package com.torberio.scoop.presentation.library.item

import com.torberio.scoop.presentation.uikit.extension.Event

internal fun CollectionItemViewModel.postDownloadError(
    error: Int,
    code: Int,
    message: Exception
) {
    downloadError.setValue(
        Event(
            Triple(
                error,
                code,
                message
            )
        )
    )
}
