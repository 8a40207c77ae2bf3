package checkout

/** How far a stored checkout has come: created, paid and being processed, validated by the server. */
enum class CheckoutStatus {
    Created,
    PaymentInProcess,
    Validated,
}
