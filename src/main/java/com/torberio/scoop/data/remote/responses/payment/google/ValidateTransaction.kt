/*
 * The transaction that a payment validation returns under "data": the payment detail record.
 */
package com.torberio.scoop.data.remote.responses.payment.google

typealias ValidateTransaction = DetailPayment
