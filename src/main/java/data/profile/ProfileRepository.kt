/*
 * Profile updates of the signed-in user; the update, picture and account-deletion flows in this
 * package run on its network service.
 */
package data.profile

import com.torberio.scoop.data.remote.services.NetworkService
import result.EbookResult

interface ProfileRepository {
    val networkService: NetworkService

    suspend fun updateBirthdateAndGender(userId: Int, birthdate: String, gender: Int): EbookResult
}
