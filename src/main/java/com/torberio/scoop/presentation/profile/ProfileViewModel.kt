/*
 * Holds the state of the profile screens as LiveData, filled from coroutines on Dispatchers.IO, so
 * every write uses postValue. loadProfile posts the login state, then, for a signed-in user,
 * fetches the profile, adds reading-streak data and posts the result. logout posts the
 * repository's result as it is. The preview count and deletion use the local data source as an
 * OtpDeauthorizationRepository, passing the value from userRepository.getStoredCount().
 */
package com.torberio.scoop.presentation.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.auth.LocalDataSource
import app.data.auth.OtpDeauthorizationRepository
import app.data.auth.deletePreviewFiles
import app.preferences.UserPreferences
import com.torberio.scoop.domain.model.base.DomainResource
import com.torberio.scoop.domain.model.profile.UserProfile
import com.torberio.scoop.domain.model.profile.UserProfileUiModel
import com.torberio.scoop.domain.model.streaks.ReadingStreaks
import dagger.hilt.android.lifecycle.HiltViewModel
import app.user.UserRepository
import result.EbookResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject

/** The profile tab: the signed-in user's header, the menu, log out, and the stored previews. */
@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val localDataSource: LocalDataSource,
    val userPreferences: UserPreferences,
) : ViewModel() {
    val isLoggedIn = MutableLiveData<Boolean>()
    /**
     * Holds a Success carrying a UserProfileUiModel, or the repository's other result unchanged.
     */
    val profile = MutableLiveData<DomainResource<*>>()
    val logoutResult = MutableLiveData<DomainResource<String?>?>()
    val previewCount = MutableLiveData<Int>()
    val deletePreviewResult = MutableLiveData<EbookResult>()

    /**
     * The cast is made on each access and throws if the injected LocalDataSource is not that type.
     */
    private val repository get() = localDataSource as OtpDeauthorizationRepository

    fun loadProfile() {
        viewModelScope.launch(Dispatchers.IO) {
            val loggedIn = userRepository.isAuthenticated()
            isLoggedIn.postValue(loggedIn)
            // A signed-out user gets no profile post; only isLoggedIn changes.
            if (!loggedIn) return@launch
            // Only a success is converted to the UI model; errors and other states pass through
            // unchanged.
            val result: DomainResource<*> = when (val user = userRepository.fetchUserProfile()) {
                is DomainResource.Success<*> -> DomainResource.Success((user.data as UserProfile).toUiModel())
                else -> user
            }
            profile.postValue(result)
            // A refused token refresh ends the session during the fetch.
            if (!userRepository.isAuthenticated()) isLoggedIn.postValue(false)
        }
    }

    /** Adds the streak (from the server, or the stored one) and the number of days read. */
    private suspend fun UserProfile.toUiModel(): UserProfileUiModel {
        // The stored goal is the fallback when the server streak cannot be fetched.
        val (storedCount, storedAchieved) = userRepository.fetchReadingGoal()
        // Any result other than Success gives null. Example: a server streak of 5 with 12 dates
        // yields streak 5 and 12 days read. A failed fetch with stored values (3, true) yields 3,
        // true and 0 days read.
        val streaks = (userRepository.fetchReadingStreaks() as? DomainResource.Success<*>)?.data as ReadingStreaks?
        return UserProfileUiModel(
            userId, email, firstName, isActive, isVerified, phoneNumber, profileImageUrl, username,
            categoryFavorite, birthDate, gender, activeBuffetName, activeBuffetValidTo, hasActiveBuffet,
            streakCount = streaks?.currentStreak ?: storedCount,
            isStreakAchieved = streaks?.isActive ?: storedAchieved,
            readingCount = streaks?.dates?.size ?: 0,
        )
    }

    fun logout() {
        // Whatever the repository returns is posted, errors included; the screens decide what to
        // show.
        viewModelScope.launch(Dispatchers.IO) { logoutResult.postValue(userRepository.logout()) }
    }

    fun loadPreviewCount() {
        viewModelScope.launch(Dispatchers.IO) {
            // Posts the number of preview entries found.
            previewCount.postValue(repository.itemLibraryDao.getAllIsPreviewFiles(userRepository.getStoredCount()).size)
        }
    }

    fun deletePreviews() {
        viewModelScope.launch(Dispatchers.IO) {
            // Any exception from deletion is turned into EbookResultError. Success carries Unit.
            val result = try {
                repository.deletePreviewFiles(userRepository.getStoredCount())
                EbookResult.EbookResultSuccess(Unit)
            } catch (e: Exception) {
                EbookResult.EbookResultError(e)
            }
            deletePreviewResult.postValue(result)
        }
    }
}
