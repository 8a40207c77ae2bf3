/*
 * The user's orders on the backend: a referral code's check and the order history by status.
 * app.repository.OrderRepository implements it; the referral dialog, the checkout and the
 * transaction history call it.
 */
package repo

import com.torberio.scoop.domain.model.base.DomainResource
import com.torberio.scoop.domain.model.order.OrderStatusType
import com.torberio.scoop.domain.model.order.ReferralCode
import com.torberio.scoop.domain.model.order.TransactionHistory

interface ApiRepository {
    suspend fun loadReferralCode(code: String): DomainResource<ReferralCode>

    /** One page of the order history; ALL_STATUS gives every order. */
    suspend fun loadTransactionHistory(page: Int, limit: Int, status: OrderStatusType): DomainResource<List<TransactionHistory>>
}
