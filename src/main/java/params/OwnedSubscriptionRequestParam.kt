/*
 * Paging and sorting for owned subscriptions: magazines by default, page 1, ten per page, newest
 * release first.
 */
package params

import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType

data class OwnedSubscriptionRequestParam(
    val itemType: ItemType = ItemType.MAGAZINE,
    val page: Int = 1,
    val limit: Int = 10,
    val sortBy: String = "release",
    val orderBy: String = "desc"
)
