/*
 * Sends one library item's stored reading position to the user repository and emits a single
 * Boolean telling the caller whether to ask for an in-app review. The stored progress is read,
 * turned into a percentage for EPUB files, and synced. The Boolean is true only when the sync
 * succeeds, setup is complete and the stored page reaches 90% of maxPage.
 */
package app.sync

import com.torberio.scoop.domain.model.base.DomainResource
import com.torberio.scoop.domain.model.metaitem.MetaFileType
import javax.inject.Inject
import kotlinx.coroutines.flow.flow
import library.LibraryRepository
import params.SyncItemReadingParam
import app.user.UserRepository
import util.NumberUtils
import kotlin.math.roundToInt

class ReadingProgressUseCase @Inject constructor(
    val libraryRepository: LibraryRepository,
    val userRepository: UserRepository
) {
    operator fun invoke(itemId: Int) = flow {
        val itemLibrary = libraryRepository.getItemLibrary(itemId = itemId)

        val fileType = MetaFileType.getType(itemLibrary?.fileType)
        val pageFormat = NumberUtils.orZero(itemLibrary?.progressReading)
        val maxPage = NumberUtils.orZero(itemLibrary?.maxPage)
        // EPUB progress is sent as a percentage of the max page
        val formattedPage = if (fileType == MetaFileType.EPUB && !NumberUtils.isNullOrZero(maxPage) && pageFormat <= maxPage) {
            ((pageFormat.toDouble() / maxPage) * 100).roundToInt()
        } else {
            pageFormat
        }
        val userProgressParam = SyncItemReadingParam(
            itemId = itemId,
            openPage = NumberUtils.orZero(itemLibrary?.openPage),
            closedPage = formattedPage,
            selector = itemLibrary?.recentSelector ?: ""
        )

        // This check uses the raw page, not the percentage, so 54 of 60 passes because 54 >= 54.0.
        val isCompleted = hasReached90Percent(pageFormat, maxPage)

        val requestReview = (userRepository.isSetupComplete() && isCompleted)
        when (userRepository.syncReadingItem(
            params = userProgressParam
        )) {
            is DomainResource.Success -> {
                emit(requestReview)
                // The review flag is reset only after a successful sync, and only after the result
                // has been emitted.
                userRepository.resetInAppReviewFeatureId()
            }

            else -> {
                emit(false)
            }
        }

    }

    //Check if item has reached 90% of the book
    private fun hasReached90Percent(progress: Int, maxPage: Int): Boolean =
        !NumberUtils.isNullOrZero(maxPage) && progress.toDouble() >= (maxPage * 0.9)
}
