/*
 * Paging, item type, query, sort and optional category and status filters for a catalog library
 * request.
 */
package params

data class CatalogLibraryRequestParam (
    val page: Int,
    val limit: Int,
    val itemType: String,
    val query: String = "",
    val sort: String,
    val category: String?,
    val status: String?
)
