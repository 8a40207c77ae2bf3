/*
 * Turns a TransactionHistory into the display strings and flags of a TransactionHistoryUiModel,
 * and hands out paging sources of orders by status. toUiModel formats creation and due times in
 * the Indonesian locale, falling back to the raw or empty text when a date cannot be parsed. It
 * also formats prices and the discount in the order's currency and derives the coupon and
 * payment-check flags.
 */
package app.order.history

import com.torberio.scoop.domain.model.order.OrderStatusType
import com.torberio.scoop.domain.model.order.TransactionHistory
import com.torberio.scoop.domain.model.order.TransactionHistoryUiModel
import app.util.isNullOrZero
import extensions.toFormattedCurrency
import extensions.toFormattedDate
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import androidx.paging.PagingSource
import app.catalog.OrderStatusPagingSource
import repo.ApiRepository

/**
 * Its repository is also used by the paging sources built from this mapper, including those in
 * DispatchingSupplier kind 0.
 */
class TransactionHistoryMapper @Inject constructor(
    val repository: ApiRepository
) {

    companion object {

        /**
         * Orders on this gateway id, or on any gateway whose name contains "coupon" in any case,
         * show placeholder prices.
         */
        private const val COUPON_GATEWAY_ID: Int = 39
        /**
         * Only orders on this gateway that are waiting for payment or in process get
         * isNeedToCheckPayment.
         */
        private const val CHECK_PAYMENT_GATEWAY_ID: Int = 15
        /**
         * Gives day name, day, short month, year and 24-hour time split by a bar, and is used for
         * the payment due time.
         */
        private const val FINAL_FORMAT_TIME: String = "EEEE, dd MMM yyyy | HH:mm"

    }

    /** The pages of the user's orders of [orderState]. */
    fun supply(orderState: OrderStatusType): PagingSource<Int, TransactionHistory> =
        OrderStatusPagingSource(repository, orderState)

    /**
     * Each field is computed on its own, and date parse failures are caught and fall back instead
     * of escaping.
     */
    internal fun toUiModel(transactionHistory: TransactionHistory): TransactionHistoryUiModel {




        val isCouponGateway =
            transactionHistory.paymentGatewayId == COUPON_GATEWAY_ID || transactionHistory.paymentGatewayName.contains(
                "coupon",
                ignoreCase = true
            )
        // SimpleDateFormat.parse throws on text that does not match the pattern, and the catch
        // then keeps the raw string, as an empty input does.
        val created: String = try {
            val inputDate = if (transactionHistory.created.isNotEmpty()) {
                val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale("id", "ID"))
                val outputFormat = SimpleDateFormat("dd MMMM yyyy, HH:mm:ss", Locale("id", "ID"))
                val date: Date? = inputFormat.parse(transactionHistory.created)
                date?.let {
                    outputFormat.format(date) ?: transactionHistory.created
                } ?: transactionHistory.created
            } else {
                transactionHistory.created
            }
            inputDate
        } catch (e: Exception) {
            transactionHistory.created
        }

        // Uses the same parsing as created, but keeps only day, full month and year.
        val createdDate: String = try {
            val inputDate = if (transactionHistory.created.isNotEmpty()) {
                val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale("id","ID"))
                val outputFormat = SimpleDateFormat("dd MMMM yyyy", Locale("id", "ID"))
                val date: Date? = inputFormat.parse(transactionHistory.created)
                date?.let {
                    outputFormat.format(date) ?: transactionHistory.created
                } ?: transactionHistory.created
            } else {
                transactionHistory.created
            }
            inputDate
        } catch (e: Exception) {
            transactionHistory.created
        }

        // Coupon orders show the placeholder, a null or zero final amount shows the free label,
        // and any other amount is formatted in the order's currency.
        val customerPrice = if (isCouponGateway) {
            "Rp-"
        } else {
            if (transactionHistory.finalAmount.isNullOrZero()) {
                "Gratis"
            } else transactionHistory.finalAmount.toFormattedCurrency(
                transactionHistory.currency
            )
        }
        val customerOldPrice = if (isCouponGateway) {
            "Rp-"
        } else {
            transactionHistory.totalAmount.toFormattedCurrency(transactionHistory.currency)
        }

        // A placeholder is shown when the final amount is not below the total or either amount is
        // null or zero. For example, a total of 100000 and a final amount of 75000 give a discount
        // of 25000, shown with a leading minus.
        val discountPrice = if (transactionHistory.totalAmount <= transactionHistory.finalAmount ||
            transactionHistory.totalAmount.isNullOrZero() || transactionHistory.finalAmount.isNullOrZero()
        ) {
            if (transactionHistory.currency == "USD") {
                "-\$-"
            } else {
                "-Rp-"
            }
        } else {
            val totalDiscount = transactionHistory.totalAmount - transactionHistory.finalAmount
            "-${totalDiscount.toFormattedCurrency(transactionHistory.currency)}"
        }


        val orderId = transactionHistory.orderId.toLong()
        val orderFeatureItems = transactionHistory.orderLines
        val orderNumber = transactionHistory.orderNumber
        val orderStatus = transactionHistory.orderStatus
        val paymentGatewayName = transactionHistory.paymentGatewayName
        val referralCode = transactionHistory.referralCode

        // The due time is parsed with its offset, moved to the device's zone and compared to the
        // minute. For example, a due time of 14:30:45 counts as 14:30, so it is still shown at
        // 14:30:59 and is empty from 14:31 on.
        val paymentDueTime = try {
            val dueTime = transactionHistory.paymentDueTime
            if (dueTime.isNotEmpty()) {
                val pattern = "yyyy-MM-dd HH:mm:ss Z"
                val locale = Locale.getDefault()
                val formatter = DateTimeFormatter.ofPattern(pattern, locale)
                val zdt = ZonedDateTime.parse(dueTime, formatter)
                val zoneId = ZoneId.systemDefault()
                val zonedDateTime = zdt.withZoneSameInstant(zoneId)
                val nowDateTime = ZonedDateTime.now(zoneId)
                val nowInLatest = nowDateTime.toLocalDateTime().withSecond(0).withNano(0)
                val dueDateTime = zonedDateTime.toLocalDateTime().withSecond(0)
                if (nowInLatest > dueDateTime) {
                    ""
                } else {

                    val finalPattern = FINAL_FORMAT_TIME
                    val finalLocale = Locale("id", "ID")
                    zonedDateTime.format(
                        DateTimeFormatter.ofPattern(
                            finalPattern,
                            finalLocale
                        )
                    )
                }


            } else {
                dueTime
            }
        } catch (e: Exception) {
            // If parsing fails, the extension formatter gets a second attempt, and an empty string
            // is used when it returns null.
            transactionHistory.paymentDueTime.toFormattedDate(FINAL_FORMAT_TIME) ?: ""
        }

        // Both the status and the gateway id must match.
        val isNeedToCheckPayment =
            setOf(OrderStatusType.ORDER_WAITING_FOR_PAYMENT, OrderStatusType.ORDER_IN_PROCESS)
                .contains(transactionHistory.orderStatus) && transactionHistory.paymentGatewayId == CHECK_PAYMENT_GATEWAY_ID

        val virtualAccountNumber = transactionHistory.vaNumber
        val qrCodeImageUrl = transactionHistory.paymentAction

        // Arguments are positional, so their order must follow the UI model's constructor, where
        // the old price comes before the current price.
        return TransactionHistoryUiModel(
            created,
            createdDate,
            customerOldPrice,
            customerPrice,
            discountPrice,
            isCouponGateway,
            orderId,
            orderFeatureItems,
            orderNumber,
            orderStatus,
            paymentGatewayName,
            referralCode,
            paymentDueTime,
            virtualAccountNumber,
            qrCodeImageUrl,
            isNeedToCheckPayment
        )
    }
}
