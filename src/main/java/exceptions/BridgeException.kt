package exceptions

/**
 * A request from the web layer that the native side refuses; ResourceWebViewClient turns it into
 * an HTTP error status.
 */
open class BridgeException(message: String? = null) : Exception(message)

/** Answered with 400. */
class BadRequestException(message: String? = null) : BridgeException(message)

/** Answered with 405. */
class MethodNotAllowedException : BridgeException("Method not allowed")

/** No resource provider is registered under the requested id (answered with 400). */
class ProviderNotFoundException : BridgeException("Resource provider not found")
