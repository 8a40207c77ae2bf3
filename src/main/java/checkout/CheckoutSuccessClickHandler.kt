/*
 * Handles a click on the checkout success screen: action 0 opens the main screen through
 * startNewActivityAndClear, and any other value opens transaction history with restart set and
 * then finishes the success screen.
 */
package checkout

import android.view.View
import app.epub.startNewActivityAndClear
import com.torberio.scoop.presentation.checkout.success.CheckoutSuccessActivity
import com.torberio.scoop.presentation.main.MainActivity
import com.torberio.scoop.presentation.profile.historyTransaction.HistoryTransactionActivity

class CheckoutSuccessClickHandler(
    private val activity: CheckoutSuccessActivity,
    private val action: Int
) : (View) -> Unit {
    override operator fun invoke(view: View) {
        when (action) {
            0 -> {
                activity.startNewActivityAndClear(MainActivity::class.java)
            }

            else -> {
                HistoryTransactionActivity.start(activity, restart = true)
                activity.finish()
            }
        }
    }
}
