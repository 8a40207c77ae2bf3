package app.db.impl

import com.torberio.scoop.data.local.entity.search.SearchHistoryEntity
import com.torberio.scoop.data.local.entity.transaction.PurchaseEntity

// kind 0 updates a purchase, any other kind deletes a search history entry
internal class PurchaseUpdateAdapter(private val kind: Int) : androidx.room.m_2<Any>() {
    override fun b(): String  =
        when(kind){
            // Rows are matched by purchaseToken, which is bound again at position 10.
            0 -> "UPDATE `google_billing_purchase` SET `purchaseToken` = ?,`productId` = ?,`accountId` = ?,`profileId` = ?,`purchaseTime` = ?,`purchaseState` = ?,`acknowledged` = ?,`consumed` = ?,`orderId` = ? WHERE `purchaseToken` = ?"
            else -> "DELETE FROM `historySearch` WHERE `id` = ?"
        }

    override fun a(
        statement: x3.d_2,
        entity: Any
    ) {
        when(kind){
            0->{
                // The cast throws ClassCastException if a kind-0 adapter is given anything other
                // than a PurchaseEntity.
                val p=entity as PurchaseEntity
                statement.o(1, p.purchaseToken)
                statement.o(2, p.productId)
                statement.o(3, p.accountId)
                statement.o(4, p.profileId)
                statement.d(5, p.purchaseTime)
                statement.d(6, p.purchaseState.toLong())
                // Stored as 1 or 0, which matches SinglePurchaseQuery's rule that nonzero reads as
                // true.
                statement.d(7, (if (p.acknowledged) 1 else 0).toLong())
                statement.d(8, (if (p.consumed) 1 else 0).toLong())
                if (p.orderId == null) {
                    statement.f(9)
                } else {
                    statement.o(9, p.orderId)
                }
                statement.o(10, p.purchaseToken)
            }else->{
                // Only id is bound, so the entry's other fields play no part in the delete.
                val s  = entity as SearchHistoryEntity
                statement.d(1, s.id.toLong())
            }
        }
    }
}
