/*
 * Holds a blog post's display fields, all as non-null strings.
 */
package com.torberio.scoop.domain.model.blog

data class GramediaBlogPost(
    val featureImage: String,
    val metaTitle: String,
    val metaDescription: String,
    val publishedAt: String,
    val url: String
)
