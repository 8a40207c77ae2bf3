package com.torberio.scoop.domain.model.category

/** One tile of a category, brand or publisher grid. */
data class CategoryTopic(
    val id: Int,
    val name: String,
    val slug: String,
    val imageUrl: String,
    val isSelected: Boolean = false,
)
