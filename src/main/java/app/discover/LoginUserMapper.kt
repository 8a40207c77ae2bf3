/*
 * Maps the user endpoints' data to the domain models (the mappings live in ResponseMapper).
 */
package app.discover

import app.repository.ResponseMapper.toContentList
import app.repository.ResponseMapper.toProfileUiModel
import app.repository.ResponseMapper.toUiModel
import com.torberio.scoop.data.response.content.RequestContentDto
import com.torberio.scoop.data.response.profile.UserProfileDto
import com.torberio.scoop.data.response.streaks.ReadingStreaksDto
import com.torberio.scoop.domain.model.content.RequestContent
import com.torberio.scoop.domain.model.profile.UserProfile
import com.torberio.scoop.domain.model.streaks.ReadingStreaks

/**
 * Each function forwards to a ResponseMapper extension with a nullable receiver, so null responses
 * reach the mapping unchanged.
 */
object LoginUserMapper {
    fun mapUserProfile(dto: UserProfileDto?): UserProfile = dto.toProfileUiModel()

    /**
     * toUiModel here is the overload chosen by the receiver type ReadingStreaksDto?.
     */
    fun mapReadingStreaks(dto: ReadingStreaksDto?): ReadingStreaks = dto.toUiModel()

    /**
     * A null list is passed on to toContentList.
     */
    fun mapRequestContent(list: List<RequestContentDto>?): List<RequestContent> = list.toContentList()
}
