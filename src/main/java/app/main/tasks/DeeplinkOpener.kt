/*
 * Opens the product detail screen for a slug passed in the main activity's launch intent, after a
 * half-second pause.
 */
package app.main.tasks

import com.torberio.scoop.presentation.detailProduct.DetailProductActivity
import com.torberio.scoop.presentation.main.MainActivity
import kotlinx.coroutines.delay

internal class DeeplinkOpener(private val activity: MainActivity) {

    suspend operator fun invoke() {
        delay(500)
        // A missing extra becomes an empty string, so nothing opens.
        val deeplink = activity.intent.getStringExtra("slugDeeplink") ?: ""
        if (deeplink.isNotEmpty()) {
            DetailProductActivity.open(activity, deeplink)
        }
    }
}
