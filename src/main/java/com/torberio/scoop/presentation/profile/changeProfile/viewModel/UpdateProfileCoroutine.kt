/*
 * Sends the edited profile and reports the outcome through updateResult. It first checks
 * connectivity and, when offline, posts NoInternetConnection without calling the repository.
 * Otherwise it builds the update flow for the stored user id, runs it upstream on IO, and hands
 * each emitted ApiResult to updateResultCollector. Any throwable, including ones raised inside the
 * collector, is turned into an EbookResultError. UpdateProfileCoroutine wraps the same call as a
 * suspend function of a CoroutineScope.
 */
package com.torberio.scoop.presentation.profile.changeProfile.viewModel

import com.torberio.scoop.core.NoInternetConnection
import com.torberio.scoop.data.remote.requestBody.profile.UpdateProfileBody
import com.torberio.scoop.data.retrofit.exception.NoInternetException
import app.network.NetworkChecker
import result.EbookResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import data.profile.ProfileRepository
import data.profile.updateProfileFlow

suspend fun updateProfileCoroutine(
    viewModel: ChangeProfileViewModel,
    updateProfileBody: UpdateProfileBody
) {
    try {
        // Check for internet connectivity
        if (!NetworkChecker.isConnected(viewModel.app)) {
            viewModel.updateResult().postValue(EbookResult.EbookResultError(NoInternetConnection()))
            // Returning here means the repository is never called while offline.
            return
        }

        // Prepare and collect the flow for updating the profile
        val flowResult =
            (viewModel.repository as ProfileRepository).updateProfileFlow(
                userId = viewModel.userPreferences.userId(),
                body = updateProfileBody
            ).flowOn(Dispatchers.IO)



        // collectLatest cancels handling of an earlier result when a newer one arrives, so only
        // the latest emission is fully processed.
        flowResult.collectLatest {updateResultCollector(viewModel,it)
                                 }

    } catch (throwable: Throwable) {
        // Handle exceptions
        if (throwable is NoInternetException) {
            // A NoInternetException from the network layer is reported as the same
            // NoInternetConnection as the pre-check.
            viewModel.updateResult().postValue(EbookResult.EbookResultError(NoInternetConnection()))
        } else {
            viewModel.updateResult()
                .postValue(EbookResult.EbookResultError(Exception(throwable.message)))
        }
    }

}

/** Save: sends the edited profile (updateProfileCoroutine). */
class UpdateProfileCoroutine(
    private val viewModel: ChangeProfileViewModel,
    private val body: UpdateProfileBody,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; the call only forwards the stored view model and body.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = updateProfileCoroutine(viewModel, body)
}
