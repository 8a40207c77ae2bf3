/*
 * Dispatches one click to one of many actions, chosen by the integer kind fixed at construction.
 * In each branch, target is cast to the type that kind expects, so a mismatched pair fails with
 * ClassCastException at click time, not at construction. The actions call static click handlers on
 * fragments and dialogs, clear or unmask input fields, or forward the click to another view with
 * performClick. Others navigate, press back, return to MainActivity, or cancel a held Cancellable.
 */
package app.ui.click

import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import app.epub.startNewActivityAndClear
import app.resource.R
import app.ui.input.PanelController
import app.ui.input.PasswordFieldOwner
import app.ui.input.SearchFieldOwner
import com.torberio.scoop.databinding.ActivityDetailProductBinding
import com.torberio.scoop.databinding.ActivityOtpVerificationBinding
import com.torberio.scoop.databinding.ItemHistoryTransactionBinding
import com.torberio.scoop.presentation.auth.forgotpassword.ForgotPasswordActivity
import com.torberio.scoop.presentation.auth.forgotpassword.ResetPasswordActivity
import com.torberio.scoop.presentation.auth.success.SuccessSendEmailActivity
import com.torberio.scoop.presentation.author.AuthorDetailActivity
import com.torberio.scoop.presentation.checkout.pending.CheckoutPendingActivity
import com.torberio.scoop.presentation.checkout.validation.CheckoutValidationActivity
import com.torberio.scoop.presentation.databinding.ItemAllContentBinding
import com.torberio.scoop.presentation.databinding.ItemCatalogGridBinding
import com.torberio.scoop.presentation.databinding.ItemCatalogListBinding
import com.torberio.scoop.presentation.databinding.ItemContentBooksItemBinding
import com.torberio.scoop.presentation.detailProduct.DetailProductActivity
import com.torberio.scoop.presentation.detailProduct.DownloadItemBottomSheetDialog
import com.torberio.scoop.presentation.filter.NewSearchFilterBottomSheetDialog
import com.torberio.scoop.presentation.library.catalog.CatalogLibraryFragment
import com.torberio.scoop.presentation.login.LoginActivity
import com.torberio.scoop.presentation.main.MainActivity
import com.torberio.scoop.presentation.otp.OtpVerificationActivity
import com.torberio.scoop.presentation.premiums.PremiumPackageActivity
import com.torberio.scoop.presentation.profile.historyTransaction.HistoryTransactionActivity
import com.torberio.scoop.presentation.profile.reminder.StreakReadingReminderActivity
import com.torberio.scoop.presentation.profile.requestcontent.RequestContentActivity
import com.torberio.scoop.presentation.profile.requestcontent.RequestContentDialogFragment
import com.torberio.scoop.presentation.reader.fragment.footnote.ReaderFootnoteFragment
import com.torberio.scoop.presentation.reader.fragment.search.ReaderSearchFragment
import com.torberio.scoop.presentation.reader.fragment.tab.ReaderTabFragment
import com.torberio.scoop.presentation.referral.ReferralCodeDialogFragment
import com.torberio.scoop.presentation.uikit.extension.showCustomToast
import spotlight.Cancellable
import kotlin.jvm.internal.Ref

/**
 * Click listener that runs one of several actions on [target], chosen by [kind].
 */
class ClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    /**
     * Any kind outside 0..28 reaches the else branch, so an unexpected kind casts target to
     * ReferralCodeDialogFragment.
     */
    override fun onClick(v: View) {
        when (kind) {

            0 -> ReaderFootnoteFragment.handleClick(target as ReaderFootnoteFragment, v)
            1 -> {
                // When the search field is null the click ends here, and onSearchCleared is not
                // called.
                val field = (target as SearchFieldOwner).searchField ?: return
                // The text is cleared before the owner is notified, so the callback sees an empty
                // field; a null Editable skips the clear but still notifies.
                field.text?.clear()
                (target as SearchFieldOwner).onSearchCleared()
            }
            2 -> (target as PanelController).close()
            3 -> {
                val owner = target as PasswordFieldOwner
                val field = owner.passwordField ?: return
                // The cursor end is read before the transformation is swapped so it can be put
                // back afterwards; selectionEnd is -1 when there is no selection, and the check on
                // the restore line skips that case.
                val cursor = field.selectionEnd
                // A masked field becomes plain text, because a null transformation shows
                // characters as typed. A field with no transformation or any other kind becomes
                // masked.
                field.transformationMethod =
                    if (field.transformationMethod is PasswordTransformationMethod) null
                    else PasswordTransformationMethod.getInstance()
                if (cursor >= 0) field.setSelection(cursor)
                owner.onPasswordVisibilityChanged()
            }
            4 -> ReaderSearchFragment.handleClick(target as ReaderSearchFragment, v)
            5 -> ReaderTabFragment.dismissDialog(target as ReaderTabFragment, v)
            6 -> {

                val activity = target as SuccessSendEmailActivity
                try {
                    // ACTION_MAIN with CATEGORY_APP_EMAIL asks the system for an email app, and
                    // FLAG_ACTIVITY_NEW_TASK starts it in its own task.
                    val intent = Intent(Intent.ACTION_MAIN)
                    intent.addCategory(Intent.CATEGORY_APP_EMAIL)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.startActivity(intent)
                    // The activity finishes only if startActivity returned without throwing.
                    activity.finish()
                } catch (e: Exception) {
                    // When starting the email app throws, for example because no app handles the
                    // intent, the screen stays open and shows a toast instead.
                    activity.showCustomToast(activity.getString(R.string.check_email))
                }
            }
            7 -> {

                val activity = target as CheckoutPendingActivity
                // Leaves the pending checkout screen for MainActivity through
                // startNewActivityAndClear.
                activity.startNewActivityAndClear(MainActivity::class.java)
            }
            8 -> NewSearchFilterBottomSheetDialog.onTitleBackClicked(
                target as NewSearchFilterBottomSheetDialog, v
            )
            // The click goes on to ivInfo, so whatever listener that view has runs as if it were
            // tapped directly.
            9 -> (target as ItemAllContentBinding).ivInfo.performClick()
            10 -> (target as ItemContentBooksItemBinding).ivMore.performClick()
            // Here target is the navigation action itself, and the NavController is looked up from
            // the clicked view.
            11 -> Navigation.findNavController(v).navigate(target as NavDirections)
            12 -> {

                val activity = target as ForgotPasswordActivity
                // Back goes through the dispatcher, so any registered back callbacks run before
                // the default handling.
                activity.onBackPressedDispatcher.onBackPressed()
            }
            13 -> {

                val activity = target as ResetPasswordActivity
                LoginActivity.navigateToLogin(activity)
            }
            14 -> {

                val activity = target as AuthorDetailActivity
                activity.onBackPressedDispatcher.onBackPressed()
            }
            15 -> {

                val activity = target as CheckoutValidationActivity
                activity.startNewActivityAndClear(MainActivity::class.java)
            }
            16 -> (target as ActivityDetailProductBinding).tvMoreAuthor.performClick()
            17 -> {
                // The ObjectRef's element is read at click time, not at construction, so it can be
                // set or replaced later. A null element does nothing, and a non-null element that
                // is not a Cancellable throws.
                val ref = target as Ref.ObjectRef<*>
                (ref.element as Cancellable?)?.cancel()
            }
            18 -> DownloadItemBottomSheetDialog.handleClick(target as DownloadItemBottomSheetDialog, v)
            19 -> (target as ItemCatalogGridBinding).ivMore.performClick()
            20 -> (target as ItemCatalogListBinding).ivMore.performClick()
            // Moves one step up in the fragment's navigation graph.
            21 -> (target as CatalogLibraryFragment).findNavController().navigateUp()
            22 -> (target as ActivityOtpVerificationBinding).tvResending.performClick()
            23 -> {

                val activity = target as PremiumPackageActivity
                activity.onBackPressedDispatcher.onBackPressed()
            }
            24 -> {

                val activity = target as HistoryTransactionActivity
                activity.onBackPressedDispatcher.onBackPressed()
            }
            // The click goes on to tvOrderNumber, so that view's own listener handles it.
            25 -> (target as ItemHistoryTransactionBinding).tvOrderNumber.performClick()
            26 -> {

                val activity = target as StreakReadingReminderActivity
                activity.onBackPressedDispatcher.onBackPressed()
            }
            27 -> {

                val activity = target as RequestContentActivity
                activity.onBackPressedDispatcher.onBackPressed()
            }
            28 -> RequestContentDialogFragment.handleClick(target as RequestContentDialogFragment, v)
            else -> ReferralCodeDialogFragment.handleClick(target as ReferralCodeDialogFragment, v)
        }
    }
}
