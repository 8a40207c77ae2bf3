/*
 * Runs one of three SQL statements on a given connection, picked by queryType when the object is
 * invoked: a checkout lookup by order and user, or one of two streak reminder time updates. Each
 * constructor fixes queryType and the two bound values, so an instance carries no other state
 * between construction and the call. invoke prepares the statement, binds externalInt first and
 * externalLong second, steps it and closes it in a finally block. The lookup returns a
 * CheckoutEntity or null, and the updates return Unit, which is why the declared return type is
 * Any?.
 */
package app.db.impl

import androidx.sqlite.SQLiteStatement

import androidx.sqlite.SQLiteConnection

import checkout.CheckoutStatus
import com.torberio.scoop.data.local.entity.transaction.CheckoutEntity
import androidx.room.util.getColumnIndexOrThrow

internal class CheckoutOrderQuery : (SQLiteConnection) -> Any?{
    /**
     * Chooses the branch in invoke: 0 is the checkout SELECT, 1 the remind-me-later update, and
     * any other value the daily reminder update.
     */
    private val queryType: Int
    /**
     * Holds a Long, bound as the first SQL argument: the orderId for the lookup or the time in
     * milliseconds for an update.
     */
    private val externalInt: Long
    /**
     * Holds an Int, the userId in every branch, widened to Long when bound as the second argument.
     */
    private val externalLong: Int

    //getCheckoutOrderById
    constructor(orderId: Long, userId: Int, dao: CheckoutPurchaseDaoImpl) {
        // Selects the lookup branch; for orderId 42 and userId 7, invoke binds 42 and then 7.
        queryType = 0
        this.externalInt = orderId
        this.externalLong = userId
    }

    //for streak: queryType 1 sets the remind-me-later time, any other the daily reminder time
    constructor(userId: Int, handler: Int, timeInMillis: Long) {
        // Passing 0 here runs the checkout SELECT with timeInMillis as orderId, because invoke
        // dispatches only on queryType.
        this.queryType = handler
        // For userId 7, handler 1 and timeInMillis 90000, invoke runs SET remindMeLaterTimeMillis
        // = 90000 WHERE userId = 7.
        this.externalInt = timeInMillis
        this.externalLong = userId
    }

    override operator fun invoke(_connection: SQLiteConnection): Any? {
        when(queryType) {
            0 -> {
                val _sql: String = "SELECT * FROM checkout WHERE orderId = ? AND userId == ?"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, externalInt)
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, externalLong.toLong())
                    // Column positions are resolved by name before stepping, so a table lacking
                    // any of these nine columns throws here rather than yielding a partial entity.
                    val _columnIndexOfOrderId: Int = getColumnIndexOrThrow(_stmt, "orderId")
                    val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                    val _columnIndexOfPaymentId: Int = getColumnIndexOrThrow(_stmt, "paymentId")
                    val _columnIndexOfDeveloperPayload: Int =
                        getColumnIndexOrThrow(_stmt, "developerPayload")
                    val _columnIndexOfProductSku: Int = getColumnIndexOrThrow(_stmt, "productSku")
                    val _columnIndexOfOrderNumber: Int = getColumnIndexOrThrow(_stmt, "orderNumber")
                    val _columnIndexOfCheckoutStatus: Int =
                        getColumnIndexOrThrow(_stmt, "checkoutStatus")
                    val _columnIndexOfOfferName: Int = getColumnIndexOrThrow(_stmt, "offerName")
                    val _columnIndexOfFinalPrice: Int = getColumnIndexOrThrow(_stmt, "finalPrice")
                    // Only the first matching row is read; with no match step() returns false and
                    // the result is null.
                    val _result: CheckoutEntity?
                    if (_stmt.step()) {
                        val _tmpOrderId: Long = _stmt.getLong(_columnIndexOfOrderId)
                        // userId is stored as an integer and narrowed to Int, matching the Int the
                        // constructor bound.
                        val _tmpUserId: Int = _stmt.getLong(_columnIndexOfUserId).toInt()
                        val _tmpPaymentId: Long = _stmt.getLong(_columnIndexOfPaymentId)
                        val _tmpDeveloperPayload: String =
                            _stmt.getText(_columnIndexOfDeveloperPayload)
                        val _tmpProductSku: String = _stmt.getText(_columnIndexOfProductSku)
                        val _tmpOrderNumber: String = _stmt.getText(_columnIndexOfOrderNumber)
                        // The stored text must be one of the three names written by
                        // __CheckoutStatus_enumToString; any other value makes
                        // checkoutStatusFromString throw IllegalArgumentException out of invoke,
                        // after the finally block closes the statement.
                        val _tmpCheckoutStatus: CheckoutStatus =
                            CheckoutPurchaseDaoImpl.checkoutStatusFromString(_stmt.getText(_columnIndexOfCheckoutStatus))
                        val _tmpOfferName: String = _stmt.getText(_columnIndexOfOfferName)
                        val _tmpFinalPrice: Double = _stmt.getDouble(_columnIndexOfFinalPrice)
                        _result =
                            CheckoutEntity(
                                _tmpOrderId,
                                _tmpUserId,
                                _tmpPaymentId,
                                _tmpDeveloperPayload,
                                _tmpProductSku,
                                _tmpOrderNumber,
                                _tmpCheckoutStatus,
                                _tmpOfferName,
                                _tmpFinalPrice,
                            )
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            1 -> {
                val _sql: String = "UPDATE streaks SET remindMeLaterTimeMillis = ? WHERE userId = ?"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, externalInt)
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, externalLong.toLong())
                    // A single step executes the UPDATE; a userId with no streaks row changes
                    // nothing and still returns Unit.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                // Unit is returned explicitly because invoke must yield a value of type Any? in
                // every branch.
                return Unit

            }
            else -> {
                // Reached for every queryType other than 0 and 1, so 2 and -1 both write
                // dailyReminderTimeMillis.
                val _sql: String =
                    "UPDATE streaks SET dailyReminderTimeMillis = ? WHERE userId = ?"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, externalInt)
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, externalLong.toLong())
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return Unit

            }
        }
    }

}
