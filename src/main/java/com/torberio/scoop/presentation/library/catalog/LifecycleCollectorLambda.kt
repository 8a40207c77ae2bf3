/*
 * Starts ConfigStateCollector each time the fragment reaches CREATED, cancels it when the
 * lifecycle drops below that state, and restarts it when the fragment returns.
 */
package com.torberio.scoop.presentation.library.catalog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class LifecycleCollectorLambda(private val fragment: CatalogItemLibraryFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        fragment.repeatOnLifecycle(Lifecycle.State.CREATED, ConfigStateCollector(fragment))
    }
}
