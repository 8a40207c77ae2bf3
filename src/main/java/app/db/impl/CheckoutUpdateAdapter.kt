package app.db.impl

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
) : androidx.room.m_2<CheckoutEntity>() {
    /**
     * orderId is bound twice. Position 1 rewrites it and position 10 finds the existing row, so
     * both take the same value and the key never changes here.
     */
    override fun b(): String =
        "UPDATE `checkout` SET `orderId` = ?,`userId` = ?,`paymentId` = ?,`developerPayload` = ?,`productSku` = ?,`orderNumber` = ?,`checkoutStatus` = ?,`offerName` = ?,`finalPrice` = ? WHERE `orderId` = ?"

    override fun a(
        statement: x3.d_2,
        entity: CheckoutEntity,
    ) {
        statement.d(1, entity.orderId)
        statement.d(2, entity.userId.toLong())
        statement.d(3, entity.paymentId)
        statement.o(4, entity.developerPayload)
        statement.o(5, entity.productSku)
        statement.o(6, entity.orderNumber)
        // Stored as the enum name so that checkoutStatusFromString can read it back.
        statement.o(7, dao.__CheckoutStatus_enumToString(entity.checkoutStatus))
        statement.o(8, entity.offerName)
        statement.e(entity.finalPrice, 9)
        statement.d(10, entity.orderId)
    }
}
