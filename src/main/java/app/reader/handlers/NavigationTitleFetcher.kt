/*
 * Looks up the navigation references at a reading location and sets the activity's navigation
 * title from the table-of-contents entry of the first reference found.
 */
package app.reader.handlers

import com.torberio.scoop.presentation.reader.ReaderActivity
import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.base.ContentLocation
import com.telnetro.readingsystem.base.FetchNavigationItemReferencesOptions
import reader.publication.getActiveTableOfContent

internal suspend fun fetchNavigationTitle(
    location: ContentLocation?,
    options: FetchNavigationItemReferencesOptions,
    activity: ReaderActivity
) {
    // A null location or a non-success result returns without touching navigationTitle, so the
    // previous title stays.
    val result = location?.fetchNavigationItemReferences(options) ?: return
    if (result !is TelnetroResult.Success) return
    val itemRef = result.data.itemsInRange.firstOrNull()
    // If no item is in range or no entry matches, the title is set to an empty string.
    activity.navigationTitle = itemRef?.let {
        activity.publicationNavigation?.getActiveTableOfContent(it.navigationItemId)
    } ?: ""
}
