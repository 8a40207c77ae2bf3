package app.catalog

import com.torberio.scoop.domain.model.collection.uimodel.ItemCollectionUiModel
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Continue-reading order: the most recently read item first ("yyyy-MM-dd'T'HH:mm:ss", as the
 * mapper reads lastReadTime); items whose time is empty or unreadable go last.
 */
class ItemCollectionComparator : Comparator<ItemCollectionUiModel> {
    private val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")

    private fun readAt(item: ItemCollectionUiModel): LocalDateTime? =
        try { LocalDateTime.parse(item.lastReadTime, formatter) } catch (e: Exception) { null }

    override fun compare(first: ItemCollectionUiModel, second: ItemCollectionUiModel): Int {
        val a = readAt(first)
        val b = readAt(second)
        return when {
            a == null && b == null -> 0
            a == null -> 1
            b == null -> -1
            else -> b.compareTo(a)
        }
    }
}
