/*
 * Two list styles for a collection: thumbnails or checkboxes, with no extra data.
 */
package com.torberio.scoop.domain.model.collection.uimodel.type

enum class MyCollectionViewType {
    LIST_THUMBNAIL,
    LIST_CHECKBOX,
}
