/*
 * Immutable pair of an author's name and slug, compared and copied by value as a data class.
 */
package com.torberio.scoop.domain.model.detail

data class AuthorUiModel(
    val name: String,
    val slug: String
)
