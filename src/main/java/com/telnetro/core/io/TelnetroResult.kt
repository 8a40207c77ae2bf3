/*
 * Holds either a value or a TelnetroException; onError and onSuccess run their callback only for
 * the matching case and return the same result, so calls can be chained.
 */
package com.telnetro.core.io

import com.telnetro.readingsystem.exception.TelnetroException

sealed class TelnetroResult<out T> {
    data class Success<T>(val data: T) : TelnetroResult<T>()
    data class Error(val exception: TelnetroException) : TelnetroResult<Nothing>()

    fun getOrNull(): T? = when (this) {
        is Success -> data
        is Error -> null
    }

    fun onError(action: (TelnetroException) -> Unit) = apply {
        if (this is Error) action(exception)
    }

    fun onSuccess(action: (T) -> Unit) = apply {
        if (this is Success) action(data)
    }
}
