/*
 * ViewModel for the profile-editing screen: it exposes LiveData that the screen observes and
 * launches coroutines in viewModelScope whose work lives in top-level functions that receive this
 * view model. loadUserDetails fills userDetails, updateProfile posts to updateResult,
 * updateProfileField posts to fetchResult and updateProfilePicture posts to pictureResult. The
 * helper functions reach repository, app and userPreferences through these constructor properties,
 * so the properties must stay visible to them.
 */
package com.torberio.scoop.presentation.profile.changeProfile.viewModel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torberio.scoop.data.remote.requestBody.profile.UpdateProfileBody
import dagger.hilt.android.lifecycle.HiltViewModel
import result.EbookResult
import kotlinx.coroutines.launch
import app.state.RequestResult
import com.torberio.scoop.core.NoInternetConnection
import data.profile.ProfileRepositoryImpl
import data.profile.updateProfilePictureFlow
import kotlinx.coroutines.Dispatchers
import result.ApiResult
import okhttp3.MultipartBody
import app.preferences.UserPreferences
import data.profile.ProfileRepository
import javax.inject.Inject

@HiltViewModel
class ChangeProfileViewModel @Inject constructor(
    val repository: ProfileRepository,
    val app: Application,
    val userPreferences: UserPreferences,
) : ViewModel() {
    @JvmField
    val pendingLiveData = MutableLiveData<EbookResult>()


    /**
     * Outcome of updateProfile, posted by updateProfileCoroutine and updateResultCollector.
     */
    private val updateResult = MutableLiveData<EbookResult?>()

    /**
     * Returns the mutable instance so those helper functions can post into it.
     */
    fun updateResult(): MutableLiveData<EbookResult?> {

        return updateResult
    }

    /**
     * Outcome of updateProfileField, posted by updateProfileFieldCoroutine.
     */
    private val fetchResult = MutableLiveData<EbookResult?>()

    fun fetchResult(): MutableLiveData<EbookResult?> {

        return fetchResult
    }

    /**
     * Set only by loadProfileCoroutine, with value on the main thread.
     */
    val userDetails: MutableLiveData<UserDetails> =
        MutableLiveData<UserDetails>()

    data class UserDetails(
        val email: String,
        val firstName: String,
        val phoneNumber: String,
        val profileImage: String,
        val birthDate: String,
        val gender: String
    )

    // Fills userDetails from the stored user preferences
    fun loadUserDetails() {
        // loadProfileCoroutine launches its own coroutine in this same scope, so this outer
        // coroutine ends almost at once.
        viewModelScope.launch { loadProfileCoroutine(this@ChangeProfileViewModel) }
    }

    fun updateProfile(updateProfileBody: UpdateProfileBody) {
        viewModelScope.launch { updateProfileCoroutine(this@ChangeProfileViewModel, updateProfileBody) }
    }

    /** Outcome of updateProfilePicture. */
    val pictureResult = MutableLiveData<RequestResult>()

    fun updateProfilePicture(picture: MultipartBody.Part) {
        // Runs on IO, so each result is delivered with postValue; Success maps to Success, Failure
        // keeps its message, and any other result becomes NoInternetConnection.
        viewModelScope.launch(Dispatchers.IO) {
            (repository as ProfileRepositoryImpl).updateProfilePictureFlow(picture).collect { result ->
                pictureResult.postValue(
                    when (result) {
                        is ApiResult.Success<*> -> RequestResult.Success
                        is ApiResult.Failure -> RequestResult.Failure(Exception(result.message))
                        else -> RequestResult.Failure(NoInternetConnection())
                    }
                )
            }
        }
    }

    fun updateProfileField(value: String, valueType: Int) {
        // Forwards the value and its type code unchanged.
        viewModelScope.launch { updateProfileFieldCoroutine(this@ChangeProfileViewModel, value, valueType) }
    }




}
