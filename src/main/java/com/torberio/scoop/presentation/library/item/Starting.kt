/*
 * Adds a Starting case, which carries no data, to the sealed library item states.
 */
package com.torberio.scoop.presentation.library.item

data object Starting : LibraryItemState()
