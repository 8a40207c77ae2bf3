/*
 * Runs the repository's similar-to-product section request, which takes no arguments, as a
 * suspending function.
 */
package com.torberio.scoop.presentation.discovery.item.book

class SimilarToProductLoader(private val vm: NewDiscoverBookViewModel) :
    suspend () -> Any? {
    override suspend fun invoke(): Any? = vm.repository.run {
        getSimilarToProductSection()
    }

}
