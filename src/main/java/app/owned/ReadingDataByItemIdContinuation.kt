/*
 * Invoking fetches reading data for the stored item id from the user service.
 */
package app.owned

class ReadingDataByItemIdContinuation(
    private val repository: UserRepository,
    private val itemId: Int
) {
    suspend operator fun invoke() =
        repository.userService.getReadingDataByItemId(itemId)
}
