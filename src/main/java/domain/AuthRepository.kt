/*
 * Sign-in and account-recovery operations that the auth screens call; each comes back as an
 * AuthResult with domain values.
 */
package domain

import com.torberio.scoop.domain.model.auth.LoginUser
import com.torberio.scoop.domain.model.auth.VerificationEmail
import result.AuthResult

interface AuthRepository {
    suspend fun getVerificationEmail(email: String): AuthResult<VerificationEmail>
    suspend fun resetPassword(code: String, newPassword: String, confirmPassword: String): AuthResult<String>
    suspend fun sendVerificationEmail(email: String): AuthResult<String>
    suspend fun login(email: String, password: String): AuthResult<LoginUser>
    suspend fun forgotPassword(email: String): AuthResult<String>
    suspend fun changePassword(oldPassword: String, newPassword: String): AuthResult<String>
    suspend fun fetchStatus(email: String): AuthResult<String>
}
