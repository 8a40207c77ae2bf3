/*
 * Describes a user's collection with its name, item covers, count and selection flag.
 */
package com.torberio.scoop.domain.model.collection.user

data class UserCollection(
    val id: Int,
    val userId: Int,
    val name: String,
    val itemCovers: List<String>,
    val count: Int,
    val isChecked: Boolean,
)
