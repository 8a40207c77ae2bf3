/*
 * Outcome of loading the secure config (salts and reader keys): ConfigLoaded when the values are
 * stored and readable, ConfigError with the cause otherwise (a ConfigNetworkException when the
 * server could not be reached or refused the request's timestamp).
 */
package state

sealed class ConfigState {
    data class ConfigError(val throwable: Throwable) : ConfigState()
}

data object ConfigLoaded : ConfigState()
