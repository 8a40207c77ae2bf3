/*
 * Wraps a boolean in an Event and posts it to booleanEvent.
 */
package com.torberio.scoop.presentation.library.item

import com.torberio.scoop.presentation.uikit.extension.Event

internal fun CollectionItemViewModel.postBooleanEvent(value: Boolean) {
    booleanEvent.postValue(Event(value))
}
