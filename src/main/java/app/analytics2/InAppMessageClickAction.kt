/*
 * Tracks an in_app_message_click event through CheckoutState.trackEvent with the user id, the
 * current date and the email, using a fixed placeholder text when the email is empty.
 */
package app.analytics2

import app.epub.CommonUtils

class InAppMessageClickAction(
    private val viewModel: CheckoutState
) {
    suspend fun run() {
        val properties = mapOf(
            "id" to viewModel.userPreferences.getUserId(),
            "timestamp" to CommonUtils.getDateNow(),
            "email" to viewModel.userPreferences.getEmail().ifEmpty { "Belum Login" }
        )

        viewModel.trackEvent(
            eventName = "in_app_message_click",
            properties = HashMap(properties)
        )
    }
}
