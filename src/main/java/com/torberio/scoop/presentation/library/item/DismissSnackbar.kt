/*
 * A library item state that carries no data, as one shared instance.
 */
package com.torberio.scoop.presentation.library.item

data object DismissSnackbar: LibraryItemState()
