/*
 * Looks up one purchase row by accountId and profileId and maps it to a PurchaseEntity, or returns
 * null if none matches. Each invocation prepares the statement, binds both arguments, reads at
 * most one row and closes the statement in a finally block. The object carries only its two
 * arguments between construction and the call made by the DAO.
 */
package app.db.impl

import androidx.sqlite.SQLiteStatement

import androidx.sqlite.SQLiteConnection

import com.torberio.scoop.data.local.entity.transaction.PurchaseEntity
import androidx.room.util.getColumnIndexOrThrow

@Suppress("ClassName")
internal class SinglePurchaseQuery(
    private val accountId: Long,
    private val profileId: String,
) : (SQLiteConnection) -> PurchaseEntity? {
    override operator fun invoke(_connection: SQLiteConnection): PurchaseEntity? {
        val _sql: String =
            "SELECT * FROM google_billing_purchase WHERE accountId = ? AND profileId = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, accountId)
            _argIndex = 2
            _stmt.bindText(_argIndex, profileId)
            // Every column is resolved by name up front, so a missing column throws before any row
            // is read.
            val _columnIndexOfPurchaseToken: Int =
                getColumnIndexOrThrow(_stmt, "purchaseToken")
            val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "productId")
            val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "accountId")
            val _columnIndexOfProfileId: Int = getColumnIndexOrThrow(_stmt, "profileId")
            val _columnIndexOfPurchaseTime: Int = getColumnIndexOrThrow(_stmt, "purchaseTime")
            val _columnIndexOfPurchaseState: Int = getColumnIndexOrThrow(_stmt, "purchaseState")
            val _columnIndexOfAcknowledged: Int = getColumnIndexOrThrow(_stmt, "acknowledged")
            val _columnIndexOfConsumed: Int = getColumnIndexOrThrow(_stmt, "consumed")
            val _columnIndexOfOrderId: Int = getColumnIndexOrThrow(_stmt, "orderId")
            // When several rows match, only the first one stepped to is returned; no match gives
            // null.
            val _result: PurchaseEntity?
            if (_stmt.step()) {
                val _tmpPurchaseToken: String =
                    _stmt.getText(_columnIndexOfPurchaseToken)
                val _tmpProductId: String = _stmt.getText(_columnIndexOfProductId)
                val _tmpAccountId: String = _stmt.getText(_columnIndexOfAccountId)
                val _tmpProfileId: String = _stmt.getText(_columnIndexOfProfileId)
                val _tmpPurchaseTime: Long = _stmt.getLong(_columnIndexOfPurchaseTime)
                // Stored as an integer and narrowed with toInt, which keeps only the low 32 bits.
                val _tmpPurchaseState: Int = _stmt.getLong(_columnIndexOfPurchaseState).toInt()
                // 0 maps to false, and any other stored number, such as 1 or 2, maps to true.
                val _tmpAcknowledged: Boolean =
                    _stmt.getLong(_columnIndexOfAcknowledged).toInt() != 0
                val _tmpConsumed: Boolean = _stmt.getLong(_columnIndexOfConsumed).toInt() != 0
                val _tmpOrderId: String?
                if (((_stmt.isNull(_columnIndexOfOrderId))).not()) {
                    _tmpOrderId = _stmt.getText(_columnIndexOfOrderId)
                } else {
                    _tmpOrderId = null
                }
                _result =
                    PurchaseEntity(
                        _tmpPurchaseToken,
                        _tmpProductId,
                        _tmpAccountId,
                        _tmpProfileId,
                        _tmpPurchaseTime,
                        _tmpPurchaseState,
                        _tmpAcknowledged,
                        _tmpConsumed,
                        _tmpOrderId,
                    )
            } else {
                _result = null
            }
            return _result
        } finally {
            // Runs on both the return and the exception paths, so a throw from
            // getColumnIndexOrThrow still releases the statement.
            _stmt.close()
        }
    }
}
