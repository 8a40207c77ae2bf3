/*
 * Builds the display model for a RequestContent by copying id, title and author and by rendering
 * the created timestamp as an Indonesian-locale date and time in the Asia/Jakarta zone. It also
 * hands its injected UserRepository to PagingRepository as the service.
 */
package app.content.mapping

import app.user.UserRepository
import app.util.withSuffix
import com.torberio.scoop.domain.model.content.RequestContent
import com.torberio.scoop.domain.model.content.RequestContentUiModel
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import javax.inject.Inject

class RequestContentMapper @Inject constructor(
    private val repository: UserRepository
) : PagingRepository {
    override val service: UserRepository get() = repository

    fun mapContentModel(content: RequestContent): RequestContentUiModel {
        val id = content.id
        val title = content.title
        val author = content.author
        val jakartaZone: ZoneId = ZoneId.of("Asia/Jakarta")
        // content.created must be an ISO date-time with an offset or zone, or parse throws
        // DateTimeParseException out of this method.
        val zonedDateTime: ZonedDateTime = ZonedDateTime.parse(content.created)
        val dateFormatter = DateTimeFormatter.ofPattern("EEE, dd MMM yyyy", Locale("id", "ID"))
        val jakartaDateTime: String = zonedDateTime.withZoneSameInstant(jakartaZone).format(dateFormatter)

        val timeFormatter = DateTimeFormatter.ofPattern("HH:mm", Locale("id", "ID"))
        // Both strings come from the same instant, so 23:30 at UTC+0 becomes 06:30 WIB, with the
        // date string showing the following day.
        val jakartaTime: String = zonedDateTime.withZoneSameInstant(jakartaZone).format(timeFormatter).withSuffix(" WIB")

        return RequestContentUiModel(id, title, author, jakartaDateTime, jakartaTime)
    }
}
