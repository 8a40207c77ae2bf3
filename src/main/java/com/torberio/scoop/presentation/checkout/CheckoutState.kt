package com.torberio.scoop.presentation.checkout

/**
 * Where a checkout stands after Play Billing answered: pending, or ready for server validation.
 */
sealed interface CheckoutState
