/*
 * Wraps account deletion as a suspend block run in a coroutine scope. It sends the device id in a
 * DeleteAccountBody through the repository's deletion flow and passes each emitted result to
 * ChangeProfileResultCollector.
 */
package com.torberio.scoop.presentation.profile

import com.torberio.scoop.data.remote.requestBody.profile.DeleteAccountBody
import com.torberio.scoop.presentation.profile.changeProfile.viewModel.ChangeProfileResultCollector
import com.torberio.scoop.presentation.profile.changeProfile.viewModel.ChangeProfileViewModel
import data.profile.ProfileRepositoryImpl
import data.profile.deleteAccountFlow
import kotlinx.coroutines.CoroutineScope

/** Delete account: asks the server to delete the account of this device; the result lands in pendingLiveData. */
class DeleteAccountTask(
    private val viewModel: ChangeProfileViewModel,
    private val deviceId: String,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The view model's repository must be a ProfileRepositoryImpl, or the cast throws. collect
     * suspends until the deletion flow completes.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        (viewModel.repository as ProfileRepositoryImpl)
            .deleteAccountFlow(DeleteAccountBody(deviceId))
            .collect(ChangeProfileResultCollector(viewModel))
    }
}
