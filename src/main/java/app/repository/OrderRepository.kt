/*
 * ApiRepository over the order service (app.owned.OrderRepository holds it; its lambdas make the
 * calls): referral codes and the order history, mapped by ResponseMapper.
 */
package app.repository

import app.network.response.ApiResponseMapper
import app.owned.CheckReferralCodeLambda
import app.owned.TransactionHistoryLambda
import app.repository.ResponseMapper.toReferralCodeUiModel
import app.repository.ResponseMapper.toTransactionHistories
import com.torberio.scoop.data.response.order.ReferralCodeDto
import com.torberio.scoop.data.response.order.TransactionHistoryDto
import com.torberio.scoop.domain.model.base.DomainResource
import com.torberio.scoop.domain.model.order.OrderStatusType
import com.torberio.scoop.domain.model.order.ReferralCode
import com.torberio.scoop.domain.model.order.TransactionHistory
import javax.inject.Inject
import repo.ApiRepository
import app.owned.OrderRepository as OrderRemoteDataSource

/**
 * Each load wraps its data-source call in safeNetworkCall and hands the result to
 * mapApiResponseToDomain, together with a lambda that maps the response DTO to the domain model.
 */
class OrderRepository @Inject constructor(
    private val dataSource: OrderRemoteDataSource,
) : ApiRepository {

    /**
     * The code goes to the service unchanged. The DTO may be null, so the mapper is an extension
     * on the nullable type.
     */
    override suspend fun loadReferralCode(code: String): DomainResource<ReferralCode> =
        ApiResponseMapper.mapApiResponseToDomain(
            ApiResponseMapper.safeNetworkCall { CheckReferralCodeLambda(dataSource, code)() }
        ) { dto: ReferralCodeDto? -> dto.toReferralCodeUiModel() }

    override suspend fun loadTransactionHistory(
        page: Int,
        limit: Int,
        status: OrderStatusType,
    ): DomainResource<List<TransactionHistory>> {
        // Page and limit are always sent. For example, page 2 and limit 10 give {page=2,
        // limit=10}.
        val params = hashMapOf<String, Any?>("page" to page, "limit" to limit)
        // A status whose params are empty adds no order_status key, so the request carries no
        // status filter. Otherwise its params go under that key.
        if (status.params.isNotEmpty()) params["order_status"] = status.params
        // As with the referral code, a null DTO list reaches toTransactionHistories unchanged.
        return ApiResponseMapper.mapApiResponseToDomain(
            ApiResponseMapper.safeNetworkCall { TransactionHistoryLambda(dataSource, params)() }
        ) { list: List<TransactionHistoryDto>? -> list.toTransactionHistories() }
    }
}
