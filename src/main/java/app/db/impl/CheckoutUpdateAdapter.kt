/*
 * Binds a CheckoutEntity to an UPDATE that rewrites all nine checkout columns of the row whose
 * orderId matches; it serves as the update half of the checkout upsert.
 */
package app.db.impl

import androidx.sqlite.SQLiteStatement

import com.torberio.scoop.data.local.entity.transaction.CheckoutEntity

@Suppress(
    "ktlint:standard:no-wildcard-imports",
    "ktlint:standard:else-wrapping",
    "ktlint:standard:filename",
    "ktlint:standard:class-naming",
    "ClassName"
)
internal class CheckoutUpdateAdapter(
    private val dao: CheckoutPurchaseDaoImpl,
) : androidx.room.EntityDeleteOrUpdateAdapter<CheckoutEntity>() {
    override fun createQuery(): String =
        "UPDATE `checkout` SET `orderId` = ?,`userId` = ?,`paymentId` = ?,`developerPayload` = ?,`productSku` = ?,`orderNumber` = ?,`checkoutStatus` = ?,`offerName` = ?,`finalPrice` = ? WHERE `orderId` = ?"

    override fun bind(
        statement: SQLiteStatement,
        entity: CheckoutEntity,
    ) {
        // orderId is bound twice, here as the new value and at index 10 for the WHERE clause, so
        // the row keeps its key.
        statement.bindLong(1, entity.orderId)
        statement.bindLong(2, entity.userId.toLong())
        statement.bindLong(3, entity.paymentId)
        statement.bindText(4, entity.developerPayload)
        statement.bindText(5, entity.productSku)
        statement.bindText(6, entity.orderNumber)
        // The status is stored as its name text through the DAO, so CheckoutOrderQuery can parse
        // it back.
        statement.bindText(7, dao.__CheckoutStatus_enumToString(entity.checkoutStatus))
        statement.bindText(8, entity.offerName)
        statement.bindDouble(9, entity.finalPrice)
        statement.bindLong(10, entity.orderId)
    }
}
