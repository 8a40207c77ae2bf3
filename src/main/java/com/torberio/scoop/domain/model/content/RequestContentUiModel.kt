/*
 * Display form of requested content, with separate created date and time strings.
 */
package com.torberio.scoop.domain.model.content

data class RequestContentUiModel(
    val id: Int,
    val title: String,
    val author: String,
    val createdDate: String,
    val createdTime: String,
)
