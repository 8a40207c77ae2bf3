/*
 * Implements CheckoutPurchaseDao on a RoomDatabase by handing each operation to Room's suspending
 * helpers along with a connection block. Reads run read-only outside a transaction, single writes
 * run on a writable connection inside a transaction, and multi-step operations wrap the
 * interface's default bodies in performInTransactionSuspending so their inner calls commit or roll
 * back together. It also owns the CheckoutStatus text conversion that CheckoutUpdateAdapter and
 * CheckoutOrderQuery rely on.
 */
package app.db.impl

import androidx.room.RoomDatabase

import checkout.CheckoutStatus

import com.torberio.scoop.data.local.dao.CheckoutPurchaseDao
import com.torberio.scoop.data.local.entity.transaction.CheckoutEntity
import com.torberio.scoop.data.local.entity.transaction.PurchaseEntity
import com.torberio.scoop.presentation.profile.ProfileLambdaDispatcher as ConnectionBlock

import app.data.dao.ConnectionQuery as PurchaseByTokenQuery
import app.data.dao.MultiEntityInsertAdapter as PurchaseInsertAdapter

import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending

@Suppress(
    "ktlint:standard:no-wildcard-imports",
    "ktlint:standard:else-wrapping",
    "ktlint:standard:class-naming",
    "ktlint:standard:filename"
)
internal class CheckoutPurchaseDaoImpl(
    private val __db: RoomDatabase,
) : CheckoutPurchaseDao {
    /**
     * Room's upsert adapter tries the insert first and falls back to CheckoutUpdateAdapter when
     * the insert hits a unique-key conflict, so an existing orderId is overwritten in place.
     */
    internal val __upsertAdapterOfCheckoutEntity: androidx.room.EntityUpsertAdapter<CheckoutEntity> =
        androidx.room.EntityUpsertAdapter<CheckoutEntity>(
            TableInsertAdapter(this, 1) as androidx.room.EntityInsertAdapter<CheckoutEntity>,
            CheckoutUpdateAdapter(this),
        )

    /**
     * Pairs a purchase insert with PurchaseUpdateAdapter kind 0, whose UPDATE matches rows on
     * purchaseToken.
     */
    internal val __upsertAdapterOfPaymentHistoryEntity: androidx.room.EntityUpsertAdapter<Any> =
        androidx.room.EntityUpsertAdapter<Any>(
            PurchaseInsertAdapter(2),
            PurchaseUpdateAdapter(0),
        )

    override suspend fun upsertCheckout(checkoutEntity: CheckoutEntity) {
        // The flags mean not read-only and run inside a transaction.
        performSuspending(__db, false, true, ConnectionBlock(26, this, checkoutEntity))
    }

    override suspend fun upsertPurchase(purchaseEntity: PurchaseEntity) {
        performSuspending(__db, false, true, ConnectionBlock(27, this, purchaseEntity))
    }

    override suspend fun getSinglePurchase(accountId: Long, profileId: String): PurchaseEntity? {
        // Returns null when no purchase matches both accountId and profileId.
        return performSuspending(__db, true, false, SinglePurchaseQuery(accountId, profileId))

    }

    override suspend fun validateCheckout(orderId: Long, userId: Int) =
        performInTransactionSuspending(__db) {
            // Calls the interface's own default body; the wrapper makes every query that body
            // issues share one transaction.
            super@CheckoutPurchaseDaoImpl.validateCheckout(orderId, userId)
        }

    override suspend fun paymentInProcessCheckout(orderId: Long, userId: Int) =
        performInTransactionSuspending(__db) {
            super@CheckoutPurchaseDaoImpl.paymentInProcessCheckout(orderId, userId)
        }

    override suspend fun getCheckoutOrderById(orderId: Long, userId: Int): CheckoutEntity? {
        // The cast is needed because CheckoutOrderQuery.invoke returns Any?; for orderId 42 and
        // userId 7 the result is that checkout or null.
        return performSuspending(__db, true, false,CheckoutOrderQuery(orderId,userId, this)) as CheckoutEntity?

    }

    override suspend fun getPurchaseByPurchaseToken(purchaseToken: String, productId: Int) =
        performSuspending(__db, true, false, PurchaseByTokenQuery(purchaseToken, productId)) as PurchaseEntity?

    override suspend fun consumePurchase(
        purchaseToken: String,
        productId: Int
    ) = performInTransactionSuspending(__db) {
        super@CheckoutPurchaseDaoImpl.consumePurchase(purchaseToken, productId)
    }

    override suspend fun acknowledgePurchase(purchaseToken: String, productId: Int) =
        performInTransactionSuspending(__db) {
            super@CheckoutPurchaseDaoImpl.acknowledgePurchase(purchaseToken, productId)
        }

    /**
     * Writes the enum as its exact name; these strings must match checkoutStatusFromString, or
     * stored rows can no longer be read back.
     */
    internal fun __CheckoutStatus_enumToString(value: CheckoutStatus):
            String = when (value) {
        CheckoutStatus.Created -> "Created"
        CheckoutStatus.PaymentInProcess -> "PaymentInProcess"
        CheckoutStatus.Validated -> "Validated"
    }

    companion object {
        /**
         * Matching is exact and case-sensitive, so "created" throws IllegalArgumentException just
         * like any unknown text.
         */
        public fun checkoutStatusFromString(value: String): CheckoutStatus = when (value) {
            "Created" -> CheckoutStatus.Created
            "PaymentInProcess" -> CheckoutStatus.PaymentInProcess
            "Validated" -> CheckoutStatus.Validated
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
        }
    }
}
