/*
 * Posts a plain message string to stringValue, with no Event wrapper.
 */
package com.torberio.scoop.presentation.library.item

internal fun CollectionItemViewModel.postStringValue(message: String) {
    stringValue.postValue(message)
}
