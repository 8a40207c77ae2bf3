/*
 * Collects the view model's message flow and shows each message in an information dialog, whether
 * it arrives as a string or as a resource id.
 */
package com.torberio.scoop.presentation.checkout

import com.torberio.scoop.presentation.uikit.extension.showInformationDialog
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

class CheckoutStateCollector(
    private val activity: CheckoutActivity
) {
    suspend fun collect() {
        // The flow carries either a string resource id or a ready message
        activity.viewModel.message.asStateFlow().collectLatest {
            // Values of any other type, including null, map to null, so no dialog is shown.
            val msg = when (it) {
                is Int -> activity.getString(it)
                is String -> it
                else -> null
            }
            msg?.let {
                activity.showInformationDialog(msg, "")
            }
        }
    }
}
