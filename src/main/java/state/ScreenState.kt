package state

/** Whether a screen is waiting for a load. */
sealed class ScreenState {
    object Loading : ScreenState()
    object Idle : ScreenState()
}
