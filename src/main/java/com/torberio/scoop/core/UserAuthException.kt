/*
 * An authentication error that the server reports with one of the six-digit auth codes.
 */
package com.torberio.scoop.core

import auth.AuthErrorCode

class UserAuthException(
    val errorCode: AuthErrorCode,
    message: String
) : Exception(message)
