/*
 * A closed set of singleton markers naming where a catalog view was opened from; being Parcelable,
 * a value can travel in a Bundle or saved state.
 */
package com.torberio.scoop.domain.model.catalog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Because the class is sealed, a when over these objects needs no else branch, and adding an
 * object breaks every such when until it is handled.
 */
@Parcelize
sealed class CatalogViewSource : Parcelable {

    @Parcelize
    data object AuthorDetail : CatalogViewSource()

    @Parcelize
    data object VendorDetail : CatalogViewSource()

    @Parcelize
    data object SearchResult : CatalogViewSource()

    @Parcelize
    data object SearchCategory : CatalogViewSource()

    @Parcelize
    data object SearchBrand : CatalogViewSource()
}
