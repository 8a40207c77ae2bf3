/*
 * Groups an item id, a page and a selector for a bulk reading sync.
 */
package params

data class SyncBulkReadingParam(
    val itemId: Int, val page: Int, val selector: String
)
