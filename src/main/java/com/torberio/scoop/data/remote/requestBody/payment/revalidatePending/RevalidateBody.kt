/*
 * Wraps an order ID that Gson writes under the camel-case key "orderID", unlike the "order_id" key
 * of the checkout body.
 */
package com.torberio.scoop.data.remote.requestBody.payment.revalidatePending

import com.google.gson.annotations.SerializedName

data class RevalidateBody(@SerializedName("orderID")
                          val orderId: Long)
