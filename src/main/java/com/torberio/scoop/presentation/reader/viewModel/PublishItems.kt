/*
 * Pushes the navigation items to observers by replacing the value of publishedItems.
 */
package com.torberio.scoop.presentation.reader.viewModel

import com.torberio.scoop.presentation.reader.core.model.NavigationItem

internal fun ReaderCoreViewModel.publishItems(items: List<NavigationItem>) {
    publishedItems.value = items
}
