/*
 * State of a checkout kept on the device until the store validates its payment.
 */
package checkout

enum class CheckoutStatus {
    Created,
    PaymentInProcess,
    Validated
}
