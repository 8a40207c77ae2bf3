package shared

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import library.item.handlers.ItemCollectionController

/**
 * Buttons of the item controller's error dialog: 26 retries by reloading the list, 27 writes to
 * customer care.
 */
class SharedCallback(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            26 -> (target as ItemCollectionController).onRefreshData()
            27 -> {
                val fragment = target as Fragment
                try {
                    fragment.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@mail.example")))
                } catch (e: Exception) {
                    timber.log.Timber.e(e)
                }
            }
        }
    }
}
