/*
 * A library item state that carries no data, as one shared instance.
 */
package com.torberio.scoop.presentation.library.item

internal data object Pending: LibraryItemState()
