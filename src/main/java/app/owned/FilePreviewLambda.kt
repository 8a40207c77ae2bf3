/*
 * Defers fetching a book file preview for one file id until invoked.
 */
package app.owned

class FilePreviewLambda(
    private val repository: CatalogRepository,
    private val fileId: Int
) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        repository.catalogService.getFilePreviewBook(fileId)
}
