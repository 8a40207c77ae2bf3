/*
 * Kinds of collection change, each carrying its own string value.
 */
package com.torberio.scoop.domain.model.collection.user

enum class CollectionActionType(val value: String) {
    None(""),
    Add("ADD"),
    Remove("REMOVE")
}
