package app.listeners

/**
 * The seek control of a running transition, which [TransitionSeekListener] is: it follows the
 * transition's play time from the position it holds. Nothing calls a member of it.
 */
interface PurchaseHandlerCoroutine
