/*
 * Runs one detail-screen action chosen by an integer code: 0 forces a config refresh, 1 opens a
 * mail composer, 2 shows loading, and any other code opens the in-app review dialog.
 */
package com.torberio.scoop.presentation.detailProduct

import android.content.Intent
import android.net.Uri
import com.torberio.scoop.presentation.uikit.extension.showCustomToast
import com.torberio.scoop.presentation.uikit.extension.showInAppReviewDialog

class ContactOrReviewAction(private val activity: DetailProductActivity, private val action: Int) :
    Function0<Unit> {
    override fun invoke() {
        when (action) {
            0 -> {
                activity.configViewModel.refreshConfig(true)
            }

            1 -> {
                try {
                    val email = Intent(Intent.ACTION_SENDTO).apply {
                        data =
                            Uri.parse("mailto:customercare@company.example")
                    }
                    activity.startActivity(email)
                } catch (e: Exception) {
                    activity.showCustomToast(
                        "Please contact customer care if you need assistance."
                    )
                }
            }

            2 -> activity.setLoading(true)
            else -> activity.showInAppReviewDialog()
        }
    }
}
