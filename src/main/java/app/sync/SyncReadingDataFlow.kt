/*
 * Uploads the reading progress of every library item not yet marked as synced in one bulk request,
 * then marks items as synced and emits status strings. When no item is unsynced, the flow emits
 * nothing. Otherwise it emits a start message and then exactly one result message. Items the
 * server reports as failed stay unmarked, so they are sent again on a later run.
 */
package app.sync

import com.torberio.scoop.domain.model.base.DomainResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import params.SyncBulkReadingParam

class SyncReadingDataFlow(
    private val useCase: ReadingSyncUseCase
) {
    suspend operator fun invoke() = flow {
        val itemLibrary = useCase.libraryRepository.getAllItemLibrary()
        val listItemLibraryFiltered = itemLibrary.filter { !it.alreadySynced }

        if (listItemLibraryFiltered.isNotEmpty()) {
            emit("sync data in the background")
            // Each unsynced item gets one param whose page is its stored progressReading, without
            // the EPUB percentage step that ReadingProgressUseCase applies.
            val bulkParams = arrayListOf<SyncBulkReadingParam>()
            listItemLibraryFiltered.forEach {
                bulkParams.add(
                    SyncBulkReadingParam(
                        itemId = it.itemId,
                        page = it.progressReading,
                        selector = it.recentSelector ?: ""

                    )
                )
            }

            when (val response = useCase.userRepository.syncReadingBulk(bulkParams)) {
                is DomainResource.Success -> {
                    // Either a nonzero failure count or a non-empty failure list leads to the
                    // partial path; every item is marked only when both show no failures.
                    if (response.data.failedData != 0 || response.data.failedDataDetail.isNotEmpty()) {
                        val idFailedData = mutableListOf<Int>()
                        response.data.failedDataDetail.forEach {
                            idFailedData.add(it.itemId)
                        }
                        // Items listed as failed stay unsynced so a later run sends them again. If
                        // the count is nonzero but the list is empty, no item is marked.
                        val filteringData = listItemLibraryFiltered.filterNot { idFailedData.isEmpty() || idFailedData.contains(it.itemId) }
                        filteringData.forEach {
                            // Each markAsSynced call runs on the IO dispatcher, one item at a
                            // time, before the summary message is emitted.
                            withContext(Dispatchers.IO) {
                                useCase.libraryRepository.markAsSynced(itemId = it.itemId)
                            }
                        }

                        emit("success sync ${response.data.successData} data, failed sync ${response.data.failedData} item")
                    } else {
                        listItemLibraryFiltered.forEach {
                            withContext(Dispatchers.IO) {
                                useCase.libraryRepository.markAsSynced(itemId = it.itemId)
                            }
                        }
                        emit("success sync all data")
                    }
                }

                else -> {
                    // A non-success response marks no item, so the whole batch is sent again the
                    // next time the flow runs.
                    emit("failed sync all data")
                }
            }
        }
    }
}
