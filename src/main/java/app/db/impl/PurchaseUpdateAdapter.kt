/*
 * Acts as the update-or-delete adapter for two tables chosen by kind, and for each kind
 * createQuery and bind must agree on the statement and its placeholders. Entities arrive as Any
 * and are cast according to kind, so passing the other entity type fails with ClassCastException.
 */
package app.db.impl

import androidx.sqlite.SQLiteStatement

import com.torberio.scoop.data.local.entity.search.SearchHistoryEntity
import com.torberio.scoop.data.local.entity.transaction.PurchaseEntity

// kind 0 updates a purchase, any other kind deletes a search history entry
internal class PurchaseUpdateAdapter(private val kind: Int) : androidx.room.EntityDeleteOrUpdateAdapter<Any>() {
    override fun createQuery(): String  =
        when(kind){
            // Index 10 repeats purchaseToken for the WHERE clause, so the key column is rewritten
            // with its own value.
            0 -> "UPDATE `google_billing_purchase` SET `purchaseToken` = ?,`productId` = ?,`accountId` = ?,`profileId` = ?,`purchaseTime` = ?,`purchaseState` = ?,`acknowledged` = ?,`consumed` = ?,`orderId` = ? WHERE `purchaseToken` = ?"
            else -> "DELETE FROM `historySearch` WHERE `id` = ?"
        }

    override fun bind(
        statement: SQLiteStatement,
        entity: Any
    ) {
        when(kind){
            0->{
                val p=entity as PurchaseEntity
                statement.bindText(1, p.purchaseToken)
                statement.bindText(2, p.productId)
                statement.bindText(3, p.accountId)
                statement.bindText(4, p.profileId)
                statement.bindLong(5, p.purchaseTime)
                statement.bindLong(6, p.purchaseState.toLong())
                // Booleans are stored as 1 or 0; SinglePurchaseQuery reads any nonzero value back
                // as true.
                statement.bindLong(7, (if (p.acknowledged) 1 else 0).toLong())
                statement.bindLong(8, (if (p.consumed) 1 else 0).toLong())
                // A null orderId is written as SQL NULL, matching the nullable read in
                // SinglePurchaseQuery.
                if (p.orderId == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, p.orderId)
                }
                statement.bindText(10, p.purchaseToken)
            }else->{
                val s  = entity as SearchHistoryEntity
                // The DELETE has a single placeholder: the id, widened to Long.
                statement.bindLong(1, s.id.toLong())
            }
        }
    }
}
