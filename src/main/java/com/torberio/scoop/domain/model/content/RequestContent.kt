/*
 * Holds a requested content item with its title, author and creation text.
 */
package com.torberio.scoop.domain.model.content

data class RequestContent(
    val id: Int,
    val title: String,
    val author: String,
    val created: String
)
