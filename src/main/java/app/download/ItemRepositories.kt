package app.download

import javax.inject.Inject
import remote.CollectionRepository
import local.LibraryRepository

/**
 * Holds the remote and local repositories that DownloadStatusFlow casts to concrete types.
 */
class ItemRepositories @Inject constructor(
    val remoteRepository: CollectionRepository,
    val localRepository: LibraryRepository
)
