/*
 * Holds the NetworkService that the newsletter subscribe flow calls.
 */
package newsletter2

import com.torberio.scoop.data.remote.services.NetworkService
import javax.inject.Inject

class NewsletterRepositoryImpl @Inject constructor(val networkService: NetworkService) :
    NewsletterRepository {
}
