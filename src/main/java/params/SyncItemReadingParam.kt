/*
 * Item id, open and closed pages and selector, made Parcelable so they can pass through Bundles
 * and Intents.
 */
package params

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SyncItemReadingParam(val itemId: Int, val openPage: Int, val closedPage: Int, val selector: String) : Parcelable
