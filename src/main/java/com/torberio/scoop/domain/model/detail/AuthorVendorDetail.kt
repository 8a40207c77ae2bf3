/*
 * Immutable author record of four plain strings, with value equality and copy from the data class.
 */
package com.torberio.scoop.domain.model.detail

data class AuthorVendorDetail(
    val name: String,
    val image: String,
    val about: String,
    val shareUrl: String,
)
