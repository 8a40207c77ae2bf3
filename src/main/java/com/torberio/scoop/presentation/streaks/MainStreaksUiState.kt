package com.torberio.scoop.presentation.streaks

/**
 * Singleton state that makes handleStreaksUiState show the main streaks group and hide the
 * definitions and share groups.
 */
object MainStreaksUiState : ReadingStreaksBottomSheetDialog.ReadingStreaksViewState() {
    override fun equals(other: Any?): Boolean = this === other || other is MainStreaksUiState

    override fun hashCode(): Int = 1862075072

    override fun toString(): String = "MainStreaksUi"
}
