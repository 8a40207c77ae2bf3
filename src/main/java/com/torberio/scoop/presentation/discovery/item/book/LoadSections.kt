package com.torberio.scoop.presentation.discovery.item.book

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Runs every section loader of the view model in its own IO coroutine.
class LoadSections(private val vm: NewDiscoverBookViewModel) :
    suspend (CoroutineScope) -> Unit {
    /**
     * Returns once every loader is launched, not when they finish; loaders run concurrently and
     * complete in no fixed order.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        vm.sections.forEachIndexed { _, section ->
            scope.launch(Dispatchers.IO) {
                section.invoke()
            }
        }
    }

}
