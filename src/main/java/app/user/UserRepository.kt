/*
 * The signed-in user's data: profile, reading streaks and goal, reading-position sync, content
 * requests, coupons, and the local session (sign-out, stored flags).
 */
package app.user

import com.torberio.scoop.data.request.FavoriteCategoriesRequest
import com.torberio.scoop.domain.model.collection.FilterCategory
import com.torberio.scoop.domain.model.SyncReadingData
import com.torberio.scoop.domain.model.base.DomainResource
import com.torberio.scoop.domain.model.content.RequestContent
import com.torberio.scoop.domain.model.profile.UserProfile
import com.torberio.scoop.domain.model.streaks.ReadingStreaks
import params.SyncBulkReadingParam
import params.SyncItemReadingParam

/**
 * Declares the operations a caller uses for the signed-in user's data. Every member except
 * isAuthenticated is a suspend function, so callers must invoke them from a coroutine. Most
 * operations return a DomainResource wrapper, while a few hand back plain values or pairs
 * directly.
 */
interface UserRepository {
    suspend fun fetchStatus(): DomainResource<String>
    /**
     * Requires the concrete ArrayList type, not just a List, and the whole batch yields a single
     * SyncReadingData result.
     */
    suspend fun syncReadingBulk(param: ArrayList<SyncBulkReadingParam>): DomainResource<SyncReadingData>
    fun isAuthenticated(): Boolean
    /**
     * The pair is nullable, so callers must handle the case where none is returned.
     */
    suspend fun readStoredPair(): Pair<String, String>?
    suspend fun fetchReadingPosition(itemId: Int): Pair<Int, String>
    /**
     * Returns a bare Pair rather than a DomainResource, so there is no wrapped status for the
     * caller to inspect.
     */
    suspend fun fetchReadingGoal(): Pair<Int, Boolean>
    suspend fun getStoredCount(): Int
    suspend fun fetchStatusByKey(setup: String): DomainResource<String>
    suspend fun fetchUserProfile(): DomainResource<UserProfile>
    suspend fun fetchReadingStreaks(): DomainResource<ReadingStreaks>
    suspend fun clearPreferences()
    suspend fun fetchRequestContent(contentId: Int, contentType: Int): DomainResource<List<RequestContent>>
    suspend fun isSetupComplete(): Boolean
    suspend fun checkFirstTime(): Boolean
    /** The signed-in user's e-mail, read once; "" when none is stored. */
    suspend fun firstString(): String
    suspend fun resetInAppReviewFeatureId()
    suspend fun submitStatus(message: String, rawData: String): DomainResource<String>
    suspend fun syncReadingItem(params: SyncItemReadingParam): DomainResource<String>
    /**
     * Both the wrapper and its payload are nullable, so callers need two null checks.
     */
    suspend fun logout(): DomainResource<String?>?
    suspend fun fetchCategories(): DomainResource<List<FilterCategory>>
    suspend fun saveFavoriteCategories(request: FavoriteCategoriesRequest): DomainResource<String>
}
