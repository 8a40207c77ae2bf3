/*
 * Sends one value with its type code to the repository for the stored user and posts the returned
 * EbookResult, or any thrown error wrapped as EbookResultError, to fetchResult.
 */
package com.torberio.scoop.presentation.profile.changeProfile.viewModel

import result.EbookResult

suspend fun updateProfileFieldCoroutine(
    viewModel: ChangeProfileViewModel,
    value: String,
    valueType: Int
) {
    // Read outside the try, so a failure here reaches the calling coroutine instead of
    // fetchResult.
    val userId = viewModel.userPreferences.userId()

    try {
        val response =
            viewModel.repository.updateBirthdateAndGender(
                userId,
                value,
                valueType
            )
        viewModel.fetchResult().postValue(response)



    } catch (e: Throwable) {
        viewModel.fetchResult().postValue(EbookResult.EbookResultError(e))
    }
}
