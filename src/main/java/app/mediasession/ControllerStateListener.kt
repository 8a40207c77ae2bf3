package app.mediasession

/** A task that updates a media controller's state on its application thread. */
interface ControllerStateListener<C> {
    fun updateSessionState(controller: C)
}
