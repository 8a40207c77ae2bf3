/*
 * Runs one of three actions, chosen by an integer code, when called as a dialog button callback:
 * it loads the catalog configuration, forces a configuration refresh, or opens an email app to
 * reach support.
 */
package com.torberio.scoop.presentation.library.catalog

import android.content.Intent
import android.net.Uri
import com.torberio.scoop.presentation.uikit.extension.showCustomToast

class CatalogAction(private val fragment: CatalogItemLibraryFragment, private val action: Int = 0) :
     () -> Unit {
    override fun invoke() {
        // Code 0 is the default and calls loadConfiguration, code 1 calls refreshConfig(true), and
        // every other code sends a mailto intent.
        when (action) {
            0 -> {
                fragment.configViewModel.loadConfiguration()
            }

            1 -> {
                fragment.configViewModel.refreshConfig(true)
            }

            else -> {
                try {
                    val intent = Intent(Intent.ACTION_SENDTO).apply {
                        data = Uri.parse("mailto:support@mail.example")
                    }
                    fragment.startActivity(intent)
                } catch (ex: Exception) {
                    fragment.showCustomToast("Please contact customer care if you need assistance.")
                }
            }
        }
    }

}
