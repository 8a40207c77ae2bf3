package com.torberio.scoop.presentation.reader.viewModel

import com.torberio.scoop.domain.entity.ItemLibrary

import kotlinx.coroutines.flow.FlowCollector

// Forwards the categories slug of each library item downstream.
class CategoriesSlugCollector(private val downstream: FlowCollector<String>) : FlowCollector<ItemLibrary> {
    override suspend fun emit(value: ItemLibrary) {
        // Called once per upstream item; suspends until downstream accepts the slug.
        downstream.emit(value.categoriesSlug)
    }
}
