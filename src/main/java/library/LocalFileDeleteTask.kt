/*
 * The block that DeleteFilesCoroutine runs on the IO dispatcher: removes the library row of an
 * item whose files were deleted.
 */
package library

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class LocalFileDeleteTask(
    private val repository: ItemLibraryRepositoryImpl,
    private val itemId: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.deleteLocalFiles(itemId)
    }
}
