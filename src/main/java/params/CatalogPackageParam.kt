/*
 * Pairs a package name with a search query that is empty by default.
 */
package params

data class CatalogPackageParam (
    val query: String = "",
    val packageName: String
)
