/*
 * Outcome of an authentication call: Success with the data and the response meta, or Failure with
 * the exception and a code (the device limit for a login refused for too many devices).
 */
package result

import com.torberio.scoop.domain.model.base.MetaResponse

sealed class AuthResult<out T> {
    data class Success<out T>(val data: T, val meta: MetaResponse? = null) : AuthResult<T>()

    data class Failure(val exception: Exception, val code: Int? = null) : AuthResult<Nothing>() {
        val error: Exception get() = exception
    }
}
