package search

import com.torberio.scoop.data.remote.services.NetworkService
import javax.inject.Inject
import catalog.detailmapper.DetailProductMapper
import app.user.UserRepository

class SearchRepositoryImpl @Inject constructor(
    private val networkService: NetworkService,
    val searchProductMapper: DetailProductMapper,
    private val userRepository: UserRepository
) : CatalogDataSource {

}
