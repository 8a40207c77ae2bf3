/*
 * The six-digit codes (400001..400099) that the auth endpoints put in their error body; any code
 * in that range without an entry here maps to GENERAL_AUTH_ERROR.
 */
package auth

enum class AuthErrorCode(val errorCode: Int) {
    GENERAL_AUTH_ERROR(400001)
}
