package repo

import com.torberio.scoop.domain.model.base.DomainResource
import com.torberio.scoop.domain.model.order.OrderStatusType
import com.torberio.scoop.domain.model.order.ReferralCode
import com.torberio.scoop.domain.model.order.TransactionHistory

/** The user's orders (OrderService): the order history by status, and the referral code check. */
interface ApiRepository {
    /** One page (1-based) of the user's orders of [status]; ALL_STATUS gives every order. */
    suspend fun loadTransactionHistory(page: Int, limit: Int, status: OrderStatusType): DomainResource<List<TransactionHistory>>

    suspend fun loadReferralCode(code: String): DomainResource<ReferralCode>
}
