package state

/**
 * Whether the product is stored on this device: EmptyState, stored and readable; ErrorState, not
 * (never downloaded, or its files were deleted).
 */
sealed class State {
    object EmptyState : State()
    object ErrorState : State()
}

typealias EmptyState = State.EmptyState
typealias ErrorState = State.ErrorState
