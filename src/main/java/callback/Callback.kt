package callback

/**
 * A result or error callback of the reading system's non-suspending calls: it is handed the
 * outcome, and what it returns is ignored.
 */
typealias Callback = (Any?) -> Any?
