/*
 * Holds the library and user repositories that SyncReadingDataFlow reaches through useCase.
 */
package app.sync

import javax.inject.Inject
import library.LibraryRepository
import app.user.UserRepository

class ReadingSyncUseCase @Inject constructor(
    val libraryRepository: LibraryRepository,
    val userRepository: UserRepository
)
