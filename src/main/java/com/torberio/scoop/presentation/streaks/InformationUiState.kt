package com.torberio.scoop.presentation.streaks

/**
 * Singleton state that makes handleStreaksUiState show the definitions group under the
 * reading-streaks title, with equality by type.
 */
object InformationUiState: ReadingStreaksBottomSheetDialog.ReadingStreaksViewState() {
    override fun equals(other: Any?): Boolean = this === other || other is InformationUiState

    override fun hashCode(): Int = 41163568

    override fun toString(): String = "InformationUi"
}
