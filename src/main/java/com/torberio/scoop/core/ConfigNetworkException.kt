/*
 * The remote app configuration could not be fetched or was refused (bad timestamp, network).
 */
package com.torberio.scoop.core

class ConfigNetworkException(message: String?) : Exception(message)
