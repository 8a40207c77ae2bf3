/*
 * Shows a failure dialog when the configuration fails to load; a null or loaded state does
 * nothing. A network failure gets a vertical dialog with a disconnected icon and a single retry
 * button. Any other failure gets a two-button dialog and is also logged as an analytics event.
 */
package com.torberio.scoop.presentation.library.catalog

import app.analytics3.AnalyticsFacade
import com.torberio.scoop.core.ConfigNetworkException
import com.torberio.scoop.presentation.uikit.extension.showInformationDialog
import com.torberio.scoop.presentation.uikit.extension.showInformationVerticalDialog
import state.ConfigLoaded
import state.ConfigState
import res.R
import strings.orDefault

class ConfigFailureHandler(private val fragment: CatalogItemLibraryFragment) :
    (ConfigState?) -> Unit {
    override fun invoke(p1: ConfigState?) {
        if (p1 == null) return
        when (p1) {
            is ConfigLoaded -> {
            }

            is ConfigState.ConfigError -> {
                val e = p1.throwable
                if (e is ConfigNetworkException) {
                    val icon = R.drawable.ic_network_disconnected
                    val title = fragment.getString(R.string.failed_get_config_title)
                    val desc = fragment.getString(R.string.failed_get_config_desc)
                    val primaryBtnText = fragment.getString(R.string.text_retry)
                    // CatalogAction built with only the fragment uses code 0, so retry calls
                    // loadConfiguration rather than forcing a refresh.
                    val primaryBtnAction =
                        CatalogAction(
                            fragment
                        )
                    fragment.showInformationVerticalDialog(
                        title = title,
                        description = desc,
                        imageResource = icon,
                        firstButtonText = primaryBtnText,
                        firstButtonClicked = primaryBtnAction
                    )
                } else {
                    val title = fragment.getString(R.string.failed_get_config_title)
                    val desc = fragment.getString(R.string.failed_get_config_desc)
                        .orDefault("")

                    // Codes 1 and 2 make the left button call refreshConfig(true) and the right
                    // button send the support email intent.
                    fragment.showInformationDialog(
                        title = title,
                        description = desc,
                        leftButtonText = "Coba Lagi",
                        rightButtonText = "Hubungi CS",
                        leftButtonClicked = CatalogAction(fragment, 1),
                        rightButtonClicked = CatalogAction(fragment, 2)
                    )
                    // The event is logged after the dialog is requested, with the throwable's
                    // message appended; a null message shows up as the text null.
                    AnalyticsFacade.logFirebaseEvent(
                        "Security",
                        "Failed get config ${e.message}"
                    )
                }
            }
        }
    }
}
