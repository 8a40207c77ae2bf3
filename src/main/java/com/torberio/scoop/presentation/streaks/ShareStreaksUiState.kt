package com.torberio.scoop.presentation.streaks

/**
 * Singleton state that makes handleStreaksUiState show the share group under the share title and
 * hide the others.
 */
object ShareStreaksUiState : ReadingStreaksBottomSheetDialog.ReadingStreaksViewState() {
    override fun equals(other: Any?): Boolean = this === other || other is ShareStreaksUiState

    override fun hashCode(): Int = -310435654

    override fun toString(): String = "ShareStreaksUi"
}
