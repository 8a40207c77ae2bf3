package com.torberio.scoop.domain.model.category

/**
 * The categories shown for each item type when the server gives none: the type's name and its
 * topics. None are bundled, so the grid stays empty.
 */
object CategoryData {
    val books: Pair<String, List<CategoryTopic>> = "books" to emptyList()
    val magazines: Pair<String, List<CategoryTopic>> = "magazines" to emptyList()
    val newspapers: Pair<String, List<CategoryTopic>> = "newspapers" to emptyList()
}
