/*
 * Makes the same owned-subscriptions request as OwnedSubscriptionsLoader for a fixed item type and
 * returns the result as Any?.
 */
package com.torberio.scoop.presentation.discovery.item.book

import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType

class SecondOwnedSubscriptionsLoader(
    private val vm: NewDiscoverBookViewModel,
    private val type: ItemType
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return vm.repository.getOwnedSubscriptionsSection(
            type
        )
    }

}
