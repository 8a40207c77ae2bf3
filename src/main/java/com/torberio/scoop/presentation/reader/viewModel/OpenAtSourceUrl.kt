/*
 * Opens the reader view at sourceUrl, which is passed as the only selector beside the
 * publication's default locator URL.
 */
package com.torberio.scoop.presentation.reader.viewModel

import com.telnetro.core.locator.SimpleLocatorData

internal suspend fun ReaderCoreViewModel.openAtSourceUrl(sourceUrl: String) {
    // Nothing happens while publication is null.
    publication?.let { pub ->
        val view = readerView()
        val locatorData = SimpleLocatorData(pub.defaultLocatorUrl.orEmpty(), listOf(sourceUrl))
        view.goTo(locatorData)
    }
}
