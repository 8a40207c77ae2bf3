/*
 * One View.OnClickListener serves four screens. The type code decides how the three untyped
 * constructor arguments are cast and what a click does. Type 0 saves a bookmark entity and
 * dismisses a snackbar. Type 1 selects an offer card in OfferPackageAdapter. Type 2 toggles
 * password visibility for ResetPasswordActivity, and any other type does the same for
 * ChangePasswordActivity. Callers must pass the arguments in the order each branch casts them, or
 * the click throws ClassCastException.
 */
package presentation.bookmark

import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.product.adapters.OfferPackageAdapter
import app.resource.R
import com.torberio.scoop.data.local.entity.bookmark.BookmarkEntity
import com.torberio.scoop.databinding.ItemDetailOfferBinding
import com.torberio.scoop.presentation.auth.forgotpassword.ResetPasswordActivity
import com.torberio.scoop.presentation.profile.changePassword.ChangePasswordActivity
import com.torberio.scoop.presentation.reader.fragment.tab.bookmark.BookmarkFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.material.snackbar.Snackbar
import com.torberio.scoop.presentation.reader.viewModel.saveBookmark
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.orZero

class BookmarkClickHandler(
    private val first: Any,
    private val second: Any,
    private val third: Any,
    private val type: Int,
) : View.OnClickListener {

    // Shared click handler; type selects the screen it belongs to
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                first as BookmarkFragment
                second as Snackbar
                third as BookmarkEntity
                // As with deletion in BookmarkCallback, the save is launched in the view model's
                // scope on IO and not awaited. The snackbar is dismissed right after the launch.
                first.lifecycleScope.launch {
                    val coreViewModel = first.coreViewModel
                    coreViewModel.viewModelScope.launch(Dispatchers.IO) {
                        coreViewModel.saveBookmark(third)
                    }
                }
                second.dismiss()
            }
            1 -> {
                first as ItemDetailOfferBinding
                second as OfferPackageAdapter
                third as OfferPackageAdapter.OfferViewHolder
                first.cardView.isActivated = true
                // This only runs when a different card is clicked, and it redraws the old
                // selection. For example, if the selection is 2 and card 5 is clicked, item 2 is
                // notified and selectedPosition becomes 5. The clicked card was already activated
                // above.
                if (second.selectedPosition != third.bindingAdapterPosition) {
                    second.notifyItemChanged(second.selectedPosition)
                    second.selectedPosition = third.bindingAdapterPosition
                }
                // The listener receives selectedOffer even when the already selected card is
                // clicked again.
                second.onContentClickListener?.invoke(second.selectedOffer)
            }
            2 -> {
                with(first as TextInputEditText) {
                    second as TextInputLayout
                    third as ResetPasswordActivity
                    // The current transformation method is the toggle state. Unmasked text,
                    // including text with no transformation, gets masked and shows the hidden-eye
                    // icon. Masked text becomes visible and shows the open-eye icon.
                    if (transformationMethod !is PasswordTransformationMethod) {
                        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                        transformationMethod = PasswordTransformationMethod()
                        second.endIconDrawable = AppCompatResources.getDrawable(third, R.drawable.ic_eye_hidden)
                    } else {
                        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        transformationMethod = null
                        second.endIconDrawable = AppCompatResources.getDrawable(third, R.drawable.ic_eye_shown)
                    }
                    // Puts the cursor at the end of the text after the toggle. orZero turns a null
                    // length into 0.
                    setSelection(text?.length.orZero())
                }
            }

            else -> {
                // Same toggle as type 2, but ChangePasswordActivity is the context that loads the
                // icons.
                with(first as TextInputEditText) {
                    second as TextInputLayout
                    third as ChangePasswordActivity
                    if (transformationMethod !is PasswordTransformationMethod) {
                        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                        transformationMethod = PasswordTransformationMethod()
                        second.endIconDrawable = AppCompatResources.getDrawable(third, R.drawable.ic_eye_hidden)
                    } else {
                        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        transformationMethod = null
                        second.endIconDrawable = AppCompatResources.getDrawable(third, R.drawable.ic_eye_shown)
                    }
                    setSelection(text?.length.orZero())
                }
            }
        }
    }
}
