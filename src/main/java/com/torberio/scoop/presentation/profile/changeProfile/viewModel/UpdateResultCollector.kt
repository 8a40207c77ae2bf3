package com.torberio.scoop.presentation.profile.changeProfile.viewModel

import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import app.discover.LoginUserMapper
import app.owned.SaveUserProfileLambda
import retrofit2.Response
import com.torberio.scoop.core.NoInternetConnection
import com.torberio.scoop.data.remote.responses.wrapper.WrapperResponse
import com.torberio.scoop.data.response.profile.UserProfileDto
import result.EbookResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import result.ApiResult
import result.NoInternet

/**
 * Turns one ApiResult from the profile update flow into an updateResult posting. On a success
 * whose wrapper has status 200 and carries a UserProfileDto, it saves the mapped profile to
 * DataStore, posts success and starts Insider analytics on IO.
 */
suspend fun updateResultCollector(viewModel: ChangeProfileViewModel, result: ApiResult<*>) {


    when (result) {
        is ApiResult.Success<*> -> {


            // The `as X?` casts let null through, but a value of another type throws
            // ClassCastException, which updateProfileCoroutine's catch posts as an error.
            val response = result.data as Response<*>?
            val update =
                response?.body() as WrapperResponse<*>?

            val user = update?.data as UserProfileDto?
            if (user != null && update?.statusCode == 200) {
                // Stored before the screen closes, so that it reopens with the saved profile.
                viewModel.userPreferences.dataStore.edit { SaveUserProfileLambda(it, LoginUserMapper.mapUserProfile(user))() }
                viewModel.updateResult().postValue(EbookResult.EbookResultSuccess(user))

                // Launched separately so that posting success does not wait for analytics.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    sendInsiderAnalyticsCoroutine(user)

                }

            } else {
                // Reached when the body or user is missing or the status is not 200; the message
                // comes from the raw HTTP response, or is null without a response.
                viewModel.updateResult().postValue(
                    EbookResult.EbookResultError(
                        Exception(response?.raw()?.message)
                    )
                )
            }
        }

        is ApiResult.Failure -> {
            viewModel.updateResult()
                .postValue(EbookResult.EbookResultError(Exception(result.message)))

        }

        is NoInternet -> {
            // Same error type as the connectivity check in updateProfileCoroutine.
            viewModel.updateResult().postValue(EbookResult.EbookResultError(NoInternetConnection()))

        }
    }
}
