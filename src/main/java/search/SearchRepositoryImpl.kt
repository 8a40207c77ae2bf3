/*
 * Declares a search repository that implements CatalogDataSource and receives a network service,
 * product mapper and user repository by injection.
 */
package search

import com.torberio.scoop.data.remote.services.NetworkService
import javax.inject.Inject
import catalog.detailmapper.DetailProductMapper
import app.user.UserRepository

class SearchRepositoryImpl @Inject constructor(
    val networkService: NetworkService,
    val searchProductMapper: DetailProductMapper,
    val userRepository: UserRepository
) : CatalogDataSource {

}
