/*
 * A user repository that answers requests from two sources: a DataStore-backed preference store
 * (localDataSource) and a remote API (remoteDataSource). Each remote method wraps its call in one
 * of the ApiCallHandler helpers, which is the same ApiResponseMapper imported under a second name.
 * It then turns the resulting ApiResponse into a DomainResource, using a status-message mapper or
 * a dedicated mapper. Local reads take the first value emitted by a preference flow, and local
 * writes go through dataStore.edit. Logout ties the two sources together: it reads the stored
 * credentials, wipes the store, and then reports the logout to the server.
 */
package app.repository

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import androidx.datastore.preferences.core.edit
import app.discover.LoginUserMapper
import app.user.UserRepository
import app.mapper.SyncReadingResponseMapper
import app.network.response.ApiResponseMapper
import app.network.response.ApiResponseMapper as ApiCallHandler
import app.owned.ClearInAppReviewAction
import app.owned.ClearLoggedInFlagLambda
import app.owned.UserPreferences
import app.owned.UserRepository as UserRemoteDataSource
import app.util.orFalse
import app.util.orTrue
import app.util.orZero
import com.torberio.scoop.data.model.MetaStatusMessageResponse
import com.torberio.scoop.data.request.FavoriteCategoriesRequest
import com.torberio.scoop.domain.model.collection.FilterCategory
import mapper.ItemsTypeMapper
import com.torberio.scoop.data.request.auth.LogoutRequest
import com.torberio.scoop.data.response.reading.ReadingDataItemDto
import com.torberio.scoop.data.request.sync.ReadingBulkSyncRequest
import com.torberio.scoop.data.request.sync.ReadingItemSyncRequest
import com.torberio.scoop.domain.model.base.ApiResponse
import com.torberio.scoop.domain.model.SyncReadingData
import com.torberio.scoop.domain.model.base.DomainResource
import com.torberio.scoop.domain.model.profile.UserProfile
import com.torberio.scoop.domain.model.streaks.ReadingStreaks
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import params.SyncBulkReadingParam
import params.SyncItemReadingParam

/**
 * localDataSource is public and is used both for reading preference flows and for editing its
 * dataStore directly. The context is used only to read the device id during logout.
 */
class DataRepositoryImpl @Inject constructor(
    val localDataSource: UserPreferences,
    private val remoteDataSource: UserRemoteDataSource,
    @ApplicationContext private val context: Context
) : UserRepository {

    override suspend fun fetchStatus(): DomainResource<String> {
        // The remote call made here is submitReadingGoal, and its reply is reduced to a
        // status-message string by mapStatusMessage.
        val apiResponse = ApiCallHandler.safeApiCall { remoteDataSource.submitReadingGoal() }
        return ApiResponseMapper.mapStatusMessage(apiResponse)
    }

    override suspend fun syncReadingBulk(param: ArrayList<SyncBulkReadingParam>): DomainResource<SyncReadingData> {
        // Each param becomes one page entry, and all of them go out in a single bulk request. An
        // empty list still sends a request, with empty requestData.
        val requestItems = param.map {
            ReadingBulkSyncRequest.PageSyncRequest(
                itemId = it.itemId, page = it.page, selector = it.selector
            )
        }

        val response = ApiCallHandler.safeNetworkCall {
            remoteDataSource.syncReadingBulk(
                ReadingBulkSyncRequest(
                    requestData = requestItems
                )
            )
        }

        return ApiResponseMapper.mapApiResponseToDomain(
            response = response,
            mapper = SyncReadingResponseMapper())
    }

    override fun isAuthenticated(): Boolean {
        // This blocks the calling thread until the token flow emits. Any stored token value counts
        // as authenticated, whatever its content.
        return runBlocking {
            localDataSource.observeValue(UserPreferences.accessTokenKey)
                .first() != null
        }
    }

    override suspend fun readStoredPair(): Pair<String, String>? {
        // Both values are stored in one entry, joined by ";;"
        val data = (localDataSource.observeValue(UserPreferences.lastCategoryReadBookKey)
            .firstOrNull() ?: "").split(";;")
        // For example, "12;;Fiction" splits into ["12", "Fiction"] and gives Pair("12",
        // "Fiction"). A missing entry becomes "", which splits into one element and gives null.
        // "a;;b;;c" gives three parts, so it also gives null.
        return if (data.size == 2) {
            Pair(first = data[0], second = data[1])
        } else null
    }

    override suspend fun fetchReadingPosition(itemId: Int): Pair<Int, String> {
        val response = ApiCallHandler.safeNetworkCall {
            remoteDataSource.fetchReadingPositionByItemId(itemId)
        }
        // Only a Success reply is read, and its data is cast to ReadingDataItemDto. Every other
        // reply gives the fallback position (0, "").
        return when (response) {
            is ApiResponse.Success -> {
                val data = response.data as ReadingDataItemDto
                Pair(data.page.orZero(), data.selector ?: "")
            }

            else -> Pair(0, "")
        }
    }

    override suspend fun fetchReadingGoal(): Pair<Int, Boolean> {
        // firstOrNull tolerates a flow that ends without emitting. The first() call for the
        // achieved flag below throws NoSuchElementException in that case.
        val streakCount = localDataSource.observeValue(UserPreferences.streakCountKey)
            .firstOrNull().orZero()
        val streakAchieved = localDataSource.observeValue(UserPreferences.streakAchievedKey)
            .first().orFalse()
        return Pair(streakCount, streakAchieved)
    }

    override suspend fun getStoredCount(): Int {
        // Despite the method name, the value read here is the one stored under userIdKey, and it
        // is passed through orZero.
        val count = localDataSource.observeValue(UserPreferences.userIdKey)
            .first()
        return count.orZero()
    }

    override suspend fun fetchStatusByKey(setup: String): DomainResource<String> {
        val response = ApiCallHandler.safeApiCall { remoteDataSource.claimCoupon(setup) }
        return ApiResponseMapper.mapStatusMessage(response)
    }

    override suspend fun fetchUserProfile(): DomainResource<UserProfile> {
        val response = ApiCallHandler.safeApiCall {
            remoteDataSource.getAuthenticatedUser()
        }
        return ApiResponseMapper.mapApiResponseToDomain(response, LoginUserMapper::mapUserProfile)
    }

    override suspend fun fetchReadingStreaks(): DomainResource<ReadingStreaks> {
        val response = ApiCallHandler.safeApiCall {
            remoteDataSource.getReadingStreaks()
        }
        return ApiResponseMapper.mapApiResponseToDomain(response, LoginUserMapper::mapReadingStreaks)
    }

    override suspend fun clearPreferences() {
        // Only the library's first-open flag is stored false here (the library's onboarding is done);
        // all other entries stay, unlike logout, which clears everything.
        localDataSource.dataStore.edit { ClearLoggedInFlagLambda(it)() }
    }

    override suspend fun fetchRequestContent(
        contentId: Int,
        contentType: Int
    ) = ApiResponseMapper.mapApiResponseToDomain(
        ApiCallHandler.safeApiCall {
            remoteDataSource.fetchContentRequest(contentId, contentType)
        },
        LoginUserMapper::mapRequestContent
    )

    override suspend fun isSetupComplete(): Boolean {
        // The value read is the in-app review flag, so an absent entry falls back through orTrue.
        val setupComplete = localDataSource.observeValue(UserPreferences.inAppReviewKey)
            .firstOrNull()
        return setupComplete.orTrue()
    }

    /** Whether the library is opened for the first time (the flag is true until it is stored false). */
    override suspend fun checkFirstTime(): Boolean = FirstBooleanLambda(this)()

    override suspend fun firstString(): String = FirstStringLambda(this)()

    /** After a review was asked for, it is not asked again: the in-app review flag is stored false. */
    override suspend fun resetInAppReviewFeatureId() {
        localDataSource.dataStore.edit { ClearInAppReviewAction(it)() }
    }

    override suspend fun submitStatus(
        message: String,
        rawData: String
    ): DomainResource<String> {
        val response = ApiCallHandler.safeApiCall {
            remoteDataSource.getContentWithIdAndType(message, rawData)
        }
        return ApiResponseMapper.mapStatusMessage(response)
    }

    override suspend fun syncReadingItem(
        params: SyncItemReadingParam
    ): DomainResource<String> {

        // safeApiCallSimple is used here, but the reply is matched on ApiResponse.Success just
        // like the other wrappers.
        val response = ApiCallHandler.safeApiCallSimple {
            remoteDataSource.syncReadingItem(
                ReadingItemSyncRequest(itemId = params.itemId,
                    openingPage = params.openPage,
                    currentPage = params.openPage,
                    closedPage = params.closedPage,
                    selector = params.selector)
            )
        }

        // On success the meta message is returned, or "" when it is missing. Any other reply is
        // replaced by a fixed error, so server error details are not passed on.
        return when (response) {
            is ApiResponse.Success -> {
                DomainResource.Success((response.data as MetaStatusMessageResponse).meta?.message ?: "")
            }

            else -> DomainResource.Error(Exception("failed to sync item"))
        }
    }

    @SuppressLint("HardwareIds")
    override suspend fun logout(): DomainResource<String?>? {
        // The user id and token must be read before the store is cleared below. After
        // preferences.clear() both would be gone, and the logout request could not be built.
        val userId = getStoredCount()
        val accessToken = runBlocking {
            localDataSource.observeValue(UserPreferences.accessTokenKey)
                .first() ?: ""
        }
        val deviceId =
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

        // The local wipe happens before the network call and does not depend on its outcome, so
        // the user is logged out locally even if the request fails.
        localDataSource.dataStore.edit { preferences ->
            preferences.clear()
        }

        // The device id is the platform's Settings.Secure.ANDROID_ID, which is why the HardwareIds
        // lint warning is suppressed on this method.
        val response = ApiCallHandler.safeApiCall {
            remoteDataSource.logout(
                body = LogoutRequest(deviceId = deviceId, refreshToken = accessToken, userId = userId)
            )
        }

        return ApiResponseMapper.mapStatusMessage(response)
    }


    override suspend fun fetchCategories(): DomainResource<List<FilterCategory>> {
        val response = ApiCallHandler.safeApiCall { remoteDataSource.getCategories() }
        // ItemsTypeMapper turns the categories reply into a list of FilterCategory values.
        return ApiResponseMapper.mapApiResponseToDomain(response, ItemsTypeMapper())
    }

    override suspend fun saveFavoriteCategories(request: FavoriteCategoriesRequest): DomainResource<String> {
        // This goes through mapMetaStatusMessage, unlike the methods that use mapStatusMessage.
        val response = ApiCallHandler.safeApiCallSimple { remoteDataSource.saveFavoriteCategories(request) }
        return ApiResponseMapper.mapMetaStatusMessage(response)
    }
}
