/*
 * Handles a package validation result paired with the chosen package. It first re-enables the buy
 * button and hides the loading view. On success it branches on the validation type: a valid result
 * opens checkout, a downgrade shows an informational dialog, and a same-tier result offers to move
 * to the full premium package. Errors are shown as a toast.
 */
package com.torberio.scoop.presentation.premiums

import androidx.core.os.bundleOf
import com.torberio.scoop.domain.model.premiums.PremiumPackageUiModel
import com.torberio.scoop.domain.model.premiums.validation.PackageValidationType
import com.torberio.scoop.domain.model.premiums.validation.ValidationOfferUiModel
import com.torberio.scoop.presentation.R
import com.torberio.scoop.presentation.uikit.extension.setEnable
import com.torberio.scoop.presentation.uikit.extension.setGone
import com.torberio.scoop.presentation.uikit.extension.showInformationVerticalDialog
import com.torberio.scoop.presentation.uikit.extension.showToastErrorMessage
import com.torberio.scoop.presentation.uikit.extension.startActivityAnotherModule
import result.EbookResult

class PremiumPurchaseResultHandler(
	private val activity : PremiumPackageActivity
) : (Pair<EbookResult, PremiumPackageUiModel>?) -> Unit {
	override fun invoke(data: Pair<EbookResult, PremiumPackageUiModel>?) {
		// A null pair returns early, leaving the button and loading view unchanged.
		if (data == null) return
		val binding = activity.binding
		binding.btnBuyPackage.setEnable()
		binding.loadingView.setGone()
		
		when (val result = data.first) {
			is EbookResult.EbookResultSuccess<*> -> {
				// The success payload must be a ValidationOfferUiModel, or this cast throws.
				val validation = result.data as ValidationOfferUiModel
				when (validation.validationType) {
					PackageValidationType.VALID -> {
						
						// Checkout is started by class name, with params mapped from the package
						// under the checkoutParams key.
						activity.startActivityAnotherModule(
							"com.torberio.scoop.presentation.checkout.CheckoutActivity",
							bundleOf(
								"checkoutParams" to activity.mapCheckoutParams(
									data.second
								)
							)
						)
					}
					PackageValidationType.DOWNGRADE_INVALID -> {
						val title = activity.getString(R.string.failed_buy_premium_title)
						val description = activity.getString(R.string.failed_buy_premium_desc)
						
						activity.showInformationVerticalDialog(
							imageResource = R.drawable.ic_failed_buy_premium,
							title = title,
							description = description,
							firstButtonText = activity.getString(R.string.oke),
							firstButtonClicked = {}
						)
					}
					
					PackageValidationType.SAME_TIER_INVALID -> {
						// Position of the full premium package, or null when it is not listed
						val index = activity.premiumPackages.indexOfFirst {
							it.slug == "full-premium-package"
						}.takeIf { it != -1 }
						val title = activity.getString(R.string.buy_premium_instead_title)
						val description = activity.getString(R.string.buy_premium_instead_desc)
						
						activity.showInformationVerticalDialog(
							imageResource = R.drawable.ic_same_tier,
							title = title,
							description = description,
							firstButtonText = activity.getString(R.string.move_to_premium_page),
							firstButtonClicked = {
								activity.selectPackage(index)
							}
						)
					}
				}
				
			}
			is EbookResult.EbookResultError -> {
				activity.showToastErrorMessage(result.exception)
			}
		}
	}
}
