/*
 * Click callbacks written as (View) -> Unit objects. One forwards a filter chip click, with its
 * captured binding, items, chip group and dialog, to the dialog's static handler. The other
 * decides what the buy-package button does: open an email app when the button shows the call-us
 * label, start the purchase on the view model for signed-in users, or open login otherwise.
 */
package app.presentation

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import androidx.lifecycle.viewModelScope
import com.torberio.scoop.domain.model.premiums.PremiumPackageUiModel
import com.torberio.scoop.presentation.databinding.ActivityPremiumPackageBinding
import com.torberio.scoop.presentation.databinding.DialogFragmentFilterSearchBinding
import com.torberio.scoop.presentation.filter.NewSearchFilterBottomSheetDialog
import com.torberio.scoop.presentation.premiums.PremiumPackageActivity
import com.torberio.scoop.presentation.uikit.extension.setDisable
import com.torberio.scoop.presentation.uikit.extension.setVisible
import com.torberio.scoop.presentation.uikit.extension.showCustomToast
import com.torberio.scoop.presentation.uikit.extension.startActivityForResultAnotherModule
import com.google.android.material.chip.ChipGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import resource.StringRes

class ClickActionHandler(
    private val binding: DialogFragmentFilterSearchBinding,
    private val items: List<*>,
    private val chipGroup: ChipGroup,
    private val dialog: NewSearchFilterBottomSheetDialog
) : (View) -> Unit {

    override fun invoke(view: View) {
        NewSearchFilterBottomSheetDialog.onFilterChipClick(binding, items, chipGroup, dialog, view)
    }
}

class BuyPackageClickHandler(
    private val button: Button,
    private val activity: PremiumPackageActivity,
    private val selectedItem: PremiumPackageUiModel,
    private val binding: ActivityPremiumPackageBinding
) : (View) -> Unit {

    override fun invoke(view: View) {
        // The branch depends on the button's current label matching the call_us string, not on the
        // selected package's data.
        if (button.text.toString() == activity.getString(StringRes.call_us)) {
            // Open a mail app to contact the partner team
            try {
                // SENDTO with a mailto URI targets only email apps; when none is installed
                // startActivity throws and the toast is shown instead.
                val intent = Intent("android.intent.action.SENDTO")
                intent.data = Uri.parse("mailto:partner@publisher.example")
                activity.startActivity(intent)
            } catch (e: Exception) {
                activity.showCustomToast("No email app has found")
            }
        } else if (activity.viewModel.userRepository.isAuthenticated()) {
            val viewModel = activity.viewModel
            // Runs in viewModelScope, so the purchase is cancelled if the view model is cleared.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.buyPackage(selectedItem)
            }
            // These run right after the launch, without waiting for the purchase to finish.
            binding.btnBuyPackage.setDisable()
            binding.loadingView.setVisible()
        } else {
            // Login is started by class name, and its result comes back through loginLauncher.
            activity.startActivityForResultAnotherModule(
                "com.torberio.scoop.presentation.login.LoginActivity",
                null,
                activity.loginLauncher
            )
        }
    }
}
