/*
 * ItemUiState case with no arguments that marks an item as expired.
 */
package com.torberio.scoop.presentation.library.item

data object ItemExpired : ItemUiState()
