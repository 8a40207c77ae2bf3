/*
 * Groups owned items into three lists: continue reading, owned and premium.
 */
package com.torberio.scoop.domain.model.collection

data class ParentOwnedCollection(
        val continueReading: List<ItemOwnedCollection>,
        val owned:List<ItemOwnedCollection>,
        val premium:List<ItemOwnedCollection>
)
