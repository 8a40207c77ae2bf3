/*
 * Thrown by NetworkConnectionInterceptor when the device has no network; an IOException, so the
 * response mappers treat it as a lost connection too.
 */
package com.torberio.scoop.data.retrofit.exception

import java.io.IOException

class NoInternetException(message: String = "No internet connection") : IOException(message)
