/*
 * Moves the reader view to a navigation item by pairing the current source URL with the item's
 * locator selector.
 */
package com.torberio.scoop.presentation.reader.viewModel

import com.torberio.scoop.presentation.reader.core.model.NavigationItem
import com.telnetro.core.locator.SimpleLocatorData
import app.epub.CommonUtils

internal suspend fun ReaderCoreViewModel.navigateToItem(navigationItem: NavigationItem) {
    val view = readerView()
    // Without a reading position, CommonUtils.emptyString() is used as the source URL instead.
    val currentSourceUrl = readerView().readingPosition?.sourceUrl ?: CommonUtils.emptyString()
    val locatorData = SimpleLocatorData(currentSourceUrl, navigationItem.locatorSelector)
    view.goTo(locatorData)
}
