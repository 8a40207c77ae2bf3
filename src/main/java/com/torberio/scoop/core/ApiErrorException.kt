/*
 * An HTTP failure that the response mappers classify by status code; code is the HTTP status or
 * the status the server put in the error body, npiMessage the server's message.
 */
package com.torberio.scoop.core

class ApiErrorException(
    val statusCode: Int,
    val npiMessage: String
) : Exception(npiMessage) {
    val code: Int get() = statusCode
}
