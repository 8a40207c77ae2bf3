/*
 * Shows an error carried by an Event. When the event yields content, the loading view is hidden
 * and the content, read as a string resource id, is shown as a toast; null content does nothing.
 */
package mycollection.ui

import com.torberio.scoop.presentation.library.mycollection.main.MyCollectionFragment
import com.torberio.scoop.presentation.uikit.extension.Event
import com.torberio.scoop.presentation.uikit.extension.setGone
import com.torberio.scoop.presentation.uikit.extension.showCustomToast

class MyCollectionErrorObserver(val fragment: MyCollectionFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        (value as Event<*>).contentIfNotHandled?.let {
            fragment.run {
                binding.loadingView.setGone()
                showCustomToast(getString((it as Number).toInt()), 1)
            }
        }
    }
}
