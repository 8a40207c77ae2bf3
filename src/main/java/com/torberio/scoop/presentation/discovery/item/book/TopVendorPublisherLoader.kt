/*
 * Runs the repository's top vendor publisher section request, which takes no arguments, as a
 * suspending function.
 */
package com.torberio.scoop.presentation.discovery.item.book

class TopVendorPublisherLoader(private val vm: NewDiscoverBookViewModel) :
    suspend () -> Any? {
    override suspend fun invoke(): Any? = vm.repository.run {
        getTopVendorPublisherSection()
    }

}
