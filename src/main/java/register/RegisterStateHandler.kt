/*
 * Turns each email-verification state into register-screen UI. Loading toggles the activity's
 * loading indicator. An already-registered email and an email awaiting confirmation each show a
 * two-button dialog, and a ready state opens email verification. An error is handed to the
 * activity's error conversion. Dialog buttons are RegisterDialogAction and GoToErrorHandler
 * instances rather than inline lambdas.
 */
package register

import com.torberio.scoop.StringResources
import com.torberio.scoop.presentation.auth.register.RegisterActivity
import com.torberio.scoop.presentation.auth.verification.EmailVerificationActivity
import com.torberio.scoop.presentation.uikit.extension.showInformationDialog
import state.VerifyEmailState
import state.VerifyEmailStateAlreadyRegistered
import state.VerifyEmailStateLoading
import state.VerifyEmailStateReady
import state.VerifyEmailStateUseThisEmail

class RegisterStateHandler(val activity: RegisterActivity) : Function1<Any?, Unit> {
    override fun invoke(obj: Any?) {
        // Null states are ignored. Any other value must be a VerifyEmailState, or the cast throws.
        if (obj != null) {

            val state = obj as VerifyEmailState

            // Loading is set before the dispatch below, so every non-loading state switches the
            // indicator off.
            val isLoading = state is VerifyEmailStateLoading
            activity.setLoading(isLoading)

            // The email comes from the view model, not from the state, and is formatted into the
            // already-registered message.
            val email = activity.getViewModel().email
            when (state) {
                is VerifyEmailStateAlreadyRegistered -> {
                    activity.showInformationDialog(
                        title = activity.getString(StringResources.email_already_registered),
                        message = activity.getString(StringResources.email_already_registered_desc, email),
                        cancelButtonLabel = activity.getString(StringResources.text_change),
                        confirmButtonLabel = activity.getString(StringResources.text_login),
                        cancelAction = RegisterDialogAction(activity, RegisterDialogAction.SCROLLDOWN_EMAIL),
                        confirmAction = GoToErrorHandler(activity)
                    )
                }
                is VerifyEmailStateUseThisEmail -> {
                    activity.showInformationDialog(
                        title = activity.getString(StringResources.use_this_email_title),
                        message = activity.getString(StringResources.use_this_email_desc),
                        cancelButtonLabel = activity.getString(StringResources.text_change),
                        confirmButtonLabel = activity.getString(StringResources.text_continue),
                        cancelAction = RegisterDialogAction(activity, RegisterDialogAction.FOCUS_EMAIL),
                        confirmAction = RegisterDialogAction(activity, RegisterDialogAction.RESUME_SIGNUP),
                    )
                }
                is VerifyEmailStateReady -> {
                    // Passes true as a third argument, unlike the two-argument start that
                    // RegisterResultHandler uses after a successful registration.
                    EmailVerificationActivity.start(activity, email, true)
                }
                is VerifyEmailState.Error -> {
                    activity.handleConvertError(state.error)
                }
                is VerifyEmailStateLoading -> {
                    // Do nothing
                }

            }
        }
    }
}
